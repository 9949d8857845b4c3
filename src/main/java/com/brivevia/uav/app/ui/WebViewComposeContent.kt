/*
 * Shows a titled, light-themed page with a back bar above a web view that loads either HTML
 * content or a URL, passing along the user hash, API base URL and optional device location. The
 * web view reports its vertical scroll offset into a float state. A derived boolean built from
 * that state turns on a shadow under the bar once the page has scrolled away from the top. The
 * shadow is offset by the status bar inset plus the 48 dp bar height.
 */
package com.brivevia.uav.app.ui

import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import kotlinx.coroutines.delay

/**
 * deviceLocation defaults to null, so callers without a location fix can omit it; userHash is
 * passed to the web view as its cookieUrl.
 */
@Composable
fun WebViewComposeContent(
    title: String,
    htmlContentOrUrl: String,
    baseUrl: String?,
    userHash: String?,
    onBack: () -> Unit,
    deviceLocation: Location? = null
) {
    val configuration = LocalConfiguration.current
    val webviewHeight = remember { mutableStateOf(configuration.screenHeightDp.dp) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Holds the latest scrollY from the web view and starts at 0f, so no shadow shows before the
    // first scroll event; for example, 12f makes isScrolled true and a return to 0f clears it.
    val scrollState = remember { mutableFloatStateOf(0f) }


    @Suppress("AssignedValueIsNeverRead")
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            // Simulate a refresh operation
            delay(2000)
            isRefreshing.value = false
        }
    }

    // Obtain the toolbar and status bar heights
    val statusBarHeight = 48.dp // CompactTopAppBar height
    // Read in dp from the system insets; a 24 dp inset plus the 48 dp bar puts the shadow 72 dp
    // from the top.
    val statusBarHeightDp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() // Status bar height from the window insets

    // darkTheme is fixed to false, so the system dark setting is ignored here, and the web view
    // background is also hard-coded to white.
    AirDataTheme(darkTheme = false) {
        Scaffold(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            // The Column is emitted before ShadowOnScroll inside the Scaffold content, so the
            // shadow is drawn over the bar and the web view.
            Column(modifier = Modifier
                .fillMaxSize()
            ) {
                // Use the reusable CompactTopAppBar
                CompactTopAppBar(
                    title = title,
                    onBack = onBack
                )

                // Because it follows the bar in the Column, fillMaxHeight only takes the height
                // the bar leaves. onScrollChange keeps only the vertical offset and drops its
                // second argument.
                CustomScrollableWebView(
                    modifier = Modifier
                        .fillMaxHeight(),
                    backgroundColor = Color.White.toArgb(),
                    scale = 0.65,
                    cookieUrl = userHash,
                    htmlOrUrl = htmlContentOrUrl,
                    apiBaseUrl = baseUrl,
                    location = deviceLocation,
                    onBack = onBack,
                    onUpdateHeight = { height -> webviewHeight.value = height },
                    onProgressChange = { progress -> println("Progress: $progress") },
                    onScrollChange = { scrollY, _ ->
                        scrollState.floatValue = scrollY
                    }
                )

            }

            // Shadow below CompactTopAppBar once the content is scrolled
            val isScrolled = remember { derivedStateOf { scrollState.floatValue > 0 } }
            // The shadow sits below the window inset plus the 48 dp bar, despite the local names.
            // isScrolled only flips when scrollY crosses 0, so scrolling does not recompose this
            // call on every pixel.
            ShadowOnScroll(isScrolled.value, topOffset = statusBarHeightDp + statusBarHeight)

        } // End of Scaffold
    } // AirDataTheme
} // End of WebViewComposeContent
