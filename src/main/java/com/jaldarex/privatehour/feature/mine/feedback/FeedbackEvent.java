/*
 * Empty abstract root type for the feedback events and states.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

public abstract class FeedbackEvent {
}
