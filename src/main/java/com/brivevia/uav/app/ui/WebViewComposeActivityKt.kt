/*
 * Renders the web view content in a Compose design-time preview under the app theme. It uses
 * inline sample HTML, no base URL, user hash or location, and a back action that does nothing.
 */
@file:JvmName("WebViewComposeActivityKt")

package com.brivevia.uav.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Preview(showBackground = true)
@Composable
fun WebViewComposeActivityPreview() {
    AirDataTheme {
        WebViewComposeContent(
            title = "Sample HTML",
            htmlContentOrUrl = """<html><body><h1>Hello, WebView in Compose!</h1></body></html>""",
            baseUrl = null,
            userHash = null,
            onBack = {},
            deviceLocation = null
        )
    }
}
