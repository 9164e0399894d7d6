/*
 * Receives an activity result for one of three pay activities and forwards the activity to
 * PayLauncherStepKt.launchPayRefresh after logging the result under the DEBUG_SLOT tag. The
 * constructor index selects the expected activity type: 0 means RUYUESubPay3Activity, 1 means
 * RUYUESubPay4Activity, and any other value means RUYUESubPayActivity.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jaldarex.privatehour.base.BaseActivity;

/** Handles the pay result for one of the subscription pages, chosen by index. */
public final class PayResultCallback2 implements ActivityResultCallback {
    /**
     * Must match the concrete type of the stored activity, because each branch casts to that type
     * and a mismatch throws ClassCastException when the result arrives.
     */
    public final int index;
    public final BaseActivity activity;

    public PayResultCallback2(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object output) {
        BaseActivity baseActivity = this.activity;
        int index = this.index;
        // An unchecked cast: an output of another type throws ClassCastException, while null
        // passes and is logged as "null".
        ActivityResult result = (ActivityResult) output;
        switch (index) {
            case 0: {
                int status = RUYUESubPay3Activity.status;
                Log.d("DEBUG_SLOT", "支付返回信息" + result);
                PayLauncherStepKt.launchPayRefresh((RUYUESubPay3Activity) baseActivity);
                return;
            }
            case 1: {
                int status = RUYUESubPay4Activity.status;
                Log.d("DEBUG_SLOT", "支付返回信息" + result);
                PayLauncherStepKt.launchPayRefresh((RUYUESubPay4Activity) baseActivity);
                return;
            }
            default: {
                int status = RUYUESubPayActivity.status;
                Log.d("DEBUG_SLOT", "支付返回信息" + result);
                PayLauncherStepKt.launchPayRefresh((RUYUESubPayActivity) baseActivity);
                return;
            }
        }
    }
}
