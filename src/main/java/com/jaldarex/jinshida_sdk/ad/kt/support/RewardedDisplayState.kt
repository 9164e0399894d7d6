package com.jaldarex.jinshida_sdk.ad.kt.support

/** What a reward-video show reports to its controller. */
enum class RewardedDisplayState { Shown, Clicked, Rewarded, Close, Failed }
