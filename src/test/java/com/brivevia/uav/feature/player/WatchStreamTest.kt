/*
 * Covers stream watching: opening a listed stream, the player's media URL, release of ExoPlayer
 * instances, and the choice between RTMP and WHEP. The first test runs against a started backend
 * with a signed-in user. There the list's click yields an intent, which is relaunched as
 * StreamPlayerActivity. The last test calls PlayerTransportResolver directly with the module's
 * WebRTC config and a copy that has playEnabled on.
 */
package com.brivevia.uav.feature.player

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity
import com.brivevia.uav.app.activity.StreamPlayerActivity
import com.brivevia.uav.app.ui.widget.StreamPlayer
import com.brivevia.uav.core.common.models.StreamMediaInfo
import com.brivevia.uav.core.webrtc.WebRtcModule
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities
import com.brivevia.uav.feature.player.transport.PlayerTransport
import com.brivevia.uav.feature.player.transport.PlayerTransportResolver
import com.brivevia.uav.feature.streaming.app
import com.brivevia.uav.feature.streaming.awaitUntil
import com.brivevia.uav.feature.streaming.signIn
import com.brivevia.uav.feature.streaming.startBackend
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watching a stream: the streams list the action menu opens, then the player. */
@RunWith(RobolectricTestRunner::class)
class WatchStreamTest {
    /**
     * An empty rule attaches to activities launched through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aListedStreamPlaysOverRtmp() {
        startBackend()
        signIn()
        // As the main screen's action menu opens it ("Watch live stream").
        val list = Intent(app, AvailableStreamsComposeActivity::class.java)
        val play = ActivityScenario.launch<AvailableStreamsComposeActivity>(list).use {
            compose.waitUntil(60_000) {
                awaitUntil(500) { true }
                // Counting the tagged nodes returns false while the list is still loading, instead
                // of throwing as a single-node lookup would.
                compose.onAllNodes(androidx.compose.ui.test.hasTestTag("stream_sk1003jl")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("stream_sk1003jl").performClick()
            // peek does not consume the intent; nextStartedActivity then takes it and becomes the
            // use block's result.
            awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
            shadowOf(app).nextStartedActivity
        }
        // WebRTC playback is off (WebRtcConfig.playEnabled), so the stream plays from its RTMP URL.
        assertEquals("Rtmp", play.getStringExtra(StreamPlayerActivity.EXTRA_TRANSPORT_TYPE))
        // The intent taken from the list is relaunched here, since Robolectric only records
        // started activities.
        ActivityScenario.launch<StreamPlayerActivity>(play).use { screen ->
            screen.onActivity {
                // The player sits on the PlayerView, and its current item shows the URL actually
                // handed to ExoPlayer.
                val player = it.findViewById<PlayerView>(R.id.video_player)!!.player!!
                // Not live: the librtmp buffer option only.
                assertEquals("rtmp://127.0.0.1:1935/live/sk1003jl buffer=3000", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            }
        }
    }

    @Test
    fun aPlayerIsReleasedWhenSetUpAgainAndWhenTheScreenCloses() {
        val url = "rtmp://127.0.0.1:1935/live/sk1003jl"
        // This launches with only a stream URL extra, so no backend or sign-in is needed.
        val play = Intent(app, StreamPlayerActivity::class.java).putExtra(StreamPlayerActivity.EXTRA_STREAM_URL, url)
        val players = mutableListOf<ExoPlayer>()
        ActivityScenario.launch<StreamPlayerActivity>(play).use { screen ->
            screen.onActivity {
                val view = it.findViewById<PlayerView>(R.id.video_player)!!
                // The player from the first setup is recorded; setup is then called again on the
                // same widget, and the new player is recorded too.
                players += view.player as ExoPlayer
                it.findViewById<StreamPlayer>(R.id.player)!!.setup(url, false)
                players += view.player as ExoPlayer
            }
        }
        // A released player's playback thread ends; a stopped one keeps running.
        for (player in players) {
            // The join is bounded at five seconds so a player that is never released fails the
            // test instead of hanging it.
            player.playbackLooper.thread.join(5_000)
            assertFalse(player.playbackLooper.thread.isAlive)
        }
    }

    @Test
    fun whepIsChosenOnlyWhenPlaybackOverWebRtcIsOn() {
        // This is a live stream ("1") whose server lists webrtc, with a WHEP URL, so only the
        // config decides the transport.
        val stream = StreamMediaInfo(
            streamingUrl = "rtmp://h/live/k", isLiveRaw = "1", rtmpServerCapabilities = "rtmp,webrtc1", webrtcWhepUrl = "http://h/whep",
        )
        val config = WebRtcModule.provideWebRtcConfig()
        // With the module's default config, the resolver returns RTMP carrying the live flag true.
        assertEquals(PlayerTransport.Rtmp("rtmp://h/live/k", true), PlayerTransportResolver(config, WebRtcCapabilities()).resolve(stream))
        val on = PlayerTransportResolver(config.copy(playEnabled = true), WebRtcCapabilities())
        // With playEnabled on, the resolver returns WHEP, keeping the RTMP URL as the second
        // value.
        assertEquals(PlayerTransport.Whep("http://h/whep", "rtmp://h/live/k", true), on.resolve(stream))
        // An empty WHEP URL falls back to RTMP even with playback over WebRTC on.
        assertEquals(PlayerTransport.Rtmp("rtmp://h/live/k", true), on.resolve(stream.copy(webrtcWhepUrl = "")))
        // Without a streaming URL there is no transport at all, even though a WHEP URL is present.
        assertNull(on.resolve(stream.copy(streamingUrl = null)))
    }
}
