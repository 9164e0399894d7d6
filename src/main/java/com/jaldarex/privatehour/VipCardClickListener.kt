/*
 * Routes a tap on the VIP card: when the VIP flag is true it reports a click event and runs the
 * deferred action, and when the flag is false or null it hands the tap to EntryChecks with a VIP
 * interceptor for Feature.Mine.
 */
package com.jaldarex.privatehour

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.ui.DeferredAction
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.EntryChecks

class VipCardClickListener(
    private val onVipClick: DeferredAction,
    private val context: Context,
    private val vipLauncher: ActivityResultLauncher<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AdConfigUtil.isVip.value == true) {
            CommonUtils.reportEvent("vipuser_card_click", null)
            onVipClick.invoke()
        } else {
            EntryChecks.intercept(context, vipLauncher, VipInterceptor(Feature.Mine))
        }
    }
}
