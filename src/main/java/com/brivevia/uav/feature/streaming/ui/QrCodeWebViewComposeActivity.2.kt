package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import android.location.Location
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import kotlinx.coroutines.delay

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
    // This is null when the context is not an Activity, so the screen must handle a null activity.
    val activity = LocalContext.current as? Activity
    // An unkeyed remember keeps the height from the first composition. Later configuration values
    // do not update it while this composition lives.
    val screenHeight = remember { mutableStateOf(configuration.screenHeightDp.dp) }

    val isRefreshing = remember { mutableStateOf(false) }
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    // Restarts whenever isRefreshing changes. Once it is set true, the indicator clears after a
    // fixed 2000 ms, whether or not the page has finished loading. Setting it false earlier
    // cancels the pending reset.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            delay(2000)
            isRefreshing.value = false
        }
    }
    val toolbarHeight = 48.dp
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val density = LocalDensity.current
    // This starts at 0.dp until the screen writes a measured value, so readers must accept zero.
    val measuredHeight = remember { mutableStateOf(0.dp) }

    // --- Reload token & page-load fade ---
    // Each reload bumps the token; remember keyed to it resets pageShown to false on each reload.
    val reloadTick = rememberSaveable { mutableIntStateOf(0) }

    // Track network transition offline -> online and bump reload token.
    val wasOnline = remember { mutableStateOf(networkStatus.isOnline()) }
    // Keyed on the online flag, so this runs on first composition and on every change. Only an
    // offline-to-online transition bumps reloadTick; the first run finds wasOnline equal to the
    // current state and does nothing, and going offline only records the new state.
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
 * A stub network status stands in for live connectivity, so the reload-on-reconnect path never
 * fires here.
 */
@Preview(showBackground = true)
@Composable
fun WebViewComposeActivityPreview() {
    AirDataTheme(false) {
        @androidx.compose.runtime.Composable
        fun DemoWrapper() {
            WebViewComposeContent(
                networkStatus = com.brivevia.uav.core.common.ui.NetworkStatusStub,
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
