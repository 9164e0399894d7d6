/*
 * Handles ad load failures for the startup activity. On each failure it reports the error and then
 * asks the same AdHelper to load that same ad kind again. The mode fixed at construction selects
 * the ad kind: 0 is splash, 1 is interstitial, 2 is reward and any other value is native.
 * Successful loads are ignored.
 */
package com.jaldarex.privatehour;

import android.util.Log;

import adapi.AdLoadListener;
import adbean.AdError;

import com.jaldarex.jinshida_sdk.ad.AdHelper;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

// 广告加载失败时上报并重新加载
public final class AdLoadRetryListener implements AdLoadListener {

    /**
     * Any int is accepted, and values outside 0 to 2 are all treated as native.
     */
    public final int mode;

    public final AdHelper adHelper;

    public final FEIXIANGStartupActivity activity;

    public AdLoadRetryListener(AdHelper adHelper, FEIXIANGStartupActivity activity, int mode) {
        this.mode = mode;
        this.adHelper = adHelper;
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void onFailed(AdError adError) {
        // This method adds no retry limit or delay, and every branch logs under the tag
        // StartupActivity whatever the ad kind.
        switch (this.mode) {
            case 0:
                Log.e("StartupActivity", "开屏加载失败，重新加载");
                // A null error is still reported, with a null message instead of skipping the
                // report.
                AdReportUtil.reportLoadFail(ReportUtil.DotAdType.Splash.getDescription(), adError != null ? adError.message : null);
                this.adHelper.loadSplashAd(this.activity);
                return;
            case 1:
                Log.e("StartupActivity", "插屏加载失败，重新加载");
                AdReportUtil.reportLoadFail(ReportUtil.DotAdType.Interstitial.getDescription(), adError != null ? adError.message : null);
                this.adHelper.loadInterstitialAd(this.activity);
                return;
            case 2:
                Log.e("StartupActivity", "激励加载失败，重新加载");
                AdReportUtil.reportLoadFail(ReportUtil.DotAdType.Reward.getDescription(), adError != null ? adError.message : null);
                this.adHelper.loadRewardAd(this.activity);
                return;
            default:
                Log.e("StartupActivity", "信息流加载失败，重新加载");
                AdReportUtil.reportLoadFail(ReportUtil.DotAdType.Native.getDescription(), adError != null ? adError.message : null);
                this.adHelper.loadNativeAd(this.activity);
        }
    }
}
