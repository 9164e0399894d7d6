/*
 * Runnable that forces the startup activity's progress to 100 and stops its progress animator.
 */
package com.jaldarex.privatehour;

import android.animation.ValueAnimator;

// 将进度补满并结束进度动画
public final class StartupProgressRunnable implements Runnable {

    public final FEIXIANGStartupActivity activity;

    public StartupProgressRunnable(FEIXIANGStartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    @Override
    public final void run() {
        FEIXIANGStartupActivity feixiangStartupActivity = this.activity;
        feixiangStartupActivity.updateProgress(100);
        ValueAnimator valueAnimator = feixiangStartupActivity.progressAnimator;
        if (valueAnimator != null) {
            // Calling end() first jumps the animator to its final value and fires its end
            // callbacks. The cancel() that follows then has nothing left to stop, and the field is
            // null-checked again before it.
            valueAnimator.end();
        }
        ValueAnimator valueAnimator2 = feixiangStartupActivity.progressAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
    }
}
