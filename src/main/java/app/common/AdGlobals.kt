package app.common

import adconfig.AppIdConfig
import android.content.Context
import android.content.Intent
import com.jaldarex.jinshida_sdk.ad.AdHelper
import com.jaldarex.privatehour.feature.mine.feedback.ContactServiceActivity

/**
 * Process-wide state of the ad layer: the SDK settings, the ad helper the SDK start creates and
 * whether the device id was read; also the way into the contact-service page.
 */
object AdGlobals {
    @JvmField
    val sdkConfig = SdkConfig()

    /** The helper every ad show goes through; null until the ad SDK has started. */
    @JvmField
    var adHelper: AdHelper? = null

    /** The reward ads go through the same helper. */
    val rewardAdHelper: AdHelper?
        get() = adHelper

    /** Set once the OAID has been asked for after the privacy policy was accepted. */
    @JvmField
    var deviceIdInitialized: Boolean = false

    /**
     * Opens the contact-service page; it hands [hasFeedback] and [positionId] on to the feedback
     * page.
     */
    @JvmStatic
    fun openContactService(context: Context, hasFeedback: Boolean, positionId: Int) {
        context.startActivity(
            Intent(context, ContactServiceActivity::class.java)
                .putExtra("has_feedback_flag", hasFeedback)
                .putExtra("position_id", positionId)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        )
    }

    class SdkConfig {
        var appIdConfig: AppIdConfig? = null
    }
}
