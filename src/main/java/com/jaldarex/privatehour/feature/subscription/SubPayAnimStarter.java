/*
 * Posted Runnable that starts the scale animator of a RUYUESubPayActivity. Both kinds behave
 * identically and skip silently if the animator field is null when run.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.animation.ValueAnimator;

public final class SubPayAnimStarter implements Runnable {
    public final RUYUESubPayActivity activity;
    public final int kind;

    public SubPayAnimStarter(RUYUESubPayActivity rUYUESubPayActivity, int i) {
        this.kind = i;
        this.activity = rUYUESubPayActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Fetched at run time, so an animator assigned after posting is still picked up.
                ValueAnimator valueAnimator = this.activity.scaleAnimator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                    break;
                }
                break;
            default:
                ValueAnimator valueAnimator2 = this.activity.scaleAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                    break;
                }
                break;
        }
    }
}
