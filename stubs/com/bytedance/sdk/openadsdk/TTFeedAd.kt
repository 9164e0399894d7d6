// Stand-in for Pangle's (bytedance) feed ad (the ad SDK is not served): only its title.
package com.bytedance.sdk.openadsdk

interface TTFeedAd {
    fun getTitle(): String?
}
