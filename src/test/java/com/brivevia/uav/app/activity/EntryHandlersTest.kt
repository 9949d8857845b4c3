package com.brivevia.uav.app.activity

import android.content.Intent
import android.hardware.usb.UsbManager
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.shortcuts.PendingShortcutStore
import org.junit.Before
import com.brivevia.uav.feature.streaming.StreamingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J34: a USB camera plugged in reaches streaming (through the log-in when nobody is logged in); an app shortcut runs its action. Deep links: app/ui's DeepLinkTest. */
@RunWith(RobolectricTestRunner::class)
class EntryHandlersTest {
    @Before fun loggedOut() = AppSession.clearSession()
    private val attach = Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)

    @Test
    fun usbAttachWhileLoggedOutKeepsTheActionForAfterTheLogIn() {
        Robolectric.buildActivity(UsbAttachDispatcherActivity::class.java, attach).setup()
        assertEquals(IntroActivity::class.java.name, nextStarted().component?.className)
        assertEquals(UsbAttachDispatcherActivity.ACTION_STREAMING_START_USB, PendingShortcutStore.consume()?.actionId)
    }

    @Test
    fun usbAttachWhileLoggedInOpensStreamingOverTheMainScreen() {
        signIn("pilot@example.com", "Flight#2024")
        Robolectric.buildActivity(UsbAttachDispatcherActivity::class.java, attach).setup()
        // The main screen goes beneath streaming (startActivities: both intents at once).
        val started = listOf(nextStarted(), nextStarted())
        assertEquals(setOf(MainComposeActivity::class.java.name, StreamingActivity::class.java.name),
            started.map { it.component?.className }.toSet())
        assertEquals(-1, started.single { it.component?.className == StreamingActivity::class.java.name }
            .getIntExtra("preselect_usb_device_id", 0))
    }

    @Test
    fun shortcutWhileLoggedInRunsItsActionOnTheMainScreen() {
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.setTermsAccepted()
        grantLocation()
        val shortcut = Intent(app, ShortcutDispatcherActivity::class.java)
            .putExtra(ShortcutDispatcherActivity.EXTRA_ACTION_ID, "streaming_watch")
        Robolectric.buildActivity(ShortcutDispatcherActivity::class.java, shortcut).setup()
        val main = nextStarted()
        assertEquals(MainComposeActivity::class.java.name, main.component?.className)
        // The main screen runs the action once it is up: the list of streams to watch.
        ActivityScenario.launch<MainComposeActivity>(main).use {
            assertEquals(AvailableStreamsComposeActivity::class.java.name, startedUntil(AvailableStreamsComposeActivity::class.java.name))
        }
    }
}
