/*
 * Splash ad show listener shared by three screens, which one is fixed by the mode given at
 * construction. Every shown event reports a StartUp splash show. Modes other than 0 and 1 also
 * store true under key_start_show_splash_ad when shown, and store false on failure. For mode 1,
 * both failure and dismissal ask the global AdHelper to load a splash into the main activity if
 * one is still reachable, then finish the container. Those other modes continue startup through
 * proceedAfterSplash. Mode 0 reacts only to failure, by calling onSplashFailedToShow.
 */
package com.jaldarex.privatehour;

import android.app.Activity;


import adapi.AdShowListener;
import adbean.AdError;
import adbean.AdEvent;

import com.jaldarex.jinshida_sdk.ad.AdHelper;
import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.PreferenceUtils;
import com.jaldarex.privatehour.utils.ReportUtil;

import app.common.AdGlobals;

public final class SplashAdListener implements AdShowListener {

    public final int mode;

    /**
     * Stored as a plain Activity, and each mode casts it to the concrete screen it expects, so a
     * mismatch throws ClassCastException.
     */
    public final Activity activity;

    public SplashAdListener(Activity activity, int mode) {
        // 0：主页展示开屏
        // 1：开屏容器页展示开屏
        // 其他：启动页展示开屏
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onShown(AdEvent adEvent) {
        switch (this.mode) {
            case 0:
                AdReportUtil.reportAdShow(adEvent, Feature.StartUp, ReportUtil.DotAdType.Splash, false);
                return;
            case 1:
                AdReportUtil.reportAdShow(adEvent, Feature.StartUp, ReportUtil.DotAdType.Splash, false);
                return;
            default:
                AdReportUtil.reportAdShow(adEvent, Feature.StartUp, ReportUtil.DotAdType.Splash, false);
                PreferenceUtils.put(Boolean.TRUE, "key_start_show_splash_ad");
        }
    }

    @Override
    public final void onClick(AdEvent adEvent) {
    }

    @Override
    public final void onFail(AdError adError) {
        switch (this.mode) {
            case 0:
                AdReportUtil.reportAdFail(adError, Feature.StartUp, ReportUtil.DotAdType.Splash);
                FEIXIANGMainActivity hostActivity = (FEIXIANGMainActivity) this.activity;
                hostActivity.onSplashFailedToShow();
                return;
            case 1:
                AdReportUtil.reportAdFail(adError, Feature.StartUp, ReportUtil.DotAdType.Splash);
                // A null holder or a null result from get skips the reload, but the container
                // activity is finished either way.
                FEIXIANGMainActivity mainActivity = AppActivityLifecycleCallbacks.mainActivityRef == null ? null : (FEIXIANGMainActivity) AppActivityLifecycleCallbacks.mainActivityRef.get();
                if (mainActivity != null) {
                    AdHelper adHelper = AdGlobals.adHelper;
                    if (adHelper != null) {
                        adHelper.loadSplashAd(mainActivity);
                    }
                }
                ((FEIXIANGSplashAdContainerActivity) this.activity).finish();
                return;
            default:
                // Overwrites the true that onShown would have stored, so a failed splash is not
                // recorded as shown.
                PreferenceUtils.put(Boolean.FALSE, "key_start_show_splash_ad");
                AdReportUtil.reportAdFail(adError, Feature.StartUp, ReportUtil.DotAdType.Splash);
                ((FEIXIANGStartupActivity) this.activity).proceedAfterSplash();
        }
    }

    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores dismissal, and only its failure path hands control back to the
                // main activity.
                return;
            case 1:
                FEIXIANGMainActivity mainActivity = AppActivityLifecycleCallbacks.mainActivityRef == null ? null : (FEIXIANGMainActivity) AppActivityLifecycleCallbacks.mainActivityRef.get();
                if (mainActivity != null) {
                    AdHelper adHelper = AdGlobals.adHelper;
                    if (adHelper != null) {
                        adHelper.loadSplashAd(mainActivity);
                    }
                }
                ((FEIXIANGSplashAdContainerActivity) this.activity).finish();
                return;
            default:
                ((FEIXIANGStartupActivity) this.activity).proceedAfterSplash();
        }
    }
}
