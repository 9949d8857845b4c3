/*
 * Shows a QR web page with a loading overlay and, when the network is offline, a banner whose
 * measured height pushes the page down. The caller supplies all state holders and callbacks; the
 * class only reads and writes them while composing. When the banner is laid out, its height is
 * written into bannerHeightDp, and the page Box reads that value as top padding. The web view
 * reports readiness through pageReady, which fades out the overlay. Invalid QR codes go to the
 * caller's handler or, failing that, back to the scanner screen.
 */
package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import android.content.Intent
import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.qrcodes.ui.QrCodeScrollableWebView
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity

/**
 * Renders the QR WebView content, offline banner and loading overlay.
 */
@Suppress("LongParameterList")
internal class QrCodeWebViewComposeContent(
    private val networkStatus: NetworkStatus,
    private val localDensity: Density,
    private val bannerHeightDp: MutableState<Dp>,
    private val userHash: String?,
    private val userId: String?,
    private val htmlContentOrUrl: String?,
    private val fromDeepLink: Boolean,
    private val baseUrl: String,
    private val deviceLocation: Location?,
    private val onBack: () -> Unit,
    private val onStreamClick: (SavedSharedRoom) -> Unit,
    private val onShowDialog: @Composable ((SavedSharedRoom) -> Unit),
    private val showDialog: MutableState<Boolean>,
    private val closeRedirectUrl: String,
    private val pageReady: MutableState<Boolean>,
    private val reloadTick: MutableIntState,
    private val pageAlpha: State<Float>,
    private val onInvalidQRCode: ((String) -> Unit)?,
    private val context: Activity?,
    private val scrollHeight: MutableState<Dp>,
    private val scrollState: MutableFloatState
) {
    /**
     * Renders the QR page content and offline banner.
     *
     * @param innerPadding Padding provided by the Scaffold.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Applies the Scaffold padding first, then the banner offset, so the page starts below
        // both. The banner is emitted outside this Box, not inside it.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    top = if (!networkStatus.isOnline) {
                        // This is the last measured banner height. On the first offline frame it
                        // still holds whatever value it had before the measurement, then it
                        // updates on the recomposition that follows.
                        bannerHeightDp.value
                    } else {
                        // When online no banner is drawn, so no offset is reserved.
                        0.dp
                    }
                )
        ) {
            // Changing reloadTick discards this subtree and builds a fresh web view, which drops
            // any state it remembered. For example, going from tick 0 to 1 recreates the page.
            key(reloadTick.intValue) {
                // A null userId or page content is passed as an empty string. Page opacity follows
                // the caller's pageAlpha state.
                QrCodeScrollableWebView(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(pageAlpha.value),
                    scale = 0.65,
                    userHash = userHash,
                    userId = userId.orEmpty(),
                    htmlOrUrl = htmlContentOrUrl.orEmpty(),
                    isDeepLink = fromDeepLink,
                    baseUrl = baseUrl,
                    location = deviceLocation,
                    onBack = onBack,
                    onStreamClick = onStreamClick,
                    onShowDialog = onShowDialog,
                    onInvalidQRCode = { errorMessage ->
                        if (onInvalidQRCode != null) {
                            // A caller-supplied handler takes precedence. The scanner fallback
                            // below runs only when it is null, and the error is dropped if the
                            // Activity is also null.
                            onInvalidQRCode(errorMessage)
                        } else if (context != null) {
                            // Reopens the scanner with the error message under "extra_qr_error",
                            // then finishes this activity so it leaves the back stack.
                            val qrIntent =
                                Intent(
                                    context,
                                    ScanQrActivity::class.java
                                ).apply {
                                    putExtra(
                                        "extra_qr_error",
                                        errorMessage
                                    )
                                }
                            context.startActivity(qrIntent)
                            context.finish()
                        }
                    },
                    onUpdateHeight = { scrollHeight.value = it },
                    onProgressChange = { progress ->
                        println("Progress: $progress")
                    },
                    onScrollChange = { offset, _ ->
                        scrollState.floatValue = offset
                    },
                    showDialog = showDialog,
                    closeRedirectUrl = closeRedirectUrl,
                    onCloseRequested = onBack,
                    onPageReady = {
                        pageReady.value = true
                    }
                )
            }

            // The overlay stays until onPageReady sets pageReady to true, then fades out over 250
            // ms. A reload through reloadTick does not reset pageReady here, so the overlay
            // reappears only if the caller sets it back to false.
            AnimatedVisibility(
                visible = !pageReady.value,
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 250)
                )
            ) {
                QrCodeWebViewComposeActivity.LodingComponent()
            }
        }

        // The banner exists only while offline. Its measurement is the only writer of
        // bannerHeightDp in this class.
        if (!networkStatus.isOnline) {
            // Offline banner with real height measurement
            OfflineWrapperView(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(
                        WindowInsets.statusBars
                    )
                    .onGloballyPositioned { coordinates ->
                        val px = coordinates.size.height
                        // The measured size is taken after the status-bar inset padding, so the
                        // stored height includes that inset.
                        bannerHeightDp.value =
                            with(localDensity) {
                                // Converts pixels with the supplied density; for example, 96 px at
                                // density 2.0 gives 48.dp.
                                px.toDp()
                            }
                    },
                networkStatus = networkStatus,
                true
            )
        }
    }
}
