/*
 * Shows a speed-test web page through Compose and lets view-based code host it in a ComposeView.
 * setupSpeedTestComposeView puts content on the given ComposeView, wraps it in AirDataTheme and
 * sizes it from its width and height. SpeedTestComposeView builds the page address from two string
 * resources and hands it, with the user hash, location and callbacks, to CustomScrollableWebView
 * inside a Surface that shimmers while loading is true. In preview or inspection mode it draws a
 * fixed text box instead, so no web view is created there.
 */
package com.brivevia.uav.core.common.components

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Passed to the web view as its debugTag.
 */
const val SPEED_TEST_TAG = "SpeedTestComposeView"

@Composable
fun SpeedTestComposeView(
    modifier: Modifier = Modifier,
    loading: Boolean,
    userHash: String,
    deviceLocation: Location
) {
    // LocalInspectionMode is true in Android Studio previews and other tooling, where the preview
    // box below is drawn instead of the web view.
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // Receives each value reported through onProgressChange.
    var progressState = remember { mutableFloatStateOf(0f) }
    if (inspectionMode) {
        // Static stand-in shown in previews instead of the web view
        Box(
            modifier = Modifier.size(200.dp,400.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Placeholder for \nSpeed Test WebView.",
                modifier = Modifier.padding(4.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium)
        }
    } else {
        // The placeholder modifier covers the Surface with a shimmer while loading is true and
        // shows the web view normally once it is false.
        Surface(
            modifier = Modifier.placeholder(
                visible = loading,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        ) {
            // The two resources are joined with no separator, so they must supply any slash
            // themselves, for example a home ending in a slash and an endpoint without a leading
            // one.
            val uri =  ContextCompat.getString(context, R.string.app_home) + ContextCompat.getString(context, R.string.endpointSpeedTest)
            // The caller's modifier goes to the web view, not the Surface, so the sizing from
            // setupSpeedTestComposeView applies here; userHash is passed as cookieUrl.
            CustomScrollableWebView(
                modifier = modifier,
                cookieUrl = userHash,
                htmlOrUrl = uri,
                location = deviceLocation,
                onUpdateHeight = { newHeight ->
                },
                onProgressChange = { newProgress ->
                    progressState.floatValue = newProgress
                },
                onScrollChange = { newScrollPosition, newCanScrollDown ->
                    println("Scroll Position: $newScrollPosition, canScrollDown: $newCanScrollDown")
                },
                onBack = null,
                debugTag = SPEED_TEST_TAG,
                apiBaseUrl = ContextCompat.getString(context, R.string.app_home)
            )
        }
    }
}

// Function to create and set up the ComposeView
fun setupSpeedTestComposeView(
    composeView: ComposeView,
    width: Int,
    height: Int,
    userHash: String,
    deviceLocation: Location
) {
    // Calling setContent again replaces the earlier content, so a repeat call rebuilds the view
    // with the new arguments.
    composeView.setContent {
        var loading = rememberSaveable { mutableStateOf(false) }

        AirDataTheme(false) {
            // Width and height are read as dp, not pixels, and the padding comes before width, so
            // width 300 gives a 300.dp web view inside a 308.dp slot; heightIn and height both use
            // the same value.
            SpeedTestComposeView(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .width(width.dp)
                    .heightIn(min = height.dp)
                    .height(height.dp),
                loading = loading.value,
                userHash = userHash,
                deviceLocation = deviceLocation
            )
        }
    }
}
