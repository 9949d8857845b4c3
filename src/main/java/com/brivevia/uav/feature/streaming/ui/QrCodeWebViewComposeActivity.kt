/*
 * Shows a web page or inline HTML in a Compose activity, with an optional title bar, a fade-in
 * once the page is ready, and a reload whenever the network comes back. The activity reads its
 * launch extras and passes them, a stream view model, the network status and two saveable dialog
 * states to QrCodeWebViewContent. WebViewComposeContent owns the page state: a reload counter, a
 * pageShown flag rebuilt for each counter value, and an alpha animated from that flag.
 * WebViewComposeScreen keys the web view on the counter, so each increment recreates it, and
 * writes the page's height, scroll offset and readiness back into those states.
 */
package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.qrcodes.ui.QrCodeScrollableWebView
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class QrCodeWebViewComposeActivity : Hilt_QrCodeWebViewComposeActivity() {
    /**
     * Holds a composable that needs no activity instance; it fills all available space and centres
     * an indeterminate progress indicator.
     */
    companion object {
        /** Covers the page until it is ready. */
        @androidx.compose.runtime.Composable
        fun LodingComponent() {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                androidx.compose.material3.CircularProgressIndicator()
            }
        }
    }

    /**
     * Hilt injects this field inside the generated base class's onCreate, so reading it before
     * super.onCreate would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Activity-scoped, so it survives configuration changes; its networkStatus flow is collected
     * inside setContent.
     */
    private val networkStateViewModel by viewModels<NetworkStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the edge-to-edge setup is in place before any content is
        // set; the light style with transparent scrims keeps the system bar icons dark.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        // Translucent flags would override the bar colours, so they are cleared and system bar
        // background drawing is enabled before both bars are made transparent.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        // Allow our app to draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Without this extra the page falls back to a small built-in HTML document, so the web
        // view always has something to render.
        val htmlContentOrUrl = intent.getStringExtra("extra_html_content_or_url") ?: """
            <html>
                <head><title>Sample HTML</title></head>
                <body><h1>Hello, WebView in Compose!</h1></body>
            </html>
        """
        // A missing title becomes an empty string, while the base URL and close redirect URL below
        // stay null when absent.
        val title = intent.getStringExtra("extra_title") ?: ""
        val baseUrl = intent.getStringExtra("extra_base_url")
        val isFromLiveStreaming = intent.getBooleanExtra("extra_from_live_streaming", false)
        val isFromDeepLink = intent.getBooleanExtra("extra_from_deep_link", false)
        val closeRedirectUrl = intent.getStringExtra("extra_close_redirect_url")

        setContent {
            // Obtained inside composition from the activity's view model store.
            val model: StreamViewModel = hiltViewModel()
            val networkStatus = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()

            // rememberSaveable keeps both dialog states across rotation and process recreation;
            // SharedRoomSelectedAction writes both of them.
            val showConnectToLiveRoomDialog = rememberSaveable { mutableStateOf(false) }
            val errorDialogMessage = rememberSaveable { mutableStateOf<String?>(null) }

            AirDataTheme(false) {
                QrCodeWebViewContent(
                    errorDialogMessage,
                    model,
                    this@QrCodeWebViewComposeActivity,
                    closeRedirectUrl,
                    title,
                    htmlContentOrUrl,
                    baseUrl,
                    showConnectToLiveRoomDialog,
                    isFromDeepLink,
                    networkStatus,
                    isFromLiveStreaming
                )
            }
        }
    }
}

/**
 * Sets up the page state for WebViewComposeScreen: a saveable reload counter, a pageShown flag
 * recreated for each counter value, and a 250 ms fade driven by that flag. The counter rises only
 * on an offline-to-online change, and each rise recreates the web view and hides it again until it
 * reports ready.
 */
@Composable
fun WebViewComposeContent(
    networkStatus: NetworkStatus,
    title: String,
    htmlContentOrUrl: String,
    subtitle: String?,
    roomId: String?,
    userId: String,
    onBack: () -> Unit,
    onStreamClick: (SavedSharedRoom) -> Unit,
    onShowDialog: @Composable (SavedSharedRoom) -> Unit,
    location: Location? = null,
    showDialog: MutableState<Boolean>,
    isFullScreen: Boolean,
    refreshUrl: String? = null,
    onRefreshUrlChange: ((String) -> Unit)? = null,
) {
    val configuration = LocalConfiguration.current
    val activity = LocalContext.current as? Activity
    // Read once on first composition; the screen uses it to cap the page height that the web view
    // reports.
    val screenHeight = remember { mutableStateOf(configuration.screenHeightDp.dp) }

    val isRefreshing = remember { mutableStateOf(false) }
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    // Each time isRefreshing becomes true, this effect waits 2000 ms and then clears it; if the
    // flag changes before then, the wait is cancelled.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            delay(2000)
            isRefreshing.value = false
        }
    }
    val toolbarHeight = 48.dp
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val density = LocalDensity.current
    val measuredHeight = remember { mutableStateOf(0.dp) }

    // --- Reload token & page-load fade ---
    // Each reload bumps the token; remember keyed to it resets pageShown to false on each reload.
    val reloadTick = rememberSaveable { mutableIntStateOf(0) }

    // Track network transition offline -> online and bump reload token.
    val wasOnline = remember { mutableStateOf(networkStatus.isOnline()) }
    // Runs on first composition and on each change of the online state. Example: it starts
    // offline, so wasOnline is false; when the network comes back, reloadTick goes from 0 to 1 and
    // wasOnline becomes true. Starting online, or going offline, only updates wasOnline.
    LaunchedEffect(networkStatus.isOnline()) {
        if (networkStatus.isOnline() && !wasOnline.value) {
            reloadTick.intValue += 1
        }
        wasOnline.value = networkStatus.isOnline()
    }

    // pageShown resets whenever reloadTick changes (i.e., on each reload).
    val pageShown = remember(reloadTick.intValue) { mutableStateOf(false) }

    // Smooth page-shown fade: 0 -> 1 over 250 ms.
    val pageAlpha by animateFloatAsState(
        targetValue = if (pageShown.value) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "webPageAlpha"
    )

    AirDataTheme(false) {
        WebViewComposeScreen(
            toolbarOffset = toolbarOffset,
            statusBarPadding = statusBarPadding,
            toolbarHeight = toolbarHeight,
            networkStatus = networkStatus,
            title = title,
            onBack = onBack,
            density = density,
            measuredHeight = measuredHeight,
            roomId = roomId,
            userId = userId,
            htmlContentOrUrl = htmlContentOrUrl,
            isFullScreen = isFullScreen,
            subtitle = subtitle,
            location = location,
            onStreamClick = onStreamClick,
            onShowDialog = onShowDialog,
            showDialog = showDialog,
            refreshUrl = refreshUrl,
            pageShown = pageShown,
            reloadTick = reloadTick,
            pageAlpha = pageAlpha,
            onRefreshUrlChange = onRefreshUrlChange,
            activity = activity,
            screenHeight = screenHeight
        )
    }
}

/**
 * Renders the content with fixed sample values; location and refreshUrl keep their null defaults.
 */
@Preview(showBackground = true)
@Composable
fun WebViewComposeActivityPreview() {
    AirDataTheme(false) {
        // A local composable that the theme's content lambda calls once, so remember inside it
        // runs in a valid composition.
        @androidx.compose.runtime.Composable
        fun DemoWrapper() {
            WebViewComposeContent(
                networkStatus = NetworkStatus(isOnline = true),
                title = "AirTerm",
                htmlContentOrUrl = "https://preview.example",
                subtitle = "Preview subtitle",
                roomId = "room-preview",
                userId = "user-preview",
                onBack = {},
                onStreamClick = {},
                onShowDialog = {},
                showDialog = remember { mutableStateOf(false) },
                isFullScreen = false
            )
        }
        DemoWrapper()
    }
}

/**
 * The titled web page of [WebViewComposeContent]: a title bar (with [subtitle]) over the scrollable
 * page, which reports its height, scroll offset and readiness back through the given states.
 */
@Composable
private fun WebViewComposeScreen(
    toolbarOffset: MutableFloatState,
    statusBarPadding: Dp,
    toolbarHeight: Dp,
    networkStatus: NetworkStatus,
    title: String,
    onBack: () -> Unit,
    density: Density,
    measuredHeight: MutableState<Dp>,
    roomId: String?,
    userId: String,
    htmlContentOrUrl: String,
    isFullScreen: Boolean,
    subtitle: String?,
    location: Location?,
    onStreamClick: (SavedSharedRoom) -> Unit,
    onShowDialog: @Composable (SavedSharedRoom) -> Unit,
    showDialog: MutableState<Boolean>,
    refreshUrl: String?,
    pageShown: MutableState<Boolean>,
    reloadTick: MutableIntState,
    pageAlpha: Float,
    onRefreshUrlChange: ((String) -> Unit)?,
    activity: Activity?,
    screenHeight: MutableState<Dp>,
) {
    // In full screen there is no top bar. Otherwise the title and a non-null subtitle are joined,
    // e.g. "AirTerm" and "Preview subtitle" give "AirTerm · Preview subtitle".
    Scaffold(
        topBar = { if (!isFullScreen) QrCodeWebViewComposeTitleBar(listOfNotNull(title, subtitle).joinToString(" · "), onBack)() },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) { padding ->
        androidx.compose.runtime.key(reloadTick.intValue) {
            // A refresh URL, when set, takes precedence over the original content. A reported
            // height is capped at the screen height, so a 3000.dp page on an 800.dp screen stores
            // 800.dp. The vertical scroll goes into toolbarOffset. The debug tag gets ":roomId"
            // only when a room id exists. Readiness sets pageShown, which starts the fade from 0
            // to 1.
            QrCodeScrollableWebView(
                modifier = Modifier.padding(padding).alpha(pageAlpha),
                userId = userId,
                htmlOrUrl = refreshUrl ?: htmlContentOrUrl,
                isDeepLink = false,
                location = location,
                onBack = onBack,
                onStreamClick = onStreamClick,
                onShowDialog = onShowDialog,
                // A page that rejects its code hands over the page to load instead.
                onInvalidQRCode = { url -> onRefreshUrlChange?.invoke(url) },
                onUpdateHeight = { measuredHeight.value = minOf(it, screenHeight.value) },
                onProgressChange = {},
                onScrollChange = { scrollY, _ -> toolbarOffset.floatValue = scrollY },
                debugTag = "WebViewComposeScreen${roomId?.let { ":$it" } ?: ""}",
                showDialog = showDialog,
                onPageReady = { pageShown.value = true },
            )
        }
    }
}
