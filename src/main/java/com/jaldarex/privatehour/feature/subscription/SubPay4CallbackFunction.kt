/*
 * Turns one Function1 into three activity events chosen by action: 0 is a back press, 1 is a
 * payment result and any other value is an order id. Each branch casts value to the type it
 * expects, so a value of another type throws ClassCastException.
 */
package com.jaldarex.privatehour.feature.subscription

import androidx.activity.OnBackPressedCallback

class SubPay4CallbackFunction(
    val activity: RUYUESubPay4Activity,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        with(activity) {
            when (action) {
                0 -> {
                    // The cast only checks the type; the back callback is not used after that.
                    value as OnBackPressedCallback
                    viewModel.returnInterceptorResult(this, interceptor, false)
                }

                1 -> {
                    value as Boolean
                    // On true the purchase is saved before the false interceptor result is
                    // returned. On false nothing happens.
                    if (value) {
                        viewModel.savePaySuccessData(this, selectedProduct, subConfig)
                        viewModel.returnInterceptorResult(this, interceptor, false)
                    }
                }

                else -> {
                    value as String
                    // The id is kept on the activity as payOrderId.
                    payOrderId = value
                }
            }
        }
    }
}
