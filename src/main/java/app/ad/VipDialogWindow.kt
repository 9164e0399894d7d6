package app.ad

import androidx.fragment.app.FragmentActivity
import com.hjq.window.EasyWindow

/**
 * The VIP details window (layout dialog_vip_details); DeferredAction kind 9 builds and fills it.
 */
class VipDialogWindow(activity: FragmentActivity) : EasyWindow<VipDialogWindow>(activity)
