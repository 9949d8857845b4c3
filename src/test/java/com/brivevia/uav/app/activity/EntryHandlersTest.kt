package com.brivevia.uav.app.activity

import android.content.Intent
import android.hardware.usb.UsbManager
import com.brivevia.uav.app.shortcuts.PendingShortcutStore
import com.brivevia.uav.feature.streaming.StreamingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J34: a USB camera plugged in reaches streaming, through the log-in when nobody is logged in. */
@RunWith(RobolectricTestRunner::class)
class EntryHandlersTest {
    private val attach = Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)

    @Test
    fun usbAttachWhileLoggedOutKeepsTheActionForAfterTheLogIn() {
        val handler = app.packageManager.queryIntentActivities(attach.setPackage(app.packageName), 0).single()
        assertEquals(UsbAttachDispatcherActivity::class.java.name, handler.activityInfo.name)
        Robolectric.buildActivity(UsbAttachDispatcherActivity::class.java, attach).setup()
        assertEquals(IntroActivity::class.java.name, nextStarted().component?.className)
        assertEquals(UsbAttachDispatcherActivity.ACTION_STREAMING_START_USB, PendingShortcutStore.consume()?.actionId)
    }

    @Test
    fun usbAttachWhileLoggedInOpensStreamingOverTheMainScreen() {
        signIn("pilot@example.com", "Flight#2024")
        Robolectric.buildActivity(UsbAttachDispatcherActivity::class.java, attach).setup()
        assertEquals(MainComposeActivity::class.java.name, nextStarted().component?.className)
        val streaming = nextStarted()
        assertEquals(StreamingActivity::class.java.name, streaming.component?.className)
        assertEquals(-1, streaming.getIntExtra("preselect_usb_device_id", 0))
    }
}
