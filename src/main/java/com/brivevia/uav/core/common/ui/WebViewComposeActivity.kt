/*
 * Shows an HTML string or URL, passed in through intent extras, in a full-screen Compose layout
 * with a title bar above a scrollable web view. The activity reads the extras once in onCreate and
 * reads the device location saved in the injected Prefs. It hands all of these to
 * WebViewComposeContent. That composable tracks the web view's scroll position and shows a shadow
 * under the toolbar once the page has scrolled away from the top. A preview renders the same
 * content with sample HTML.
 */
package com.brivevia.uav.core.common.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import android.location.Location
import android.os.Bundle
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.storage.Prefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class WebViewComposeActivity : Hilt_WebViewComposeActivity() {

    @Inject
    lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects fields during super.onCreate, so prefs can only be read after this call
        // returns.
        super.onCreate(savedInstanceState)

        // 가져오고 싶은 정보 받기
        val htmlContentOrUrl = intent.getStringExtra("extra_html_content_or_url")
            ?: "\n            <html>\n                <head><title>Sample HTML</title></head>\n                <body><h1>Hello, WebView in Compose!</h1></body>\n            </html>\n        "
        // A missing title falls back to an empty string, so the toolbar text is blank.
        val title = intent.getStringExtra("extra_title") ?: ""
        // A missing user hash or base URL stays null and is passed on as null; the user hash
        // becomes the web view's cookieUrl.
        val userHash = intent.getStringExtra("extra_user_hash")
        val baseUrl = intent.getStringExtra("extra_base_url")

        // The saved location is read inside the content lambda, so it holds whatever Prefs returns
        // when that lambda runs.
        setContent {
            // prefs에서 저장된 기기 위치 가져오기
            val savedDeviceLocation = prefs.savedDeviceLocation

            // The arguments are positional and must follow the parameter order; onBack closes this
            // activity.
            WebViewComposeContent(
                title,
                htmlContentOrUrl,
                baseUrl,
                userHash,
                { finish() },
                savedDeviceLocation
            )
        }
    }
}

@Composable
fun WebViewComposeContent(title: String, htmlContentOrUrl: String, baseUrl: String?, userHash: String?, onBack: () -> Unit, deviceLocation: Location? = null) {
    val config = LocalConfiguration.current
    // Starts at the screen height in dp and is replaced by whatever height the web view reports
    // through onUpdateHeight.
    val scrollHeight = remember { mutableStateOf(config.screenHeightDp.dp) }
    var isRefreshing by remember { mutableStateOf(false) }
    var scrollPosition by remember { mutableFloatStateOf(0f) }
    // Keyed on isRefreshing, so the effect restarts on each change; when the flag is true it waits
    // 2000 ms and then clears it, and that restart with false does nothing.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            delay(2000)
            isRefreshing = false
        }
    }

    val toolbarHeight = 48.dp
    // Top inset of the status bar, used to push the Column below a transparent status bar and to
    // place the shadow.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Scaffold {
        // Column with padding adjusted for transparent status bar
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = statusBarHeight)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(toolbarHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {

                }
                Box(
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center) {
                    Text(text = title, style = MaterialTheme.typography.titleMedium)
                }
            }
            // onScrollChange keeps only its first value as the scroll position and ignores the
            // second.
            CustomScrollableWebView(
                modifier = Modifier.fillMaxHeight(),
                scale = 0.65,
                htmlOrUrl = htmlContentOrUrl,
                apiBaseUrl = baseUrl,
                onBack = onBack,
                cookieUrl = userHash,
                location = deviceLocation,
                onUpdateHeight = { scrollHeight.value = it },
                onProgressChange = { },
                onScrollChange = { position, _ -> scrollPosition = position }
            )
        }
        // derivedStateOf changes only when the position crosses zero; going from 0 to 15 flips the
        // value to true, while going from 15 to 40 leaves it unchanged.
        val showShadow by remember {
            derivedStateOf {
                scrollPosition > 0
            }
        }
        // Drawn after the Column so it sits on top, offset to the toolbar's bottom edge; a 24dp
        // status bar plus the 48dp toolbar gives 72dp.
        ShadowOnScroll(
            visible = showShadow,
            topOffset = statusBarHeight + toolbarHeight
        )
    }
}

@Preview(showBackground = true)
@Composable
fun WebViewComposeActivityPreview() {
    // Leaves deviceLocation at its null default and passes an empty base URL with no user hash.
    WebViewComposeContent(
        title = "My Certifications",
        htmlContentOrUrl =
        """
            <html>
                <head><title>Sample HTML</title></head>
                <body><h1>Hello, WebView in Compose!</h1></body>
            </html>
        """,
        baseUrl = "",
        userHash = null,
        onBack = {}
    )
}
