/*
 * Covers three screens that show server content: the certificates page in WebViewComposeActivity,
 * DocumentViewerActivity and the live streams list. Each test first signs in against
 * BackendStandIn, and the session is cleared after every test. The certificates test builds the
 * profile menu's intent. It checks the loaded URL and the user cookie, then fetches the page
 * itself with those cookies. The document test opens a PDF through the feature launcher, follows
 * the intent it started, and waits for the file in the cache. The streams test drives the Compose
 * clock by hand.
 */
package com.brivevia.uav.app.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The certificates page (as the profile menu opens it), the document viewer and the live streams list. */
@RunWith(RobolectricTestRunner::class)
class ViewersTest {
    /**
     * The rule launches nothing; ActivityScenario opens each screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    /**
     * Depth-first walk in child order; it returns the first WebView, or null.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    /** The first activity started for the given class, skipping others the screen started before it. */
    private fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        // Each poll takes the next started intent off the queue, so intents for other classes are
        // dropped for good until one for cls turns up.
        loopUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.let { found = it }; found != null }
        return found!!
    }

    @Test
    fun certificatesPageShowsTheSignedInPilotsCertificates() {
        signIn("pilot@example.com", "Flight#2024")
        // The intent the profile menu's "My certificates" item starts (ProfileActions).
        val certificates = Intent(app, WebViewComposeActivity::class.java)
            .putExtra("extra_title", app.getString(R.string.app_nav_my_certificates))
            .putExtra("extra_html_content_or_url", app.getString(R.string.certificateUrl))
            .putExtra("extra_user_hash", AppSession.getUserHash())
        ActivityScenario.launch<WebViewComposeActivity>(certificates).use { scenario ->
            compose.waitForText(app.getString(R.string.app_nav_my_certificates))
            var page: String? = null
            // onActivity runs on the main thread; the view tree is searched again on each poll
            // until a WebView has loaded a URL.
            compose.waitUntil(60_000) {
                scenario.onActivity { a -> page = findWebView(a.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
                page != null
            }
            assertEquals(app.getString(R.string.certificateUrl), page)
            // The browser's side: the page with the cookies the web view holds for it.
            val cookies = CookieManager.getInstance().getCookie(page)
            // orEmpty makes a missing cookie fail this assertion instead of throwing.
            assertTrue(cookies.orEmpty().contains("airdata_user_v1=" + AppSession.getUserHash()))
            // Sends the web view's cookies with the request, as the browser would, so the page is
            // served for the signed-in user.
            val html = (URL(page).openConnection() as HttpURLConnection).run {
                setRequestProperty("Cookie", cookies)
                inputStream.bufferedReader().readText()
            }
            // The page's HTML is the failure message, so a failed run shows what was served.
            assertTrue(html, html.contains("Alex Morgan"))
        }
    }

    @Test
    fun missionDocumentOpensInTheDocumentViewer() {
        // Signs in as the chief account instead of the pilot.
        signIn("chief@example.com", "Chief#2024")
        val url = BackendStandIn.BASE_URL + "documents/site-permit.pdf"
        // The !! fails the test if no document viewer launcher is registered.
        FeatureInitializer.getDocumentViewerLauncher()!!.openMedia(app, url, "Site-permit.pdf")
        val viewer = started(DocumentViewerActivity::class.java)
        ActivityScenario.launch<DocumentViewerActivity>(viewer).use {
            compose.waitForText("Site-permit.pdf")
            // Done only when a non-empty downloaded_ file is in the cache and the downloading
            // message has left the screen.
            loopUntil {
                app.cacheDir.listFiles().orEmpty().any { it.name.startsWith("downloaded_") && it.length() > 0 } &&
                    compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(R.string.document_viewer_downloading_pdf)))
                        .fetchSemanticsNodes().isEmpty()
            }
            // single() fails the test if the cache holds zero or more than one downloaded_ file.
            val pdf = app.cacheDir.listFiles()!!.single { it.name.startsWith("downloaded_") }
            assertTrue(pdf.readText().contains("Site-permit.pdf - Route 9 bridge inspection"))
        }
    }

    @Test
    fun streamsListShowsTheOrganisationsStreams() {
        signIn("pilot@example.com", "Flight#2024")
        // The cards' image loading keeps Compose busy: the test drives the clock itself.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(AvailableStreamsComposeActivity::class.java).use {
            // With autoAdvance off, each poll moves the Compose clock on by 100 ms and idles the
            // main looper before it looks for the stream's pilot name.
            compose.waitUntil(60_000) {
                compose.mainClock.advanceTimeBy(100)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                compose.onAllNodes(androidx.compose.ui.test.hasText("Jordan Lee")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Maple Valley, WA").assertExists()
        }
    }
}
