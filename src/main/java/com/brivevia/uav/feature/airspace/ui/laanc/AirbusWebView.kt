/*
 * Shows a LAANC request page in an embedded web view under a header bar with a back button and
 * title, and calls onLaancComplete when the page tries to open the redirect URL. Injected
 * JavaScript measures the page height and calls the bridge object registered as "Android", which
 * passes the height through debounceCoroutine to onUpdateHeight, marks the view initialized and
 * sends -1 as progress. Until that first resize, the chrome client forwards load progress and
 * schedules a measurement once loading reaches 100. Back presses step back through web history
 * first and fall back to onBack.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.graphics.Bitmap
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.debounceCoroutine
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.initializeWebView
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("LongMethod")
@Composable
fun AirbusWebView(
    authToken: String? = null,
    laancRoute: LaancRoute,
    onLaancComplete: () -> Unit,
    onBack: () -> Unit,
    onUpdateHeight: (Dp) -> Unit,
    onProgressChange: (Float) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isInPreview = LocalInspectionMode.current
    val config = LocalConfiguration.current

    // With no link there is nothing to load, so nothing at all is composed, not even the header.
    val airbusLink = laancRoute.airbusLink ?: return

    val webViewState = rememberWebViewState(url = airbusLink)
    val webViewNavigator = rememberWebViewNavigator()
    // Saved across configuration changes, so once the height has been reported, progress is not
    // forwarded again for this screen.
    val (isInitialized, setInitialized) = rememberSaveable { mutableStateOf(false) }

    // Builds a lambda that captures height and debug and runs its body through debounceCoroutine
    // in the composition's scope, so the callbacks run there and not on the calling thread.
    fun debounceResize(height: Dp, debug: String): (Unit) -> Unit = debounceCoroutine(scope = scope) {
        val density = context.resources.displayMetrics.density
        // The logged webViewHeight is only for diagnosis, for example 800 dp at density 2.5 logs
        // 2000; the callback receives the dp value.
        Log.d(
            "AirbusWebView",
            "$debug - JavascriptInterface#resize: " +
                    "height[$height] | density[$density] | webViewHeight[${height.value * density}]"
        )
        onUpdateHeight(height)
        setInitialized(true)
        // -1 lies outside the 0 to 100 range that onProgressChanged forwards, and it is sent only
        // after a height has been reported.
        onProgressChange(-1f)
    }

    // Bridge exposed to the page's JavaScript as "Android"
    class WebAppInterface {
        /**
         * Without this annotation the method is not visible to page scripts; WebView calls it on
         * its own bridge thread, not the main thread.
         */
        @JavascriptInterface
        fun resize(height: Float, debug: String) {
            // The page's scrollHeight in CSS pixels is used as dp one for one.
            debounceResize(height.dp, debug).invoke(Unit)
        }
    }

    // Cookies are written during composition, so they run again on each recomposition.
    if (authToken != null) {
        WebViewUtils.setUserAuthCookies(authToken)
    }

    WebViewUtils.setStandardCookies(context)

    // Remembered so the same instance is handed to the factory and used by the BackHandler below.
    val standardWebView = remember { WebView(context) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(height = 56.dp)
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = { if (webViewNavigator.canGoBack) webViewNavigator.navigateBack() else onBack() },
                content = { AirdataBackIcon() }
            )
            Text(
                T(R.string.laanc_request_title),
                modifier = Modifier
                    .height(height = 46.dp)
                    .padding(start = 56.dp)
                    .wrapContentSize(Alignment.CenterStart)
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    @Suppress("LongParameterList")
    WebView(
        modifier = Modifier
            .heightIn(min = config.screenHeightDp.dp)
            .padding(bottom = 100.dp),
        state = webViewState,
        captureBackPresses = true,
        navigator = webViewNavigator,
        onCreated = { webView ->
            if (!isInPreview) {
                webView.initializeWebView()
                webView.addJavascriptInterface(
                    WebAppInterface(),
                    "Android"
                )
            }
        },
        client = object : LegacyTrustAccompanistWebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Older overload; any URL containing the app_home string followed by
                // "laanc_redirect" ends the flow, and returning true stops the WebView from
                // loading it. A null url becomes the text "null" and is passed to super.
                if (url.toString().contains(context.getString(R.string.app_home) + "laanc_redirect")) {
                    Log.i("AirbusWebView", "shouldInterceptRequest: $url")
                    onLaancComplete()
                    return true
                } else {
                    Log.i("AirbusWebView", "shouldInterceptRequest, skipped: $url")
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Same check for the request-based overload; a null request also yields "null" and is
            // never treated as the redirect.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request?.url.toString().contains(context.getString(R.string.app_home) + "laanc_redirect")) {
                    Log.i("AirbusWebView", "shouldInterceptRequest: ${request?.url}")
                    onLaancComplete()
                    return true
                } else {
                    Log.i("AirbusWebView", "shouldInterceptRequest, skipped: ${request?.url}")
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                Log.d("AirbusWebView", "onPageStarted: $url")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Log.e("AirbusWebView", "onReceivedError, error: $error")
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                Log.d("AirbusWebView", "onPageCommitVisible: $url")
                // The script waits 100 ms inside the page so the body height has settled before it
                // calls the bridge.
                view?.computeScroll()
                // trigger a resize of the page height
                view?.loadUrl("javascript: setTimeout(function() {Android.resize(document.body.scrollHeight, 'onPageCommitVisible')}, 100);")
            }
        },
        chromeClient = object : AccompanistWebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d("AirbusWebView", "onProgressChanged: $newProgress")
                // only report progress until the page height is initialized
                if (!isInitialized) {
                    onProgressChange(newProgress.toFloat())
                    if (newProgress == 100) {
                        // A second measurement path, about 1.1 s after loading reaches 100 (1000
                        // ms here plus the page's 100 ms); the coroutine is cancelled if this
                        // composable leaves the composition.
                        scope.launch {
                            delay(timeMillis = 1000)
                            view.loadUrl("javascript: setTimeout(function() {Android.resize(document.body.scrollHeight, 'onProgressChanged')}, 100);")
                        }
                    }
                }
            }
        },
        factory = { standardWebView }
    )

    // Checks the navigator's history but goes back on the stored WebView instance directly; with
    // no history the caller's onBack runs.
    BackHandler(
        onBack = {
            if (webViewNavigator.canGoBack) {
                standardWebView.goBack()
            } else {
                onBack()
            }
        }
    )
}
