/*
 * Ad show listener that forwards shown and failed events to AdReportUtil under the
 * SurprisePopUpInterstitial feature and the interstitial type, gated by the mode given at
 * construction. Clicks and dismissal do nothing.
 */
package com.jaldarex.privatehour;

import adapi.AdShowListener;
import adbean.AdError;
import adbean.AdEvent;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

// 仅模式 2（惊喜弹窗插屏）会上报展示与失败
public final class SurprisePopupAdListener implements AdShowListener {

    public final int mode;

    public SurprisePopupAdListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onShown(AdEvent adEvent) {
        // Modes 0 and 1 break and unknown modes return, so both paths leave the method with no
        // effect.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2:
                AdReportUtil.reportAdShow(adEvent, Feature.SurprisePopUpInterstitial, ReportUtil.DotAdType.Interstitial, false);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onClick(AdEvent adEvent) {
    }

    @Override
    public final void onFail(AdError adError) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2:
                AdReportUtil.reportAdFail(adError, Feature.SurprisePopUpInterstitial, ReportUtil.DotAdType.Interstitial);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onDismissed() {
    }
}
