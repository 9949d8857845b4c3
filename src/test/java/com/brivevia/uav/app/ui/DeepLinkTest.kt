/*
 * Launches DeepLinkActivity with ACTION_VIEW intents and reads what it started through
 * Robolectric's shadow. Three routes are covered. An import-result link is relayed as typed extras
 * to SupportedAppsActivity, with a HOME intent started before it. A general link opens in
 * QrCodeWebViewComposeActivity. A web link goes out as an implicit intent with no component.
 */
package com.brivevia.uav.app.ui

import android.content.Intent
import android.net.Uri
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deep links: import results relayed to the import screen, other links shown in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * setup() runs create, start and resume, so whatever the activity starts on launch is already
     * recorded when the shadow is queried.
     */
    private fun open(uri: String) =
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    @Test
    fun importResultGoesHomeThenToTheImportScreen() {
        val activity = open("airdata://supported-apps/import?sessionId=ab12&copied=2&failed=1&bytes=2048")
        val shadow = shadowOf(activity)
        // nextStartedActivity hands out the latest start first: the import screen, then HOME.
        val relayed = shadow.nextStartedActivity
        assertTrue(shadow.nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // The query parameters arrive as typed extras: copied and failed as Int, bytes as Long,
        // sessionId as String; the -1 defaults make a missing extra fail the check.
        assertEquals(SupportedAppsActivity::class.java.name, relayed.component!!.className)
        assertEquals(2, relayed.getIntExtra("copied", -1))
        assertEquals(1, relayed.getIntExtra("failed", -1))
        assertEquals(2048L, relayed.getLongExtra("bytes", -1))
        assertEquals("ab12", relayed.getStringExtra("sessionId"))
        // The activity finishes itself after relaying.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherLinksOpenInTheAppWebView() {
        val activity = open("https://scanner.example/equipment/42")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QrCodeWebViewComposeActivity::class.java.name, started.component!!.className)
        assertEquals("https://scanner.example/equipment/42", started.getStringExtra("extra_html_content_or_url"))
    }

    @Test
    fun webLinksLeaveForTheBrowser() {
        val activity = open("https://aird.at/web/xyz")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://aird.at/web/xyz", started.dataString)
        // A null component means an implicit intent, left for the system to resolve rather than
        // aimed at a screen of the app.
        assertEquals(null, started.component)
    }
}
