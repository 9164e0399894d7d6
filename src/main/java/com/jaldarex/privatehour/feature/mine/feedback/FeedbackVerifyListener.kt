package com.jaldarex.privatehour.feature.mine.feedback

/**
 * Called once verification passed: action 3 shows the loading window and submits the form.
 */
class FeedbackVerifyListener(
    private val fragment: FEIXIANGFeedbackFormFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        if (action == 3) {
            (fragment.requireActivity() as FEIXIANGFeedbackActivity)
                .handleAction(FEIXIANGFeedbackActivity.FeedbackAction.SUBMIT_LOAD, null)
            FeedbackWarningDialogFactory(fragment, 4)()
        }
    }
}
