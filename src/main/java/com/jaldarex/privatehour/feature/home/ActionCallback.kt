/*
 * Adapts a no-argument lambda to a function type; each invoke runs it once.
 */
package com.jaldarex.privatehour.feature.home

/**
 * 无参回调：首页弹窗的确认/取消动作（折扣弹窗、惊喜礼包）
 */
class ActionCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
