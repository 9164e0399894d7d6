package com.jaldarex.privatehour.feature.subscription

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jaldarex.privatehour.utils.AdConfigUtil
import kotlinx.coroutines.launch

suspend fun payLauncherStep() {
    AdConfigUtil.loadAdConfig()
}

/**
 * The pay launcher's follow-up: reloads the config (member state) in the page's lifecycle scope.
 */
fun launchPayRefresh(owner: LifecycleOwner) {
    owner.lifecycleScope.launch { payLauncherStep() }
}
