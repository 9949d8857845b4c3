package com.brivevia.uav.feature.streaming.usb

/**
 * Decides whether the standalone-camera preview should run, from (a) the user's selected
 * source, (b) whether the selected device is physically attached, (c) whether the stream screen is
 * in the foreground, and (d) whether a stream is being started or already running. The preview is
 * only ever live in STANDALONE_CAMERA mode, so it never runs alongside a stream that is starting
 * or running.
 */
object UsbPreviewPolicy {
    /**
     * Any false condition yields OFF, for example a selected, attached device with the screen
     * backgrounded. streamStartInProgress keeps the preview off before isStreaming becomes true.
     */
    fun mode(
        isUsbSourceSelected: Boolean,
        isSelectedDeviceAttached: Boolean,
        isScreenForeground: Boolean,
        isStreaming: Boolean,
        streamStartInProgress: Boolean,
    ): UsbPreviewMode =
        if (
            isUsbSourceSelected &&
            isSelectedDeviceAttached &&
            isScreenForeground &&
            !isStreaming &&
            !streamStartInProgress
        ) {
            UsbPreviewMode.STANDALONE_CAMERA
        } else {
            UsbPreviewMode.OFF
        }
}
