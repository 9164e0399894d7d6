/*
 * Routes one-argument callbacks from the L3 membership screen and the payment web page back to the
 * owning activity. The branch fixed at construction chooses the behaviour. Each branch casts the
 * activity to the type it expects, so a handler must be built with the matching activity or the
 * cast throws when it fires.
 */
package com.jaldarex.privatehour.feature.subscription

import com.jaldarex.privatehour.base.BaseActivity

/**
 * 会员界面L3及支付网页 Activity回调
 *
 */
class BaseSubPayActionHandler(
    val activity: BaseActivity<*>,
    val branch: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            // 返回键
            0 -> {
                val subPayActivity = activity as RUYUESubPay3Activity
                subPayActivity.viewModel.returnInterceptorResult(
                    subPayActivity,
                    subPayActivity.interceptor,
                    false
                )
            }

            // 支付结果
            1 -> {
                // p1 must be a non-null Boolean, or the cast throws. A false result does nothing,
                // so the screen stays as it is.
                if (p1 as Boolean) {
                    val subPayActivity = activity as RUYUESubPay3Activity
                    // Success data is saved before the interceptor result is returned, both using
                    // the activity's current selectedProduct and subConfig.
                    subPayActivity.viewModel.savePaySuccessData(
                        subPayActivity,
                        subPayActivity.selectedProduct,
                        subPayActivity.subConfig
                    )
                    subPayActivity.viewModel.returnInterceptorResult(
                        subPayActivity,
                        subPayActivity.interceptor,
                        false
                    )
                }
            }
            // 支付宝返回结果
            2 -> {
                (activity as RUYUESubPay3Activity).alipayResult = p1 as String
            }
            // 网页返回键：能后退则后退，否则关闭页面
            else -> {
                // Every branch value other than 0, 1 or 2 lands here and expects a
                // PaymentWebActivity.
                val webActivity = activity as PaymentWebActivity
                if (webActivity.binding.webView.canGoBack()) {
                    webActivity.binding.webView.goBack()
                } else {
                    webActivity.finish()
                }
            }
        }
    }
}
