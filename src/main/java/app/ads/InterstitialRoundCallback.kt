package app.ads

/**
 * Told when a round of the interstitial chain has ended: all its ads closed, or none loaded.
 */
interface InterstitialRoundCallback {
    fun onDismissed()
}
