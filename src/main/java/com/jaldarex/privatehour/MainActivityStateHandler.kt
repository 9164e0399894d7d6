/*
 * Reacts to LiveData values and clicks for the main screen or a text link, with the behaviour
 * chosen by type. Type 1 handles an ad-request flag; when the flag is false it subscribes a type 0
 * handler to privateSpacePay. Type 0 then shows or rebuilds bottom navigation items, and any other
 * type opens H5Activity for a URL type.
 */
package com.jaldarex.privatehour

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.H5Activity
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch

/**
 * The target is typed as KeyEvent.Callback because both Activity and View implement it, so one
 * class can hold either the main activity or a TextView.
 */
class MainActivityStateHandler(private val target: KeyEvent.Callback, private val type: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast needs a non-null Boolean, and a null LiveData value throws here.
                val shown = p1 as Boolean
                val activity = target as FEIXIANGMainActivity
                if (shown) {
                    val wallpaperId = R.id.navigation_wallpaper
                    activity.binding.navView.menu.findItem(wallpaperId)?.isVisible = true
                    activity.hideNavItem(R.id.navigation_diary)
                    if (PreferenceUtils.getBoolean("private_space_pay", false)) {
                        activity.lifecycleScope.launch {
                            activity.binding.run {
                                // Items are added only while the menu holds exactly one entry.
                                // Once diary and voice add two more, repeated true values add
                                // nothing.
                                if (navView.menu.size() == 1) {
                                    MainThreadUtils.runOnMainThread {
                                        val diaryId = R.id.navigation_diary
                                        navView.menu.add(0, diaryId, 0, NavItemTitles.getDiaryTitle(root.context)).apply {
                                            setIcon(R.drawable.selector_nav_diary)
                                        }
                                        navView.menu.add(0, R.id.navigation_voice, 0, NavItemTitles.getVoiceTitle(root.context)).apply {
                                            setIcon(R.drawable.selector_nav_voice)
                                        }
                                        // Selecting wallpaper after the additions keeps it the
                                        // current tab.
                                        navView.selectedItemId = wallpaperId
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val requestAD = p1 as Boolean
                val activity = target as FEIXIANGMainActivity
                if (requestAD) {
                    activity.hideNavItem(R.id.navigation_diary)
                    activity.hideNavItem(R.id.navigation_wallpaper)
                } else {
                    activity.binding.navView.menu.findItem(R.id.navigation_diary)?.isVisible = true
                    // Runs the type 0 branch on every privateSpacePay change while the activity
                    // lifecycle is active; one observer at a time.
                    AdConfigUtil.privateSpacePay.removeObservers(activity)
                    // Each call builds a new handler, and handlers do not override equals, so
                    // without the removal every false value would add another observer.
                    // removeObservers(activity) also drops any other privateSpacePay observer
                    // bound to this activity.
                    AdConfigUtil.privateSpacePay.observe(activity, LiveDataFunctionObserver(0, MainActivityStateHandler(activity, 0)))
                }
            }
            else -> {
                val urlType = p1 as String
                val textView = target as TextView
                val context = textView.context
                // The url_type extra carries the string passed in as p1, and the TextView's
                // context launches the page.
                val intent = Intent(textView.context, H5Activity::class.java).putExtra("url_type", urlType)
                context.startActivity(intent)
            }
        }
    }
}
