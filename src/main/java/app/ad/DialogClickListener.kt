package app.ad

import android.view.View
import com.hjq.window.EasyWindow

/**
 * 弹窗按钮：先关闭弹窗，再执行动作（mode 只区分来源按钮）
 */
class DialogClickListener(
    val mode: Int,
    val action: () -> Any?
) : EasyWindow.OnClickListener<View> {
    /**
     * Closes the window first, then runs action; onClick ignores mode.
     */
    override fun onClick(window: EasyWindow<*>, view: View) {
        window.cancel()
        action()
    }
}
