/*
 * Produces the next step of the feedback form on demand, chosen by the action code. Codes 0 to 2
 * return an unshown, centred warning window that ignores outside touches and shows a tip text, and
 * its button hands control to FeedbackWarningClickListener or MultiCallback. Code 3 starts
 * VerifyHelper verification with FeedbackVerifyListener, and any other code submits the fragment's
 * form parameters through its view model. Every branch except the submit calls requireActivity,
 * which throws if the fragment is not attached.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.view.Gravity
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.feature.home.MultiCallback
import com.jaldarex.privatehour.utils.VerifyHelper
import com.hjq.window.EasyWindow

class FeedbackWarningDialogFactory(
    private val fragment: FEIXIANGFeedbackFormFragment,
    private val action: Int,
) : () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> EasyWindow.with(fragment.requireActivity())
            .setContentView(R.layout.dialog_warning)
            .setText(R.id.file_desTv, fragment.getString(R.string.real_name_tips))
            .setOutsideTouchable(false)
            .setGravity(Gravity.CENTER)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.btn_go_to, FeedbackWarningClickListener(fragment, 0))

        // This window's button passes code 2, not 1, to FeedbackWarningClickListener.
        1 -> EasyWindow.with(fragment.requireActivity())
            .setContentView(R.layout.dialog_warning)
            .setText(R.id.file_desTv, fragment.getString(R.string.real_phone_number_tips))
            .setOutsideTouchable(false)
            .setGravity(Gravity.CENTER)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.btn_go_to, FeedbackWarningClickListener(fragment, 2))

        2 -> EasyWindow.with(fragment.requireActivity())
            .setContentView(R.layout.dialog_warning)
            .setText(R.id.file_desTv, fragment.getString(R.string.phone_error_tips))
            .setOutsideTouchable(false)
            .setGravity(Gravity.CENTER)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(
                R.id.btn_go_to,
                MultiCallback(5),
            )

        3 -> {
            val activity = fragment.requireActivity()
            // Whatever verify returns becomes the factory's result.
            VerifyHelper.verify(activity, FeedbackVerifyListener(fragment, 3))
        }

        else -> fragment.viewModel().submit(fragment.formParams)
    }
}
