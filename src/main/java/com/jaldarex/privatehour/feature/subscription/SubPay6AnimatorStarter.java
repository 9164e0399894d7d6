package com.jaldarex.privatehour.feature.subscription;

import android.animation.ValueAnimator;

// Starts the activity's pulse animation, if there is one.
public final class SubPay6AnimatorStarter implements Runnable {
    public final int kind;
    public final RUYUESubPay6Activity activity;

    public SubPay6AnimatorStarter(RUYUESubPay6Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Both branches start the same animator, so kind has no effect on what happens. When
     * pulseAnimator is null this does nothing and throws nothing.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            RUYUESubPay6Activity owner = this.activity;
            ValueAnimator animator = owner.pulseAnimator;
            if (animator != null) {
                animator.start();
            }

            return;
        }

        RUYUESubPay6Activity owner = this.activity;
        ValueAnimator animator = owner.pulseAnimator;
        if (animator != null) {
            animator.start();
        }

    }
}
