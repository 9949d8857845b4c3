/*
 * Simulates plugging in a USB video capture dongle. The test builds a UsbDevice, registers it with
 * the shadow UsbManager and sends the attach intent to UsbAttachDispatcherActivity, then launches
 * StreamingActivity from the intent that activity started. It presses the start/stop button by tag
 * and checks the USB source extras in the service start intent. Robolectric only records started
 * services, so the test feeds those intents to StreamService itself with onStartCommand. That
 * service instance is bound to the screen beforehand, so the screen and the test talk to the same
 * one.
 */
package com.brivevia.uav.feature.streaming

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.activity.UsbAttachDispatcherActivity
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.ui.tabs.START_STOP_BUTTON_TAG
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** USB source: a plugged-in UVC capture dongle opens streaming with it preselected, and Start streams from it. */
@RunWith(RobolectricTestRunner::class)
class UsbSourceTest {
    /**
     * The rule finds the screen that ActivityScenario launches below.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The device has one configuration with a single interface named "Video Control".
     */
    private fun uvcDongle(): UsbDevice {
        val config = UsbConfiguration(1, "video", 0x80, 250)
        config.setInterfaces(arrayOf(UsbInterface(0, 0, "Video Control", 14, 1, 0)))
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x534d, 0x2109, 239, 2, 1, "MacroSilicon", "USB Video", "1.0",
            arrayOf(config), "20240101", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "20240101" })
    }

    @Test
    fun aPluggedInCaptureDongleStreamsFromTheStartButton() {
        // Backend, sign-in and licence are set up inside this one test.
        startBackend()
        signIn()
        BackendStandIn.setStreamingLicence(PILOT, true)
        // Camera and microphone are granted up front, and a fixed location is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        simulateLocation(47.4829, -122.2171)
        val dongle = uvcDongle()
        // The true argument registers the device with USB permission already granted.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(dongle, true)
        // Android hands the attach to the app's dispatcher, which opens streaming with the dongle preselected.
        val attach = Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, dongle)
        // setup runs the dispatcher through its lifecycle with the attach intent.
        Robolectric.buildActivity(UsbAttachDispatcherActivity::class.java, attach).setup()
        // Takes started activities until the StreamingActivity intent; other intents are dropped,
        // and none at all throws.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == StreamingActivity::class.java.name }
        // The system binds the screen to the stream service it starts.
        val service = Robolectric.buildService(StreamService::class.java).create().get()
        // Any bindService to StreamService now gets this instance's binder, so the screen binds to
        // the service the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StreamService::class.java), service.onBind(Intent()))

        // Launching from the dispatcher's intent carries the preselected device into the screen.
        ActivityScenario.launch<StreamingActivity>(opened).use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil(describe = { vm.uiState.value }) {
                // The button is pressed only after a transport is resolved and the video source is
                // the dongle's device id.
                vm.uiState.value.transport != null && vm.uiState.value.videoSource == StreamVideoSource.UsbCapture(dongle.deviceId)
            }
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            var start: Intent? = null
            awaitUntil(describe = { vm.uiState.value }) {
                // Each poll takes queued service starts until one is for StreamService, dropping
                // the others.
                start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == StreamService::class.java.name }
                start != null
            }
            assertEquals("usb", start!!.getStringExtra(StreamService.EXTRA_VIDEO_SOURCE_KIND))
            assertEquals(dongle.deviceId, start!!.getIntExtra(StreamService.EXTRA_VIDEO_SOURCE_USB_DEVICE_ID, -1))
            // The view model counts as streaming once the start intent is out.
            assertEquals(true, vm.uiState.value.isStreaming)

            // The service publishes the dongle's frames over WHIP until the screen's Stop.
            shadowOf(Looper.getMainLooper()).idle()
            // Events are recorded only from here on.
            val events = ServiceEvents()
            service.setCallback(events)
            service.onStartCommand(start, 0, 1)
            awaitUntil(describe = { events.log }) { "started" in events.log }
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            // The Stop press clears isStreaming at once, before the service has stopped.
            assertFalse(vm.uiState.value.isStreaming)
            // The screen's stop is a further start intent with the stop action, handed to the
            // service below.
            val stop = generateSequence { shadowOf(app).nextStartedService }.first { it.action == StreamService.ACTION_STOP_FOREGROUND_SERVICE }
            service.onStartCommand(stop, 0, 2)
            awaitUntil(describe = { events.log }) { "stopped" in events.log }
        }
    }
}
