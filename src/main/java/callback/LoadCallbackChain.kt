package callback

import adapi.AdLoadListener
import adbean.AdError

/**
 * Hands one load result to [first], then to [second].
 */
class LoadCallbackChain(private val first: AdLoadListener, private val second: AdLoadListener) : AdLoadListener {
    override fun onLoaded() {
        first.onLoaded()
        second.onLoaded()
    }

    override fun onFailed(error: AdError?) {
        first.onFailed(error)
        second.onFailed(error)
    }
}
