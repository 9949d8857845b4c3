package com.brivevia.uav.core.common.network

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient whose SSL errors go through [LegacyWebViewTrustGlue] first; errors the glue
 * does not take get the default handling (cancel).
 */
open class LegacyTrustWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        if (!LegacyWebViewTrustGlue.handle(handler, error)) {
            super.onReceivedSslError(view, handler, error)
        }
    }
}
