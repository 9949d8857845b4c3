package com.brivevia.uav.feature.streaming.engine

/**
 * Which video frame source feeds the stream:
 * - Screen: device/display capture.
 * - UsbCapture: capture from a USB video device.
 */
sealed class StreamVideoSource {
    object Screen : StreamVideoSource()
    data class UsbCapture(val deviceId: Int) : StreamVideoSource() {
        /** How the source shows in the streaming log. */
        val logLabel: String get() = "$KIND_USB:$deviceId"

        companion object {
            const val ANY_DEVICE = -1
        }
    }

    /**
     * fromKind(kind) restores the subclass, but not the UsbCapture device id.
     */
    val kind: String
        get() = when (this) {
            is Screen -> KIND_SCREEN
            is UsbCapture -> KIND_USB
        }

    companion object {
        const val KIND_SCREEN = "screen"
        const val KIND_USB = "usb"

        /**
         * Null, unknown or any non-"usb" kind falls back to Screen, and usbDeviceId is then
         * ignored.
         */
        fun fromKind(kind: String?, usbDeviceId: Int = UsbCapture.ANY_DEVICE): StreamVideoSource =
            when (kind) {
                KIND_USB -> UsbCapture(usbDeviceId)
                else -> Screen
            }
    }
}
