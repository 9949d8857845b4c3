// Stand-in for the USB camera library com.jiangdg.usb (not served by the registries here); written
// from the app's callers, which only hand the control block of a permitted device around.
package com.jiangdg.usb;

import android.hardware.usb.UsbDevice;

public final class USBMonitor {
    private USBMonitor() {
    }

    public static final class UsbControlBlock {
        private final UsbDevice device;

        public UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }
    }
}
