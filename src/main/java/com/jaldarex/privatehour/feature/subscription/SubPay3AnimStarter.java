/*
 * Posted Runnable that starts the pulse animator of a RUYUESubPay3Activity. Both kinds do the same
 * thing, and nothing happens if the animator field is still null when it runs.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.animation.ValueAnimator;

public final class SubPay3AnimStarter implements Runnable {
    public final RUYUESubPay3Activity activity;
    public final int kind;

    public SubPay3AnimStarter(RUYUESubPay3Activity rUYUESubPay3Activity, int i) {
        this.kind = i;
        this.activity = rUYUESubPay3Activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Read when run, not when constructed, so the animator the activity holds at that
                // time is the one started.
                ValueAnimator valueAnimator = this.activity.pulseAnimator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                    break;
                }
                break;
            default:
                ValueAnimator valueAnimator2 = this.activity.pulseAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                    break;
                }
                break;
        }
    }
}
