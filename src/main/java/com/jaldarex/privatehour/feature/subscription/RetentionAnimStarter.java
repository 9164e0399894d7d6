/*
 * Deferred Runnable whose kind picks the action. Kinds 0 and 1 both start the scale animator of a
 * RUYUESubPay10Activity target, and any other kind invokes the onDismiss callback of a
 * RUYUERetentionDialogFragment target. Each path does nothing when the field it reads is null.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;

public final class RetentionAnimStarter implements Runnable {
    public final int kind;
    /**
     * Typed as Object because the target class depends on kind; a mismatched pair fails with
     * ClassCastException only when run.
     */
    public final Object target;

    public RetentionAnimStarter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RUYUESubPay10Activity rUYUESubPay10Activity = (RUYUESubPay10Activity) this.target;
                // Read at run time rather than at construction, so an animator the activity
                // created after this Runnable was posted is still started.
                ValueAnimator valueAnimator = rUYUESubPay10Activity.scaleAnimator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                    break;
                }
                break;
            case 1:
                RUYUESubPay10Activity rUYUESubPay10Activity2 = (RUYUESubPay10Activity) this.target;
                ValueAnimator valueAnimator2 = rUYUESubPay10Activity2.scaleAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                    break;
                }
                break;
            default:
                RUYUERetentionDialogFragment rUYUERetentionDialogFragment = (RUYUERetentionDialogFragment) this.target;
                Function0 function0 = rUYUERetentionDialogFragment.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
        }
    }
}
