/*
 * Shows a remote page or an HTML string inside a Compose layout, using Accompanist's WebView, with
 * an optional composable footer below it. On each composition it sets cookies and builds the
 * WebView state before the view exists. onCreated configures the view and attaches the "Mobile"
 * JavaScript bridge. After each page loads, the client injects a script that reports the document
 * height back through that bridge to onUpdateHeight. Link taps go through handleUrlLoading, which
 * sends each link to a callback, to the same view, to a mail helper or to an outside activity.
 * Back presses step through the WebView's history before calling onBack, and disposal stops,
 * blanks and destroys the view.
 */
package com.brivevia.uav.core.common.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.extensions.toArgb
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView

/**
 * Log tag used by every function here; handleUrlLoading writes some of its messages under the
 * caller's debugTag instead.
 */
const val TAG = "CustomScrollableWebView"

/**
 * When content is given, the WebView gets weight 1f so the footer keeps its own measured space
 * below it. The footer is only composed once pageInitialized is true and the view reference is
 * set.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
@Composable
fun CustomScrollableWebView(
    modifier: Modifier = Modifier,
    // If set, additional content composables can be added below the WebView. Example: buttons, spacers, etc.
    content: (@Composable ((WebView) -> Unit))? = null,
    backgroundColor: Int = MaterialTheme.colorScheme.surfaceContainerLow.toArgb(),
    scale: Double = 1.0,
    cookieUrl: String? = null,
    htmlOrUrl: String,
    apiBaseUrl: String? = null,
    location: Location? = null,
    loadAirDataUrlsInApp: Boolean = true,
    onBack: (() -> Unit)? = null,
    onUpdateHeight: (Dp) -> Unit,
    onProgressChange: (Float) -> Unit,
    onScrollChange: (Float, Boolean) -> Unit = { _, _ -> },
    onLaancClick: (() -> Unit)? = null,
    onLaancSubmit: ((Map<String, String>) -> Unit)? = null,
    debugTag: String = TAG,
    onRefresh: (() -> Unit)? = null,
    useHardwareLayer: Boolean = false,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    var apiBaseUrl = apiBaseUrl ?: context.resources.getString(R.string.api_home).replace("/api/", "/")
    // Both callbacks of this connection return Offset.Zero, so it takes no scroll distance before
    // or after the WebView scrolls.
    val nestedScrollConnection = createNestedScrollConnection { _, _ -> }
    val nestedScrollDispatcher = NestedScrollDispatcher()

    // Make ref to the WebView
    var webViewRef = remember { mutableStateOf<WebView?>(null) }

    // Preview mode returns here, before any cookie setup or WebView creation, and shows a
    // full-width placeholder text.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier.width(configuration.screenWidthDp.dp)) { Text("WebView content goes here.") }
        return
    }

    // Handle file/photo picker
    val showFilePicker = remember { mutableStateOf(false) }
    // Holds the chrome client's pending file request between opening the picker and getting its
    // result.
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // Sends the single picked Uri, or null when the pick is cancelled, which still ends the page's
    // request. The callback is then cleared, so a later pick cannot answer a request that was
    // already answered.
    val onFilePicked = remember { { uri: Uri? ->
        filePathCallback.value?.onReceiveValue(uri?.let { arrayOf(it) })
        filePathCallback.value = null
    } }
    FilePickerHandler(onFilePicked, showFilePicker)

    // INJECT COOKIES SECTION /////////////////////////////////////
    // Sets the cookies before the WebView state is created.
    WebViewUtils.setupCookies(context, cookieUrl, location)

    Log.d(TAG, "baseUrl: $apiBaseUrl  |  htmlOrUrl: $htmlOrUrl")
    // Determine the WebView state
    val webViewState = WebViewUtils.determineWebViewState(htmlOrUrl, apiBaseUrl, configuration.screenWidthDp, scale)

    // Page initialized flag and last reported height
    val (pageInitialized, setPageInitialized) = rememberSaveable { mutableStateOf(false) }
    // Stays null until the page's script first reports a height through the bridge.
    var lastUpdatedHeight by remember { mutableStateOf<Dp?>(null) }
    // Rebuilt only when onUpdateHeight changes. It forwards every reported height, repeats
    // included, after recording it in lastUpdatedHeight.
    val debouncedUpdateHeight: (Dp) -> Unit = remember(onUpdateHeight) {
        { newHeight ->
            val prev = lastUpdatedHeight
            Log.d(
                TAG,
                "[Composable] onUpdateHeight: new=$newHeight prev=$prev"
            )
            lastUpdatedHeight = newHeight
            onUpdateHeight(newHeight)
        }
    }

    // Log when the reported height changes.
    val heightApplied = lastUpdatedHeight // may be null until first JS callback
    // Keyed on the height value, so the effect restarts only when the height actually changes.
    // Several equal reports in a row are logged once.
    LaunchedEffect(heightApplied) {
        if (heightApplied != null) {
            Log.d(TAG, "[Composable] applied height change observed: $heightApplied")
        }
    }

    Column {

        // WebView content
        WebView(
            state = webViewState,
            modifier = modifier.nestedScroll(nestedScrollConnection, nestedScrollDispatcher)
                .then(if (content != null) Modifier.weight(1f) else Modifier),
            captureBackPresses = false,
            onCreated = { webView ->
                webViewRef.value = webView
                webViewRef.value?.setBackgroundColor(backgroundColor)
                // Pick the layer type from the current height; updated again on layout changes.
                webView.setLayerType(
                    HardwareLayerLimits.layerTypeFor(useHardwareLayer, webView.height),
                    null,
                )
                webView.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
                    val targetLayerType = HardwareLayerLimits.layerTypeFor(useHardwareLayer, bottom - top)
                    // Changes the layer only when the computed type differs, so layout passes that
                    // keep the same height range do not reset the layer.
                    if (v.layerType != targetLayerType) {
                        v.setLayerType(targetLayerType, null)
                    }
                }
                setupCustomWebView(webView, context, debouncedUpdateHeight, onScrollChange, onProgressChange, setPageInitialized, onLaancSubmit, onRefresh)
            },
            client = createWebViewClient(context, loadAirDataUrlsInApp, onLaancClick, debugTag),
            chromeClient = WebViewUtils.createWebChromeClient(
                showFilePicker, filePathCallback, onProgressChange, setPageInitialized, pageInitialized
            )
        )
        // pageInitialized can be set from either the JavaScript bridge or the chrome client. The
        // footer also receives the live WebView so it can act on it.
        if (pageInitialized) { webViewRef.value?.let { content?.invoke(it) } }

    }

    // Intercept Back Press (system + gesture)
    if (onBack != null) { BackHandler {
        // Comparing with true makes a null reference count as "cannot go back", so the press goes
        // to onBack.
        val canGoBack = webViewRef.value?.canGoBack() == true
        if (canGoBack) { webViewRef.value?.goBack() } else { onBack() }
    } }

    // Clean up WebView when the composable is disposed
    DisposableEffect(Unit) {
        // Teardown order: stop loading, load a blank page, clear history, remove the bridge,
        // detach from the parent, then destroy. Any exception is logged and the remaining steps
        // are skipped.
        onDispose {
            webViewRef.value?.let { wv ->
                try {
                    // Stop ongoing loading & JS.
                    wv.stopLoading()
                    // Replaces the page so its scripts stop before the view is destroyed.
                    wv.loadUrl("about:blank")
                    wv.clearHistory()
                    // Drop the native JS interface.
                    try { wv.removeJavascriptInterface("Mobile") } catch (_: Exception) {}
                    // Remove from view hierarchy.
                    (wv.parent as? ViewGroup)?.removeView(wv)
                    wv.destroy()
                } catch (t: Exception) {
                    Log.w(TAG, "WebView destroy on dispose: ${t.message}")
                }
                // Cleared so the back handler and the footer no longer reach the destroyed view.
                webViewRef.value = null
            }
        }
    }
}

/**
 * The onScrollChange argument is not used by the returned connection.
 */
private fun createNestedScrollConnection(onScrollChange: (Float, Boolean) -> Unit): NestedScrollConnection = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource) = Offset.Zero
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ) = Offset.Zero
}

/**
 * Called once from onCreated for each new WebView. It enables the settings, then registers the
 * bridge under the name "Mobile". The injected resize script calls that name, and dispose removes
 * it.
 */
fun setupCustomWebView(
    webView: WebView,
    context: Context,
    onUpdateHeight: (Dp) -> Unit,
    onScrollChange: (Float, Boolean) -> Unit,
    onProgressChange: (Float) -> Unit,
    setInitialized: (Boolean) -> Unit,
    onLaancSubmit: ((Map<String, String>) -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
) {
    // Hides the vertical scrollbar; scroll position is still reported through onScrollChange.
    webView.isVerticalScrollBarEnabled = false

    // Appropriate settings for the WebView
    webView.settings.javaScriptEnabled = true
    Log.d(TAG, "setupCustomWebView: JS enabled; attaching JS interface and listeners")
    webView.settings.allowFileAccess = true
    webView.settings.allowContentAccess = true
    webView.settings.mediaPlaybackRequiresUserGesture = false
    webView.settings.domStorageEnabled = true
    webView.settings.databaseEnabled = true
    webView.settings.allowFileAccessFromFileURLs = true
    webView.settings.allowUniversalAccessFromFileURLs = true
    webView.settings.pluginState = WebSettings.PluginState.ON
    webView.settings.mediaPlaybackRequiresUserGesture = false

    // Add JavaScript interface for communication
    webView.addJavascriptInterface(
        CustomWebAppInterface(
            context,
            onUpdateHeight,
            {
                // The bridge's refresh uses onRefresh when given. Otherwise post queues reload on
                // the view's own thread.
                if (onRefresh != null) onRefresh()
                else webView.post { webView.reload() }
            },
            onProgressChange,
            setInitialized,
            onLaancSubmit
        ), "Mobile"
    )

    // Respond to scroll events
    if (AndroidVersionExtensions.isAndroid6Plus) {
        // The scroll listener is only attached on API 23 and above, so older devices never call
        // onScrollChange.
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val canScrollVertically = webView.canScrollVertically(1) // 1 means down direction
            // Passes scrollY as a Float and whether the content can still scroll further down.
            onScrollChange(scrollY.toFloat(), canScrollVertically)
        }
    }
}

/**
 * Each page load gets two height reports: one shortly after the first visible frame and one after
 * the page finishes loading.
 */
private fun createWebViewClient(
    context: Context,
    loadAirDataUrlsInApp: Boolean = true,
    onLaancClick: (() -> Unit)?,
    debugTag: String
): AccompanistWebViewClient = object : LegacyTrustAccompanistWebViewClient() {
    // Reports the height 100 ms after the page first becomes visible. computeScroll runs first so
    // the view's scroll state is current.
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        Log.d(TAG, "onPageCommitVisible: $url")
        view?.computeScroll()
        view?.loadUrl("javascript: setTimeout(function() {Mobile.resize(document.body.scrollHeight)}, 100);")
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Only logs the request; the response comes entirely from the superclass.
        Log.i(TAG, "shouldInterceptRequest: ${request?.url} | tag: ${view?.tag}")
        return super.shouldInterceptRequest(view, request)
    }

    // Reports again 1000 ms after load completes, so the page can settle its layout before the
    // late measurement is sent to Mobile.resize.
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Log.i(TAG, "onPageFinished: $url | tag: ${view.tag}")
        // On page load completion, get the height of the page/WebView
        view.loadUrl("javascript: setTimeout(function() {Mobile.resize(document.body.scrollHeight)}, 1000);")
    }

    // Both overloads use the same handleUrlLoading rules; this one takes the URL as a plain
    // string.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrlLoading(context, url, loadAirDataUrlsInApp, onLaancClick, debugTag, view)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()
        return handleUrlLoading(context, url, loadAirDataUrlsInApp, onLaancClick, debugTag, view)
    }
}

/**
 * Returns true when the link was handled here and the WebView must not navigate itself. It returns
 * false only when url is null. Checks run in order: LAANC redirect, the app's own host, mailto,
 * then anything else.
 */
fun handleUrlLoading(
    context: Context,
    url: String?,
    loadAirDataUrlsInApp: Boolean,
    onLaancClick: (() -> Unit)?,
    debugTag: String,
    view: WebView?
): Boolean {
    Log.i(TAG, "shouldOverrideUrlLoading: $url")
    // If it's a LAANC link, handle it in a special way (using the provided callback)
    if (url != null && onLaancClick != null && url.contains("https://mobile.skylog.example/laanc_redirect")) {
        Log.i(debugTag, "shouldOverrideUrlLoading: https://mobile.skylog.example/laanc_redirect")
        onLaancClick()
        return true
    }

    // Load the app's own site links directly within the app
    if (loadAirDataUrlsInApp && url != null && isAppSiteUrl(url)) {
        view?.loadUrl(url)
        return true
    } else if (url?.startsWith("mailto:") == true) {
        WebViewUtils.handleMailTo(url, context)
        return true
    } else {
        // All other non-null links open in an external activity via ACTION_VIEW. The result is
        // true even when no activity exists, so the WebView stays on its page.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w(debugTag, "No activity to handle url: $url")
            }
            return true
        }
        // Only a null url gets here, and returning false lets the WebView handle the load.
        return false
    }
}

private fun isAppSiteUrl(url: String): Boolean {
    if (url.contains('\\')) return false
    // URLs without a host, such as mailto links or relative paths, return false.
    val host = Uri.parse(url).host?.lowercase() ?: return false
    return host == "skylog.example" || host.endsWith(".skylog.example")
}
