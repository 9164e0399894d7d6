package popup

import android.app.Activity
import com.hjq.window.EasyWindow

/**
 * 优惠券第二张券弹窗
 */
class DialogWindow(activity: Activity) : EasyWindow<DialogWindow>(activity)
