/*
 * Builds a table from each FeedbackAction constant's ordinal to a fixed case number from 1 to 6.
 * Any slot left unset stays 0.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

// Maps FeedbackAction ordinals to switch case indices.
public abstract class FeedbackActionMappings {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // The array has one slot per enum constant. For example, the slot at SUBMITTED's ordinal
        // holds 2.
        int[] ordinals = new int[FEIXIANGFeedbackActivity.FeedbackAction.values().length];
        try {
            // The NoSuchFieldError catch lets the table still load if a constant no longer exists
            // at runtime; that constant's slot then stays 0.
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.FEEDBACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.SUBMITTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.SUBMIT_LOAD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.SESSION_PREPARED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.FEEDBACK_ITEM_TO_SESSION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FEIXIANGFeedbackActivity.FeedbackAction.BACK_TO_HISTORY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        CASE_BY_ORDINAL = ordinals;
    }
}
