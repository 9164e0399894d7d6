/*
 * Shows an agreement page. The url_type extra selects a title string and an HTML body string, and
 * the body is rendered in the WebView. Back finishes the page, and the WebView is detached and
 * destroyed when the activity goes away.
 */
package com.jaldarex.privatehour.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityH5Binding

/**
 * Agreement page. The "url_type" extra picks the text: PRIVACY_POLICY, USER_AGREEMENT, and
 * MEMBER_AGREEMENT / PRIVACY_MEMBER (the membership terms).
 */
class H5Activity : BaseActivity<ActivityH5Binding>() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityH5Binding.inflate(inflater)

    override fun initViews() {
        // Any value other than the first two, including a missing extra, shows the membership
        // terms.
        val (title, body) = when (intent.getStringExtra("url_type")) {
            "PRIVACY_POLICY" -> R.string.h5_privacy_policy_title to R.string.h5_privacy_policy
            "USER_AGREEMENT" -> R.string.h5_user_agreement_title to R.string.h5_user_agreement
            else -> R.string.h5_member_agreement_title to R.string.h5_member_agreement
        }
        binding.tvTitle.setText(title)
        binding.btnBack.setOnClickListener { finish() }
        // The body is a string resource, loaded as HTML with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, getString(body), "text/html", "utf-8", null)
    }

    override fun onDestroy() {
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }
}
