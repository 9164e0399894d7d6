package startup

import android.app.Activity

/**
 * Work queued for the start page: [start] runs the pending items in order, marks the queue
 * finished and calls [callback].
 */
object StartupTaskQueue {
    var activity: Activity? = null
    val pendingItems = ArrayList<() -> Unit>()
    var callback: () -> Unit = {}
    var finished = false

    fun start() {
        while (pendingItems.isNotEmpty()) {
            pendingItems.removeAt(0).invoke()
        }
        finished = true
        callback()
    }
}
