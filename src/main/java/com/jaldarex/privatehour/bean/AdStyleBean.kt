package com.jaldarex.privatehour.bean

/**
 * Ad SDK app id and the placement ids; only the first ad_id entry is read.
 */
data class AdStyleBean(
    val app_id: String? = null,
    val ad_id: List<AdId>? = null,
) {
    data class AdId(
        val splash: String? = null,
        val reward: String? = null,
        val interstitial: String? = null,
        val interstitial2: String? = null,
        val interstitial3: String? = null,
        val interstitial4: String? = null,
        val interstitial5: String? = null,
        val flow: String? = null,
    )
}
