/*
 * Shows the contact-service screen. It inflates the view binding and gives the back, feedback and
 * refund buttons each a click listener with its own integer kind. It hides the refund button for
 * users without VIP status. openFeedback hands off to OpenFeedbackPageAction.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldarex.privatehour.databinding.ActivityContactServiceBinding
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.setViewGone

class ContactServiceActivity : AppCompatActivity() {
    var binding: ActivityContactServiceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactServiceBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.backArrow.setOnClickListener(ContactServiceClickListener(this, 1))
        binding!!.feedbackButton.setOnClickListener(ContactServiceClickListener(this, 2))
        // A vipStatus of null or false hides the button just the same, and its click listener is
        // still attached below.
        if (AdConfigUtil.vipStatus.value != true)
            binding!!.refundButton.setViewGone()
        binding!!.refundButton.setOnClickListener(ContactServiceClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun openFeedback() = OpenFeedbackPageAction(this).invoke()

    companion object {
        const val defaultCode = 0
    }
}
