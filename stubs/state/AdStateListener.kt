// Stand-in for an ad-SDK state listener under a short package name, known only from the member
// AdEventListener implements: onAdLoaded.
package state

interface AdStateListener {
    fun onAdLoaded(ad: Any?)
}
