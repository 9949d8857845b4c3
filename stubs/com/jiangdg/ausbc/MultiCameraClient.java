// Stand-in for the USB camera library com.jiangdg.ausbc (not served by the registries here); written
// from the app's callers. It reports the devices that Android's UsbManager lists (and later attach and
// detach broadcasts), asks UsbManager for permission, and hands out control blocks; cameras (ICamera)
// deliver blank frames. Device and state callbacks come on the main thread.
package com.jiangdg.ausbc;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jiangdg.ausbc.callback.IDeviceConnectCallBack;
import com.jiangdg.ausbc.camera.bean.CameraRequest;
import com.jiangdg.ausbc.camera.bean.PreviewSize;
import com.jiangdg.usb.USBMonitor;

import java.util.List;

public class MultiCameraClient {
    private static final String ACTION_USB_PERMISSION = "com.jiangdg.ausbc.USB_PERMISSION";

    private final Context context;
    private final IDeviceConnectCallBack callback;
    private final UsbManager usbManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) return;
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                callback.onAttachDev(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // A detach is reported only through onDetachDec; nothing in this stub ever calls
                // onDisConnectDec, which the library fires when a device it had connected goes
                // away.
                callback.onDetachDec(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // The control block here only wraps the device and opens no connection, unlike
                    // the library's USBMonitor, whose control block opens the device through
                    // UsbManager when it is made.
                    callback.onConnectDev(device, new USBMonitor.UsbControlBlock(device));
                } else {
                    callback.onCancelDev(device);
                }
            }
        }
    };

    public MultiCameraClient(Context context, IDeviceConnectCallBack callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
    }

    /** Starts listening and reports each device UsbManager lists as attached. */
    public void register() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        if (usbManager == null) return;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            main.post(() -> {
                if (registered) callback.onAttachDev(device);
            });
        }
    }

    /** Connects at once when permission is already held, else asks UsbManager and waits for its answer. */
    public void requestPermission(UsbDevice device) {
        if (!registered || device == null || usbManager == null) return;
        if (usbManager.hasPermission(device)) {
            main.post(() -> {
                if (registered) callback.onConnectDev(device, new USBMonitor.UsbControlBlock(device));
            });
            return;
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags));
    }

    public void unRegister() {
        if (!registered) return;
        registered = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void destroy() {
        unRegister();
        main.removeCallbacksAndMessages(null);
    }

    /** A camera on one USB device. */
    public abstract static class ICamera {
        protected final Context ctx;
        private final UsbDevice device;
        protected CameraRequest request;

        protected ICamera(Context ctx, UsbDevice device) {
            this.ctx = ctx;
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }

        public CameraRequest getCameraRequest() {
            return request;
        }

        public abstract List<PreviewSize> getAllPreviewSizes();

        public abstract void updateResolution(int width, int height);
    }
}
