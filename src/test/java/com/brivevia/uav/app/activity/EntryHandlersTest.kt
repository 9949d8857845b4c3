package com.brivevia.uav.app.activity

import android.content.Intent
import android.hardware.usb.UsbManager
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.R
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

/** A USB camera plugged in reaches streaming (through the log-in when nobody is logged in); an app shortcut runs its action. Deep links: app/ui's DeepLinkTest. */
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
    fun firstLogInsLicenceRefreshTurnsTheUsbAttachDispatcherOn() {
        startBackend()
        // The log-in screen, as the launcher opens it, builds the shared HTTP client before anyone is logged in.
        ActivityScenario.launch(LoginComposeActivity::class.java).close()
        signIn("pilot@example.com", "Flight#2024")
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        AppSettings.setTermsAccepted()
        grantLocation()
        // The main screen's licence refresh carries the new session's hash: the dispatcher is on from its first start.
        ActivityScenario.launch(MainComposeActivity::class.java).use {
            loopUntil { app.packageManager.queryIntentActivities(Intent(attach).setPackage(app.packageName), 0).isNotEmpty() }
        }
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

    @Test
    fun manifestHandsOutsideIntentsToTheirHandlers() {
        val pm = app.packageManager
        fun handler(intent: Intent, flags: Int = 0) = pm.queryIntentActivities(intent.setPackage(app.packageName), flags).single().activityInfo
        // USB attach: off until the streaming licence and the user's toggle turn it on, with its device filter.
        assertEquals(0, pm.queryIntentActivities(Intent(attach).setPackage(app.packageName), 0).size)
        val usb = handler(Intent(attach), android.content.pm.PackageManager.MATCH_DISABLED_COMPONENTS or android.content.pm.PackageManager.GET_META_DATA)
        assertEquals(UsbAttachDispatcherActivity::class.java.name, usb.name)
        assertEquals(R.xml.usb_device_filter, usb.metaData.getInt(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        // Files shared from drone apps, QR links and the import result relay.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        assertEquals(com.brivevia.uav.app.ui.SupportedAppsActivity::class.java.name, handler(share).name)
        assertEquals(com.brivevia.uav.app.ui.SupportedAppsActivity::class.java.name, handler(Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")).name)
        for (link in listOf("https://aird.at/ab12cd34", "airdata://supported-apps/import?sessionId=1")) {
            val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(com.brivevia.uav.app.ui.DeepLinkActivity::class.java.name, handler(view).name)
        }
        // The boot receiver.
        val boot = pm.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), 0)
        assertEquals(listOf(com.brivevia.uav.app.receiver.BootManagerReceiver::class.java.name), boot.map { it.activityInfo.name })
    }
}
