package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendStandIn
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.streaming.ui.tabs.START_STOP_BUTTON_TAG
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * Broadcast-location self-heal: a stream started without a fix gets its position once one arrives.
 * (A class of its own: the app's location helper is a process-wide singleton that keeps the
 * LocationManager of the first test that used it.)
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastLocationSelfHealTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aFixArrivingAfterTheStartIsSentToTheServer() {
        startBackend()
        signIn()
        BackendStandIn.setStreamingLicence(PILOT, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        // Location is off when the stream starts: no provider answers and no fix is saved.
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(lm).setLocationEnabled(false)
        val service = Robolectric.buildService(StreamService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StreamService::class.java), service.onBind(Intent()))
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport != null }
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            var prompt: ShadowActivity.IntentForResult? = null
            awaitUntil { screen.onActivity { prompt = shadowOf(it).nextStartedActivityForResult }; prompt != null }
            screen.onActivity { shadowOf(it).receiveResult(prompt!!.intent, Activity.RESULT_OK, Intent()) }
            awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
            // Started without a position: the server keeps the address of the pilot's last stream.
            assertEquals("Renton, WA", serverAddress(vm.uiState.value.rtmpUrl))

            // The fix comes in while the app retries every 15 s (its clock stepped here, not slept);
            // the app then sends the position alone and the server places the live stream.
            awaitUntil(describe = { serverAddress(vm.uiState.value.rtmpUrl) }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                simulateLocation(47.6062, -122.3321)
                serverAddress(vm.uiState.value.rtmpUrl) == "Seattle, WA"
            }
            assertTrue(vm.uiState.value.isStreaming)
        }
    }

    /** The address the server shows for this pilot's stream in the organisation's media list. */
    private fun serverAddress(rtmpUrl: String): String {
        val media = URL(BackendStandIn.BASE_URL + "api/stream/media").openConnection() as HttpURLConnection
        val hash = BackendStandIn.createSession(PILOT)
        media.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$hash:".toByteArray()))
        return JsonParser.parseString(media.inputStream.reader().readText()).asJsonArray.map { it.asJsonObject }
            .first { rtmpUrl.endsWith("/" + it["id"].asString) }["fullAddress"].asString
    }
}
