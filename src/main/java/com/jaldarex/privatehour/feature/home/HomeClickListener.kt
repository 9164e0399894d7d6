/*
 * Cancels whichever EasyWindow delivered the click, whatever view inside it was tapped.
 */
package com.jaldarex.privatehour.feature.home

import android.view.View
import com.hjq.window.EasyWindow

/**
 * 只负责关闭弹窗的点击（kind 8：权限被拒弹窗的取消按钮）
 */
class HomeClickListener(val kind: Int) : EasyWindow.OnClickListener<View> {
    override fun onClick(window: EasyWindow<*>, view: View) {
        window.cancel()
    }
}
