/*
 * Kotlin one-argument callback for ad outcomes on the main activity, with its behaviour picked by
 * the mode given at construction. Mode 0 takes an AdError from a reward ad: it hides the loading
 * dialog, shows a short toast and reports the failure. Mode 1 takes an AdEvent, marks an
 * interstitial as showing and reports the show with the flag false. Any other mode takes an
 * AdError, clears that mark and reports an interstitial failure. Every branch returns Unit.
 */
package com.jaldarex.privatehour;

import android.util.Log;
import android.widget.Toast;

import adbean.AdError;
import adbean.AdEvent;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InterstitialAdCallback implements Function1 {

    public final int mode;
    public final FEIXIANGMainActivity activity;
    public final Feature feature;

    public InterstitialAdCallback(FEIXIANGMainActivity mainActivity, Feature feature, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.feature = feature;
    }

    // 0：激励展示失败；1：插屏已展示；其他：插屏展示失败
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Feature feature = this.feature;
        FEIXIANGMainActivity mainActivity = this.activity;
        // The argument is cast according to the mode without a check, so passing the wrong type
        // for the mode throws ClassCastException.
        switch (this.mode) {
            case 0: {
                AdError adError = (AdError) obj;
                mainActivity.hideLoadingDialog();
                Toast.makeText(mainActivity, "广告加载失败", Toast.LENGTH_SHORT).show();
                AdReportUtil.reportAdFail(adError, feature, ReportUtil.DotAdType.Reward);
                Log.i("jdoe", "广告加载失败error=" + adError);
                return unit;
            }
            case 1: {
                AdEvent adEvent = (AdEvent) obj;
                // Here interstitialShowing is set true on show and false in the default failure
                // branch. Mode 0 leaves it untouched.
                mainActivity.interstitialShowing = true;
                AdReportUtil.reportAdShow(adEvent, feature, ReportUtil.DotAdType.Interstitial, false);
                return unit;
            }
            default: {
                AdError adError = (AdError) obj;
                mainActivity.interstitialShowing = false;
                AdReportUtil.reportAdFail(adError, feature, ReportUtil.DotAdType.Interstitial);
                return unit;
            }
        }
    }
}
