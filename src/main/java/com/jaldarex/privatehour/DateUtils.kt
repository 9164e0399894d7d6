package com.jaldarex.privatehour

import android.content.Context

/** Titles of the bottom-navigation items added at run time. */
object DateUtils {
    fun getSm1Desc(context: Context): String = context.getString(R.string.nav_diary)

    fun getSm2Desc(context: Context): String = context.getString(R.string.nav_voice)
}
