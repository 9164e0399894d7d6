/*
 * Each click hands an ActivityAction for this activity to the interstitial ad manager, which runs
 * it.
 */
package com.jaldarex.privatehour.feature.home.private_space;

import actions.ActivityAction;

import app.ads.InterstitialAdManager;

import android.view.View;

public final class PrivateSpaceClickListener implements View.OnClickListener {
    public final PrivateSpaceActivity activity;

    public PrivateSpaceClickListener(PrivateSpaceActivity privateSpaceActivity) {
        this.activity = privateSpaceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InterstitialAdManager.start(new ActivityAction(this.activity, 17));
    }
}
