package dialogs

import android.app.Activity
import com.hjq.window.EasyWindow

/**
 * 私密空间“开通会员”弹窗
 */
class PrivateSpaceDialog(activity: Activity) : EasyWindow<PrivateSpaceDialog>(activity)
