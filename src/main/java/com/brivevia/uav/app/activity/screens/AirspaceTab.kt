/*
 * Shows airspace information as HTML in a WebView inside a pull-to-refresh layout, and routes the
 * page's links to native screens or other apps. LaunchedEffect blocks keyed on location and
 * connectivity fetch the HTML through the view model, and the retry and pull-to-refresh paths
 * repeat the same request; each success or failure callback updates isLoading and errorMessage.
 * The HTML is kept in shared preferences while online and restored offline if it is at most an
 * hour old. The views are built once in the AndroidView factory, and later effects reach them
 * through remembered refs, so an effect that runs while a ref is null leaves the views unchanged.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.core.common.components.SimpleConfirmDialog
import com.brivevia.uav.core.common.extensions.toArgb
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.network.LegacyTrustWebViewClient
import com.brivevia.uav.core.common.ui.setupCustomWebView
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity

/**
 * Log tag for every message written in this file.
 */
private const val TAG = "AirspaceTab"

/**
 * Creates a WebViewClient that intercepts LAANC URLs and launches the LAANC compose screen
 * instead of loading them in the WebView.
 */
private fun createLaancWebViewClient(
    context: Context,
    latitude: Double,
    longitude: Double,
    userHash: String,
    maxAltitude: Int = 400,
    isOnlineProvider: () -> Boolean = { true },
    onLaancBlocked: () -> Unit = {}
): WebViewClient {
    // The client captures latitude, longitude and maxAltitude when it is built, so AirspaceTab
    // builds a new client when those change; isOnlineProvider is called when a link is tapped, so
    // connectivity is read at that moment.
    return object : LegacyTrustWebViewClient() {
        
        /**
         * A null request or URL returns false, which leaves the load to the WebView itself; every
         * other URL goes through handleLaancUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            return handleLaancUrl(url, view)
        }
        
        /**
         * Older string-based overload that older Android versions call instead; it gives the same
         * routing as the request-based overload.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleLaancUrl(url, view)
        }
        
        /**
         * The URL is lowercased before the substring checks, so for example ".../Open_LAANC?id=1"
         * becomes ".../open_laanc?id=1" and counts as a LAANC link wherever it appears in the URL.
         */
        private fun isLaancUrl(url: String): Boolean {
            val lowerUrl = url.lowercase()
            return lowerUrl.contains("laanc_redirect") || 
                   lowerUrl.contains("laanc-redirect") ||
                   lowerUrl.contains("open_laanc") ||
                   lowerUrl.contains("request_laanc") ||
                   lowerUrl.contains("requestlaanc") ||
                   url.contains("https://mobile.uav-portal.example/laanc_redirect")
        }
        
        /**
         * The branches are checked in order: LAANC, then mailto, then http(s) links off the portal
         * host, then everything else. A LAANC link on any host therefore opens the native screen.
         * Each non-null URL returns true, so the WebView never navigates on its own.
         */
        private fun handleLaancUrl(url: String?, webView: WebView?): Boolean {
            if (url == null) return false
            
            Log.d(TAG, "WebViewClient shouldOverrideUrlLoading: $url")
            
            return if (isLaancUrl(url)) {
                Log.i(TAG, "Intercepted LAANC URL: $url")
                // The offline check comes before the launch; returning true still consumes the
                // click, so the page stays where it is while the dialog callback runs.
                if (!isOnlineProvider()) {
                    Log.i(TAG, "Offline — blocking LAANC launch")
                    onLaancBlocked()
                    return true
                }
                Log.i(TAG, "Launching LaancComposeActivity with lat=$latitude, lng=$longitude")
                // Falls back to an empty registration number when no user is logged in or any link
                // in the chain is null.
                val registrationNumber = AppSession.getLoggedInUser()?.user?.personalInfo?.registrationNumber ?: ""
                val intent = LaancComposeActivity.createIntent(context, latitude, longitude, userHash, registrationNumber, maxAltitude)
                context.startActivity(intent)
                true
            } else if (url.startsWith("mailto:")) {
                Log.d(TAG, "Opening mailto link: $url")
                try {
                    // ACTION_SENDTO with the mailto URI hands the address to an email app. If no
                    // app can take it, the exception is logged and the link is still consumed.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to open mailto link: $e")
                }
                true
            } else if (url.startsWith("http") && Uri.parse(url).host?.lowercase()?.let { it == "uav-portal.example" || it.endsWith(".uav-portal.example") } != true) {
                Log.d(TAG, "Opening external URL: $url")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to open external URL: $e")
                }
                true
            } else {
                Log.d(TAG, "Loading portal URL in WebView: $url")
                // Portal URLs and any other schemes are loaded again in the same view after the
                // default navigation is cancelled.
                webView?.loadUrl(url)
                true
            }
        }
    }
}

/**
 * AirspaceTab displays airspace data in a WebView.
 */
@Composable
fun AirspaceTab(
    airspaceViewModel: AirspaceViewModel,
    onAddressChange: (String) -> Unit,
    onScrollChange: (Boolean) -> Unit = {},
    isOnline: Boolean = true
) {
    // All three flows are collected with lifecycle awareness, so collection pauses while the
    // screen is below the started state.
    val selectedSearchText by airspaceViewModel.selectedSearchText.collectAsStateWithLifecycle()
    val airspaceState by airspaceViewModel.airspaceState.collectAsStateWithLifecycle()
    val mapState by airspaceViewModel.mapState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Private preferences that keep the last airspace HTML and its load time across app restarts.
    val offlinePrefs = remember { context.getSharedPreferences("oktofly_offline_cache", Context.MODE_PRIVATE) }
    var isLoading by remember { mutableStateOf(true) }
    var isRefreshing by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Starts from the stored timestamp, where 0 means nothing has been saved. It drives both the
    // one-hour cache check and the offline "updated" header.
    var lastLoadedTime by remember { mutableLongStateOf(offlinePrefs.getLong("airspace_last_loaded", 0L)) }

    // Persist airspace HTML whenever it updates (only when online)
    LaunchedEffect(airspaceState.html) {
        // Keyed only on the HTML, so isOnline is read when the effect runs. HTML that changes
        // while offline is not written, so the stored time keeps the age of the last online load.
        if (isOnline && airspaceState.html.isNotBlank()) {
            val now = System.currentTimeMillis()
            lastLoadedTime = now
            offlinePrefs.edit()
                .putString("airspace_html", airspaceState.html)
                .putLong("airspace_last_loaded", now)
                .apply()
        }
    }

    // Restore cached airspace when offline (if cache is less than 1 hour old)
    LaunchedEffect(Unit) {
        // Runs once, on first composition, using the connectivity at that moment. For example, a
        // load 40 minutes ago gives 2,400,000 ms, which is within 3,600,000, so the cache is
        // restored. A load 2 hours ago, or none at all (a timestamp of 0 gives a huge age), takes
        // the expiry branch.
        if (!isOnline && airspaceState.html.isBlank()) {
            val cacheAge = System.currentTimeMillis() - lastLoadedTime
            if (cacheAge <= 3_600_000L) {
                val cached = offlinePrefs.getString("airspace_html", null)
                if (!cached.isNullOrBlank()) {
                    airspaceViewModel.restoreAirspaceHtml(cached)
                    // isLoading is cleared only when cached HTML exists; otherwise it stays as it
                    // is until the location effect runs.
                    isLoading = false
                }
            } else {
                // Cache expired — clear it so stale data isn't used
                offlinePrefs.edit().remove("airspace_html").remove("airspace_last_loaded").apply()
                lastLoadedTime = 0L
                isLoading = false
            }
        }
    }
    
    // Get user hash for LAANC
    val userHash = remember { AppSession.getUserHash() }
    
    // Get maximum drone altitude for LAANC
    val maxAltitude = airspaceState.max_AA_altitude_permissible.toIntOrNull() ?: 400

    // Offline LAANC blocked dialog
    var showLaancOfflineDialog by remember { mutableStateOf(false) }

    // rememberUpdatedState lets the long-lived JS interface and WebView client lambdas read the
    // latest isOnline and dialog callback, not the values from when they were created.
    val currentIsOnline by rememberUpdatedState(isOnline)
    val currentOnLaancBlocked by rememberUpdatedState { showLaancOfflineDialog = true }

    // Passes the selected search text up to the caller; blank text is ignored.
    LaunchedEffect(selectedSearchText) {
        if (selectedSearchText.isNotBlank()) {
            onAddressChange(selectedSearchText)
        }
    }
    
    // Reset load marker when coming back online so next request doesn't skip
    LaunchedEffect(isOnline) {
        // Clearing the loaded mark on reconnect makes the location effect fetch again instead of
        // skipping a location that was marked before the connection dropped.
        if (isOnline) {
            airspaceViewModel.clearAirspaceLoadedMark()
        }
    }
    
    // Re-runs when either coordinate or connectivity changes. Offline, it only stops the skeleton;
    // online, it fetches unless this location is already marked as loaded.
    LaunchedEffect(mapState.location.latitude, mapState.location.longitude, isOnline) {
        val lat = mapState.location.latitude
        val lng = mapState.location.longitude
        
        // (0.0, 0.0) is treated as no location yet. isLoading is left untouched, so the skeleton
        // keeps showing.
        if (lat == 0.0 && lng == 0.0) return@LaunchedEffect
        
        when {
            !isOnline -> {
                isLoading = false
            }
            // Skips the network call when the view model reports this exact location as already
            // loaded, for example when the tab is composed again at the same position.
            airspaceViewModel.isAirspaceLoadedForLocation(lat, lng) -> {
                Log.d(TAG, "Airspace already loaded for location ($lat, $lng), skipping request")
                isLoading = false
            }
            else -> {
                Log.d(TAG, "Requesting airspace for location: $lat, $lng")
                // The state is reset before requesting, so the HTML goes blank and the skeleton
                // shows while the request is in flight.
                airspaceViewModel.resetAirspaceState()
                isLoading = true
                errorMessage = null
                airspaceViewModel.requestAirspace("AirspaceTab", true, mapState, { _ ->
                    Log.d(TAG, "Airspace request successful")
                    // The location is marked only on success, so a failed location is requested
                    // again the next time the effect runs for it.
                    airspaceViewModel.markAirspaceLoaded(lat, lng)
                    errorMessage = null
                    isLoading = false
                }, { error ->
                    Log.e(TAG, "Airspace request failed: ${error.error}")
                    errorMessage = error.error
                    isLoading = false
                })
            }
        }
    }
    
    // Retry handler — not gated on isOnline; the network call fails if needed
    val onRetry = {
        if (!isLoading) {
            // Coordinates are read when retry is tapped; the surrounding guard ignores taps while
            // a load is in progress.
            val lat = mapState.location.latitude
            val lng = mapState.location.longitude
            Log.d(TAG, "Retry: requesting airspace for location: $lat, $lng")
            isLoading = true
            errorMessage = null
            airspaceViewModel.resetAirspaceState()
            airspaceViewModel.requestAirspace("AirspaceTab:retry", true, mapState, { _ ->
                Log.d(TAG, "Retry: Airspace request successful")
                // A (0.0, 0.0) location is not marked, so a real location arriving later still
                // triggers a request.
                if (lat != 0.0 || lng != 0.0) {
                    airspaceViewModel.markAirspaceLoaded(lat, lng)
                }
                errorMessage = null
                isLoading = false
            }, { error ->
                Log.e(TAG, "Retry: Airspace request failed: ${error.error}")
                errorMessage = error.error
                isLoading = false
            })
        }
    }

    // Inject extra top padding, tighter horizontal margins, and wider distance-column padding
    val modifiedAirspaceState by remember(airspaceState) {
        // remember(airspaceState) rebuilds this when the state object changes. The style block is
        // inserted right after the first "<head>" (matched in any case) or, if there is no head
        // tag, put in front of the whole document. Blank HTML passes through unchanged.
        derivedStateOf {
            if (airspaceState.html.isNotBlank()) {
                val modifiedHtml = if (airspaceState.html.contains("<head>", ignoreCase = true)) {
                    airspaceState.html.replaceFirst("<head>", "<head><style>body { padding-top: 8px !important; } body .air_info_outer_container, body .nearby_title { margin-left: 8px !important; margin-right: 8px !important; max-width: none !important; width: auto !important; } body .air_info_bottom_more, body .air_info_bottom_less, body .air_info_distance_heading_div { margin-right: 24px !important; padding-right: 0 !important; } body .air_info_bottom_main { padding-right: 24px !important; }</style>", ignoreCase = true)
                } else {
                    "<style>body { padding-top: 8px !important; } body .air_info_outer_container, body .nearby_title { margin-left: 8px !important; margin-right: 8px !important; max-width: none !important; width: auto !important; } body .air_info_bottom_more, body .air_info_bottom_less, body .air_info_distance_heading_div { margin-right: 24px !important; padding-right: 0 !important; } body .air_info_bottom_main { padding-right: 24px !important; }</style>${airspaceState.html}"
                }
                // copy keeps every other AirspaceState field and swaps in only the styled HTML.
                airspaceState.copy(html = modifiedHtml)
            } else {
                airspaceState
            }
        }
    }
    
    // SwipeRefreshLayout / WebView colors (from theme)
    val swipeColor = MaterialTheme.colorScheme.primary.toArgb()
    // These colors are passed to the views only in the factory, so a later theme change does not
    // recolor views that already exist.
    val swipeProgressBg = MaterialTheme.colorScheme.surfaceContainerHighest.toArgb()
    val webViewBgColor = MaterialTheme.colorScheme.surfaceContainerLow.toArgb()

    // Both refs are null until the AndroidView factory runs. The effects below use safe calls, so
    // they do nothing before then.
    var swipeRefreshLayoutRef by remember { mutableStateOf<SwipeRefreshLayout?>(null) }
    var webViewRef by remember { mutableStateOf<WebView?>(null) }
    
    // Push the refresh state into the AndroidView-owned SwipeRefreshLayout
    LaunchedEffect(isRefreshing) {
        // Pushes the Compose refreshing flag into the View, which starts or stops its spinner.
        swipeRefreshLayoutRef?.isRefreshing = isRefreshing
    }
    
    // Blank HTML is not loaded, so the WebView keeps its last page; the visibility effect below
    // hides the view in that case.
    LaunchedEffect(modifiedAirspaceState.html) {
        webViewRef?.let { webView ->
            if (modifiedAirspaceState.html.isNotBlank()) {
                val baseUrl = context.resources.getString(R.string.api_home).replace("/api/", "/")
                webView.loadDataWithBaseURL(
                    baseUrl,
                    modifiedAirspaceState.html,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    }
    
    // Update WebViewClient and JS interface when location or maximum altitude changes
    LaunchedEffect(mapState.location.latitude, mapState.location.longitude, maxAltitude) {
        // Adding the interface under the same "AirDataLaanc" name replaces the earlier object, so
        // the page gets the new maxAltitude.
        webViewRef?.let { webView ->
            webView.addJavascriptInterface(
                LaancWebAppInterface(context, userHash ?: "", maxAltitude, { currentIsOnline }, { currentOnLaancBlocked() }),
                "AirDataLaanc"
            )
            // A new client is needed because the previous one captured the old coordinates and
            // altitude.
            webView.webViewClient = createLaancWebViewClient(
                context = context,
                latitude = mapState.location.latitude,
                longitude = mapState.location.longitude,
                userHash = userHash ?: "",
                maxAltitude = maxAltitude,
                isOnlineProvider = { currentIsOnline },
                onLaancBlocked = { currentOnLaancBlocked() }
            )
        }
    }

    // Sync isOnline to the AndroidView-owned SwipeRefreshLayout so pull-to-refresh
    // respects connectivity changes
    LaunchedEffect(isOnline) {
        // Pull-to-refresh is turned off while offline and back on when connectivity returns.
        swipeRefreshLayoutRef?.let { it.isEnabled = isOnline }
    }

    // Keep WebView hidden until cached HTML appears in state.
    val hasCacheContent = airspaceState.html.isNotBlank()
    // The layout stays invisible (as set in the factory) until HTML exists, so the skeleton or
    // empty state underneath can be seen.
    LaunchedEffect(hasCacheContent) {
        swipeRefreshLayoutRef?.let { swipeRefresh ->
            swipeRefresh.visibility = if (hasCacheContent) View.VISIBLE else View.INVISIBLE
        }
    }

    // No bottom padding in landscape
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Bottom padding is dropped in landscape and kept at 100 dp in portrait.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = if (isLandscape) 0.dp else 100.dp)) {
        // Last-updated header when offline — always above WebView
        if (!isOnline) {
            // The header text depends on the last load time. For example, a timestamp of 0 gives
            // "no data"; 30 seconds ago gives "just now"; 5 minutes ago gives an abbreviated
            // relative span, rounded to minutes, inserted into the "updated ago" string.
            val msg = when {
                lastLoadedTime <= 0L -> T(R.string.common_no_data_available)
                System.currentTimeMillis() - lastLoadedTime < 60_000L ->
                    T(R.string.common_updated_just_now)
                else -> {
                    val ago = android.text.format.DateUtils.getRelativeTimeSpanString(
                        lastLoadedTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE
                    )
                    T(R.string.common_updated_ago, ago)
                }
            }
            // The header sits above the content Box in the Column, so the WebView never covers it.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = msg,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
        }

        // weight(1f) gives this Box the height left below the optional header.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The skeleton or empty state is drawn first; the AndroidView added after it is drawn
            // on top, but stays invisible while the HTML is blank.
            if (airspaceState.html.isBlank()) {
                if (isLoading) {
                    // Skeleton placeholders shown while a load is in progress and no HTML is
                    // available.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp, vertical = 12.dp)
                    ) {
                        // Placeholder card 1
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Placeholder card 2
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Placeholder chip row
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                    }
                } else {
                    // Shown when there is no HTML and nothing is loading; its action runs onRetry.
                    EmptyState(
                        modifier = Modifier.fillMaxWidth(),
                        painter = painterResource(R.drawable.ic_nav_ok_to_fly),
                        title = T(R.string.airspace_empty_state_title),
                        description = T(R.string.unable_to_establish_a_connection_msg),
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                        testTag = "airspace_empty_state",
                        actionLabel = T(R.string.common_retry),
                        onActionClick = onRetry
                    )
                }
            }
          
            // The factory runs once for this AndroidView, so values it reads directly are the ones
            // from that composition; later changes reach the views only through the effects above.
            AndroidView(
                factory = { ctx ->
                    // Create SwipeRefreshLayout and add WebView inside
                    SwipeRefreshLayout(ctx).also { swipeRefresh ->
                        swipeRefreshLayoutRef = swipeRefresh
                        // Starts invisible; the visibility effect shows it once HTML is present.
                        swipeRefresh.visibility = View.INVISIBLE
                        swipeRefresh.setColorSchemeColors(swipeColor)
                        swipeRefresh.setProgressBackgroundColorSchemeColor(swipeProgressBg)
                        val density = ctx.resources.displayMetrics.density
                        // The spinner's start and end offsets are converted from dp to pixels. For
                        // example, density 3.0 gives -72 px and 144 px.
                        swipeRefresh.setProgressViewOffset(
                            false,
                            (-24 * density).toInt(),
                            (48 * density).toInt()
                        )
                        // The listener reads isRefreshing and mapState when the gesture fires.
                        // Unlike the location effect, a successful refresh does not mark the
                        // location as loaded.
                        swipeRefresh.setOnRefreshListener {
                            // Ignores further pulls while a refresh is in flight; isRefreshing is
                            // cleared in both callbacks.
                            if (!isRefreshing) {
                                isRefreshing = true
                                isLoading = true
                                errorMessage = null
                                airspaceViewModel.resetAirspaceState()
                                airspaceViewModel.requestAirspace("AirspaceTab:pullToRefresh", true, mapState, { _ ->
                                    Log.d(TAG, "Pull to refresh: Airspace request successful")
                                    errorMessage = null
                                    isLoading = false
                                    isRefreshing = false
                                }, { error ->
                                    Log.e(TAG, "Pull to refresh: Airspace request failed: ${error.error}")
                                    errorMessage = error.error
                                    isLoading = false
                                    isRefreshing = false
                                })
                            }
                        }

                        // Get current location for LAANC (capture from factory scope)
                        val lat = mapState.location.latitude
                        val lng = mapState.location.longitude

                        // Creating a WebView can throw when the system WebView is unavailable; the
                        // catch returns the empty layout instead of crashing the screen.
                        try {
                            val webView = WebView(ctx).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // Set background immediately
                                setBackgroundColor(webViewBgColor)
                                WebViewUtils.setupCookies(ctx, userHash, null)
                                // Of the callbacks passed here, only the scroll one is used: it
                                // reports whether the page has scrolled away from the top (scrollY
                                // > 0).
                                setupCustomWebView(
                                    this,
                                    ctx,
                                    { _ -> },
                                    { scrollY, _ -> onScrollChange(scrollY > 0f) },
                                    { _ -> },
                                    { _ -> },
                                    null,
                                    null
                                )
                                
                                // Add JavaScript interface for LAANC
                                addJavascriptInterface(
                                    LaancWebAppInterface(ctx, userHash ?: "", maxAltitude, { currentIsOnline }, { currentOnLaancBlocked() }),
                                    "AirDataLaanc"
                                )
                                
                                // Set custom WebViewClient for LAANC handling
                                webViewClient = createLaancWebViewClient(ctx, lat, lng, userHash ?: "", maxAltitude, { currentIsOnline }, { currentOnLaancBlocked() })
                                
                                // Stored so the HTML, client and interface effects can reach this
                                // view later.
                                webViewRef = this
                            }
                            // The WebView fills the SwipeRefreshLayout, which uses it as its
                            // scrolling child.
                            swipeRefresh.addView(webView)
                            // Display content already held in AirspaceState immediately
                            if (modifiedAirspaceState.html.isNotBlank()) {
                                // The HTML is loaded here as well because the HTML effect may have
                                // run while webViewRef was still null.
                                val baseUrl = ctx.resources.getString(R.string.api_home).replace("/api/", "/")
                                webView.loadDataWithBaseURL(
                                    baseUrl,
                                    modifiedAirspaceState.html,
                                    "text/html",
                                    "UTF-8",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            // Errors are logged and swallowed, so the returned layout simply has
                            // no child.
                            Log.e(TAG, "WebView unavailable on this device", e)
                            // SwipeRefreshLayout remains usable without WebView
                        }
                        // The SwipeRefreshLayout, not the WebView, is the root view handed to
                        // Compose.
                        swipeRefresh
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    // Raised by the LAANC offline callback; confirming the dialog clears the flag, which closes
    // it.
    if (showLaancOfflineDialog) {
        // Strings are resolved here, in composition, before being passed to the dialog.
        val offlineTitle = T(R.string.laanc_unavailable_offline_title)
        val offlineDesc = T(R.string.laanc_unavailable_offline_description)
        val okLabel = T(R.string.common_ok)
        SimpleConfirmDialog(
            title = offlineTitle,
            description = offlineDesc,
            onConfirm = { showLaancOfflineDialog = false },
            confirmButtonText = okLabel
        )
    }
}
