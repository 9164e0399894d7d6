/*
 * Supplies the leave and retention callbacks of RUYUESubPayActivity as Kotlin Function0 objects,
 * with kind choosing the action. Kind 4 builds the FileOutDialog with a no-op
 * SubPayLazyProvider(22) and kind 2 as its confirm, and any kind above 4 builds the
 * LeaveConfirmDialog with SubPayLazyProvider(24), which reports a cancel, and kind 3 as its
 * confirm. Kinds 2 and 3 check the bound member radio button and call pay with the current entry
 * data, and kind 3 also reports the agree. Kind 0 tracks a retention click and switches entryId to
 * RetentionDialog before paying, and kind 1 tracks the dialog's impression.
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

public final class SubPayActionProvider implements Function0 {
    public final RUYUESubPayActivity activity;
    public final int kind;

    public SubPayActionProvider(RUYUESubPayActivity rUYUESubPayActivity, int i) {
        this.kind = i;
        this.activity = rUYUESubPayActivity;
    }

    @Override
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        RUYUESubPayActivity rUYUESubPayActivity = this.activity;
        switch (this.kind) {
            case 0:
                FEIXIANGSubPayViewModel viewModel = rUYUESubPayActivity.getViewModel();
                Feature feature = Feature.RetentionDialog;
                int entryId = feature.getEntryId();
                boolean showEntry = rUYUESubPayActivity.showEntry;
                PaidStyleBean.SubConfig subConfig = rUYUESubPayActivity.subConfig;
                PaidSkuBean.Product product = rUYUESubPayActivity.selectedProduct;
                viewModel.getClass();
                // The click is tracked with the RetentionDialog id and the currently selected
                // product before entryId changes.
                viewModel.trackButtonClick(entryId, showEntry, subConfig, product);
                // After this, later kind 2 or 3 confirms also pay under the retention dialog's id.
                rUYUESubPayActivity.entryId = feature.getEntryId();
                rUYUESubPayActivity.pay(feature.getEntryId(), rUYUESubPayActivity.showEntry, rUYUESubPayActivity.subConfig);
                return kotlinUnit;
            case 1:
                FEIXIANGSubPayViewModel viewModel2 = rUYUESubPayActivity.getViewModel();
                int entryId2 = Feature.RetentionDialog.getEntryId();
                boolean showEntry2 = rUYUESubPayActivity.showEntry;
                PaidStyleBean.SubConfig subConfig2 = rUYUESubPayActivity.subConfig;
                viewModel2.getClass();
                viewModel2.trackShow(entryId2, showEntry2, subConfig2);
                return kotlinUnit;
            case 2:
                // The radio button is reached through the view binding; it is checked before pay
                // so that pay runs with the member option selected.
                rUYUESubPayActivity.getBinding().radioButtonMember.setChecked(true);
                rUYUESubPayActivity.pay(rUYUESubPayActivity.entryId, rUYUESubPayActivity.showEntry, rUYUESubPayActivity.subConfig);
                return kotlinUnit;
            case 3:
                AdReportUtil.reportTreatyPopAgree();
                rUYUESubPayActivity.getBinding().radioButtonMember.setChecked(true);
                rUYUESubPayActivity.pay(rUYUESubPayActivity.entryId, rUYUESubPayActivity.showEntry, rUYUESubPayActivity.subConfig);
                return kotlinUnit;
            case 4:
                // Kind 2 is the confirm here, so this dialog's accept path pays without reporting
                // an agree.
                return new FileOutDialog(rUYUESubPayActivity, new SubPayLazyProvider(22), new SubPayActionProvider(rUYUESubPayActivity, 2));
            default:
                // Every kind not matched above, including negative values, builds this dialog.
                return new LeaveConfirmDialog(rUYUESubPayActivity, new SubPayLazyProvider(24), new SubPayActionProvider(rUYUESubPayActivity, 3));
        }
    }
}
