package com.jaldarex.privatehour.utils

import androidx.fragment.app.FragmentActivity

/**
 * The verification step before a feedback form is sent. The app has no verification service, so
 * the check passes at once and [listener] continues the submit.
 */
object VerifyHelper {
    @JvmStatic
    fun verify(activity: FragmentActivity, listener: () -> Unit): Any {
        listener()
        return Unit
    }
}
