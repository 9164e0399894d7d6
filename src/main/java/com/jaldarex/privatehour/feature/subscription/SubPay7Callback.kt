/*
 * Handles one result for RUYUESubPay7Activity, and type picks what to do with it. Type 0 stores
 * the value as the Alipay response. Type 1 reads it as a success flag. Any other type returns a
 * false interceptor result whatever the value is.
 */
package com.jaldarex.privatehour.feature.subscription

class SubPay7Callback(
    private val activity: RUYUESubPay7Activity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                activity.alipayResponse = p1 as String
            }

            1 -> {
                // On true, the success data is saved before the interceptor result is returned. On
                // false nothing happens, so the page stays open.
                if (p1 as Boolean) {
                    activity.viewModel
                        .savePaySuccessData(activity, activity.selectedProduct, activity.subConfig)
                    activity.viewModel
                        .returnInterceptorResult(
                            activity,
                            activity.interceptor,
                            false,
                        )
                }
            }

            else -> {
                activity.viewModel
                    .returnInterceptorResult(
                        activity,
                        activity.interceptor,
                        false,
                    )
            }
        }
    }
}
