/*
 * Turns a coupon screen action code into behaviour when the function is invoked. Codes 0 and 2
 * start a payment for one of two coupon entries. Code 1 opens a second coupon dialog whose two
 * buttons call back into new instances with codes 2 and 3. Any other code shows a rewarded ad. The
 * dialog is stored on the activity so that repeated code-1 calls can see it.
 */
package com.jaldarex.privatehour.feature.home.coupon;

import actions.ActivityAction;

import app.ads.RewardAdManager;

import com.jaldarex.privatehour.R;
import com.jaldarex.privatehour.bean.Feature;
import com.hjq.window.EasyWindow;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.ad.DialogClickListener;
import popup.DialogWindow;

/**
 * Every branch returns Unit.INSTANCE, so callers get the Kotlin "no value" result whatever the
 * code.
 */
public final class CouponActionFunction implements Function0<Object> {
    public final int action;
    public final FEIXIANGCouponActivity activity;

    public CouponActionFunction(FEIXIANGCouponActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // Uses the activity's current paySource, so that field should be set before this
                // code runs.
                activity.startPay(Feature.coupon_pay_one.getEntryId(), activity.paySource);
                return kotlinUnit;
            case 1:
                EasyWindow easyWindow = activity.couponDialog;
                // A new dialog is built only when none exists or the stored one is no longer
                // showing, so quick repeated taps do not stack dialogs.
                if (easyWindow == null || !easyWindow.isShowing()) {
                    // The dialog's buttons re-enter this same class, so the pay button runs case 2
                    // and the ad button falls to the default branch with code 3.
                    CouponActionFunction payAction = new CouponActionFunction(activity, 2);
                    CouponActionFunction rewardAction = new CouponActionFunction(activity, 3);
                    DialogWindow dialogWindow = new DialogWindow(activity);
                    dialogWindow.setContentView(R.layout.dialog_conupon_two);
                    // Outside taps do not close the dialog, so the user leaves it through its
                    // buttons; the dim of 0.5 half-darkens the screen behind it.
                    dialogWindow.setOutsideTouchable(false);
                    dialogWindow.setBackgroundDimAmount(0.5f);
                    dialogWindow.setOnClickListener(R.id.tvConOpenWx, new DialogClickListener(3, payAction));
                    dialogWindow.setOnClickListener(R.id.tvConLookAd, new DialogClickListener(4, rewardAction));
                    // Stored before show() so the showing check above sees this dialog on the next
                    // call.
                    activity.couponDialog = dialogWindow;
                    dialogWindow.show();
                }
                return kotlinUnit;
            case 2:
                activity.startPay(Feature.coupon_pay_two.getEntryId(), activity.paySource);
                return kotlinUnit;
            default:
                // Reached for code 3 and for any code not handled above.
                RewardAdManager.showRewardAd(new ActivityAction(activity, 16));
                return kotlinUnit;
        }
    }
}
