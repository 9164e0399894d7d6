/*
 * Applies values sent back to RUYUESubPayActivity. Type 0 treats the value as a payment result,
 * type 1 stores it as orderId, and any other type returns the interceptor result false without
 * reading it.
 */
package com.jaldarex.privatehour.feature.subscription

class SubPayCallbackHandler(
    val activity: RUYUESubPayActivity,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (type) {
                0 -> {
                    val success = value as Boolean
                    // A false result leaves the page open.
                    if (success) {
                        viewModel.savePaySuccessData(this, selectedProduct, subConfig)
                        viewModel.returnInterceptorResult(this, interceptor, false)
                    }
                }
                1 -> {
                    val id = value as String
                    orderId = id
                }
                else -> {
                    viewModel.returnInterceptorResult(this, interceptor, false)
                }
            }
        }
    }
}
