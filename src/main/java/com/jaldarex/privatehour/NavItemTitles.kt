package com.jaldarex.privatehour

import android.content.Context

/** Titles of the bottom-navigation items added at run time. */
object NavItemTitles {
    fun getDiaryTitle(context: Context): String = context.getString(R.string.nav_diary)

    fun getVoiceTitle(context: Context): String = context.getString(R.string.nav_voice)
}
