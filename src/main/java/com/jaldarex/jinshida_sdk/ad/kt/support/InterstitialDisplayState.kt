package com.jaldarex.jinshida_sdk.ad.kt.support

/** What an interstitial show reports to its controller. */
enum class InterstitialDisplayState { Shown, Clicked, Close, Failed }
