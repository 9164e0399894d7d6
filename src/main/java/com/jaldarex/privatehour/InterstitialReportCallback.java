/*
 * Kotlin one-argument callback that only reports interstitial outcomes for a fixed feature and
 * touches no activity. Mode 0 expects an AdEvent and reports a show with the flag false. Any other
 * mode expects an AdError and reports a failure. Both return Unit.
 */
package com.jaldarex.privatehour;

import adbean.AdError;
import adbean.AdEvent;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InterstitialReportCallback implements Function1 {

    public final int mode;
    public final Feature feature;

    public InterstitialReportCallback(Feature feature, int mode) {
        this.mode = mode;
        this.feature = feature;
    }

    // 0：上报插屏展示；其他：上报插屏展示失败
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Feature feature = this.feature;
        // The cast follows the mode, so a mismatched argument type throws ClassCastException.
        switch (this.mode) {
            case 0: {
                AdEvent adEvent = (AdEvent) obj;
                AdReportUtil.reportAdShow(adEvent, feature, ReportUtil.DotAdType.Interstitial, false);
                return unit;
            }
            default: {
                AdError adError = (AdError) obj;
                AdReportUtil.reportAdFail(adError, feature, ReportUtil.DotAdType.Interstitial);
                return unit;
            }
        }
    }
}
