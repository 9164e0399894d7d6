package dialog

import android.app.Activity
import com.hjq.window.EasyWindow

/**
 * The refund confirmation window of the contact-service page; its content and buttons are set by
 * the caller.
 */
class RefundConfirmWindow(activity: Activity) : EasyWindow<RefundConfirmWindow>(activity)
