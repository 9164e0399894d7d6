/*
 * Wraps action in a ThrottledClickListener with a 500 ms window and sets it as the adapter's
 * item-click listener.
 */
package app.click

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 文件功能说明：
 * 设置带500毫秒防抖的点击事件
 * */
fun BaseQuickAdapter<*, *>.setThrottledClickListener(action: ClickAction) {
    @Suppress("UNCHECKED_CAST")
    (this as BaseQuickAdapter<Any, *>).setOnItemClickListener(ThrottledClickListener(500L, action))
}
