/*
 * Drives timed ad display from a java.util.Timer thread, reading and writing the shared state of
 * InterstitialAdManager or RewardAdManager. InterstitialAdManager schedules mode 0 every 500 ms
 * right after showing ads[0], so each tick moves to the next slot and shows it if ready. The other
 * mode reloads the reward ad until it is ready, then shows it when a show is pending.
 */
package app.ads

import java.util.TimerTask

// Mode 0 steps through the loaded interstitials; any other mode polls the reward ad.
class AdPollTask(val mode: Int) : TimerTask() {

    override fun run() {
        when (mode) {
            0 -> {
                // Incrementing before reading means the first tick moves to index 1. With four
                // ads, the ticks show indices 1, 2 and 3.
                InterstitialAdManager.currentIndex++
                val i = InterstitialAdManager.currentIndex
                val size = InterstitialAdManager.ads.size
                val slots = InterstitialAdManager.adSlots
                // Guards the list read below: when fewer than adSlots ads are in the list, the
                // timer stops instead of indexing past the end.
                if (i > size - 1) {
                    InterstitialAdManager.stopTimer()
                } else {
                    InterstitialAdManager.logMessage("Timer执行第 " + InterstitialAdManager.currentIndex + " 次")
                    val ad = InterstitialAdManager.ads[InterstitialAdManager.currentIndex]
                    if (ad != null && ad.isReady()) {
                        ad.show(InterstitialAdManager.activity, InterstitialAdManager.extras)
                    }
                    val index = InterstitialAdManager.currentIndex
                    // With adSlots 4, the tick that shows index 3 is the last one.
                    if (index >= slots - 1) {
                        InterstitialAdManager.stopTimer()
                    }
                }
            }
            else -> {
                RewardAdManager.pollCount++
                val ad = RewardAdManager.rewardAd
                if (ad != null) {
                    if (ad.isReady()) {
                        if (RewardAdManager.pendingShow) {
                            ad.show(RewardAdManager.activity, InterstitialAdManager.extras)
                        }
                        RewardAdManager.stopTimer()
                    } else {
                        RewardAdManager.rewardAd?.loadAd()
                    }
                } else {
                    RewardAdManager.rewardAd?.loadAd()
                }
                // pollCount rises on every tick, so the second tick always ends polling, even if
                // the ad never became ready.
                if (RewardAdManager.pollCount > 1) {
                    RewardAdManager.stopTimer()
                }
            }
        }
    }
}
