/*
 * Handles two moments of app startup: the result of an activity launched from the startup
 * activity, and a tap on a button in a floating window. After the result, non-VIP users get a
 * splash ad from the shared ad helper, while VIP users, or a missing helper, go straight to the
 * main screen. A tap with action type 1 records privacy consent, starts services and resolves a
 * device identifier while the shared flag is unset, then resumes startup. Any other action type
 * closes the window and finishes the task.
 */
package com.jaldarex.privatehour

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.glue.MultiCallback
import app.common.AdGlobals
import app.device.OaidProvider
import app.device.OaidCallback
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.PreferenceUtils

internal class StartupDialogCallback(
    private val activity: FEIXIANGStartupActivity, private val actionType: Int
) : ActivityResultCallback<ActivityResult>, EasyWindow.OnClickListener<View> {

    override fun onActivityResult(result: ActivityResult) {
        // The test is against false, so a null VIP value takes the else branch and jumps to main
        // without an ad.
        if (AdConfigUtil.isVip.value == false) {
            val adHelper = AdGlobals.adHelper
            if (adHelper != null) {
                adHelper.showSplashAd(null, SplashAdListener(activity, 2) )
            } else {
                activity.jumpToMain()
            }
        } else {
            activity.jumpToMain()
        }
    }

    override fun onClick(easyWindow: EasyWindow<*>, view: View) {
        when (actionType) {
            1 -> {
                easyWindow.cancel()

                PreferenceUtils.put(true, "KEY_PRIVACY_AGREE")

                AppVP.lazyHolder.value.initServices()

                val application = AppVP.lazyHolder.value
                // Double-checked locking: the outer test skips the lock once the flag is set, and
                // the inner test stops a thread that waited on the lock from reading the
                // identifier a second time.
                if (!AdGlobals.deviceIdInitialized) {
                    synchronized(AdGlobals::class.java) {
                        if (!AdGlobals.deviceIdInitialized) {
                            // Starts empty, so if the IMEI branch is skipped or throws, the OAID
                            // fallback below runs.
                            var deviceId: String? = ""
                            // IMEI is read only below API 29 and with READ_PHONE_STATE granted.
                            // MEID is used when IMEI is empty.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                try {
                                    val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                    val imei = telephonyManager.imei
                                    deviceId = if (TextUtils.isEmpty(imei)) telephonyManager.meid else imei
                                } catch (e: Exception) {
                                } catch (e: Error) {
                                }
                            }
                            // Fall back to the OAID when no IMEI/MEID could be read
                            if (TextUtils.isEmpty(deviceId)) {
                                OaidProvider.getOaid(application, OaidCallback(application))
                            }
                            // Set even when every read failed, so later taps skip this whole
                            // block.
                            AdGlobals.deviceIdInitialized = true
                        }
                    }
                }

                // Runs whatever the block above did, so one tap can start both OAID requests when
                // no OAID has been stored yet.
                if (PreferenceUtils.getString("key_oaid", "").isEmpty()) {
                    OaidProvider.getOaid(AppContext.get(), MultiCallback(22))
                }

                activity.continueStartup()
            }

            else -> {
                easyWindow.cancel()

                activity.finishAffinity()

            }
        }

    }
}
