package com.brivevia.uav.core.common

import android.content.Intent
import android.location.Location
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.core.OpenedActivities
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.components.setupSpeedTestComposeView
import com.brivevia.uav.core.common.ui.CustomWebAppInterface
import com.brivevia.uav.core.common.ui.handleUrlLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Web pages in the app: the speed test page the stream screen embeds, CustomScrollableWebView's link
 * rules and its "Mobile" bridge (WebScreenTest opens WebViewComposeActivity).
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule
    val activities = OpenedActivities()

    private fun android.view.View.webView(): WebView? = generateSequence(listOf(this)) { level ->
        level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<WebView>().firstOrNull()

    @Test
    fun speedTestPageOpensInTheScreen() {
        val activity = activities.open()
        val view = ComposeView(activity)
        activity.setContentView(view)
        setupSpeedTestComposeView(view, 300, 400, "hash-1001", Location("gps").apply { latitude = 1.0; longitude = 2.0 })
        fun webView() = view.webView()
        // The page is composed on the next frames: let the main looper's clock run until it loads.
        var tries = 0
        while ((webView()?.let { shadowOf(it).lastLoadedUrl } == null) && tries++ < 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        val web = webView()!!
        assertEquals(app.getString(R.string.app_home) + app.getString(R.string.endpointSpeedTest), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun linkRules() {
        val activity = activities.open()
        val web = WebView(activity)
        var laanc = 0
        fun open(url: String, inApp: Boolean = true) = handleUrlLoading(activity, url, inApp, { laanc++ }, "test", web)

        // The app's own site stays in the web view; other sites go to the browser.
        assertTrue(open("https://app.skylog.example/wiki/Help"))
        assertEquals("https://app.skylog.example/wiki/Help", shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(open("https://www.faa.gov/uas"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // With in-app loading off, even the app's own site opens outside.
        assertTrue(open("https://skylog.example/pricing", inApp = false))
        assertEquals("https://skylog.example/pricing", shadowOf(activity).nextStartedActivity.dataString)
        // A look-alike host is not the app's site.
        open("https://skylog.example.evil.test/")
        assertEquals("https://skylog.example.evil.test/", shadowOf(activity).nextStartedActivity.dataString)
        // The LAANC link starts the app's own flow; mail links go to a mail app.
        assertTrue(open("https://mobile.skylog.example/laanc_redirect?x=1"))
        assertEquals(1, laanc)
        assertTrue(open("mailto:support@example.com"))
        assertFalse(handleUrlLoading(activity, null, true, null, "test", web))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun mobileBridge() {
        val activity = activities.open()
        var height: Dp? = null
        var initialized = false
        var refreshed = 0
        var submitted: Map<String, String>? = null
        val bridge = CustomWebAppInterface(activity, { height = it }, { refreshed++ }, {}, { initialized = it }, { submitted = it })

        // The page reports its height in CSS pixels, which are already dp: on a density-2 screen 300 stays 300.
        bridge.resize(300f)
        assertEquals(2f, app.resources.displayMetrics.density)
        assertEquals(300f, height!!.value)
        assertTrue(initialized)
        height = null
        bridge.resize(0f)
        assertNull(height)

        bridge.requestRefresh()
        assertEquals(1, refreshed)

        bridge.submitLaanc("""{"altitude":"200","reason":"survey"}""", false)
        assertEquals(mapOf("altitude" to "200", "reason" to "survey"), submitted)
    }
}
