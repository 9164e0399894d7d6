/*
 * Reacts to values sent to the pay-way screen; caseIndex picks the handler and the type the value
 * is cast to. The cases are a back press, which payment methods to show, the chosen pay way, a
 * payment result, or a pay tag. The show-type handler hides rows and, when only one method is
 * left, makes it the pay way. The pay-way handler redraws the check icons and then calls
 * refreshProducts.
 */
package com.jaldarex.privatehour.feature.subscription

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.YunyingPayShowType
import com.jaldarex.privatehour.bean.YunyingPayWay

/**
 * Callbacks of [RUYUESubPay6Activity]; [caseIndex] selects which one this instance runs.
 */
class SubPay6Observer(
    val activity: RUYUESubPay6Activity,
    val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val onBackPressedCallback = value as OnBackPressedCallback
                activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
            }
            1 -> {
                val value = value as YunyingPayShowType
                with(activity.binding) {
                    // ALIPAY_BEFORE_WECHAT makes the methods row INVISIBLE, which, unlike GONE,
                    // keeps its space in the layout.
                    llPaymentMethods.visibility = if (value == YunyingPayShowType.ALIPAY_BEFORE_WECHAT)
                        View.INVISIBLE
                    else
                        View.VISIBLE
                    // The Alipay row is hidden only for WECHAT and the WeChat row only for ALIPAY,
                    // so every other show type leaves both rows visible.
                    pwzfb.visibility = if (value == YunyingPayShowType.WECHAT)
                        View.GONE
                    else
                        View.VISIBLE
                    pwwx.visibility = if (value == YunyingPayShowType.ALIPAY)
                        View.GONE
                    else
                        View.VISIBLE
                    // Any other show type leaves the current pay way as it is.
                    if (value == YunyingPayShowType.WECHAT) {
                        activity.viewModel.setPayWay(YunyingPayWay.WECHAT)
                    } else if (value == YunyingPayShowType.ALIPAY) {
                        activity.viewModel.setPayWay(YunyingPayWay.ALIPAY)
                    }
                }
            }
            2 -> {
                val value = value as YunyingPayWay
                with(activity.binding) {
                    // For ALIPAY or WECHAT exactly one icon shows as checked; the icons are
                    // updated before refreshProducts runs.
                    ivPwZfb.setImageResource(
                        if (value == YunyingPayWay.ALIPAY)
                            R.mipmap.ic_pw_check
                        else
                            R.mipmap.ic_pw_uncheck
                    )
                    ivPwWx.setImageResource(
                        if (value == YunyingPayWay.WECHAT)
                            R.mipmap.ic_pw_check
                        else
                            R.mipmap.ic_pw_uncheck
                    )
                }
                activity.refreshProducts()
            }
            3 -> {
                val value = value as Boolean
                // A false result is ignored. On success the purchase is saved for selectedProduct
                // before the false interceptor result is returned.
                if (value) {
                    activity.viewModel.savePaySuccessData(activity, activity.selectedProduct, activity.subConfig)
                    activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
                }
            }
            else -> {
                val value = value as String
                activity.payTag = value
            }
        }
    }
}
