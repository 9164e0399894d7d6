/*
 * Runs deferred actions for a RUYUESubPay4Activity, with the kind code picking the action. Each
 * dialog kind hands its dialog a new supplier of this same class as a callback: kind 0 passes kind
 * 2 and kind 1 passes kind 5. The action kinds call startPay with the activity's showEntry and
 * subConfig. Kinds 2 and 5 first select the member radio button, and kind 3 records the retention
 * entry id. Kind 4 only tracks a show event.
 */
package com.jaldarex.privatehour.feature.subscription;

import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.utils.AdReportUtil;

import app.ad.FileOutDialog;
import app.ad.LeaveConfirmDialog;
import kotlin.Unit;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

/**
 * Deferred action for RUYUESubPay4Activity, selected by kind. Kinds 0 and 1 build a dialog and
 * return it; the other kinds act on the activity and return Unit.INSTANCE.
 */
public final class SubPay4Supplier implements Function0 {
    public final int kind;
    public final RUYUESubPay4Activity activity;

    public SubPay4Supplier(RUYUESubPay4Activity payActivity, int kind) {
        this.kind = kind;
        this.activity = payActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        RUYUESubPay4Activity activity = this.activity;
        // Kinds 0 to 4 are matched explicitly, and any other value falls to the default branch,
        // including the 5 passed by kind 1.
        switch (this.kind) {
            case 0: {
                int status = RUYUESubPay4Activity.status;
                // The kind 2 supplier given to this dialog selects the member option and starts
                // pay with whatever entryId the activity holds when it runs.
                return new FileOutDialog(activity, new SubPayLazyProvider(8), new SubPay4Supplier(activity, 2));
            }
            case 1: {
                int status = RUYUESubPay4Activity.status;
                return new LeaveConfirmDialog(activity, new SubPayLazyProvider(9), new SubPay4Supplier(activity, 5));
            }
            case 2: {
                int status = RUYUESubPay4Activity.status;
                activity.getRadioButtonMember().setChecked(true);
                activity.startPay(activity.entryId, activity.showEntry, activity.subConfig);
                return kotlinUnit;
            }
            case 3: {
                int status = RUYUESubPay4Activity.status;
                FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                viewModel.getClass();
                viewModel.trackButtonClick(feature.getEntryId(), activity.showEntry, activity.subConfig, activity.selectedProduct);
                // Storing the retention entry id on the activity means later startPay calls from
                // kinds 2 and 5, which read activity.entryId, reuse it instead of the earlier
                // value.
                activity.entryId = feature.getEntryId();
                activity.startPay(feature.getEntryId(), activity.showEntry, activity.subConfig);
                return kotlinUnit;
            }
            case 4: {
                int status = RUYUESubPay4Activity.status;
                FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                viewModel.trackShow(Feature.RetentionDialog.getEntryId(), activity.showEntry, activity.subConfig);
                return kotlinUnit;
            }
            default: {
                int status = RUYUESubPay4Activity.status;
                // The agreement report is sent before the member option is selected and pay
                // starts; apart from that report, this matches kind 2.
                AdReportUtil.reportTreatyPopAgree();
                activity.getRadioButtonMember().setChecked(true);
                activity.startPay(activity.entryId, activity.showEntry, activity.subConfig);
                return kotlinUnit;
            }
        }
    }
}
