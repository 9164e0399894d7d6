package com.jaldarex.privatehour.bean

/**
 * interstitial_time is the least interval between two interstitials, in seconds, as text.
 */
data class InterstitialAdBean(
    val interstitial_time: String = "",
)
