/*
 * Saves the logo picked in SelectLogoActivity under two preference keys and reports the choice as
 * icon_set.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement

import android.util.Log
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.PreferenceUtils

/**
 * 记录选中的图标；真正的别名切换在应用退到后台时进行（读取 change_logo_name）
 */
object ChangeIcon {
    fun changeIcon(activity: SelectLogoActivity): Boolean {
        // Returns false without saving when there is no adapter, no selection or a blank name, and
        // true only after both writes and the report.
        val selected = activity.logoAdapter?.getSelectedItem() ?: return false
        val name = selected.name
        if (name.isNullOrBlank()) {
            return false
        }
        Log.d("select_log", "切换app logo name :$name")
        PreferenceUtils.put(name, "current_logo_name")
        PreferenceUtils.put(name, "change_logo_name")
        CommonUtils.reportEvent("icon_set", mapOf("icon_id" to selected.id.toString()))
        return true
    }
}
