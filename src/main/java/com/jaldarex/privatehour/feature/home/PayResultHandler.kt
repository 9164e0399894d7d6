/*
 * Handles an Alipay result Message for one of two fragments, chosen by mode. Mode 0 casts the
 * fragment to FEIXIANGHomeFragment and any other mode casts it to FEIXIANGPrivateSpaceFragment, so
 * a mismatched pair throws ClassCastException outside the try. Both branches parse message.obj
 * with CommonUtils.parseAlipayResult, passing a callback that stores a status string on the
 * fragment. On success they mark the user VIP and premium, track and save the purchase and show a
 * toast. On failure they show an error toast and track the failure together with that stored
 * string.
 */
package com.jaldarex.privatehour.feature.home

import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.base.BaseFragment
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import event.PayEvent
import state.PremiumState

/**
 * 支付宝支付结果处理器，通过 mode 区分所属 Fragment：
 * - mode 0: HomeFragment
 * - 其他 mode: PrivateSpaceFragment
 */
class PayResultHandler(
    val fragment: BaseFragment<*>,
    val mode: Int
) : Handler.Callback {

    /**
     * Returning true tells the Handler the message is consumed, and every branch, including a
     * caught exception, returns true.
     */
    override fun handleMessage(message: Message): Boolean {
        return when (mode) {
            0 -> {
                val homeFragment = fragment as FEIXIANGHomeFragment
                var tag: String
                try {
                    // HomeFragmentCallback mode 2 writes the parser's string into pendingExtra,
                    // which the failure branch appends to the tracked reason.
                    val payResult = CommonUtils.parseAlipayResult(
                        message.obj,
                        HomeFragmentCallback(homeFragment, 2)
                    )
                    if (payResult.isSuccess()) {
                        // requireActivity throws if the fragment is detached, and the cast needs
                        // the host to be a BaseActivity. Either failure is caught below and
                        // tracked as a pay failure.
                        homeFragment.requireActivity().let { fragmentActivity ->
                            val activity = fragmentActivity as BaseActivity<*>
                            activity.onPaySuccess()
                            AdConfigUtil.setVipStatus(true)
                            // Takes the first sub_config entry whose entry_id matches StartUp, or
                            // null if none matches, and passes it on unchanged to
                            // savePaySuccessData.
                            val subConfig = AdConfigUtil.getPaidStyle().sub_config.firstOrNull {
                                it.entry_id == Feature.StartUp.entryId
                            }
                            homeFragment.subPayViewModel.trackPaySuccess(homeFragment.extraMap)
                            val selectedProduct = homeFragment.selectedProduct
                            homeFragment.subPayViewModel.savePaySuccessData(
                                homeFragment.requireContext(),
                                selectedProduct,
                                subConfig
                            )
                            CommonUtils.showToastByResId(
                                R.string.pay_success_str,
                                homeFragment.requireContext()
                            )
                            // The VIP status is set before tracking and saving, and the MainScreen
                            // interceptor is returned to the activity with true before
                            // PremiumState is updated.
                            homeFragment.subPayViewModel.returnInterceptorResult(
                                activity,
                                VipInterceptor(Feature.MainScreen),
                                true
                            )
                            PremiumState.setPremium(true)
                        }
                    } else {
                        tag = "支付失败"
                        Log.d("DEBUG_SLOT", "支付失败打印${payResult.resultStatus}")
                        Toast.makeText(homeFragment.requireContext(), tag, Toast.LENGTH_SHORT).show()
                        CommonUtils.showToastByResId(
                            R.string.pay_error_str,
                            homeFragment.requireContext()
                        )
                        Feature.CouponPopUpBox.entryId
                        homeFragment.subPayViewModel.trackPopFail(
                            "${tag}${homeFragment.pendingExtra}",
                            homeFragment.extraMap
                        )
                    }
                } catch (e: Exception) {
                    Feature.CouponPopUpBox.entryId
                    // Catches exceptions from parsing, the casts or requireContext. The exception
                    // message is recorded with the same extraMap used by the normal paths.
                    homeFragment.subPayViewModel.trackPopFail(
                        "支付失败异常${e.message}",
                        homeFragment.extraMap
                    )
                    e.printStackTrace()
                }
                true
            }
            else -> {
                val privateFragment = fragment as FEIXIANGPrivateSpaceFragment
                var tag: String
                try {
                    val payResult = CommonUtils.parseAlipayResult(
                        message.obj,
                        { privateFragment.statusText = it }
                    )
                    if (payResult.isSuccess()) {
                        // This branch does not call onPaySuccess or returnInterceptorResult. It
                        // reports the outcome by posting PayEvent "1" on success and "0" on
                        // failure.
                        AdConfigUtil.setVipStatus(true)
                        privateFragment.payViewModel.trackPaySuccess(privateFragment.extras)
                        val selectedProduct = privateFragment.selectedProduct
                        privateFragment.payViewModel.savePaySuccessData(
                            privateFragment.requireContext(),
                            selectedProduct,
                            privateFragment.subConfig
                        )
                        CommonUtils.showToastByResId(
                            R.string.pay_success_str,
                            privateFragment.requireContext()
                        )
                        PayEvent.post(PayEvent("1"))
                        PremiumState.setPremium(true)
                    } else {
                        tag = "支付失败"
                        Log.d("DEBUG_SLOT", "支付失败打印${payResult.resultStatus}")
                        CommonUtils.showToastByResId(
                            R.string.pay_error_str,
                            privateFragment.requireContext()
                        )
                        PayEvent.post(PayEvent("0"))
                        privateFragment.payViewModel.trackPopFail(
                            "${tag}${privateFragment.statusText}",
                            privateFragment.extras
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions here are tracked but post no PayEvent, unlike the explicit
                    // failure branch above.
                    privateFragment.payViewModel.trackPopFail(
                        "${"支付失败"}异常${e.message}",
                        privateFragment.extras
                    )
                    e.printStackTrace()
                }
                true
            }
        }
    }
}
