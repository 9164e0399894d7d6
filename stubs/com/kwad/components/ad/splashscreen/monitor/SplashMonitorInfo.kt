// Stand-in for the Kuaishou ad SDK's splash monitor record (the ad SDK is not served).
package com.kwad.components.ad.splashscreen.monitor

class SplashMonitorInfo {
    private var statusCode: Int = 0

    fun setStatus(status: Int): SplashMonitorInfo {
        statusCode = status
        return this
    }
}
