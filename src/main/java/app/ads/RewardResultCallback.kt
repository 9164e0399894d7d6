package app.ads

/**
 * Told how a reward video from RewardAdManager ended: rewarded or not.
 */
interface RewardResultCallback {
    fun onResult(rewarded: Boolean)
}
