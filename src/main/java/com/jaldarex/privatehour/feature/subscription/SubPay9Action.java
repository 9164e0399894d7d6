/*
 * Maps an integer kind to one step of the pay flow on a RUYUESubPay9Activity. Kind 4 builds a
 * FileOutDialog whose action is kind 1, and any kind outside 0 to 4 builds a LeaveConfirmDialog
 * whose action is kind 0. Kinds 0 and 1 pay with the activity's entryId, kind 2 pays after a
 * retention click, and kind 3 records a retention show.
 */
package com.jaldarex.privatehour.feature.subscription;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.bean.PaidSkuBean;
import com.jaldarex.privatehour.bean.PaidStyleBean;
import com.jaldarex.privatehour.utils.AdReportUtil;


import app.ad.FileOutDialog;
import app.ad.LeaveConfirmDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Runs one of the activity's subscription actions, selected by kind.
public final class SubPay9Action implements Function0 {
    public final int kind;
    public final RUYUESubPay9Activity activity;

    public SubPay9Action(RUYUESubPay9Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RUYUESubPay9Activity activity = this.activity;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // Returns the dialog rather than Unit; its action, kind 0, is the
                            // paying step that also reports the treaty agreement.
                            return new LeaveConfirmDialog(activity, new SubPayLazyProvider(19), new SubPay9Action(activity, 0));
                        }

                        return new FileOutDialog(activity, new SubPayLazyProvider(21), new SubPay9Action(activity, 1));
                    }

                    // Records the show only; entryId is left as it is.
                    FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                    int entryId = Feature.RetentionDialog.getEntryId();
                    boolean showEntry = activity.showEntry;
                    PaidStyleBean.SubConfig subConfig = activity.subConfig;
                    viewModel.trackShow(entryId, showEntry, subConfig);
                    return unit;
                }

                FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                int entryId = feature.getEntryId();
                boolean showEntry = activity.showEntry;
                PaidStyleBean.SubConfig subConfig = activity.subConfig;
                PaidSkuBean.Product product = activity.selectedProduct;
                viewModel.trackButtonClick(entryId, showEntry, subConfig, product);
                // Sets entryId to the retention id before pay runs, so the payment and later reads
                // of entryId, such as the result callback's close tracking, use that id.
                activity.entryId = feature.getEntryId();
                activity.pay(feature.getEntryId(), activity.showEntry, activity.subConfig);
                return unit;
            }

            // Kind 1, the FileOutDialog action, differs from kind 0 only in skipping
            // reportTreatyPopAgree.
            activity.getRadioButtonMember().setChecked(true);
            int entryId = activity.entryId;
            activity.pay(entryId, activity.showEntry, activity.subConfig);
            return unit;
        }

        AdReportUtil.reportTreatyPopAgree();
        activity.getRadioButtonMember().setChecked(true);
        int entryId = activity.entryId;
        activity.pay(entryId, activity.showEntry, activity.subConfig);
        return unit;
    }
}
