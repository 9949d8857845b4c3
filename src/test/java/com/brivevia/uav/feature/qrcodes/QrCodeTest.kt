package com.brivevia.uav.feature.qrcodes

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.camera.lifecycle.StandInCamera
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.ui.DeepLinkActivity
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity
import com.brivevia.uav.feature.qrcodes.ui.airDataPattern
import com.brivevia.uav.feature.streaming.app
import com.brivevia.uav.feature.streaming.awaitText
import com.brivevia.uav.feature.streaming.awaitUntil
import com.brivevia.uav.feature.streaming.signIn
import com.brivevia.uav.feature.streaming.startBackend
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR scanner the action menu opens, and a code's room page with its Mobile bridge. */
@RunWith(RobolectricTestRunner::class)
class QrCodeTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** The page finishes loading and its script calls `Mobile.<name>(json)`, as the room page does. */
    private fun ActivityScenario<QrCodeWebViewComposeActivity>.pageCalls(name: String, json: String) {
        var web: WebView? = null
        awaitUntil { onActivity { web = findWebView(it.window.decorView) }; web != null }
        shadowOf(web).webViewClient.onPageFinished(web, web!!.url)
        val mobile = shadowOf(web).getJavascriptInterface("Mobile")
        mobile.javaClass.getMethod(name, String::class.java).invoke(mobile, json)
    }

    /** Holds a printed QR code of [text] in front of the back camera (a 640x480 picture, the code in its middle). */
    private fun holdUpCode(text: String) {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160)
        val luma = ByteArray(640 * 480) { 0xFF.toByte() }
        for (y in 0 until 160) for (x in 0 until 160) if (code[x, y]) luma[(160 + y) * 640 + 240 + x] = 0
        StandInCamera.show(luma, 640, 480)
    }

    @Test
    @Config(shadows = [ShadowYuvJpeg::class])
    fun aScannedRoomCodeOpensItsPage() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // ML Kit's start-up provider, as Android creates it when the app starts.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.brivevia.uav.mlkitinitprovider")
        // Another app's code first: the scanner says so and goes on scanning.
        holdUpCode("https://example.com/menu")
        val notOurs = app.getString(com.brivevia.uav.core.common.R.string.this_is_not_an_airdata_qr_code)
        ActivityScenario.launch<ScanQrActivity>(Intent(app, ScanQrActivity::class.java)).use {
            compose.awaitText(notOurs)
            holdUpCode("https://aird.at/Q7mK2pXa")
            awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
            // Over this app's code the message is gone.
            awaitUntil { compose.onAllNodesWithText(notOurs).fetchSemanticsNodes().isEmpty() }
        }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(QrCodeWebViewComposeActivity::class.java.name, page.component?.className)
        assertEquals("https://aird.at/Q7mK2pXa", page.getStringExtra("extra_html_content_or_url"))
    }

    @Test
    @Config(shadows = [ShadowYuvJpeg::class])
    fun theScannerScansAgainAfterTheAppComesBack() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // ML Kit starts once a process; another case may have started it.
        MlKitContext.initializeIfNeeded(app)
        holdUpCode("https://example.com/menu")
        val notOurs = app.getString(com.brivevia.uav.core.common.R.string.this_is_not_an_airdata_qr_code)
        ActivityScenario.launch<ScanQrActivity>(Intent(app, ScanQrActivity::class.java)).use {
            compose.awaitText(notOurs)
            // The user switches to another app and back.
            it.moveToState(Lifecycle.State.CREATED)
            it.moveToState(Lifecycle.State.RESUMED)
            holdUpCode("https://aird.at/Q7mK2pXa")
            compose.waitForIdle()
            awaitUntil(15_000) { shadowOf(app).peekNextStartedActivity() != null }
        }
        assertEquals("https://aird.at/Q7mK2pXa", shadowOf(app).nextStartedActivity.getStringExtra("extra_html_content_or_url"))
    }

    @Test
    fun anInvalidCodeReopensTheScannerWithThePagesError() {
        // As the main screen's action menu opens it ("Scan QR code").
        ActivityScenario.launch<ScanQrActivity>(Intent(app, ScanQrActivity::class.java)).use { compose.awaitText("Scan AirData QR Code") }

        // The code's page (opened as the scanner opens it) says the code is not valid.
        val page = Intent(app, QrCodeWebViewComposeActivity::class.java).putExtra("extra_title", "AirData QR Code")
            .putExtra("extra_from_live_streaming", true).putExtra("extra_html_content_or_url", "https://aird.at/ZZZZZZZZ")
        ActivityScenario.launch<QrCodeWebViewComposeActivity>(page).use { screen ->
            screen.pageCalls("invalidQRCode", """{"error_message":"This QR code is not valid."}""")
            val rescan = shadowOf(app).nextStartedActivity
            assertEquals(ScanQrActivity::class.java.name, rescan.component?.className)
            ActivityScenario.launch<ScanQrActivity>(rescan).use { compose.awaitText("This QR code is not valid.") }
        }
        assertTrue(airDataPattern.matcher("https://aird.at/Q7mK2pXa").find())
        assertFalse(airDataPattern.matcher("https://aird.at/Q7mK2p").find())
    }

    @Test
    fun aRoomCodeOpenedFromALinkAddsTheStreamToTheRoom() {
        // A scanned aird.at link opened outside the app comes in through DeepLinkActivity.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://aird.at/Q7mK2pXa"))).setup()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(QrCodeWebViewComposeActivity::class.java.name, page.component?.className)
        ActivityScenario.launch<QrCodeWebViewComposeActivity>(page).use { screen ->
            val room = """{"share_hash":"Q7mK2pXa","share_name":"County EOC","pin_code":%d,"time_left_string":""}"""
            // Without the room's PIN the server refuses, and the error shows.
            screen.pageCalls("openQRStreamDialog", room.format(1111))
            compose.awaitText("Stream to this room")
            compose.onAllNodesWithText("Stream to this room").onFirst().performClick()
            compose.awaitText("OK")
            compose.onAllNodesWithText("OK").onFirst().performClick()

            screen.pageCalls("openQRStreamDialog", room.format(4821))
            compose.awaitText("Stream to this room")
            compose.onAllNodesWithText("Stream to this room").onFirst().performClick()
            var finishing = false
            awaitUntil { screen.onActivity { finishing = it.isFinishing }; finishing }
        }
    }
}
