package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.ui.dialogs.ErrorDialog
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel

/**
 * The page a scanned QR code opens: a title bar over the code's web page. "Record and watch"
 * (or any shared room picked while coming from live streaming) adds this device's stream to the
 * room and closes the screen; a failure shows in the error dialog. An invalid code reopens the
 * scanner with the page's error.
 */
@Composable
internal fun QrCodeWebViewContent(
    errorDialogMessage: MutableState<String?>,
    model: StreamViewModel,
    activity: Activity,
    closeRedirectUrl: String?,
    title: String,
    htmlContentOrUrl: String,
    baseUrl: String?,
    showConnectToLiveRoomDialog: MutableState<Boolean>,
    isFromDeepLink: Boolean,
    networkStatus: State<NetworkStatus>,
    isFromLiveStreaming: Boolean,
) {
    val density = LocalDensity.current
    val bannerHeightDp = remember { mutableStateOf(0.dp) }
    val pageReady = remember { mutableStateOf(false) }
    val reloadTick = rememberSaveable { mutableIntStateOf(0) }
    val scrollHeight = remember { mutableStateOf(0.dp) }
    val scrollState = remember { mutableFloatStateOf(0f) }
    val pageAlpha = animateFloatAsState(
        targetValue = if (pageReady.value) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "qrPageAlpha",
    )
    // Coming back online reloads the page.
    val wasOnline = remember { mutableStateOf(networkStatus.value.isOnline) }
    LaunchedEffect(networkStatus.value.isOnline) {
        if (networkStatus.value.isOnline && !wasOnline.value) reloadTick.intValue += 1
        wasOnline.value = networkStatus.value.isOnline
    }
    val pageBaseUrl = baseUrl ?: stringResource(com.brivevia.uav.core.common.R.string.api_home).replace("/api/", "/")
    val onBack: () -> Unit = { activity.finish() }
    val selectedAction = SharedRoomSelectedAction(
        isFromLiveStreaming, model, showConnectToLiveRoomDialog, errorDialogMessage,
        activity as QrCodeWebViewComposeActivity,
    )

    Scaffold(
        topBar = { QrCodeWebViewComposeTitleBar(title, onBack)() },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) { padding ->
        QrCodeWebViewComposeContent(
            networkStatus = networkStatus.value,
            localDensity = density,
            bannerHeightDp = bannerHeightDp,
            userHash = model.userHash,
            userId = model.userId,
            htmlContentOrUrl = htmlContentOrUrl,
            fromDeepLink = isFromDeepLink,
            baseUrl = pageBaseUrl,
            deviceLocation = model.prefs.getSavedDeviceLocation(),
            onBack = onBack,
            onStreamClick = { room: SavedSharedRoom ->
                model.addStreamToRoom(room) { error ->
                    if (error != null) errorDialogMessage.value = error else activity.finish()
                }
            },
            onShowDialog = { room -> selectedAction.invoke(room, currentComposer, 0) },
            showDialog = showConnectToLiveRoomDialog,
            closeRedirectUrl = closeRedirectUrl.orEmpty(),
            pageReady = pageReady,
            reloadTick = reloadTick,
            pageAlpha = pageAlpha,
            onInvalidQRCode = null,
            context = activity,
            scrollHeight = scrollHeight,
            scrollState = scrollState,
        )(padding)
    }

    errorDialogMessage.value?.let { message ->
        ErrorDialog(
            title = T(com.brivevia.uav.core.common.R.string.common_error),
            description = message,
            onConfirm = { errorDialogMessage.value = null },
        )
    }
}
