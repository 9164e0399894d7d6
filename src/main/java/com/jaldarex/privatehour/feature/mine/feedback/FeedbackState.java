package com.jaldarex.privatehour.feature.mine.feedback;

/**
 * Abstract base of the feedback states; FeedbackIdleState extends it.
 */
public abstract class FeedbackState {
}
