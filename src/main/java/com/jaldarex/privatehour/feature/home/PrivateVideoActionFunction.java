/*
 * Runs a deferred action chosen by kind when Kotlin code calls it as a no-argument function. Kinds
 * 0 and 1 both treat the target as a FEIXIANGPrivateVideoActivity and request a reward ad with a
 * SelectionListener built from it. Any other kind treats the target as another Function0 and runs
 * it, and every path returns Unit.
 */
package com.jaldarex.privatehour.feature.home;

import app.ads.RewardAdManager;

import listeners.SelectionListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PrivateVideoActionFunction implements Function0 {
    public final int kind;
    /**
     * Its runtime type must fit the kind: an activity for kinds 0 and 1, and a Function0
     * otherwise, or the cast in invoke throws.
     */
    public final Object target;

    public PrivateVideoActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                FEIXIANGPrivateVideoActivity activity = (FEIXIANGPrivateVideoActivity) target;
                RewardAdManager.showRewardAd(new SelectionListener(activity, 20));
                return unit;
            }
            case 1: {
                FEIXIANGPrivateVideoActivity activity = (FEIXIANGPrivateVideoActivity) target;
                RewardAdManager.showRewardAd(new SelectionListener(activity, 20));
                return unit;
            }
            default:
                ((Function0) target).invoke();
                return unit;
        }
    }
}
