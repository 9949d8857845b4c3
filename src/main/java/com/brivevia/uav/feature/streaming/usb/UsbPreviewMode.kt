/*
 * The two states of the standalone USB camera preview: off or running.
 */
package com.brivevia.uav.feature.streaming.usb

enum class UsbPreviewMode {
    OFF,
    STANDALONE_CAMERA,
}
