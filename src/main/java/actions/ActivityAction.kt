/*
 * Runs the next step on the page that showed an ad once the ad ends. The same object serves as the
 * interstitial-round callback and the reward-result callback, and code picks which page reacts.
 */
package actions

import android.app.Activity
import app.ads.InterstitialRoundCallback
import app.ads.RewardResultCallback
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.feature.home.coupon.FEIXIANGCouponActivity
import com.jaldarex.privatehour.feature.home.private_space.PrivateSpaceActivity

/**
 * 广告结束后回到页面的动作，code 区分页面：
 * 17 私密空间插屏结束后进入私密视频；16 优惠券页激励视频得到奖励后用第二张券支付
 */
class ActivityAction(
    val activity: Activity,
    val code: Int
) : InterstitialRoundCallback, RewardResultCallback {

    override fun onDismissed() {
        // Code 17 with any activity other than PrivateSpaceActivity does nothing, because the as?
        // cast yields null.
        if (code == 17) {
            (activity as? PrivateSpaceActivity)?.openPrivateVideo()
        }
    }

    override fun onResult(rewarded: Boolean) {
        // An unearned reward, or any code other than 16, leaves the page as it is.
        if (code == 16 && rewarded) {
            (activity as? FEIXIANGCouponActivity)?.let {
                it.startPay(Feature.coupon_pay_two.entryId, it.paySource)
            }
        }
    }
}
