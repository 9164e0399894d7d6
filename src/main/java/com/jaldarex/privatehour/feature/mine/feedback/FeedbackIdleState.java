/*
 * Single idle feedback state, shared through Instance.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

public final class FeedbackIdleState extends FeedbackState {
    public static final FeedbackIdleState Instance = new FeedbackIdleState();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FeedbackIdleState;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 2097493901;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Idle";
    }
}
