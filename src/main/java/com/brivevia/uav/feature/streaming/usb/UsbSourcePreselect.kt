package com.brivevia.uav.feature.streaming.usb

import com.brivevia.uav.feature.streaming.engine.StreamVideoSource

/**
 * Pick which capture device a fresh [android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED]
 * broadcast should light up.
 *
 *  - Drop if a stream is already in flight.
 *  - Select the intent's deviceId when present and in the listed devices set (a requested
 *    deviceId of -1 accepts any device), else fall back to the first listed device.
 *  - Otherwise no device is listed yet → return [Result.Retry] so the caller can wait briefly.
 */
internal object UsbSourcePreselect {

    sealed class Result {
        /** Light up [deviceId]. */
        data class Select(val deviceId: Int) : Result()

        /** Drop the incoming intent (a stream is already running). */
        object Drop : Result()

        /**
         * The intent's deviceId isn't in [devices] yet and there are no other devices to fall
         * back to. Caller should re-query and try again shortly.
         */
        object Retry : Result()
    }

    fun resolve(
        requestedDeviceId: Int,
        devices: List<UsbCaptureDevice>,
        isStreaming: Boolean,
    ): Result {
        // Checked before the device list, so an active stream yields Drop even when no devices are
        // listed.
        if (isStreaming) return Result.Drop
        // A requested id of -1 matches the first listed device. Otherwise an unknown id falls
        // through, e.g. requested 7 with devices [3, 5] selects 3.
        val intended = devices.firstOrNull { requestedDeviceId == StreamVideoSource.UsbCapture.ANY_DEVICE || it.deviceId == requestedDeviceId }
        if (intended != null) return Result.Select(intended.deviceId)
        // Retry happens only when the list is empty.
        val fallback = devices.firstOrNull() ?: return Result.Retry
        return Result.Select(fallback.deviceId)
    }
}
