/*
 * Receives ad lifecycle callbacks for three reward-ad flows selected by mode, with state, host and
 * payload cast differently per flow. Mode 0 serves the coupon-unlock discount dialog: it pauses
 * the dialog on show, writes KEY_KILL, reports show or failure, and on dismissal runs the payload
 * callback and hides loading. Mode 1 serves the surprise-packet dialog, which closes on both
 * failure and dismissal. Other modes serve the home fragment. There, onAdRewarded must set the
 * shared BooleanRef before onDismissed so that dismissal opens the feature or task dialog instead
 * of showing a toast.
 */
package app.ad

import android.util.Log
import android.widget.Toast
import adbean.AdError
import adbean.AdEvent
import callback.AdDismissCallback
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.feature.home.FEIXIANGHomeFragment
import com.jaldarex.privatehour.feature.home.FEIXIANGHomeViewModel
import com.jaldarex.privatehour.feature.home.PrivateVideoActionFunction
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.privatehour.utils.ReportUtil
import kotlin.jvm.internal.Ref

class AdDismissListener : AdDismissCallback {
    /**
     * Branch selector for every callback: 0 is coupon unlock, 1 is surprise packet, any other
     * value is the home-fragment flow.
     */
    val mode: Int
    /**
     * The discount dialog in mode 0, the surprise dialog in mode 1, and a Ref.BooleanRef reward
     * flag otherwise.
     */
    val state: Any
    /**
     * A BaseActivity in modes 0 and 1, and a FEIXIANGHomeFragment otherwise.
     */
    val host: Any
    /**
     * A no-argument callback in modes 0 and 1, and a VipInterceptor otherwise.
     */
    val payload: Any

    constructor(mode: Int, state: Any, host: Any, payload: Any) {
        this.mode = mode
        this.state = state
        this.host = host
        this.payload = payload
    }

    // Surprise-packet variant: always mode 1.
    constructor(
        activity: BaseActivity<*>,
        action: PrivateVideoActionFunction,
        dialog: FEIXIANGSurprisePacketDialog
    ) : this(1, dialog, activity, action) {}

    private fun onLoadStart(adEvent: AdEvent) {
    }

    private fun onLoadFailed(adEvent: AdEvent) {
    }

    private fun onLoadSuccess(adEvent: AdEvent) {
    }

    private fun onAdError(error: AdError) {
    }

    private fun onAdClick(adEvent: AdEvent) {
    }

    private fun onAdClose(adEvent: AdEvent) {
    }

    override fun onAdShow(event: AdEvent?) {
        when (this.mode) {
            0 -> {
                (state as FEIXIANGNewDiscountDialog).isPaused = true
                // KEY_KILL is stored as false when the ad shows and as true when it fails.
                PreferenceUtils.putValue(false, "KEY_KILL")
                val isAuto: Boolean
                val unlockTheCouponPopUp = Feature.UnlockTheCouponPopUp
                val reward = ReportUtil.DotAdType.Reward
                val rewardAutoAbBean = AdConfigUtil.getRewardAutoAb()
                // isAuto is true only when the config is non-null and its auto_switch is on.
                isAuto = rewardAutoAbBean != null && rewardAutoAbBean.auto_switch
                AdReportUtil.reportAdShow(event, unlockTheCouponPopUp, reward, isAuto)
            }

            1 -> {
                var isAuto = false
                val unlockSurprisePopUps = Feature.UnlockSurprisePopUps
                val reward = ReportUtil.DotAdType.Reward
                val rewardAutoAbBean = AdConfigUtil.getRewardAutoAb()
                if (rewardAutoAbBean != null && rewardAutoAbBean.auto_switch == true) {
                    isAuto = true
                }
                AdReportUtil.reportAdShow(event, unlockSurprisePopUps, reward, isAuto)
            }

            else -> {
                // Once the ad appears, cancels the fragment's reward dialog only if it exists and
                // is showing, then clears the field so later checks see no dialog.
                Log.e(
                    "JSD_SDK_AD ",
                    "RewardAdDialog关闭弹框:" + (host as FEIXIANGHomeFragment).rewardAdDialog
                )
                val rewardAdDialog = host.rewardAdDialog
                if (rewardAdDialog != null && rewardAdDialog.isShowing()
                ) {
                    Log.e(
                        "JSD_SDK_AD ",
                        "RewardAdDialog关闭弹框进来了:" + host.rewardAdDialog
                    )
                    rewardAdDialog.cancel()
                    host.rewardAdDialog = null
                }
            }
        }
    }

    /**
     * Clicks are ignored in every mode.
     */
    override fun onAdClicked(event: AdEvent?) {
        when (this.mode) {
            0 -> {
            }

            1 -> {
            }

            else -> {
            }
        }
    }

    override fun onAdFailed(error: AdError?) {
        when (this.mode) {
            0 -> {
                // Failure reverses the KEY_KILL value written on show, reports the failure, and
                // hides the loading indicator.
                PreferenceUtils.putValue(true, "KEY_KILL")
                AdReportUtil.reportAdFail(
                    error,
                    Feature.UnlockTheCouponPopUp,
                    ReportUtil.DotAdType.Reward
                )
                (host as BaseActivity<*>).dismissLoading()
            }

            // Failure runs the same steps as mode 1 dismissal, so the surprise dialog closes
            // whichever way the ad ends.
            1 -> {
                AdReportUtil.reportAdFail(
                    error,
                    Feature.UnlockSurprisePopUps,
                    ReportUtil.DotAdType.Reward
                )
                (host as BaseActivity<*>).dismissLoading()
                (payload as Function0<*>).invoke()
                (state as FEIXIANGSurprisePacketDialog).cancel()
            }

            else -> {
                // Failures in the home-fragment flow do nothing, leaving the reward flag
                // untouched.
                return
            }
        }
    }

    /**
     * Only the home-fragment flow records rewards; modes 0 and 1 ignore them.
     */
    override fun onAdRewarded(event: AdEvent?) {
        when (this.mode) {
            0, 1 -> {
            }

            else -> {
                // Marks that the reward was earned before the ad was dismissed.
                (state as Ref.BooleanRef).element = true
            }
        }
    }

    override fun onDismissed() {
        when (this.mode) {
            // Mode 0 runs the payload before hiding loading; mode 1 hides loading first.
            0 -> {
                (payload as Function0<*>).invoke()
                (host as BaseActivity<*>).dismissLoading()
            }

            1 -> {
                (host as BaseActivity<*>).dismissLoading()
                (payload as Function0<*>).invoke()
                (state as FEIXIANGSurprisePacketDialog).cancel()
            }

            else -> {
                // True only if onAdRewarded ran earlier for this listener.
                if ((state as Ref.BooleanRef).element) {
                    // Uses identity comparison, so any feature other than the VideoList instance
                    // is passed to navigateToFeature.
                    if ((payload as VipInterceptor).feature !== Feature.VideoList) {
                        (host as FEIXIANGHomeFragment).navigateToFeature(payload)
                    } else {
                        // A missing extra becomes "0"; with extra "20", 20 goes to
                        // updateRewardProgress and showTaskDialog. A non-numeric extra makes toInt
                        // throw NumberFormatException.
                        var reward = payload.extra
                        if (reward == null) {
                            reward = "0"
                        }
                        val homeViewModel = (host as FEIXIANGHomeFragment).homeViewModel
                        val rewardAmount: Int = reward.toInt()
                        FEIXIANGHomeViewModel.updateRewardProgress(rewardAmount)
                        (host as FEIXIANGHomeFragment).showTaskDialog(reward.toInt())
                    }
                } else {
                    // Dismissal without a reward only shows a short toast.
                    Toast.makeText(
                        (host as FEIXIANGHomeFragment).requireContext(),
                        "广告提前关闭",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
