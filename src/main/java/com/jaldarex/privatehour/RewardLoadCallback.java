/*
 * Kotlin one-argument callback, given an AdEvent, for a reward ad. It first hides the main
 * activity's loading dialog and then reports a reward show for the stored feature.
 */
package com.jaldarex.privatehour;

import adbean.AdEvent;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.ReportUtil;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// 激励广告展示后关闭加载框并上报
public final class RewardLoadCallback implements Function1 {

    public final FEIXIANGMainActivity activity;
    public final Feature feature;
    /**
     * Passed unchanged as the last argument of reportAdShow, whereas the other callbacks in this
     * package pass false.
     */
    public final boolean reportFlag;

    public RewardLoadCallback(FEIXIANGMainActivity activity, Feature feature, boolean reportFlag) {
        this.activity = activity;
        this.feature = feature;
        this.reportFlag = reportFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unchecked cast, so a non-AdEvent argument throws before the dialog is hidden.
        AdEvent adEvent = (AdEvent) obj;
        this.activity.hideLoadingDialog();
        AdReportUtil.reportAdShow(adEvent, this.feature, ReportUtil.DotAdType.Reward, this.reportFlag);
        return Unit.INSTANCE;
    }
}
