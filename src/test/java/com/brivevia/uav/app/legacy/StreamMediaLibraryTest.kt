/*
 * Tests the legacy StreamMediaLibrary screen under Robolectric on SDK 35. The test first creates a
 * backend session and stores its hash in AppSession, then calls the stream-info endpoint so the
 * server holds a stream record for the account. It then opens the library, waits for loading to
 * finish, and lays out the list by hand. A tap on the first card's watch button must start
 * StreamPlayerActivity with an RTMP URL and a not-live flag.
 */
package com.brivevia.uav.app.legacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.StreamMediaLibrary
import com.brivevia.uav.app.activity.StreamPlayerActivity
import com.brivevia.uav.app.settings.AppSession
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older media library, opened from its intent: the organisation's streams from the server, then the player. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StreamMediaLibraryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        prepareDevice()
    }

    @Test
    fun aListedStreamOpensInThePlayer() {
        val hash = BackendStandIn.createSession("pilot@example.com")
        // Stores the hash in AppSession, so the screen's own requests carry the same session.
        AppSession.setUserHash(hash)
        // The pilot's stream record, which the server keeps once the pilot has asked for streaming info.
        val info = URL(BackendStandIn.BASE_URL + "api/stream/info").openConnection() as HttpURLConnection
        // HTTP Basic auth with the session hash as user name and an empty password, so the encoded
        // string is "hash:" with nothing after the colon.
        info.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$hash:".toByteArray()))
        // Only the status code is checked; the body is never read, since the call is made for the
        // record it leaves on the server.
        assertEquals(200, info.responseCode)

        val activity = Robolectric.buildActivity(StreamMediaLibrary::class.java, Intent(app, StreamMediaLibrary::class.java)).setup().get()
        val loading = activity.findViewById<View>(R.id.loadingBar)!!
        val deadline = System.currentTimeMillis() + 60_000
        // Waits, for up to 60 seconds of real time while idling the main looper, for the loading
        // bar to hide.
        while (loading.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val list = activity.findViewById<RecyclerView>(R.id.mediaCardList)!!
        assertEquals(View.VISIBLE, list.visibility)
        // Robolectric does not lay out the RecyclerView by itself, so it is measured and laid out
        // at 1080×1920. Without that step no view holder exists and
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.videoWatch)!!.performClick()

        val player = shadowOf(activity).nextStartedActivity
        assertEquals(StreamPlayerActivity::class.java.name, player.component?.className)
        // The player is given a URL on the backend's RTMP port 1935 under /live/.
        assertTrue(player.getStringExtra("com.brivevia.uav.app.streaming.StreamUrl")!!.startsWith("rtmp://127.0.0.1:1935/live/"))
        // The default of true makes this check fail if the extra is missing, so false must
        // actually be sent.
        assertEquals(false, player.getBooleanExtra("com.brivevia.uav.app.streaming.StreamIsLive", true))
    }
}
