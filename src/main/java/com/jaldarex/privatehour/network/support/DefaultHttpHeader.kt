/*
 * Gathers identity, campaign, channel, token and device values for requests; most identity fields
 * default to null, while version, SDK level, brand and model default from AppChannel and Build.
 */
package com.jaldarex.privatehour.network.support

import android.os.Build
import appinfo.AppChannel

/**
 * Default values are read whenever an instance omits them; androidId alone is var, so it can be
 * reassigned after construction.
 */
data class DefaultHttpHeader(
    val appId: String = "",
    val trustId: String? = null,
    val campaign: String? = null,
    val channel: String? = null,
    val country: String? = null,
    val platformId: String? = null,
    val unionId: String? = null,
    val currentTime: Long = 0L,
    val token: String? = null,
    val bdDid: String? = null,
    val packageName: String? = null,
    var androidId: String = "",
    val vc: Int = AppChannel.versionCode,
    val vn: String = AppChannel.versionName,
    val platformVc: Int = Build.VERSION.SDK_INT,
    val platform: Int = 0,
    val deviceBrand: String = Build.BRAND,
    val deviceModel: String = Build.MODEL
)
