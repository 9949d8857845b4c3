package com.brivevia.uav.feature.streaming.usb

/**
 * Classifies USB devices using platform-supported descriptor data for UVC video capture.
 *
 * UVC devices advertise the standard USB Video class (14) on either the device or a capture
 * interface. Descriptor classes are passed in so callers keep the Android [android.hardware.usb]
 * dependency out of the pure classification path.
 *
 * Deliberately does NOT match Android's deviceClass == 0 (USB_CLASS_PER_INTERFACE) by itself.
 */
object UvcDeviceClassifier {
    const val USB_CLASS_VIDEO = 14

    /** True when [deviceClass] or any of [interfaceClasses] is the USB Video class. */
    fun isUvcVideoDevice(deviceClass: Int, interfaceClasses: List<Int>): Boolean {
        // A deviceClass of 0 alone never matches; an interface must report class 14.
        return deviceClass == USB_CLASS_VIDEO ||
            USB_CLASS_VIDEO in interfaceClasses
    }
}
