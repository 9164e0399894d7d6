/*
 * Handles the result of an activity launched from the private space screen.
 */
package com.jaldarex.privatehour.feature.home.private_space;

import app.ads.InterstitialAdManager;
import app.ads.RewardAdManager;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;


public final class PrivateSpaceResultCallback implements ActivityResultCallback {
    public final PrivateSpaceActivity activity;

    public PrivateSpaceResultCallback(PrivateSpaceActivity privateSpaceActivity) {
        this.activity = privateSpaceActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        PrivateSpaceActivity privateSpaceActivity = this.activity;
        // Both ad managers are pointed at this activity on every result, including non-OK ones,
        // because the assignments come before the result-code check.
        InterstitialAdManager.activity = privateSpaceActivity;
        RewardAdManager.activity = privateSpaceActivity;
        // Any result other than RESULT_OK stops here.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                data.getStringExtra("key_result");
            }
            if (data != null) {
                data.getStringExtra("key_show_ad");
            }
            // The VIP dialog is shown first, then the showInterstitialLater block is handed the
            // activity's lifecycle scope.
            this.activity.showVipDialog();
            this.activity.showInterstitialLater();
        }
    }
}
