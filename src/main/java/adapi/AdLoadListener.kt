package adapi

import adbean.AdError

/**
 * Result of one ad load.
 */
interface AdLoadListener {
    fun onLoaded()

    fun onFailed(error: AdError?)
}
