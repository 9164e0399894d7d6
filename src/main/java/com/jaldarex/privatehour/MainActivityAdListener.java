/*
 * Show listener that, when an ad is displayed, sets the main activity's adShown flag and records
 * adShownTime. Clicks, failures and dismissal are ignored.
 */
package com.jaldarex.privatehour;

import adapi.AdShowListener;
import adbean.AdError;
import adbean.AdEvent;

public final class MainActivityAdListener implements AdShowListener {

    public final FEIXIANGMainActivity activity;

    public MainActivityAdListener(FEIXIANGMainActivity feixiangMainActivity) {
        this.activity = feixiangMainActivity;
    }

    @Override
    public final void onShown(AdEvent adEvent) {
        this.activity.adShown = true;
        // This is wall-clock epoch milliseconds, so comparisons against it shift if the device
        // clock changes.
        this.activity.adShownTime = System.currentTimeMillis();
    }

    @Override
    public final void onClick(AdEvent adEvent) {
    }

    @Override
    public final void onFail(AdError adError) {
    }

    @Override
    public final void onDismissed() {
    }
}
