package com.jaldarex.privatehour.utils

/** Names used when ad events are reported. */
object ReportUtil {
    /** Ad format as it appears in the "ad_type" report field. */
    enum class DotAdType(val description: String) {
        Splash("splash"),
        Interstitial("interstitial"),
        Reward("reward"),
        Native("native"),
    }
}
