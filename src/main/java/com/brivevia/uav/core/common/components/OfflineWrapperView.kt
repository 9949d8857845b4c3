package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.ui.NetworkStatus

/**
 * Shows an offline indicator depending on the network status.
 *
 * @param modifier Custom modifier for layout. This modifier is applied to the outermost
 * composable. You can use it to control the size of the wrapper via padding or fillMaxWidth/Height.
 *
 * @param networkStatus A network status object ([com.brivevia.uav.core.common.ui.NetworkStatus]).
 *  - online → the view renders nothing;
 *  - offline + fullScreen → centered icon and message over the surface color;
 *  - offline otherwise → banner at the top.
 *
 * @param fullScreen Hard mode of the wrapper (fullscreen).
 *
 * @param topPadding Top padding of the banner.
 *
 * @param text Currently unused; the standard offline message is always shown.
 */
@Composable
fun OfflineWrapperView(
    modifier: Modifier = Modifier,
    networkStatus: NetworkStatus,
    fullScreen: Boolean = false,
    topPadding: Dp = 0.dp,
    text: String? = null
) {
    // Returning before any layout means the modifier is never applied, so an online status takes
    // no space in the parent.
    if (networkStatus.isOnline()) return

    val icon = Icons.Rounded.WifiOff

    // Background and text colors are chosen as matching pairs (surface/onSurface or
    // errorContainer/onErrorContainer) so the text stays readable in both modes.
    val background = if (fullScreen) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.errorContainer
    val textColor = if (fullScreen) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onErrorContainer

    // The full-screen branch never reads topPadding; it only offsets the banner.
    if (fullScreen) {
        // full-screen overlay
        Box(
            modifier = modifier
                .fillMaxSize()
                .background((background)),
            contentAlignment = Alignment.Center
        ) {
            // The Box already centers this Column, so Arrangement.Top only stacks the icon above
            // the message.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier.size(64.dp),
                    imageVector = icon,
                    tint = textColor,
                    contentDescription = "Offline Icon"
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Side padding keeps long centered text away from the screen edges when it wraps.
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    text = "You’re offline. Please check your internet connection.",
                    color = textColor,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    } else {
        // banner at the top
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = topPadding),
            color = background,
            tonalElevation = 4.dp
        ) {
            // This inner padding sits inside the colored Surface. topPadding is applied on the
            // Surface modifier after fillMaxWidth, so that gap stays outside and uncolored.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = "No internet",
                    tint = textColor,
                    modifier = Modifier.size(20.dp)
                )

                // An 8.dp gap separates the 20.dp icon from the message, about half the 16.dp used
                // in full-screen mode.
                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = "You’re offline. Please check your internet connection.",
                    color = textColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OfflinePreview() {
    // A topPadding of 56.dp shows the banner pushed down below a top area of that height.
    OfflineWrapperView(
        networkStatus = NetworkStatus(isOnline = false, isInternetReachable = true),
        fullScreen = false,
        topPadding = 56.dp
    )
}

@Preview(showBackground = true)
@Composable
private fun OfflineFullscreenPreview() {
    OfflineWrapperView(
        networkStatus = NetworkStatus(isOnline = false, isInternetReachable = true),
        fullScreen = true
    )
}

@Preview(showBackground = true)
@Composable
private fun OnlineContentPreview() {
    OfflineWrapperView(
        networkStatus = NetworkStatus(isOnline = true, isInternetReachable = true),
        fullScreen = true,
        topPadding = 56.dp
    )
}
