/*
 * Maps an integer kind to one step of the pay flow on a RUYUESubPay6Activity, using its own kind
 * numbering. Kind 0 builds a FileOutDialog whose action is kind 4, and kind 1 builds a
 * LeaveConfirmDialog whose action is kind 5. Kind 2 pays after a retention click, and kind 3 only
 * records a retention show. Kind 4 and every other kind pay with the activity's current entryId.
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
public final class SubPay6Action implements Function0 {
    public final int kind;
    public final RUYUESubPay6Activity activity;

    public SubPay6Action(RUYUESubPay6Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RUYUESubPay6Activity activity = this.activity;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // Reached by kind 5, the LeaveConfirmDialog action, and by any
                            // unmatched value; it reports the treaty agreement before paying,
                            // which kind 4 does not.
                            AdReportUtil.reportTreatyPopAgree();
                            activity.getRadioButtonMember().setChecked(true);
                            int entryId = activity.entryId;
                            activity.pay(entryId, activity.showEntry, activity.subConfig);
                            return unit;
                        }

                        activity.getRadioButtonMember().setChecked(true);
                        int entryId = activity.entryId;
                        activity.pay(entryId, activity.showEntry, activity.subConfig);
                        return unit;
                    }

                    FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                    // Only tracks the show; activity.entryId is left as it was.
                    int entryId = Feature.RetentionDialog.getEntryId();
                    boolean showEntry = activity.showEntry;
                    PaidStyleBean.SubConfig subConfig = activity.subConfig;
                    viewModel.trackShow(entryId, showEntry, subConfig);
                    return unit;
                }

                // Tracks the click under the retention id, then stores that id in activity.entryId
                // before pay. Later reads of entryId, such as the result callback's close
                // tracking, therefore see the retention id.
                FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                int entryId = feature.getEntryId();
                boolean showEntry = activity.showEntry;
                PaidStyleBean.SubConfig subConfig = activity.subConfig;
                PaidSkuBean.Product product = activity.selectedProduct;
                viewModel.trackButtonClick(entryId, showEntry, subConfig, product);
                activity.entryId = feature.getEntryId();
                activity.pay(feature.getEntryId(), activity.showEntry, activity.subConfig);
                return unit;
            }

            return new LeaveConfirmDialog(activity, new SubPayLazyProvider(15), new SubPay6Action(activity, 5));
        }

        return new FileOutDialog(activity, new SubPayLazyProvider(14), new SubPay6Action(activity, 4));
    }
}
