/*
 * Starts the animator held by a RUYUESubPay4Activity when run, reading the field only at that
 * moment. If the field is still null, nothing happens. Kind 0 and every other kind take the same
 * path.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.animation.ValueAnimator;

public final class AnimatorStartTask implements Runnable {
    public final int kind;
    public final RUYUESubPay4Activity activity;

    public AnimatorStartTask(RUYUESubPay4Activity payActivity, int kind) {
        this.kind = kind;
        this.activity = payActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The field is read at run time, so an animator assigned after this task was built
                // is still started, and a null one is skipped without throwing.
                ValueAnimator valueAnimator = this.activity.animator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                    return;
                }
                return;
            default:
                ValueAnimator valueAnimator2 = this.activity.animator;
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                    return;
                }
                return;
        }
    }
}
