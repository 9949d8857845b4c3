/*
 * Opens DocumentViewerActivity by taking the intent the registered document launcher starts on the
 * application and launching it in an ActivityScenario. The test then drives the viewer's bar and
 * overflow menu. Before each test the backend is started, and it serves the remote documents.
 * After each test the scenario is closed.
 */
package com.brivevia.uav.core.common

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.ui.DocumentViewerActivity
import com.brivevia.uav.core.app
import com.brivevia.uav.core.startBackend
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The document viewer as the features open it (FeatureInitializer's document launcher, which
 * AirDataApplication registers, starting DocumentViewerActivity): a mission document fetched from the
 * server, a local text file, and the viewer's menu.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentViewerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Nullable so tearDown has nothing to close when a test fails before a document is opened.
     */
    private var scenario: ActivityScenario<DocumentViewerActivity>? = null

    @Before
    fun setUp() = startBackend()

    @After
    fun tearDown() { scenario?.close() }

    /**
     * Throws if FeatureInitializer has no document launcher registered, because the launcher is
     * unwrapped with "!!".
     */
    private fun open(url: String, name: String): Activity {
        FeatureInitializer.getDocumentViewerLauncher()!!.openMedia(app, url, name)
        // nextStartedActivity removes the intent the launcher recorded, so each call launches only
        // the document just requested.
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        var activity: Activity? = null
        // onActivity runs its block before returning, so the activity is set by the time it is
        // unwrapped.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    private fun menu(item: String) {
        compose.onAllNodes(hasClickAction()).onLast().performClick() // the overflow icon, last in the bar
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Walks the view tree depth-first and collects every TextView's text, for content shown in
     * classic views rather than Compose semantics.
     */
    private fun View.texts(): List<String> =
        listOfNotNull((this as? TextView)?.text?.toString()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList())

    @Test
    fun missionDocumentIsDownloadedAndHandedToAnotherApp() {
        val activity = open("http://127.0.0.1:18080/documents/site-permit.pdf", "Site-permit.pdf")
        // Waits up to 60 seconds for the "Downloading PDF" text to disappear; the next line then
        // rules out a failed download.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Downloading PDF", substring = true)).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Failed", substring = true).assertDoesNotExist()

        // "Open with" offers the downloaded file to PDF apps through the app's file provider.
        menu("Open in another PDF app")
        // The viewer starts a chooser, and the chooser carries the actual view intent in
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("com.brivevia.uav.fileprovider", view.data!!.authority)
        // The provider's cache path names the file the viewer downloaded: the server's PDF.
        val downloaded = File(app.cacheDir, view.data!!.path!!.removePrefix("/cache/"))
        // ISO-8859-1 turns each byte into one character, so the binary file reads without decoding
        // errors before its "%PDF-" header is checked.
        assertTrue(downloaded.readText(Charsets.ISO_8859_1).startsWith("%PDF-"))

        compose.onNodeWithContentDescription("Back").performClick()
        // The bar's back button finishes the viewer rather than only leaving a page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingDocumentShowsTheServerError() {
        open("http://127.0.0.1:18080/documents/no-such.pdf", "no-such.pdf")
        // The test passes once the 404 message appears; waitUntil fails the test if it never does
        // within 60 seconds.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Server responded with: 404", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun textFileIsShownAndItsLinkShared() {
        // Registers the txt-to-text/plain mapping with the shadowed MimeTypeMap for this test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        val file = File(app.cacheDir, "preflight-notes.txt").apply { writeText("Battery 98%, props checked") }
        val url = Uri.fromFile(file).toString()
        val activity = open(url, file.name)
        compose.waitForIdle()
        // The file's contents are looked for among the window's TextViews.
        assertTrue(activity.window.decorView.texts().contains("Battery 98%, props checked"))

        menu("Copy URL")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy URL puts the document's file URI in the first clipboard item.
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)

        // A text file is shared as its link.
        menu("Share")
        // Share also starts a chooser, whose inner intent carries the URL as EXTRA_TEXT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(url, shared.getStringExtra(Intent.EXTRA_TEXT))

        // Only remote files and PDFs can be saved to Downloads.
        menu("Download")
        // The refusal appears as a toast, not as a started activity.
        assertEquals("This file cannot be downloaded.", ShadowToast.getTextOfLatestToast())
    }
}
