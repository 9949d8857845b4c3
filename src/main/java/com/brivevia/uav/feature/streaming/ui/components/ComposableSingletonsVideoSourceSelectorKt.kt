/*
 * Holds two shared VideoSourceSelector instances that differ only in enabled, true and then false.
 * Both list one USB capture device with id 1001 and select the UsbCapture source for that same id.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice

// Wrapped in `object` (not top-level `internal val`) so each lambda is a JVM static field.
object ComposableSingletonsVideoSourceSelectorKt {
    /**
     * The deviceId 1001 in selectedSource matches the listed device, so the selection refers to an
     * entry in usbDevices.
     */
    @JvmField
    internal val lambda1 = composableLambdaInstance(-800899730, false) @Composable {
        VideoSourceSelector(
            usbDevices = listOf(UsbCaptureDevice(deviceId = 1001, label = "USB3.0 Capture")),
            selectedSource = StreamVideoSource.UsbCapture(deviceId = 1001),
            enabled = true,
            onSelected = {},
        )
    }

    /**
     * Disabled counterpart of lambda1, with the same device list and selection.
     */
    @JvmField
    internal val lambda2 = composableLambdaInstance(-1914463845, false) @Composable {
        VideoSourceSelector(
            usbDevices = listOf(UsbCaptureDevice(deviceId = 1001, label = "USB3.0 Capture")),
            selectedSource = StreamVideoSource.UsbCapture(deviceId = 1001),
            enabled = false,
            onSelected = {},
        )
    }
}
