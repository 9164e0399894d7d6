/*
 * Routes a dialog button press by kind. 1 runs PrivateVideoActionFunction with kind 1, and any
 * other kind, not only 0, finishes the activity with SHOW_OPEN_VIP.
 */
package com.jaldarex.privatehour.feature.home

import com.jaldarex.privatehour.feature.home.private_space.PrivateSpaceResultKey

/**
 * 私密视频弹窗按钮：kind 1 看激励视频；kind 0（解锁弹窗）返回私密空间并再次提示开通会员
 */
class AdDialogCallback(
    val activity: FEIXIANGPrivateVideoActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> PrivateVideoActionFunction(activity, 1).invoke()
            else -> activity.finishWithResult(PrivateSpaceResultKey.SHOW_OPEN_VIP)
        }
    }
}
