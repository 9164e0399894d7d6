/*
 * Supplies the callbacks behind the leave and retention flows of RUYUESubPay10Activity as Kotlin
 * Function0 objects, with kind choosing the action. Kinds 0 and 1 build the FileOutDialog and the
 * LeaveConfirmDialog, each wired with a SubPayLazyProvider and with another instance of this class
 * (kind 5 or 2). Kinds 5 and 2 check the member radio button and start payment with the activity's
 * current entry data, and kind 2 also reports the prompt's agree. Kind 3 tracks a retention-dialog
 * button click, then switches the activity's entryId to the RetentionDialog feature before paying.
 * Kind 4 only tracks that the retention dialog was shown.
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

public final class SubPay10ActionProvider implements Function0 {
    public final RUYUESubPay10Activity activity;
    public final int kind;

    public SubPay10ActionProvider(RUYUESubPay10Activity rUYUESubPay10Activity, int i) {
        this.kind = i;
        this.activity = rUYUESubPay10Activity;
    }

    @Override
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        RUYUESubPay10Activity rUYUESubPay10Activity = this.activity;
        switch (this.kind) {
            case 0:
                // SubPayLazyProvider(3) returns Unit with no side effect; the confirm action is
                // kind 5, which pays with the existing entryId.
                return new FileOutDialog(rUYUESubPay10Activity, new SubPayLazyProvider(3), new SubPay10ActionProvider(rUYUESubPay10Activity, 5));
            case 1:
                // SubPayLazyProvider(2) reports the prompt's cancel and kind 2 reports its agree,
                // so both outcomes of this dialog are tracked.
                return new LeaveConfirmDialog(rUYUESubPay10Activity, new SubPayLazyProvider(2), new SubPay10ActionProvider(rUYUESubPay10Activity, 2));
            case 2:
                AdReportUtil.reportTreatyPopAgree();
                // The radio button is set before startPay runs, so any read of it during startPay
                // sees it checked.
                rUYUESubPay10Activity.getRadioButtonMember().setChecked(true);
                rUYUESubPay10Activity.startPay(rUYUESubPay10Activity.entryId, rUYUESubPay10Activity.showEntry, rUYUESubPay10Activity.subConfig);
                return kotlinUnit;
            case 3:
                FEIXIANGSubPayViewModel viewModel = rUYUESubPay10Activity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                int entryId = feature.getEntryId();
                boolean showEntry = rUYUESubPay10Activity.showEntry;
                PaidStyleBean.SubConfig subConfig = rUYUESubPay10Activity.subConfig;
                PaidSkuBean.Product product = rUYUESubPay10Activity.selectedProduct;
                viewModel.getClass();
                // The click is tracked with the RetentionDialog id and the product selected at
                // this moment, before entryId is overwritten below.
                viewModel.trackButtonClick(entryId, showEntry, subConfig, product);
                // Later readers of entryId, such as the kind 2 and 5 confirms and the close
                // tracking in PayResultCallback, now see the retention dialog's id as well.
                rUYUESubPay10Activity.entryId = feature.getEntryId();
                rUYUESubPay10Activity.startPay(feature.getEntryId(), rUYUESubPay10Activity.showEntry, rUYUESubPay10Activity.subConfig);
                return kotlinUnit;
            case 4:
                FEIXIANGSubPayViewModel viewModel2 = rUYUESubPay10Activity.getViewModel();
                int entryId2 = Feature.RetentionDialog.getEntryId();
                boolean showEntry2 = rUYUESubPay10Activity.showEntry;
                PaidStyleBean.SubConfig subConfig2 = rUYUESubPay10Activity.subConfig;
                viewModel2.getClass();
                // Records only the impression; the activity's entryId is left unchanged.
                viewModel2.trackShow(entryId2, showEntry2, subConfig2);
                return kotlinUnit;
            default:
                rUYUESubPay10Activity.getRadioButtonMember().setChecked(true);
                rUYUESubPay10Activity.startPay(rUYUESubPay10Activity.entryId, rUYUESubPay10Activity.showEntry, rUYUESubPay10Activity.subConfig);
                return kotlinUnit;
        }
    }
}
