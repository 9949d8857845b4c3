/*
 * Shows a JavaScript-enabled WebView inside a Material 3 Scaffold, with an app bar, an uppercase
 * header label and a shadow drawn over the top once the content scrolls. The constructor takes in
 * state holders and callbacks owned by the caller, and calling the instance composes the screen.
 * Callbacks passed to WebAppInterface link the page to Compose: an open-stream call records the
 * clicked room and sets the shared dialog flag on the main looper. A height report is stored in
 * state. The update block then hands the clicked room to WebViewScroller while the outer scroll
 * offset is zero.
 */
package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.streaming.R

/**
 * Most parameters are state holders rather than plain values, so this class reads and writes state
 * that the caller owns and also observes; showDialog, for example, is set here and can be cleared
 * elsewhere.
 */
internal class WebViewComposeContent3(
    private val scrollState: MutableFloatState,
    private val statusBarHeightDp: Dp,
    private val toolbarHeight: Dp,
    private val networkStatus: NetworkStatus,
    private val title: String,
    private val onBack: () -> Unit,
    private val localDensity: Density,
    private val bannerHeightDp: MutableState<Dp>,
    private val userHash: String,
    private val userId: String,
    private val htmlContentOrUrl: String,
    private val fromDeepLink: Boolean,
    private val baseUrl: String,
    private val deviceLocation: Location?,
    private val onStreamClick: (SavedSharedRoom) -> Unit,
    private val onShowDialog: @Composable (SavedSharedRoom) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val closeRedirectUrl: String,
    private val pageReady: MutableState<Boolean>,
    private val reloadTick: MutableIntState,
    private val pageAlpha: State<Float>,
    private val onInvalidQRCode: (String) -> Unit,
    private val context: Activity,
    private val scrollHeight: MutableState<Dp>
) {
    /**
     * The operator form lets a caller compose the screen by calling the instance like a function.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke() {
        // Uses the same surfaceContainerLow colour as the Scaffold container below, so the status
        // bar and the screen background match.
        CustomizeStatusBar(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
        // derivedStateOf makes readers recompose only when the boolean flips. Going from 0f to 12f
        // flips it to true once, and going from 12f to 40f causes no update.
        val scrolledProvider by remember {
            derivedStateOf { scrollState.floatValue > 0f }
        }
        /** SCAFFOLD **/

        Box {
            // The Scaffold sits inside a Box, so ShadowOnScroll, composed after it, is drawn on
            // top of the app bar area.
            Scaffold(
                topBar = {
                    QRWebViewAppbar(
                        title = title,
                        onBack = onBack
                    )
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow
            ) { padding ->
                val standardContentPadding = padding.calculateTopPadding() // 👉 base padding from the scaffold
                // For example, a 64.dp scaffold top padding while offline with a 40.dp banner
                // gives 104.dp, and while online it gives 64.dp.
                val pageContentPaddingTop =
                    standardContentPadding + (
                            if (networkStatus.isOnline) 0.dp
                            else bannerHeightDp.value
                            ) // 👉 if has no Internet then add banner size
                // Written only from a runnable posted to the main looper, so the state change
                // happens on the main thread whatever thread reported it.
                var contentHeightPx by remember { mutableIntStateOf(0) } // content height reported by the page script
                var decorH: Dp by remember { mutableStateOf(0.dp) } // 👉 height taken by the header
                var scrollHeightTmp by remember { mutableStateOf(0.dp) } // measured height of the web view container
                // Remembered so the chosen room survives recomposition; both the dialog and the
                // WebView scroll step read it.
                var clickedRow: SavedSharedRoom? by remember { mutableStateOf<SavedSharedRoom?>(null) }
                // A plain local, not state. The interface lambda captures it and uses it as a
                // short-lived guard against the same room being opened twice before the posted
                // runnable clears it.
                var pendingRow: SavedSharedRoom? = null
                // The custom measure policy stacks every child at the origin and takes the full
                // maximum constraints as its own size.
                Layout(
                    content = {


                        Column {
                            /** HEADER **/
                            val navLabel = stringResource(R.string.text_stream_channels)
                            // The height of this text, once laid out, feeds decorH, which shrinks
                            // the minimum height of the WebView container.
                            Text(
                                text = navLabel.uppercase(MyLocale),
                                style = MaterialTheme.typography.titleLargeEmphasized,
                                modifier = Modifier.onGloballyPositioned {
                                    // Converts the laid-out pixel height to dp through the given
                                    // density. Changing decorH recomposes the Box below with a new
                                    // minHeight.
                                    decorH = localDensity.run { it.size.height.toDp() }
                                }
                            )
                            /** BODY | IF CONTAINS ⋮(LAYERS) **/
                            Box {
                                // For example, a 64.dp scaffold padding and a 28.dp header give 64
                                // − 28 + 10 = 46.dp.
                                val minHeight = standardContentPadding - decorH + 10.dp // 👉 minimum height of AndroidView Container
                                // The container is never shorter than minHeight, and it grows to
                                // the last height measured from the WebView itself.
                                val containerHeight = maxOf(minHeight, scrollHeightTmp) // current container height
                                // The activity's decor view is passed to setDark in the factory.
                                val containerView = context.window.decorView
                                // Reads the default user agent from a separate WebView instance;
                                // the factory then sets it on the displayed WebView.
                                val userAgent: String = WebView(context).settings.userAgentString
                                // Sets the minimum interactive size to zero, so no touch-target
                                // padding is added around children.
                                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                                    val webViewMod = Modifier.height(containerHeight).fillMaxWidth()
                                    // factory builds the WebView once. update runs again whenever
                                    // the state it reads, scrollState or clickedRow, changes.
                                    AndroidView(
                                        factory = { ctx ->
                                            WebView(ctx).apply {
                                                webViewClient = WebViewClient()
                                                webChromeClient = WebChromeClient()
                                                settings.javaScriptEnabled = true
                                                settings.userAgentString = userAgent
                                                setDark(containerView)
                                                // Page scripts reach these callbacks through a
                                                // global object named by the second argument.
                                                addJavascriptInterface(
                                                    /* object = */ WebAppInterface(
                                                        baseURL = baseUrl,
                                                        userHash = userHash,
                                                        userId = userId,
                                                        deviceLocation = deviceLocation,
                                                        navigateBack = onBack,
                                                        openStream = { room ->
                                                            if (pendingRow?.channel != room.channel || pendingRow?.code != room.code) {   // prevent firing twice
                                                                // The guard skips a room whose channel and code both
                                                                // match the pending one. Two calls for the same room
                                                                // before the posted runnable runs open it once;
                                                                // after pendingRow is cleared, the same room can
                                                                // fire again.
                                                                clickedRow = room
                                                                pendingRow = room
                                                                // The dialog flag is set in a later main-looper
                                                                // message, after the current message finishes, and
                                                                // that runnable also releases the duplicate guard.
                                                                Handler(Looper.getMainLooper()).post {
                                                                    pendingRow = null
                                                                    showDialog.value = true
                                                                }
                                                            }
                                                        },
                                                        onReadHeight = { heightPx ->
                                                            Handler(Looper.getMainLooper()).post {
                                                                // The height from the page arrives in pixels and is
                                                                // stored as-is, without conversion to dp.
                                                                contentHeightPx = heightPx
                                                            }
                                                        }
                                                    ),
                                                    /* name = */ "AndroidInterface"
                                                )
                                                // Returning true consumes the long press, so the
                                                // WebView's own long-press handling does not run.
                                                setOnLongClickListener { true } // Disable text selection
                                                isLongClickable = false
                                                isHapticFeedbackEnabled = false

                                                // When fromDeepLink is true the string is loaded as
                                                // HTML markup with UTF-8 encoding; otherwise it is
                                                // treated as a URL to fetch.
                                                if (fromDeepLink) loadData(
                                                    htmlContentOrUrl.toString(),
                                                    "text/html",
                                                    "UTF-8"
                                                )
                                                else loadUrl(htmlContentOrUrl.toString())
                                            }
                                        },
                                        update = { wv ->
                                            val scrollYNow = scrollState.floatValue.toInt()

                                            if (clickedRow != null && scrollYNow == 0) {
                                                // Runs only when a room has been clicked and the
                                                // outer scroll offset truncates to 0. Posting defers
                                                // the scroll until after the current update pass.
                                                Handler(Looper.getMainLooper()).post {
                                                    WebViewScroller.scrollTo(wv, clickedRow!!)
                                                }
                                            }
                                        },
                                        modifier = webViewMod.onGloballyPositioned {
                                            // This modifier comes before padding, so the reported
                                            // height includes the top and bottom padding. The
                                            // value feeds containerHeight on the next composition.
                                            scrollHeightTmp = localDensity.run { it.size.height.toDp() }
                                        }.padding(
                                            top = pageContentPaddingTop,
                                            bottom = 2.dp
                                        )
                                    )
                                }
                            }
                        }
                    },
                    measurePolicy = { measurables, constraints ->
                        val measured = measurables.map { it.measure(constraints) }

                        layout(constraints.maxWidth, constraints.maxHeight) {
                            // Every child is placed at (0, 0), so any extra children would overlap
                            // the Column.
                            measured.forEach { placeable ->
                                placeable.placeRelative(0, 0)
                            }
                        }
                    }
                )
                // The dialog composes only while the shared flag is true and a room has been
                // recorded; if either is missing, nothing is shown.
                if (showDialog.value) clickedRow?.let { onShowDialog(it) }
            } /** SCAFFOLD END **/
                /** SHADOW **/
                ShadowOnScroll(
                    scrolledProvider,
                    offset = statusBarHeightDp,
                    height = toolbarHeight + if (!networkStatus.isOnline) bannerHeightDp.value else 0.dp
                )
            } }
}
