/*
 * Dispatches on step. 0 runs PrivateVideoActionFunction with kind 0, and every other step value,
 * not only 1, opens the activity's unlock dialog.
 */
package com.jaldarex.privatehour.feature.home

import android.view.View

/**
 * 私密视频步骤按钮：第一步看激励视频，第二步弹出解锁弹窗
 */
class StepClickListener(
    val activity: FEIXIANGPrivateVideoActivity,
    val step: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (step) {
            0 -> PrivateVideoActionFunction(activity, 0).invoke()
            else -> activity.showUnlockDialog()
        }
    }
}
