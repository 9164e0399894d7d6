/*
 * Listens to an ad shown for the UnlockSurprisePopUps feature and reports its show and fail events
 * as an interstitial type. A failure and a dismissal both run the stored continuation and then
 * hide the activity's loading indicator, so the flow goes on whether or not the ad is seen.
 */
package com.jaldarex.privatehour.feature.home;

import com.jaldarex.privatehour.base.BaseActivity;
import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

import adapi.AdShowListener;
import adbean.AdError;
import adbean.AdEvent;

import kotlin.jvm.functions.Function0;

public final class InterstitialAdCallback implements AdShowListener {
    /**
     * The continuation, invoked once per failure or dismissal event; it always runs before
     * hideLoading.
     */
    public final Function0 callback;
    public final BaseActivity activity;

    public InterstitialAdCallback(Function0 callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onShown(AdEvent adEvent) {
        AdReportUtil.INSTANCE.reportAdShow(adEvent, Feature.UnlockSurprisePopUps, ReportUtil.DotAdType.Interstitial, false);
    }

    /**
     * A click does nothing here; the continuation and hideLoading run from onDismissed instead.
     */
    @Override
    public final void onClick(AdEvent adEvent) {
    }

    @Override
    public final void onFail(AdError adError) {
        // The failure is reported before the continuation runs, and the flow then goes on exactly
        // as after a dismissal.
        AdReportUtil.INSTANCE.reportAdFail(adError, Feature.UnlockSurprisePopUps, ReportUtil.DotAdType.Interstitial);
        this.callback.invoke();
        activity.hideLoading();
    }

    @Override
    public final void onDismissed() {
        this.callback.invoke();
        activity.hideLoading();
    }
}
