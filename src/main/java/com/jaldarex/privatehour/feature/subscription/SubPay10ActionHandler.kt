/*
 * Applies view-model callbacks to the L10 membership screen: payment results, the back key, which
 * payment methods to show, the current method and the Alipay result. The branch fixed at
 * construction picks the case. p1 must be of the type that case casts to, or the cast throws.
 */
package com.jaldarex.privatehour.feature.subscription

import android.view.View
import com.jaldarex.privatehour.bean.YunyingPayShowType
import com.jaldarex.privatehour.bean.YunyingPayWay

/**
 * 会员界面L10 Activity回调
 *
 */
class SubPay10ActionHandler(
    val activity: RUYUESubPay10Activity,
    val branch: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            // 支付结果
            0 -> {
                // Only a true result saves the purchase data and returns the interceptor result. A
                // false one leaves the screen open.
                if (p1 as Boolean) {
                    activity.viewModel.savePaySuccessData(
                        activity,
                        activity.selectedProduct,
                        activity.subConfig
                    )
                    activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
                }
            }

            // 返回键
            1 -> {
                activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
            }

            // 支付方式展示类型
            2 -> {
                val type = p1 as YunyingPayShowType
                // ALIPAY_BEFORE_WECHAT hides llPw but keeps its space (INVISIBLE), while WECHAT or
                // ALIPAY alone removes the other option's view entirely (GONE).
                activity.binding.llPw.visibility =
                    if (type == YunyingPayShowType.ALIPAY_BEFORE_WECHAT) View.INVISIBLE else View.VISIBLE
                activity.binding.pwzfb.visibility =
                    if (type == YunyingPayShowType.WECHAT) View.GONE else View.VISIBLE
                activity.binding.pwwx.visibility =
                    if (type == YunyingPayShowType.ALIPAY) View.GONE else View.VISIBLE
                // When a single method is shown, it is forced as the pay way. For any other type
                // the current choice is kept.
                if (type == YunyingPayShowType.WECHAT) {
                    activity.viewModel.setPayWay(YunyingPayWay.WECHAT)
                } else if (type == YunyingPayShowType.ALIPAY) {
                    activity.viewModel.setPayWay(YunyingPayWay.ALIPAY)
                }
            }

            // 当前支付方式
            3 -> {
                val way = p1 as YunyingPayWay
                // For ALIPAY or WECHAT exactly one option is set selected. Any other value passes
                // false to both. refreshPayState runs only after both are updated.
                activity.binding.pwzfb
                    .setSelectedState(way == YunyingPayWay.ALIPAY)
                activity.binding.pwwx
                    .setSelectedState(way == YunyingPayWay.WECHAT)
                activity.refreshPayState()
            }

            // 支付宝返回结果
            else -> {
                // Every branch above 3 is treated as the Alipay result and needs p1 to be a
                // String.
                activity.alipayResult = p1 as String
            }

        }
    }
}
