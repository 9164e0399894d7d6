package dialogs

import android.app.Activity
import com.hjq.window.EasyWindow

/**
 * 私密视频“看视频解锁”弹窗
 */
class LookAdDialog(activity: Activity) : EasyWindow<LookAdDialog>(activity)
