package startup

import android.app.Activity

/**
 * The second start-page runner: once per start (while [enabled]) it marks itself finished and
 * calls [callback]. [index], [current] and [retryCount] are the step state the start page resets.
 */
object StartupTaskRunner {
    var activity: Activity? = null
    var callback: () -> Unit = {}
    var index = 0
    var running = false
    var finished = false
    var current: Any? = null
    var enabled = true
    var retryCount = 0

    fun start() {
        if (!enabled || running || finished) return
        running = true
        finished = true
        running = false
        callback()
    }
}
