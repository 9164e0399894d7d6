package com.jaldarex.privatehour.feature.mine.feedback

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.hjq.window.EasyWindow

/**
 * The warning's button: closes it and puts the cursor in the field to fill, the name (0) or the
 * phone (any other action).
 */
class FeedbackWarningClickListener(
    private val fragment: FEIXIANGFeedbackFormFragment,
    private val action: Int,
) : EasyWindow.OnClickListener<View> {
    override fun onClick(window: EasyWindow<*>, view: View) {
        window.cancel()
        val binding = fragment.binding ?: return
        val field = if (action == 0) binding.nameEt else binding.phoneEt
        field.requestFocus()
        val inputMethodManager = fragment.requireContext().getSystemService(InputMethodManager::class.java)
        field.post(ShowSoftInputRunnable(inputMethodManager, field))
    }
}
