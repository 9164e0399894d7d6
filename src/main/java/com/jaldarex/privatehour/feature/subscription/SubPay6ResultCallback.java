package com.jaldarex.privatehour.feature.subscription;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jaldarex.privatehour.bean.PaidStyleBean;
import com.jaldarex.privatehour.bean.VipInterceptor;

// Handles activity results for the subscription page, selected by kind.
public final class SubPay6ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final RUYUESubPay6Activity activity;

    public SubPay6ResultCallback(RUYUESubPay6Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The cast happens before the branch, so every kind needs an ActivityResult. Anything else
     * throws ClassCastException.
     */
    @Override
    public final void onActivityResult(Object o) {
        RUYUESubPay6Activity activity = this.activity;
        int kind = this.kind;
        ActivityResult result = (ActivityResult) o;
        if (kind != 0) {
            // Reports the result with entryId, which the retention path sets before paying. Then
            // the view model handles the interceptor with false.
            FEIXIANGSubPayViewModel viewModel = activity.getViewModel();
            int entryId = activity.entryId;
            boolean showEntry = activity.showEntry;
            PaidStyleBean.SubConfig subConfig = activity.subConfig;
            viewModel.trackCloseClick(entryId, showEntry, subConfig);
            viewModel = activity.getViewModel();
            VipInterceptor interceptor = activity.interceptor;
            viewModel.returnInterceptorResult(activity, interceptor, false);
            return;
        }

        // Logs the raw result, then continues in a coroutine on the activity's lifecycle scope.
        // That scope is cancelled when the activity is destroyed.
        Log.d("DEBUG_SLOT", "支付返回信息" + result);
        PayLauncherStepKt.launchPayRefresh(activity);
    }
}
