package app.ad

import androidx.fragment.app.FragmentActivity
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.R

/**
 * 文件功能说明：
 * 未勾选会员协议时的挽留提示弹窗（sub_style 1）：取消 / 同意并支付
 */
class LeaveConfirmDialog(
    activity: FragmentActivity,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : EasyWindow<LeaveConfirmDialog>(activity) {

    /**
     * Builds a confirm window that an outside tap does not close. Each of its two buttons closes
     * it and then calls its own callback.
     */
    init {
        setContentView(R.layout.dialog_leave_confirm)
        setOutsideTouchable(false)
        setBackgroundDimAmount(0.5f)
        // The handler cancels the window before calling onCancel, so the callback runs with the
        // dialog already gone. The confirm button below works the same way.
        setOnClickListener<android.view.View>(R.id.leaveCancelTv) { window, _ ->
            window.cancel()
            onCancel()
        }
        setOnClickListener<android.view.View>(R.id.leaveConfirmTv) { window, _ ->
            window.cancel()
            onConfirm()
        }
    }
}
