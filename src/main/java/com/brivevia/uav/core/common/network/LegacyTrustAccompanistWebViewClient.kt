package com.brivevia.uav.core.common.network

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.google.accompanist.web.AccompanistWebViewClient

/**
 * The Compose (Accompanist) form of [LegacyTrustWebViewClient]: SSL errors go through
 * [LegacyWebViewTrustGlue] first, the rest get the default handling.
 */
open class LegacyTrustAccompanistWebViewClient : AccompanistWebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        if (!LegacyWebViewTrustGlue.handle(handler, error)) {
            super.onReceivedSslError(view, handler, error)
        }
    }
}
