/*
 * Shows one flight's details as two levels of tabs over a web page. onCreate reads the flight hash
 * and title from the intent, sets the user's cookies for web views, and asks FlightDetailsAPI for
 * the template. On success each tab's URL gets the flight hash and page id, and the sections go
 * into Compose state; a failure or offline answer sets the failed flag instead. The content
 * recomposes from these two fields: a message, a spinner, or section tabs, that section's
 * scrollable tabs, and a web view for the chosen tab.
 */
package com.brivevia.uav.app.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.brivevia.uav.app.R
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.FlightDetailsAPI
import com.brivevia.uav.app.async.HttpCenter
import com.brivevia.uav.app.beans.response.FlightDetailsContent
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustWebViewClient
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * A flight's details, opened from the data tab's flight list (extras `flight_hash`,
 * `flight_title`). The sections and their tabs come from the flight details template
 * (FlightDetailsAPI); each tab is the server's page for this flight, shown signed in.
 */
class FlightDetailsActivity : ComponentActivity() {

    /**
     * Null until the template answers. Because it is Compose state, setting it from the callback
     * recomposes the screen; it is not saved, so a recreated activity asks again.
     */
    private var sections by mutableStateOf<List<FlightDetailsContent>?>(null)
    private var failed by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content is drawn behind the system bars; the status and
        // navigation bar paddings below keep it clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, so with no hash the tab URLs get nothing appended
        // before the page id.
        val flightHash = intent.getStringExtra(EXTRA_FLIGHT_HASH).orEmpty()
        val title = intent.getStringExtra(EXTRA_FLIGHT_TITLE).orEmpty()
        val userHash = AppSession.getUserHash()
        // Set before any web view exists, so the first page load already carries the user's
        // session.
        WebViewUtils.setUserAuthCookies(userHash)

        FlightDetailsAPI.getFlightNavigationFromCacheOrAPI(object : APICallback<Array<FlightDetailsContent>> {
            override fun onSuccess(data: Array<FlightDetailsContent>) {
                // The hash is appended straight onto the template URL, and the tab objects are
                // changed in place. For example, a URL ending "?flight=" with hash ab12 and page
                // id 7 becomes "?flight=ab12&page_id=7".
                data.forEach { section ->
                    section.tabs?.forEach { tab -> tab.url = tab.url + flightHash + "&page_id=" + tab.pageId }
                }
                sections = data.toList()
            }

            override fun onFailure(message: String?) {
                failed = true
            }

            // Offline is treated like a failure: both only set the flag and lead to the same
            // message.
            override fun onOffline() {
                failed = true
            }
        })

        setContent {
            AirDataTheme {
                // Both indexes survive recreation through rememberSaveable. They are clamped below
                // because a restored value can exceed the length of a reloaded list.
                var sectionIndex by rememberSaveable { mutableIntStateOf(0) }
                var tabIndex by rememberSaveable { mutableIntStateOf(0) }
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                        .statusBarsPadding()
                        .navigationBarsPadding()
                ) {
                    CompactTopAppBar(
                        title = title,
                        onBack = { finishWithAnimation() },
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                    )
                    val list = sections
                    when {
                        // The failure message shows only while no sections have arrived. An empty
                        // section list matches no branch and leaves the area under the top bar
                        // blank.
                        list == null && failed -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(T(R.string.common_webview_required))
                        }
                        list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                        list.isNotEmpty() -> {
                            // coerceIn keeps a stale index inside the list: index 3 with 2
                            // sections picks section 1. list.size - 1 is at least 0 because the
                            // list is non-empty here.
                            val section = list[sectionIndex.coerceIn(0, list.size - 1)]
                            TabRow(selectedTabIndex = sectionIndex.coerceIn(0, list.size - 1)) {
                                list.forEachIndexed { i, s ->
                                    Tab(selected = i == sectionIndex, onClick = {
                                        sectionIndex = i
                                        tabIndex = s.tabs?.indexOfFirst { it.isDefault == 1 }?.coerceAtLeast(0) ?: 0
                                    }, text = { Text(s.title.orEmpty()) })
                                }
                            }
                            val tabs = section.tabs.orEmpty()
                            if (tabs.isNotEmpty()) {
                                // The same clamp applies to the tab, so an index carried over from
                                // a longer section still points at a real tab.
                                val selected = tabIndex.coerceIn(0, tabs.size - 1)
                                ScrollableTabRow(selectedTabIndex = selected) {
                                    tabs.forEachIndexed { i, t ->
                                        Tab(selected = i == selected, onClick = { tabIndex = i }, text = { Text(t.title.orEmpty()) })
                                    }
                                }
                                FlightDetailsWebView(tabs[selected].url, userHash)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The factory builds the WebView once; update runs after it and again on recomposition. The
     * URL kept in the view's tag means a page loads only when the chosen tab changes, and each
     * load sends the user's auth headers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @androidx.compose.runtime.Composable
    private fun FlightDetailsWebView(url: String, userHash: String) {
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    webViewClient = LegacyTrustWebViewClient()
                }
            },
            update = { webView ->
                if (webView.tag != url) {
                    webView.tag = url
                    webView.loadUrl(url, HttpCenter.getAuthHeaders(userHash))
                }
            }
        )
    }

    /**
     * The slide animation is set right after finish so it replaces the default exit transition;
     * onBackPressed below does the same for the system back action.
     */
    private fun finishWithAnimation() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    companion object {
        const val EXTRA_FLIGHT_HASH = "flight_hash"
        const val EXTRA_FLIGHT_TITLE = "flight_title"
    }
}
