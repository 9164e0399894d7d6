package app.click

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** What an item click of a list runs: the adapter, the clicked view and its position. */
typealias ClickAction = (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit

/**
 * An item click listener that drops clicks coming within [intervalMs] of the last one it passed.
 */
class ThrottledClickListener(private val intervalMs: Long, private val action: ClickAction) :
    BaseQuickAdapter.OnItemClickListener<Any> {
    private var lastClickTime = 0L

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return
        lastClickTime = now
        action(adapter, view, position)
    }
}
