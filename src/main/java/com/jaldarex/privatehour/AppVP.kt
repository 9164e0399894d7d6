package com.jaldarex.privatehour

import android.app.Application
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.tencent.mmkv.MMKV

/**
 * The application. Services that read device data start only after the privacy agreement:
 * at once when it was given on an earlier start, otherwise from the agreement window.
 */
class AppVP : Application() {

    companion object {
        private lateinit var instance: AppVP

        /** The running application, for callers that have no context at hand. */
        @JvmStatic
        val lazyHolder: Lazy<AppVP> = lazy { instance }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        AppContext.init(this)
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
        if (PreferenceUtils.getBoolean("KEY_PRIVACY_AGREE", false)) {
            initServices()
        }
    }

    /**
     * The point where consent-bound services start. The ones this app has start elsewhere: the
     * device id lookup right after the agreement, the ad SDK from the start page.
     */
    fun initServices() {
    }
}
