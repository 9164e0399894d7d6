/*
 * Runs one of three callbacks for the subscription screen, chosen by caseIndex: a back press, a
 * payment result, or any other case, which stores the string it gets as payTag.
 */
package com.jaldarex.privatehour.feature.subscription

import androidx.activity.OnBackPressedCallback

/**
 * Callbacks of [RUYUESubPay5Activity]; [caseIndex] selects which one this instance runs.
 */
class SubPay5Callback(
    val activity: RUYUESubPay5Activity,
    val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val onBackPressedCallback = value as OnBackPressedCallback
                activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
            }
            1 -> {
                val value = value as Boolean
                // A false payment result does nothing, and the screen stays open. A true result
                // saves the purchase for selectedProduct before returning a false interceptor
                // result.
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
