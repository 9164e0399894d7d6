package callback

import adbean.AdError
import adbean.AdEvent

/**
 * Events of one reward-ad show, from showRewardAd.
 */
interface AdDismissCallback {
    fun onAdShow(event: AdEvent?)

    fun onAdClicked(event: AdEvent?)

    fun onAdFailed(error: AdError?)

    fun onAdRewarded(event: AdEvent?)

    fun onDismissed()
}
