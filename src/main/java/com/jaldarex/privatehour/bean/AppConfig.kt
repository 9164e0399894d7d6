package com.jaldarex.privatehour.bean

/**
 * App-wide switches of the config: paid pages and ads.
 */
data class AppConfig(
    val paid_switch: Boolean = false,
    val ad_switch: Boolean = false,
)
