/*
 * Handles a reward result and a feedback problem-type selection. The reward path acts only in mode
 * 20 on a FEIXIANGPrivateVideoActivity.
 */
package listeners

import android.app.Activity
import app.ads.RewardResultCallback
import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.feature.home.FEIXIANGPrivateVideoActivity

/**
 * 选择/结果回调。mode 20：私密视频的激励视频结果，得到奖励后进入第二步解锁；
 * 问题类型弹窗使用 onProblemTypeSelected。
 */
open class SelectionListener(
    val activity: Activity? = null,
    val mode: Int = 0
) : RewardResultCallback {

    override fun onResult(rewarded: Boolean) {
        // Any other mode, a false result or another activity type does nothing.
        if (mode == 20 && rewarded) {
            (activity as? FEIXIANGPrivateVideoActivity)?.showUnlockDialog()
        }
    }

    open fun onProblemTypeSelected(type: FeedbackProblemType?) {}
}
