/*
 * Identifies one attached UVC capture device by USB id and name.
 */
package com.brivevia.uav.feature.streaming.usb

data class UsbCaptureDevice(val deviceId: Int, val name: String)
