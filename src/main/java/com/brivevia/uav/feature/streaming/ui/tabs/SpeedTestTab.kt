/*
 * Shows a speed-test view in a column that scrolls vertically and centers horizontally, and gives
 * the view the full screen width and height read from the current configuration. Callers can pass
 * their own ScrollState to observe or drive the scroll position; otherwise one is remembered for
 * the composition. A preview draws the tab inside AirDataTheme with fixed arguments.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import android.location.Location
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.components.SpeedTestComposeView
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun SpeedTestTab(
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
    userHash: String,
    deviceLocation: Location
){
    val configuration = LocalConfiguration.current
    // The configuration gives the screen size as whole dp. Because the child takes the full screen
    // height, the column scrolls whenever its viewport is shorter than the screen.
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state)
            .padding(
                horizontal = landscapeContentPadding(),
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Loading is always false here, and userHash and deviceLocation pass through unchanged.
        SpeedTestComposeView(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 0.dp)
                .width(screenWidth)
                .height(screenHeight),
            loading = false,
            userHash = userHash,
            deviceLocation = deviceLocation,
        )
    }

}

@Composable
@Preview
fun SpeedTestTabPreview() {
    AirDataTheme{
        SpeedTestTab(userHash = "333", deviceLocation = Location(""))
    }
}
