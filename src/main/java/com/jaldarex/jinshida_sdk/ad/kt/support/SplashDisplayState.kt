package com.jaldarex.jinshida_sdk.ad.kt.support

/** What a splash show reports to its controller. */
enum class SplashDisplayState { Shown, Clicked, Close, Failed }
