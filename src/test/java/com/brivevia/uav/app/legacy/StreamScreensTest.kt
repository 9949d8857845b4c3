package com.brivevia.uav.app.legacy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import android.widget.ToggleButton
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.streaming.LegacyStreamActivity
import com.brivevia.uav.app.streaming.StreamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.brivevia.uav.app.streaming.LegacyStreamService
import com.brivevia.uav.app.settings.AppSession
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The older screen-streaming screens, opened from their intents, as the server answers about the licence. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StreamScreensTest {
    @Before
    fun device() = prepareDevice()


    private fun open(cls: Class<out Activity>): Activity {
        signIn()
        grantLocation()
        saveDeviceLocation(47.4829, -122.2171)
        return Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()
    }

    private fun unlicensed(cls: Class<out Activity>) {
        val screen = open(cls)
        val toggle = screen.findViewById<ToggleButton>(R.id.toggle)!!
        // The server's own words for an account without the licence, and no way to start.
        loopUntil { toggle.text.toString() == "Learn more" }
        assertFalse(toggle.isEnabled)
        assertFalse(screen.findViewById<TextView>(R.id.sharing_url)!!.text.startsWith("http"))
    }

    private fun trial(cls: Class<out Activity>) {
        BackendStandIn.reset()
        val hashEmail = "pilot@example.com"
        signIn(hashEmail)
        BackendStandIn.setStreamingTrial(hashEmail, true)
        grantLocation()
        saveDeviceLocation(47.4829, -122.2171)
        val controller = Robolectric.buildActivity(cls, Intent(app, cls)).setup()
        val screen = controller.get()
        val toggle = screen.findViewById<ToggleButton>(R.id.toggle)!!
        val trialMessage = screen.findViewById<TextView>(R.id.trialMessage)!!
        loopUntil { trialMessage.text.toString() == "You are using a live streaming trial." }
        loopUntil { toggle.isEnabled }
        // The screen asks for the licence and the share link at once and shows the link only if the licence came first; back on the screen it asks again.
        controller.pause().resume()
        // The RTMP address (shown by host name), the share link and PIN of the pilot's stream.
        assertTrue(screen.findViewById<TextView>(R.id.rtmp_url)!!.text.startsWith("rtmp://localhost:1935/live/"))
        val shareUrl = screen.findViewById<TextView>(R.id.sharing_url)!!
        loopUntil { shareUrl.text.startsWith(BackendStandIn.BASE_URL + "live/") }
        assertEquals(4, screen.findViewById<TextView>(R.id.sharing_pin)!!.text.length)
    }

    @Test
    fun withoutTheLicenceStreamingIsRefused() {
        unlicensed(LegacyStreamActivity::class.java)
    }

    @Test
    fun olderCopyWithoutTheLicence() {
        unlicensed(StreamActivity::class.java)
    }

    @Test
    fun inATrialTheScreenShowsTheTrialAndTheStreamsLinks() {
        trial(LegacyStreamActivity::class.java)
    }

    @Test
    fun olderCopyInATrial() {
        trial(StreamActivity::class.java)
    }

    @Test
    fun startingAsksForTheScreenThenStartsTheStreamAndItsService() {
        signIn()
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        grantLocation()
        saveDeviceLocation(47.4829, -122.2171)
        val screen = Robolectric.buildActivity(LegacyStreamActivity::class.java, Intent(app, LegacyStreamActivity::class.java)).setup().get()
        val toggle = screen.findViewById<ToggleButton>(R.id.toggle)!!
        loopUntil { toggle.isEnabled }
        // The system binds the screen to the streaming service it starts.
        val streamService = Robolectric.buildService(LegacyStreamService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LegacyStreamService::class.java), streamService.onBind(Intent()),
        )
        toggle.performClick()
        // The system's screen-capture prompt, answered by the pilot.
        val prompt = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, Intent())
        var service: Intent? = null
        loopUntil { shadowOf(app).nextStartedService?.also { service = it } != null || service != null }
        assertEquals(LegacyStreamService::class.java.name, service!!.component?.className)
        assertTrue(service!!.getStringExtra("RTMPAddress")!!.startsWith("rtmp://127.0.0.1:1935/live/"))
        // The server has the pilot's stream live.
        loopUntil { (URL(BackendStandIn.BASE_URL + "api/stream/info").openConnection() as HttpURLConnection).apply {
            setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("${AppSession.getUserHash()}:".toByteArray()))
        }.inputStream.reader().readText().contains("\"is_live\":\"1\"") }
    }
}
