package shared

import adapi.AdLoadListener
import adbean.AdError
import android.util.Log

/**
 * The default callbacks of the ad helper, for a load or a step nobody waits for: they only log.
 * kind tells the places apart in the log.
 */
class FallbackCallbacks(private val kind: Int) : AdLoadListener, () -> Unit {
    override fun onLoaded() {
        Log.d("JSD_SDK_AD_AdHelper", "load finished ($kind)")
    }

    override fun onFailed(error: AdError?) {
        Log.d("JSD_SDK_AD_AdHelper", "load failed ($kind): $error")
    }

    override fun invoke() {
    }
}
