/*
 * Hosts a Compose web view that shows QR code pages or HTML and opens live-room dialogs when the
 * page asks for them. The page talks back through a JavaScript bridge named "Mobile", which
 * reports height, progress, invalid codes and shared rooms; shared rooms are held in Compose state
 * until a dialog decides what to load or record. A custom web view client reports page readiness,
 * asks the page for its height, and sends navigation either to the same view, to a mail handler,
 * to an external app, or to a close callback. Scroll positions reach the caller both through
 * nested scrolling and through the web view's own scroll listener.
 */
package com.brivevia.uav.feature.qrcodes.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.brivevia.uav.core.common.ui.FilePickerHandler
import com.brivevia.uav.core.localization.T
import com.google.accompanist.web.WebView
import java.util.regex.Pattern

/**
 * Group 1 captures everything after "lid=" up to the first whitespace, so
 * "app.airdata.com/multi-player?lid=abc123" yields "abc123".
 */
val airDataMultiPlayerPattern: Pattern =
    Pattern.compile("app\\.airdata\\.com/multi-player\\?lid=(\\S+)")

/**
 * Shows a placeholder in preview mode. Otherwise it sets cookies, builds the web view and bridge,
 * and lets the dialog state swap the loaded URL for a share URL. It also shows extra content once
 * the page reports a custom view.
 */
@Composable
fun QrCodeScrollableWebView(
    modifier: Modifier = Modifier,
    content: (@Composable (WebView) -> Unit)? = null,
    scale: Double = 1.0,
    userHash: String? = null,
    userId: String,
    htmlOrUrl: String,
    isDeepLink: Boolean,
    baseUrl: String? = null,
    location: Location? = null,
    onBack: (() -> Unit)? = null,
    onStreamClick: (SavedSharedRoom) -> Unit,
    onShowDialog: @Composable (SavedSharedRoom) -> Unit,
    onInvalidQRCode: (String) -> Unit,
    onUpdateHeight: (Dp) -> Unit,
    onProgressChange: (Float) -> Unit,
    onScrollChange: (scrollY: Float, canScroll: Boolean) -> Unit = { _, _ -> },
    debugTag: String = "QrCodeScrollableWebView",
    showDialog: MutableState<Boolean>,
    closeRedirectUrl: String? = null,
    onCloseRequested: (() -> Unit)? = onBack,
    onPageReady: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    val configuration = LocalConfiguration.current
    // The fallback is remembered per configuration and turns the API home string into a site root:
    // a value ending in "/api/" ends in "/" instead.
    val baseUrl: String = baseUrl ?: remember(configuration) {
        context.resources.getString(R.string.api_home)
            .replace("/api/", "/")
    }
    val nestedScrollDispatcher = NestedScrollDispatcher()
    val myWebView = remember { mutableStateOf<WebView?>(null) }

    // The return comes before any state or cookie work, so previews never touch the web view
    // helpers.
    if (isPreview) {
        Box(modifier = modifier.width(configuration.screenWidthDp.dp)) {
            Text(T(R.string.common_webview_placeholder))
        }
        return
    }

    // Stays null until the user picks "watch online"; from then on it replaces htmlOrUrl as the
    // page to load.
    val loadUrlFromInvalidLiveShare = remember { mutableStateOf<String?>(null) }

    // These hold the fields of the last room the page sent, so the dialog's buttons can still read
    // them after the bridge call has returned.
    val shareUrlState = remember { mutableStateOf<String?>(null) }
    val shareHashState = remember { mutableStateOf("") }
    val shareNameState = remember { mutableStateOf("") }
    val expirationState = remember { mutableLongStateOf(0L) }
    val viewPinState = remember { mutableIntStateOf(0) }
    val timeLeftState = remember { mutableStateOf("") }

    Log.d(debugTag, "baseUrl: $baseUrl  |  htmlOrUrl: $htmlOrUrl  |  shareUrl: ${shareUrlState.value}")
    val urlToLoad = loadUrlFromInvalidLiveShare.value ?: htmlOrUrl
    // Recomputed on each recomposition, so setting loadUrlFromInvalidLiveShare switches the page;
    // the screen width in dp is passed as the index and scale as the ratio.
    val webViewState = WebViewUtils.determineWebViewState(
        htmlOrUrl = urlToLoad,
        baseUrl = baseUrl,
        index = configuration.screenWidthDp,
        ratio = scale
    )

    // Each button closes the dialog first. "Watch online" loads the stored share URL here, "record
    // and watch" passes a rebuilt room to onStreamClick, and cancel also calls onBack when one is
    // given.
    if (showDialog.value) {
        ConnectToLiveRoomDialog(
            shareName = shareNameState.value,
            timeLeft = timeLeftState.value,
            onWatchOnline = {
                showDialog.value = false
                loadUrlFromInvalidLiveShare.value = shareUrlState.value
            },
            onRecordAndWatch = {
                showDialog.value = false
                onStreamClick(
                    SavedSharedRoom(
                    userId = userId,
                    shareHash = shareHashState.value,
                    shareName = shareNameState.value,
                    expiration = expirationState.longValue,
                        viewPin = viewPinState.intValue
                    )
                )
            },
            onCancel = {
                showDialog.value = false
                onBack?.invoke()
            }
        )
    }

    // The chrome client sets this flag and stores the page's callback; FilePickerHandler watches
    // the flag to open the picker.
    var isFilePickerRequested = remember { mutableStateOf(false) }
    val filePathCallbackWebView = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // A picked URI goes back as a one-element array and a cancel as null; the callback is then
    // cleared so one page request is never answered twice.
    FilePickerHandler(
        onFileSelected = { uri ->
            filePathCallbackWebView.value?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallbackWebView.value = null
        },
        triggerPicker = isFilePickerRequested
    )

    // Cookies are written during composition, before the web view below is composed, so the first
    // request can carry them.
    WebViewUtils.setupCookies(context, userHash, location)
    WebViewUtils.setQRInterfaceVersionCookie()
    WebViewUtils.setDeepLinkCookie(isDeepLink)
    // Survives configuration changes; both the bridge's setInitialized and the chrome client can
    // change it.
    var isCustomViewShown by rememberSaveable { mutableStateOf(false) }
    val nestedScrollConnection = createNestedScrollConnection(onScrollChange)
    val sharedRoomState = remember { mutableStateOf<SavedSharedRoom?>(null) }
    // Read and cleared during composition, so each room the bridge posts reaches onShowDialog only
    // once.
    sharedRoomState.value?.let { sharedRoom ->
        onShowDialog(sharedRoom)
        // Handled once: the page's next call opens it again.
        sharedRoomState.value = null
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WebView(
            state = webViewState,
            modifier = modifier.width(configuration.screenWidthDp.dp)
                .nestedScroll(nestedScrollConnection, nestedScrollDispatcher)
                .then(
                    if (content != null) {
                        // With content below it, the web view takes only the column's leftover
                        // height; without it, the view keeps its own size.
                        Modifier.weight(1f)
                    } else {
                        Modifier
                    }
                ),
            captureBackPresses = false,
            onCreated = { webView ->
                myWebView.value = webView
                webView.apply {
                    // A transparent background lets the composable behind the page show through.
                    setBackgroundColor(0)
                    settings
                    // Together with the wide viewport, this zooms the page out so its layout width
                    // fits the screen.
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    setupWebView(
                        webView = webView,
                        context = context,
                        debugTag = debugTag,
                        userId = userId,
                        onUpdateHeight = onUpdateHeight,
                        onOpenQRStreamDialog = {
                            shareUrlState.value = it.shareUrl
                            shareHashState.value = it.shareHash
                            shareNameState.value = it.shareName
                            expirationState.longValue = it.expiration ?: 0L
                            timeLeftState.value = it.timeLeft ?: ""
                            viewPinState.intValue = it.viewPin ?: 0
                            sharedRoomState.value = it
                        },
                        onInvalidQRCode = onInvalidQRCode,
                        onScrollChange = onScrollChange,
                        onProgressChange = onProgressChange,
                        setInitialized = { isCustomViewShown = it }
                    )
                }
            },
            client = createWebViewClient(context, debugTag, closeRedirectUrl, onCloseRequested, onPageReady),
            chromeClient = WebViewUtils.createWebChromeClient(
                isFilePickerRequested, filePathCallbackWebView, onProgressChange, { isCustomViewShown = it }, isCustomViewShown
            )
        )
        // Content is drawn only after a custom view is reported and the web view exists, so the
        // non-null assertion holds.
        if(isCustomViewShown && myWebView.value != null && content != null) {
            content(myWebView.value!!)
        }
    }
    // Back presses reach onBack only when one is given; captureBackPresses is false, so the web
    // view's history is never walked by the back button.
    if(onBack != null) {
        BackHandler {
            onBack()
        }
    }
}

/**
 * Consumes no scroll in either phase. After scrolling it reports the consumed y and, as canScroll,
 * whether positive y was left over.
 */
private fun createNestedScrollConnection(onScrollChange: (scrollY: Float, canScroll: Boolean) -> Unit) =
    object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return Offset.Zero // Don't consume anything
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Handle the scroll change
            onScrollChange(consumed.y, available.y > 0)
            return Offset.Zero
        }
    }

/**
 * Turns on JavaScript, storage and media autoplay, and blocks file URLs from reading other files.
 * It then exposes the bridge and forwards native scroll changes.
 */
fun setupWebView(
    webView: WebView,
    context: Context,
    debugTag: String,
    userId: String,
    onUpdateHeight: (Dp) -> Unit,
    onOpenQRStreamDialog: (SavedSharedRoom) -> Unit,
    onInvalidQRCode: (String) -> Unit,
    onScrollChange: (scrollY: Float, canScroll: Boolean) -> Unit,
    onProgressChange: (Float) -> Unit,
    setInitialized: (Boolean) -> Unit
) {
    webView.apply {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true;
        settings.databaseEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = false
        // Page scripts reach this object as "Mobile". Bridge methods run off the UI thread, so a
        // refresh is posted to the view before reload is called.
        addJavascriptInterface(
            WebAppInterface(
                context = context,
                debugTag = debugTag,
                userId = userId,
                onUpdateHeight = onUpdateHeight,
                onRequestRefresh = { webView.post { webView.reload() } },
                onOpenQRStreamDialog = onOpenQRStreamDialog,
                onInvalidQRCode = onInvalidQRCode,
                onProgressChange = onProgressChange,
                setInitialized = setInitialized
            ),
            "Mobile"
        )

        // View.setOnScrollChangeListener exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val canScroll = scrollY < (webView.contentHeight - webView.height)
                onScrollChange(scrollY.toFloat(), canScroll)
            }
        }
    }
}

/**
 * Adds logging, readiness callbacks and height requests to the base client, and routes both URL
 * override entry points to handleUrlLoading.
 */
private fun createWebViewClient(
    context: Context,
    debugTag: String,
    closeRedirectUrl: String? = null,
    onCloseRequested: (() -> Unit)? = null,
    onPageReady: (() -> Unit)? = null,
) = object : LegacyTrustAccompanistWebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        Log.d(debugTag, "onPageCommitVisible: $url")
        onPageReady?.invoke()
        view?.computeScroll()
        // A short 100 ms delay lets the first visible layout settle before the page reports its
        // scroll height, tagged with this event's name.
        view?.loadUrl("javascript: setTimeout(function() {Mobile.resize(document.body.scrollHeight, 'onPageCommitVisible')}, 100);")
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        Log.i(debugTag, "shouldInterceptRequest: ${request?.url} | tag: ${view?.tag}")
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        Log.i(debugTag, "onPageFinished: $url | tag: ${view.tag}")
        onPageReady?.invoke()
        // A second, later height report after a 1000 ms delay covers content that grows after
        // load; onPageReady may run once here and once above per load.
        view.loadUrl("javascript: setTimeout(function() {Mobile.resize(document.body.scrollHeight)}, 1000);")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrlLoading(context, url, debugTag, view, closeRedirectUrl, onCloseRequested)
    }

    // Both overloads share one handler, so old and new WebView versions route links the same way.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleUrlLoading(context, request?.url.toString(), debugTag, view, closeRedirectUrl, onCloseRequested)
    }
}

/**
 * Checks run in a fixed order: a close redirect prefix wins, then same-site pages, then mailto,
 * then an external intent. Every non-null URL returns true, so only a null URL lets the WebView
 * navigate on its own.
 */
fun handleUrlLoading(
    context: Context,
    url: String?,
    debugTag: String,
    view: WebView?,
    closeRedirectUrl: String? = null,
    onCloseRequested: (() -> Unit)? = null,
): Boolean {
    Log.i(debugTag, "shouldOverrideUrlLoading: $url")
    // Matching is by prefix, so query strings added after closeRedirectUrl still close the view.
    if (closeRedirectUrl != null && url != null && url.startsWith(closeRedirectUrl)) {
        Log.i(debugTag, "close redirect caught, closing webview")
        onCloseRequested?.invoke()
        return true
    }
    when {
        url != null && isAirDataUrl(url) -> {
            // The URL is loaded in this view and true is returned, so it is never also opened
            // externally.
            view?.loadUrl(url)
            return true
        }
        url?.startsWith("mailto:") == true -> {
            WebViewUtils.handleMailTo(url, context)
            return true
        }
        url != null -> {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                // A missing handler is only logged; true is still returned, so the web view stays
                // on its current page.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w(debugTag, "No activity to handle url: $url", e)
            }
            return true
        }
    }
    return false
}

/**
 * Matches only http or https URLs whose host, ignoring case, is brivevia.com or ends with
 * ".brivevia.com". app.brivevia.com passes, but notbrivevia.com fails because the dot is required.
 */
private fun isAirDataUrl(url: String): Boolean {
    val uri = Uri.parse(url)
    val scheme = uri.scheme?.lowercase() ?: return false
    if (scheme != "https" && scheme != "http") return false
    val host = uri.host?.lowercase() ?: return false
    return host == "brivevia.com" || host.endsWith(".brivevia.com")
}
