package dialogs

import android.app.Activity
import com.hjq.window.EasyWindow

/**
 * 私密视频第二步解锁弹窗
 */
class UnlockDialog(activity: Activity) : EasyWindow<UnlockDialog>(activity)
