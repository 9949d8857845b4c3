/*
 * Shows a full-screen login page in a WebView and reports the user's auth cookies once the
 * post-login page has loaded. Cookies are cleared once for each new htmlOrUrl, then the view is
 * set up through initializeWebView when it is created. A custom client sends all navigation
 * through its own routing. Home URLs get a marker query parameter added. Login URLs call onBack.
 * Every other URL loads in the same view. When a finished page's URL ends with the marker,
 * onHandleResponse receives the cookie string. System back presses also call onBack.
 */
package com.brivevia.uav.core.common

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.WebView

@Composable
fun SsoWebView(
    id: String = "",
    htmlOrUrl: String,
    onBack: () -> Unit,
    onHandleResponse: (cookieString: String) -> Unit,
) {

    val context = LocalContext.current

    val inspectionMode = LocalInspectionMode.current

    val configuration = LocalConfiguration.current

    // Keyed on htmlOrUrl, so cookies are cleared only when the target changes, not on every
    // recomposition. Clearing is skipped in inspection mode, where no real cookie store is used.
    remember(htmlOrUrl) {
        if (!inspectionMode) {
            clearCookies(context)
        }
    }

    val state = rememberWebViewState(htmlOrUrl)

    // Width equals the screen width in dp, and the minimum height equals the screen height, so the
    // page fills the screen.
    val modifier = Modifier
        .padding(horizontal = 0.5.dp, vertical = 0.5.dp)
        .width(configuration.screenWidthDp.dp)
        .heightIn(
            min = configuration.screenHeightDp.dp
        )

    WebView(
        state = state,
        captureBackPresses = false,
        onCreated = {
            if (!inspectionMode) {
                it.initializeWebView()
            }
        },
        modifier = modifier,
        client = object : LegacyTrustAccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Log.i("SsoWebView", "onPageFinished: $url | tag: ${view.tag}")
                // A null url becomes "null" here, which never matches. The marker only appears
                // after the overrides below rewrite a home URL. For example, ".../main?a=home" is
                // loaded as ".../main?a=home&mobile_post_sso_login=1" and then matches.
                if (url.toString().endsWith("mobile_post_sso_login=1")) {
                    // orEmpty means the callback always gets a String, which is "" when no cookie
                    // string is returned.
                    onHandleResponse(WebViewUtils.getUserAuthCookies().orEmpty())
                }
            }

            // Older overload with the same routing as the request-based one below, except that it
            // returns the superclass result instead of true.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                Log.i(
                    "SsoWebView",
                    "shouldOverrideUrlLoading: $url"
                )
                if (url != null) {
                    val onBackToLogin = onBack
                    // The home check runs first and uses contains, so query parameters after
                    // "main?a=home" still match. The login check needs the URL to end with
                    // "main?a=login".
                    if (url.contains("main?a=home")) {
                        // Add custom query param
                        view?.loadUrl("$url&mobile_post_sso_login=1")
                    } else if (url.endsWith("main?a=login")) {
                        onBackToLogin()
                    } else {
                        view?.loadUrl(url)
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.i(
                    "SsoWebView",
                    "shouldOverrideUrlLoading: ${request?.url}"
                )
                // A null request or URL skips routing, but the method still returns true.
                if (request != null && request.url != null) {
                    val onBackToLogin = onBack
                    if (request.url.toString().contains("main?a=home")) {
                        // Add custom query param
                        view?.loadUrl("${request.url}&mobile_post_sso_login=1")
                    } else if (request.url.toString().endsWith("main?a=login")) {
                        onBackToLogin()
                    } else {
                        view?.loadUrl(request.url.toString())
                    }
                }
                // True tells the WebView the client has handled the navigation; loading, if any,
                // happened through the explicit loadUrl calls above.
                return true
            }

            // Logs each resource request and leaves loading to the superclass.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                Log.i(
                    "SsoWebView",
                    "shouldInterceptRequest: ${request?.url} | tag: ${view?.tag}"
                )

                return super.shouldInterceptRequest(view, request)
            }
        }
    )

    BackHandler(onBack = onBack)

}

/**
 * Removes all cookies, session cookies included. A null context does nothing.
 */
fun clearCookies(context: Context?) {
    if (context != null) {
        val syncManager = CookieSyncManager.createInstance(context)
        syncManager.startSync()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookie()
        // flush persists the emptied cookie store before the sync manager is stopped and synced.
        cookieManager.flush()
        syncManager.stopSync()
        syncManager.sync()
    }
}
