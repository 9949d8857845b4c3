package com.brivevia.uav.core.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Preview
@Composable
fun PreviewMotdDialog() {
    // AirDataTheme supplies the app's colours and type to the dialog in these previews.
    AirDataTheme {
        MotdDialog("A brief and important message of the day", isPreview = true)
    }
}

@Preview
@Composable
fun PreviewMotdFullscreenDialog() {
    AirDataTheme {
        FullScreenMotdDialog("Welcome to SkyLog!\n\nWe are glad to have you here. Check out the latest updates and features.", isPreview = true)
    }
}
