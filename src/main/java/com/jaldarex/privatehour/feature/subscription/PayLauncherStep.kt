package com.jaldarex.privatehour.feature.subscription

import com.jaldarex.privatehour.utils.AdConfigUtil

suspend fun payLauncherStep() {
    AdConfigUtil.loadAdConfig()
}
