/*
 * Handles results of activity launches made from RUYUESubPay10Activity, with kind fixed when the
 * callback is created. Kind 0 logs the returned ActivityResult and passes the activity to
 * PayLauncherStepKt.launchPayRefresh, whatever the result code was. Any other kind records a close
 * click with the activity's current entryId, showEntry and subConfig, then gives the activity's
 * VipInterceptor a false result through the view model.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jaldarex.privatehour.bean.PaidStyleBean;
import com.jaldarex.privatehour.bean.VipInterceptor;

public final class PayResultCallback implements ActivityResultCallback {
    public final RUYUESubPay10Activity activity;
    public final int kind;

    public PayResultCallback(RUYUESubPay10Activity rUYUESubPay10Activity, int i) {
        this.kind = i;
        this.activity = rUYUESubPay10Activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RUYUESubPay10Activity rUYUESubPay10Activity = this.activity;
        int i = this.kind;
        // The result is cast without a check, so this callback only works where the launcher's
        // result type is ActivityResult.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                Log.d("DEBUG_SLOT", "支付返回信息" + activityResult);
                PayLauncherStepKt.launchPayRefresh(rUYUESubPay10Activity);
                break;
            default:
                FEIXIANGSubPayViewModel viewModel = rUYUESubPay10Activity.getViewModel();
                int entryId = rUYUESubPay10Activity.entryId;
                boolean showEntry = rUYUESubPay10Activity.showEntry;
                PaidStyleBean.SubConfig subConfig = rUYUESubPay10Activity.subConfig;
                viewModel.getClass();
                // Tracking runs before the interceptor is answered and reads entryId at this
                // moment, so an entryId switched earlier by the retention dialog is what gets
                // reported.
                viewModel.trackCloseClick(entryId, showEntry, subConfig);
                FEIXIANGSubPayViewModel viewModel2 = rUYUESubPay10Activity.getViewModel();
                VipInterceptor vipInterceptor = rUYUESubPay10Activity.interceptor;
                viewModel2.getClass();
                viewModel2.returnInterceptorResult(rUYUESubPay10Activity, vipInterceptor, false);
                break;
        }
    }
}
