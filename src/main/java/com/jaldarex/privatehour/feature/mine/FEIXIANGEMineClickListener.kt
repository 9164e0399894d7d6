/*
 * Routes a tap on a mine screen row by the integer given at construction: 0 opens contact service,
 * 1 opens the privacy policy page, and any other value opens the user agreement page. Both pages
 * are H5Activity, told which text to show through the url_type extra.
 */
package com.jaldarex.privatehour.feature.mine

import android.content.Intent
import android.view.View
import app.common.AdGlobals
import com.jaldarex.privatehour.utils.H5Activity
import com.jaldarex.privatehour.utils.PreferenceUtils

class FEIXIANGEMineClickListener(
    private val fragment: FEIXIANGEMineFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 客服--  0
        // 隐私政策--  1
        // 用户服务--  2

        when (type) {
            // The has_feedback flag that FEIXIANGMineViewModel stores is read again on each tap,
            // so it reflects the latest remote check.
            0 -> AdGlobals.openContactService(
                fragment.requireContext(),
                PreferenceUtils.getBoolean("has_feedback", false),
                1
            )

            // Activity is null once the fragment is detached, and the tap then does nothing.
            1 -> fragment.activity?.let {
                fragment.startActivity(
                    Intent(
                        it,
                        H5Activity::class.java
                    ).putExtra("url_type", "PRIVACY_POLICY")
                )
            }

            else -> fragment.activity?.let {
                fragment.startActivity(
                    Intent(
                        it,
                        H5Activity::class.java
                    ).putExtra("url_type", "USER_AGREEMENT")
                )
            }
        }
    }

}
