/*
 * Hosts a payment page in a WebView. The address arrives as the trimmed "pay_url" intent extra,
 * and a missing or blank value finishes the activity before anything is set up. initWebView sets
 * up cookies and settings, then loads the page through a PayWebViewClient. initViews sends both
 * the back button and system back to handler objects. The WebView is paused, resumed and destroyed
 * along with the activity, and finishOnResume closes the activity the next time it resumes.
 */
package com.jaldarex.privatehour.feature.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityH5Binding

class PaymentWebActivity : BaseActivity<ActivityH5Binding>() {
    // When set, the activity finishes on its next resume.
    var finishOnResume = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityH5Binding.inflate(inflater)

    override fun initWebView() {
        // A null extra becomes "" through orEmpty, so a missing and a blank URL take the same
        // early-exit path.
        val url = intent.getStringExtra("pay_url").orEmpty().trim()
        if (url.isBlank()) {
            finish()
            return
        }
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are accepted per WebView, which is why binding.webView is passed
        // here.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // With LOAD_NO_CACHE, every load of the payment page goes to the network instead of a
            // cached copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.webView.webViewClient = PayWebViewClient(this, 1)
        binding.webView.loadUrl(url)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener(SubPayClickRouter(this, 2))
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = BaseSubPayActionHandler(this, 3),
        )
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // The flag is cleared before finish(), so a single request closes the activity only once.
        if (finishOnResume) {
            finishOnResume = false
            finish()
        }
    }

    override fun onDestroy() {
        // Failures from destroy() are swallowed so that super.onDestroy() still runs.
        try {
            binding.webView.destroy()
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val REQUEST_CODE = 1001
    }
}
