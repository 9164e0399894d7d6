/*
 * Returns a no-argument function whose result depends on kind. Kind 0 clears the owner's
 * isSplashShowing and returns Unit. Kinds 1 to 4 build new reward, interstitial, splash or native
 * controllers from the owner's IDs and cacheDuration, not the owner's lazy instances. Any other
 * kind returns FallbackCallbacks(1).
 */
package com.jaldarex.jinshida_sdk.ad

import controller.InterstitialAdController
import controller.NativeAdController
import controller.RewardAdController
import controller.SplashAdController
import shared.FallbackCallbacks

class AdCreator(private val owner: AdHelper, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.isSplashShowing = false
                Unit
            }
            1 -> { 
                RewardAdController(owner.rewardId, owner.cacheDuration) 
            }
            2 -> { 
                InterstitialAdController(owner.interstitialId, owner.cacheDuration) 
            }
            3 -> { 
                SplashAdController(owner.splashId, owner.cacheDuration) 
            }
            4 -> { 
                NativeAdController(owner.nativeId) 
            }
            else -> { 
                FallbackCallbacks(1) 
            }
        }
    }
}
