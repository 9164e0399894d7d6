/*
 * Turns a payment result `Message` into the follow-up work for the subscription payment screen
 * that created this callback. The constructor pairs the host activity with an integer type.
 * `handleMessage` casts the activity according to that type, passes `msg.obj` and a
 * screen-specific handler object to `parseAlipayResult`, and branches on `isSuccess()` of what
 * comes back. On success it dismisses any retention dialog, marks the app as paid, tracks and
 * saves the purchase, shows a toast, reports to the screen's interceptor and updates
 * `PremiumState`; on failure it logs, shows a toast and tracks the failure. State is shared
 * through the cast activity's own fields and view model, and through `AdConfigUtil` and
 * `PremiumState`, which are called without an instance.
 */
package com.jaldarex.privatehour.feature.subscription

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.fragment.app.Fragment
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.parseAlipayResult
import com.jaldarex.privatehour.utils.showToast
import state.PremiumState

/**
 * 统一承接各订阅支付页的支付结果回调。
 *
 * 按 [activityType] 分发到对应的支付页 Activity：0 为 RUYUESubPay10Activity，1 为 RUYUESubPay3Activity，
 * 2 为 RUYUESubPay4Activity，3 为 RUYUESubPay5Activity，4 为 RUYUESubPay6Activity，
 * 5 为 RUYUESubPay7Activity，6 为 RUYUESubPay9Activity，其余为 RUYUESubPayActivity。
 */
class HandlerCallback(val activity: BaseActivity<*>, val activityType: Int) : Handler.Callback {

    /**
     * Returns true on every path (success, failure or caught exception), so the `Handler` never
     * falls back to its own `handleMessage` for these messages. The cast to the screen class
     * happens before each try block. An `activityType` that does not match the activity's real
     * class therefore throws `ClassCastException` out of this method instead of being tracked as a
     * payment failure.
     */
    override fun handleMessage(msg: Message): Boolean {
        // `activityType` selects both the cast and the action-handler class. The branches repeat
        // the same steps and differ only in that handler and its integer argument, in which
        // activity field supplies the tracking parameters, in which field labels a failure, and,
        // in the default branch, in how `PremiumState` is set.
        when (activityType) {
            // `run` makes the cast activity the receiver, so `viewModel`, `payParams` and the
            // other bare names below are that activity's members. Because `run` is inline, `return
            // true` inside the lambda returns from `handleMessage` itself.
            0 -> (activity as RUYUESubPay10Activity).run {
                try {
                    // The second argument is built fresh for every message from this activity and
                    // an integer whose meaning belongs to that class. Any exception from building
                    // it or from `parseAlipayResult` lands in the catch below.
                    val payResult = parseAlipayResult(msg.obj, SubPay10ActionHandler(this, 4))
                    val isSuccess = payResult.isSuccess()
                    // Only a result whose `isSuccess()` is true takes the paid path; any other
                    // result goes to the failure branch.
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        // `findFragmentByTag` returns null when no fragment carries that tag, and
                        // the `is` check then fails. The dismiss is therefore skipped both when no
                        // retention dialog is shown and when the tag belongs to a different
                        // fragment type.
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        // The success steps run in order inside the try. If one throws, the later
                        // ones (toast, interceptor callback, `PremiumState`) are skipped and the
                        // catch tracks a failure, while the steps already run keep their effect,
                        // such as this paid flag.
                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        // Passes the activity itself along with the product and config chosen on
                        // this screen.
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        // This branch sets premium unconditionally; the default branch instead
                        // ties it to `retryCount`.
                        PremiumState.setPremium(true)
                    } else {
                        // `resultStatus` is logged raw under the `DEBUG_SLOT` tag before the
                        // failure toast.
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        // This branch labels the failure with `orderId`, while every other branch
                        // uses `payTag`.
                        viewModel.trackPopFail("支付失败" + this.orderId, this.payParams)
                    }
                } catch (e: Exception) {
                    // Only `e.message` reaches tracking. A null message is appended as the text
                    // "null" by the string template, and `printStackTrace` writes the full trace
                    // to standard error.
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                return true
            }

            1 -> (activity as RUYUESubPay3Activity).run {
                try {
                    // Same flow as branch 0, but built with `BaseSubPayActionHandler` and argument
                    // 2, and with `payTag` in the failure label.
                    val payResult = parseAlipayResult(msg.obj, BaseSubPayActionHandler(this, 2))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.payParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                return true
            }

            2 -> (activity as RUYUESubPay4Activity).run {
                try {
                    val payResult = parseAlipayResult(msg.obj, SubPay4CallbackFunction(this, 2))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.payParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                return true
            }

            3 -> (activity as RUYUESubPay5Activity).run {
                try {
                    val payResult = parseAlipayResult(msg.obj, SubPay5Callback(this, 2))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.payParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                return true
            }

            4 -> (activity as RUYUESubPay6Activity).run {
                try {
                    // This screen exposes its tracking parameters as `subPayParams`, which is used
                    // in the success, failure and exception tracking calls alike.
                    val payResult = parseAlipayResult(msg.obj, SubPay6Observer(this, 4))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.subPayParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.subPayParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.subPayParams)
                    e.printStackTrace()
                }
                return true
            }

            5 -> (activity as RUYUESubPay7Activity).run {
                try {
                    // `SubPay7Callback` receives 0 here, the only branch that passes that value.
                    val payResult = parseAlipayResult(msg.obj, SubPay7Callback(this, 0))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.payParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                return true
            }

            6 -> (activity as RUYUESubPay9Activity).run {
                try {
                    val payResult = parseAlipayResult(msg.obj, SubPay9CallbackHandler(this, 3))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        // `RUYUESubPay9Activity` supplies `trackParams` instead of `payParams` to
                        // all three tracking calls.
                        viewModel.trackPaySuccess(this.trackParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        PremiumState.setPremium(true)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.trackParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.trackParams)
                    e.printStackTrace()
                }
                return true
            }

            else -> (activity as RUYUESubPayActivity).run {
                // The default branch covers every `activityType` outside 0 to 6, including
                // negative values, so the activity must then be a `RUYUESubPayActivity`.
                try {
                    val payResult = parseAlipayResult(msg.obj, SubPayCallbackHandler(this, 1))
                    val isSuccess = payResult.isSuccess()
                    if (isSuccess) {
                        // 支付成功后移除保留（挽留）弹窗
                        val tempFrag: Fragment? = this.supportFragmentManager.findFragmentByTag("RetentionDialog")
                        if (tempFrag is RUYUERetentionDialogFragment) {
                            tempFrag.dismiss()
                        }

                        AdConfigUtil.setPaidFlag(true)
                        viewModel.trackPaySuccess(this.payParams)
                        viewModel.savePaySuccessData(this, this.selectedProduct, this.subConfig)

                        showToast(R.string.pay_success_str)

                        // 拦截器处理
                        viewModel.returnInterceptorResult(this, this.interceptor, false)

                        // Premium becomes true only when `retryCount` is 0. For example,
                        // `retryCount` 2 passes false here, while the paid flag set above stays
                        // true.
                        PremiumState.setPremium(this.retryCount == 0)
                    } else {
                        Log.d("DEBUG_SLOT", "支付失败打印" + payResult.resultStatus)
                        // 支付失败
                        showToast(R.string.pay_error_str)
                        viewModel.trackPopFail("支付失败" + this.payTag, this.payParams)
                    }
                } catch (e: Exception) {
                    viewModel.trackPopFail("支付失败异常${e.message}", this.payParams)
                    e.printStackTrace()
                }
                // As in every branch, the message counts as handled whatever the outcome.
                return true
            }
        }
    }
}
