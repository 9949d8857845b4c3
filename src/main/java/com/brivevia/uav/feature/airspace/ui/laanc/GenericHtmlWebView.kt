/*
 * Shows either a remote page or inline HTML markup in an Accompanist WebView and reports its
 * loading progress and content height back to the caller. Cookies are set on each composition, and
 * a JavaScript bridge named "Mobile" lets the page call back into Kotlin. After each page
 * finishes, injected script sends the body's scroll height to the bridge's resize method. That
 * method scales the height, passes it to onUpdateHeight, sets the shared isInitialized flag and
 * reports -1 progress, which stops further progress forwarding. Navigation to the redirect address
 * calls onDone, other links load in the same view, and JavaScript alerts and confirms appear as
 * native dialogs.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.initializeWebView
import com.brivevia.uav.core.common.extensions.toPx
import com.brivevia.uav.core.common.helpers.DialogUtils
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

@Composable
fun GenericHtmlWebView(
    minHeight: Dp,
    cookies: String? = null,
    baseUrl: String = "",
    htmlOrUrl: String,
    onBack: () -> Unit,
    onUpdateHeight: (Dp) -> Unit,
    onProgressChange: (Float) -> Unit,
    onDone: () -> Unit,
    onRequestRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val inspectMode = LocalInspectionMode.current
    val configuration = LocalConfiguration.current
    // This runs on every recomposition, not just the first, and the auth cookies are set only when
    // a non-null string is passed.
    cookies?.let { WebViewUtils.setUserAuthCookies(cookies) }
    WebViewUtils.setStandardCookies(context)

    // Any value starting with "http", which also covers "https", is loaded as a URL, and
    // everything else is treated as HTML markup.
    val webViewState = if (htmlOrUrl.startsWith("http")) {
        rememberWebViewState(url = htmlOrUrl)
    } else {
        val viewportWidth = configuration.screenWidthDp.toPx
        val metaViewport = "<meta name=\"viewport\"\"" +
        "content=\"width=$viewportWidth, initial-scale=0.65 \" />"
        // The viewport tag is inserted only where the exact text "<html><head>" appears, so markup
        // with attributes on the html tag, whitespace between the tags or different letter case
        // loads unchanged.
        rememberWebViewStateWithHTMLData(
            data = htmlOrUrl.replace("<html><head>", "<html><head>$metaViewport"),
            baseUrl = baseUrl,
        )
    }

    // rememberSaveable keeps the flag across configuration changes, and nothing in this function
    // sets it back to false once resize has run.
    val (isInitialized, setInitialized) = rememberSaveable { mutableStateOf(false) }

    // The class is declared locally so its methods can capture context, onUpdateHeight and
    // setInitialized from this composition, and WebView calls them on its own background thread
    // rather than the main thread.
    class WebAppInterface(
        private val onRequestRefresh: () -> Unit,
    ) {
        @JavascriptInterface
        fun requestRefresh() {
            Log.d("CustomScrollableWebView", "JavascriptInterface#requestRefresh")
            onRequestRefresh()
        }

        @JavascriptInterface
        fun resize(height: Float) {
            // height arrives in CSS pixels; scale it by the screen density
            val density = context.resources.displayMetrics.density
            // For example, a scrollHeight of 600 at density 2.0 gives 1200, which is wrapped in Dp
            // without any further conversion.
            val webViewHeight = height * density
            Log.d(
                "GenericHtmlWebView",
                "JavascriptInterface#resize: " +
                    "height[$height] | " +
                    "density[$density] | " +
                    "webViewHeight[$webViewHeight]",
            )
            onUpdateHeight(Dp(webViewHeight))
            // The flag is set before the -1 is sent, so later onProgressChanged calls are ignored
            // and -1 stays the last progress value reported.
            setInitialized(true)
            // Mark the webview progress as complete (-1f)
            onProgressChange(-1f)
        }
    }

    // The width is fixed to the screen width and the minimum height to the screen height, and back
    // presses are left to the BackHandler below.
    AccompanistWebView(
        state = webViewState,
        modifier = Modifier
            .padding(horizontal = 2.dp, vertical = 8.dp)
            .width(configuration.screenWidthDp.dp)
            .heightIn(min = configuration.screenHeightDp.dp),
        captureBackPresses = false,
        onCreated = { webView ->
            if (!inspectMode) {
                // This is skipped in inspection mode, so previews render without WebView setup or
                // the bridge.
                webView.initializeWebView()
                // The name "Mobile" must match the object used by the script injected in
                // onPageFinished.
                webView.addJavascriptInterface(
                    WebAppInterface(onRequestRefresh),
                    "Mobile",
                )
            }
        },
        client = object : LegacyTrustAccompanistWebViewClient() {
            // This fires for every finished load, so each navigation measures the height again.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Log.i(
                    "GenericHtmlWebView",
                    "onPageFinished: $url | tag: ${view.tag}",
                )
                // Report the content height back through the "Mobile" interface once the page has settled
                view.loadUrl("javascript: setTimeout(function() {Mobile.resize(document.body.scrollHeight)}, 1000);")
            }

            // This is the older overload, with the same redirect check, but it returns the base
            // class result.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?,
            ): Boolean {
                Log.i("GenericHtmlWebView", "shouldOverrideUrlLoading: $url")
                // A null url becomes the text "null" and fails the check, and because the match is
                // a substring test, the redirect address followed by query parameters still
                // matches.
                if (url.toString().contains("https://app.example/laanc_redirect")) {
                    onDone()
                } else if (url != null && view != null) {
                     view.loadUrl(url)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Returning true stops WebView from loading the request itself, so other URLs load
            // only through the explicit loadUrl call, and the redirect address is never loaded,
            // only reported through onDone.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                Log.i("GenericHtmlWebView", "shouldOverrideUrlLoading: ${request?.url}")
                if (request?.url.toString().contains("https://app.example/laanc_redirect")) {
                    onDone()
                } else if (request != null && request.url != null && view != null) {
                     view.loadUrl(request.url.toString())
                }
                return true
            }

            // Each request is logged and then passed to the base class, and nothing is replaced
            // here.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                Log.i("GenericHtmlWebView", "shouldInterceptRequest: " +
                    "URL=${request?.url} | " +
                    "Method=${request?.method} | " +
                    "IsForMainFrame=${request?.isForMainFrame} | " +
                    "HasGesture=${request?.hasGesture()} | " +
                    "RequestHeaders=${request?.requestHeaders} | " +
                    "Tag=${view?.tag}")
                return super.shouldInterceptRequest(view, request)
            }
        },
        chromeClient = object : AccompanistWebChromeClient() {
            // Returning true tells WebView the dialog is handled, so the page's script waits until
            // a button confirms or cancels the result.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?,
            ): Boolean {
                DialogUtils.showDialog(
                    context = context,
                    title = context.getString(R.string.common_confirm),
                    message = message.toString(),
                    positiveButtonText = context.getString(android.R.string.ok),
                    positiveButtonAction = { _, _ -> result?.confirm() },
                    negativeButtonText = context.getString(android.R.string.cancel),
                    negativeButtonAction = { _, _ -> result?.cancel() },
                    showDontAskAgainCheckbox = false,
                    onDontAskAgainCheckedChange = {},
                )
                return true
            }

            // OK makes the page's confirm() return true and Cancel makes it return false, and the
            // title is fetched through LocalizationHelper instead of getString.
            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?,
            ): Boolean {
                DialogUtils.showDialog(
                    context = context,
                    title = LocalizationHelper.get(context, R.string.common_confirm),
                    message = message.toString(),
                    positiveButtonText = context.getString(android.R.string.ok),
                    positiveButtonAction = { _, _ -> result?.confirm() },
                    negativeButtonText = context.getString(android.R.string.cancel),
                    negativeButtonAction = { _, _ -> result?.cancel() },
                    showDontAskAgainCheckbox = false,
                    onDontAskAgainCheckedChange = {},
                )
                return true
            }

            // Progress from 0 to 100 is forwarded as a float only until the bridge has reported a
            // height.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (!isInitialized) onProgressChange(newProgress.toFloat())
            }
        }
    )

    // Because captureBackPresses is false, a back press calls onBack and does not move back
    // through the WebView history.
    BackHandler(onBack = onBack)
}
