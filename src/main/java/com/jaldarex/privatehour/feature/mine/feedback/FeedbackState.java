package com.jaldarex.privatehour.feature.mine.feedback;

/**
 * Abstract base of the feedback states; FeedbackIdleState extends it. It is a FeedbackEvent, so
 * the idle state travels on the same LiveData as the sending states.
 */
public abstract class FeedbackState extends FeedbackEvent {
}
