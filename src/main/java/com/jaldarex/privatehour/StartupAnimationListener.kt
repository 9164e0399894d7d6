/*
 * Drives navigation when startup animations run, for two screens chosen by type. Type 0 belongs to
 * FEIXIANGResourceLoadActivity: its start marks the resource page as shown, and its end reports
 * that startup finished and closes the page. Any other type belongs to FEIXIANGStartupActivity,
 * and its end opens either the resource page or the next page.
 */
package com.jaldarex.privatehour

import android.animation.Animator
import android.content.Intent
import android.util.Log
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AppStateFlags
import com.jaldarex.privatehour.utils.PreferenceUtils

class StartupAnimationListener(
    private val activity: BaseActivity<*>,
    private val type: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
        when (type) {
            0 -> {
                PreferenceUtils.put(false, "KEY_FIRST_SHOW_RES_LOAD")
            }
            else -> {}
        }
    }

    override fun onAnimationEnd(p0: Animator) {
        when (type) {
            0 -> {
                Log.d("StartupActivity", "onAnimationEnd() called with: p0 = $p0")
                AppStateFlags.startupFinished.postValue(true)
                (activity as FEIXIANGResourceLoadActivity).finish()
            }
            else -> {
                Log.d("StartupActivity", "onAnimationEnd() called with: p0 = $p0")
                // All three must hold: the flag is true until a resource page animation starts,
                // resLoadDone must be exactly false, and the enter-page switch must be on.
                // Otherwise the next page opens.
                if (
                    PreferenceUtils.getBoolean("KEY_FIRST_SHOW_RES_LOAD", true) &&
                    AdConfigUtil.resLoadDone.value == false &&
                    AdConfigUtil.getEnterProcess()?.enterpage_switch == true
                ) {
                    activity.startActivity(
                        Intent(activity, FEIXIANGResourceLoadActivity::class.java)
                    )
                } else if (!(activity as FEIXIANGStartupActivity).nextPageStarted) {
                    activity.startNextPage()
                    // The flag lets startNextPage run only once, even if an animation end arrives
                    // again.
                    activity.nextPageStarted = true
                }
            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAnimationRepeat(p0: Animator) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }
}
