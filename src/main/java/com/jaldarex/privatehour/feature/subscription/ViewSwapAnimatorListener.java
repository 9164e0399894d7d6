/*
 * Animator listener that swaps two views around one animation: the show target becomes visible
 * when the animation starts and the hide target becomes gone when it ends.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.animation.Animator;
import android.view.View;

import com.jaldarex.privatehour.utils.CommonUtils;

public final class ViewSwapAnimatorListener implements Animator.AnimatorListener {
    public final View hideTarget;
    public final View showTarget;

    public ViewSwapAnimatorListener(View view, View view2) {
        this.hideTarget = view;
        this.showTarget = view2;
    }

    /**
     * Cancel is ignored here, but Animator.cancel also calls onAnimationEnd, so the hide target is
     * still hidden.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        CommonUtils.setViewGone(this.hideTarget);
    }

    /**
     * Repeats are ignored, so on a repeating animation the views change only at the first start
     * and the final end.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        CommonUtils.setViewVisible(this.showTarget);
    }
}
