package adapi

import adbean.AdError
import adbean.AdEvent

/**
 * Events of one splash or interstitial show. onDismissed ends a show that was shown; onFail ends
 * one that could not be.
 */
interface AdShowListener {
    fun onShown(event: AdEvent?)

    fun onClick(event: AdEvent?)

    fun onFail(error: AdError?)

    fun onDismissed()
}
