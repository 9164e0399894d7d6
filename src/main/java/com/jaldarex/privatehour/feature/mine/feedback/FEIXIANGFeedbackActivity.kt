/*
 * Hosts the feedback flow in one container, swapping the form, history and session fragments. The
 * fragments call handleAction, which routes each FeedbackAction through FeedbackActionMappings by
 * ordinal and may also show or cancel the shared easyWindow.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.utils.PreferenceUtils

/**
 * Feedback host. It opens on the history when the user has sent feedback before (extra
 * has_feedback_flag), otherwise on the form; handleAction moves between form, history and session.
 */
class FEIXIANGFeedbackActivity : AppCompatActivity() {

    /** The loading window shown while a form or a message is being sent. */
    val easyWindow: Lazy<EasyWindow<*>> = lazy { FeedbackDialogFactory(this, 1)() as EasyWindow<*> }

    /**
     * handleAction routes by ordinal, so reordering or inserting constants changes where each
     * action goes.
     */
    enum class FeedbackAction { FEEDBACK, SUBMITTED, SUBMIT_LOAD, SESSION_PREPARED, FEEDBACK_ITEM_TO_SESSION, BACK_TO_HISTORY }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // already shown.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("has_feedback_flag", false)) show(FEIXIANGFeedbackHistoryFragment(), null)
            else show(FEIXIANGFeedbackFormFragment(), null)
        }
    }

    fun handleAction(action: FeedbackAction, args: Bundle?) {
        // A case number outside 1 to 6 does nothing.
        when (FeedbackActionMappings.CASE_BY_ORDINAL[action.ordinal]) {
            1 -> show(FEIXIANGFeedbackFormFragment(), args)
            2 -> {
                easyWindow.value.cancel()
                PreferenceUtils.putBoolean(true, "has_feedback")
                show(FEIXIANGFeedbackHistoryFragment(), args)
            }
            3 -> easyWindow.value.show()
            4, 5 -> show(FEIXIANGFeedbackSessionFragment(), Bundle().apply {
                // The session arguments are rebuilt. problem_type_flag is -1 when no args came and
                // 0 when args lack the key, and the direct flag defaults to false.
                putInt("problem_type_flag", args?.getInt("problem_type_flag") ?: -1)
                putBoolean("open_session_direct_flag", args?.getBoolean("open_session_direct_flag") ?: false)
            })
            6 -> show(FEIXIANGFeedbackHistoryFragment(), args)
        }
    }

    private fun show(fragment: Fragment, args: Bundle?) {
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.feedbackContainer, fragment).commit()
    }

    override fun onDestroy() {
        // isInitialized avoids building the window only to cancel it.
        if (easyWindow.isInitialized()) easyWindow.value.cancel()
        super.onDestroy()
    }
}
