/*
 * Decides for each link whether the payment WebView loads it or hands it to another app. Both
 * shouldOverrideUrlLoading overloads route to handle, so older and newer WebView versions treat
 * links the same way.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

/**
 * 支付网页的 WebViewClient：http(s) 留在网页内；weixin:// 、alipays:// 等交给对应应用，
 * 回到本页时关闭网页（由 [PaymentWebActivity.finishOnResume] 完成）。kind 1 为支付网页。
 */
class PayWebViewClient(val activity: PaymentWebActivity, val kind: Int) : WebViewClient() {

    /**
     * Returning false lets the WebView load the URL itself, while true means this client has taken
     * it over.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handle(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(url)

    private fun handle(url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            // A malformed URI or a missing target app throws here, which leads to the toast. In
            // that case finishOnResume stays unchanged.
            activity.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
            activity.finishOnResume = true
        } catch (e: Exception) {
            Toast.makeText(activity, "无法启动支付应用", Toast.LENGTH_SHORT).show()
        }
        // Non-web links are never loaded inside the WebView, even when launching the app failed.
        return true
    }
}
