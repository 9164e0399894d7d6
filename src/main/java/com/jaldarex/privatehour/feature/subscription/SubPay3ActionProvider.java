/*
 * Supplies the leave and retention callbacks of RUYUESubPay3Activity as Kotlin Function0 objects,
 * with kind choosing the action. Kinds 0 and 1 build the FileOutDialog and the LeaveConfirmDialog,
 * each given a SubPayLazyProvider and a confirm action that is another instance of this class
 * (kind 5 or 2). Those confirms check the member radio button and call startPay with the
 * activity's current entryId, showEntry and subConfig, and kind 2 also reports the prompt's agree.
 * Kind 3 tracks a retention click, then makes RetentionDialog the activity's entryId before
 * paying. Kind 4 tracks only the dialog's impression.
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

public final class SubPay3ActionProvider implements Function0 {
    public final RUYUESubPay3Activity activity;
    public final int kind;

    public SubPay3ActionProvider(RUYUESubPay3Activity rUYUESubPay3Activity, int i) {
        this.kind = i;
        this.activity = rUYUESubPay3Activity;
    }

    @Override
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        RUYUESubPay3Activity rUYUESubPay3Activity = this.activity;
        switch (this.kind) {
            case 0:
                // SubPayLazyProvider(6) returns Unit without any report; the confirm is kind 5,
                // which pays without reporting an agree.
                return new FileOutDialog(rUYUESubPay3Activity, new SubPayLazyProvider(6), new SubPay3ActionProvider(rUYUESubPay3Activity, 5));
            case 1:
                // SubPayLazyProvider(5) reports the prompt's cancel, paired with kind 2, which
                // reports the agree before paying.
                return new LeaveConfirmDialog(rUYUESubPay3Activity, new SubPayLazyProvider(5), new SubPay3ActionProvider(rUYUESubPay3Activity, 2));
            case 2:
                AdReportUtil.reportTreatyPopAgree();
                rUYUESubPay3Activity.getRadioButtonMember().setChecked(true);
                rUYUESubPay3Activity.startPay(rUYUESubPay3Activity.entryId, rUYUESubPay3Activity.showEntry, rUYUESubPay3Activity.subConfig);
                return kotlinUnit;
            case 3:
                FEIXIANGSubPayViewModel viewModel = rUYUESubPay3Activity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                int entryId = feature.getEntryId();
                boolean showEntry = rUYUESubPay3Activity.showEntry;
                PaidStyleBean.SubConfig subConfig = rUYUESubPay3Activity.subConfig;
                PaidSkuBean.Product product = rUYUESubPay3Activity.selectedProduct;
                viewModel.getClass();
                viewModel.trackButtonClick(entryId, showEntry, subConfig, product);
                // Assigned after tracking, so the click is reported once with the RetentionDialog
                // id, and later kind 2 or 5 confirms pay under that id too.
                rUYUESubPay3Activity.entryId = feature.getEntryId();
                rUYUESubPay3Activity.startPay(feature.getEntryId(), rUYUESubPay3Activity.showEntry, rUYUESubPay3Activity.subConfig);
                return kotlinUnit;
            case 4:
                FEIXIANGSubPayViewModel viewModel2 = rUYUESubPay3Activity.getViewModel();
                int entryId2 = Feature.RetentionDialog.getEntryId();
                boolean showEntry2 = rUYUESubPay3Activity.showEntry;
                PaidStyleBean.SubConfig subConfig2 = rUYUESubPay3Activity.subConfig;
                viewModel2.getClass();
                // Only the impression is recorded; entryId keeps its current value.
                viewModel2.trackShow(entryId2, showEntry2, subConfig2);
                return kotlinUnit;
            default:
                // The radio button is checked before startPay reads the activity's state, so
                // payment starts with the member option selected.
                rUYUESubPay3Activity.getRadioButtonMember().setChecked(true);
                rUYUESubPay3Activity.startPay(rUYUESubPay3Activity.entryId, rUYUESubPay3Activity.showEntry, rUYUESubPay3Activity.subConfig);
                return kotlinUnit;
        }
    }
}
