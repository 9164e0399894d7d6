package app.ads

/**
 * Told how a reward video from RewardAdManager ended: rewarded or not.
 */
interface PayResult {
    fun onResult(rewarded: Boolean)
}
