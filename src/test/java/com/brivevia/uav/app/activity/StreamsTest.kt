package com.brivevia.uav.app.activity

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The streaming menu's "watch" entry, the organisation's streams from the server, and the player for one of them. */
@RunWith(RobolectricTestRunner::class)
class StreamsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Matches any node whose test tag starts with stream_, so the test can find cards without
     * knowing how many streams the server returns or what their ids are.
     */
    private val streamCard = SemanticsMatcher("a stream card") {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("stream_") == true
    }

    @Test
    fun watchListsTheStreamsAndOpensThePlayer() {
        signIn("pilot@example.com", "Flight#2024")
        // The pilot's stream record, which the server keeps once the app has asked for streaming info (the main screen does).
        val info = URL(BackendStandIn.BASE_URL + "api/stream/info").openConnection() as HttpURLConnection
        // Basic auth that uses the session's user hash as the user name and an empty password. The
        // request is only sent when responseCode is read on the next line.
        info.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("${AppSession.getUserHash()}:".toByteArray()))
        assertEquals(200, info.responseCode)

        val menu = Robolectric.buildActivity(StreamMenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.stream_select_watch)!!.performClick()
        val list = nextStarted()
        assertEquals(AvailableStreamsComposeActivity::class.java.name, list.component?.className)

        ActivityScenario.launch<AvailableStreamsComposeActivity>(list).use {
            // The cards appear only after the list's network answer arrives, so this polls for up
            // to 60 s until at least one card is in the semantics tree.
            compose.waitUntil(60_000) { loopUntil(500) { true }; compose.onAllNodes(streamCard).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(streamCard).onFirst().performClick()
        }
        val player = nextStarted()
        assertEquals(StreamPlayerActivity::class.java.name, player.component?.className)
        // The player must be handed a non-empty stream URL under this extra key. The !! fails the
        // test if the extra is missing altogether.
        assertTrue(player.getStringExtra("com.brivevia.uav.app.streaming.StreamUrl")!!.isNotEmpty())
        ActivityScenario.launch<StreamPlayerActivity>(player).use { scenario ->
            loopUntil(2_000) { true }
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }
}
