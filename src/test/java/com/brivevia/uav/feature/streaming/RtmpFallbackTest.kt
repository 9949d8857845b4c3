/*
 * Checks that a WHIP start the server refuses ends in an RTMP restart on the URL the screen
 * loaded. Robolectric only records service starts, so the test reads the start intents off the
 * application's queue and feeds them to service instances by hand: the bound one for WHIP, a fresh
 * one built from the restart intent for RTMP. Screen-capture prompts are answered through the
 * activity's shadow. The order is fixed: prompt, WHIP start intent, licence revoked, forwarded
 * start, second prompt, RTMP restart, stop.
 */
package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.ui.tabs.START_STOP_BUTTON_TAG
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** A WHIP session the server refuses is restarted over RTMP once the pilot allows the screen again. */
@RunWith(RobolectricTestRunner::class)
class RtmpFallbackTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Answers the latest screen-capture prompt the screen started. */
    private fun ActivityScenario<StreamingActivity>.allowScreenCapture() {
        // Drains every pending prompt and keeps the last, so an earlier prompt is not the one
        // answered; the result carries captureConsent() as its data.
        var prompt: ShadowActivity.IntentForResult? = null
        awaitUntil { onActivity { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.forEach { prompt = it } }; prompt != null }
        onActivity { shadowOf(it).receiveResult(prompt!!.intent, Activity.RESULT_OK, captureConsent()) }
    }

    /**
     * Every service start seen across calls, as action and transport kind, shown when a wait times
     * out.
     */
    private val seen = mutableListOf<String>()

    private fun nextServiceStart(kind: String): Intent {
        var start: Intent? = null
        awaitUntil(describe = { seen }) {
            // Each poll empties the queue, so starts of another kind are logged but consumed; only
            // the first start matching kind is kept, e.g. kind "rtmp" skips an earlier "whip"
            // start.
            generateSequence { shadowOf(app).nextStartedService }.forEach { seen += "${it.action} ${it.getStringExtra(StreamService.EXTRA_TRANSPORT_KIND)}" ; if (start == null && it.action == StreamService.ACTION_START_FOREGROUND_SERVICE && it.getStringExtra(StreamService.EXTRA_TRANSPORT_KIND) == kind) start = it }
            start != null
        }
        return start!!
    }

    @Test
    fun aRefusedWhipSessionRestartsOverRtmp() {
        startBackend()
        signIn()
        BackendStandIn.setStreamingLicence(PILOT, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        simulateLocation(47.4829, -122.2171)
        // The system binds the screen to the stream service it starts.
        val whipService = Robolectric.buildService(StreamService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StreamService::class.java), whipService.onBind(Intent()))
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport is StreamTransport.Whip }
            // Read before starting, to compare with the RTMPAddress extra of the fallback start.
            val rtmpUrl = vm.uiState.value.rtmpUrl
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            screen.allowScreenCapture()
            val start = nextServiceStart("whip")
            // The licence is gone by the time the session starts: the server refuses the WHIP offer.
            BackendStandIn.setStreamingLicence(PILOT, false)
            // The WHIP session only runs when this call hands the start to the bound service, so
            // the licence must already be revoked for the offer to be refused.
            whipService.onStartCommand(start, 0, 1)

            // The screen asks for the screen again and restarts the service over RTMP on the fallback URL.
            awaitUntil(describe = { seen }) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.streaming_screen_capture_session_needed) }
            screen.allowScreenCapture()
            val restart = nextServiceStart("rtmp")
            assertEquals(rtmpUrl, restart.getStringExtra("RTMPAddress"))
            // A new instance stands for the restarted service; the callback is set before
            // onStartCommand so its "started" and "stopped" events reach the log.
            val rtmpService = Robolectric.buildService(StreamService::class.java, restart).create().get()
            val events = ServiceEvents()
            rtmpService.setCallback(events)
            rtmpService.onStartCommand(restart, 0, 2)
            awaitUntil(describe = { events.log }) { "started" in events.log }
            rtmpService.onStartCommand(Intent(app, StreamService::class.java).setAction(StreamService.ACTION_STOP_FOREGROUND_SERVICE), 0, 3)
            awaitUntil(describe = { events.log }) { "stopped" in events.log }
        }
    }
}
