/*
 * Keeps an app-wide list of attached USB devices that UvcDeviceClassifier accepts as UVC video
 * devices. refresh rebuilds that list from UsbManager on each attach or detach broadcast and
 * whenever a caller asks. Attach and detach tracking begins only after start; stop unregisters it.
 * Each permission request registers a one-shot receiver for an action named after the package. It
 * gives UsbManager a broadcast PendingIntent for that action and passes the granted extra to its
 * callback once.
 */
package com.brivevia.uav.feature.streaming.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks attached UVC video-capture devices by scanning [UsbManager].
 * Exposes the current list as a flow and handles the runtime permission to open a device.
 */
@Singleton
class UsbCaptureDeviceMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) {
    private val _devices = MutableStateFlow<List<UsbCaptureDevice>>(emptyList())
    val devices: StateFlow<List<UsbCaptureDevice>> = _devices.asStateFlow()

    private var attachReceiver: BroadcastReceiver? = null

    /** Register for attach/detach events and scan the current device list. */
    fun start() {
        // Below API 23 start does nothing at all, with no receiver and no first scan, so the list
        // stays empty until refresh is called. A second start while registered is also a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || attachReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refresh()
            }
        }
        attachReceiver = receiver
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Registered as exported so that the attach and detach broadcasts sent by the system reach
        // it.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        refresh()
    }

    fun stop() {
        // Unregisters only when start registered a receiver; the null reset lets a later start
        // register again.
        attachReceiver?.let { context.unregisterReceiver(it) }
        attachReceiver = null
    }

    /** Scan [UsbManager] and rebuild the attached UVC capture-device list. */
    fun refresh() {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // Each device is named by its product name, or by its device path when the product name is
        // null.
        val captureDevices = usbManager.deviceList.values
            .filter { device -> isUvcVideoDevice(device) }
            .map { usb ->
                UsbCaptureDevice(
                    deviceId = usb.deviceId,
                    name = usb.productName ?: usb.deviceName,
                )
            }
        // Log only when the list changes so repeated refreshes do not spam the log.
        if (captureDevices != _devices.value) {
            logger.info(
                Category.Streaming,
                "UsbCaptureDeviceMonitor: UVC devices = ${captureDevices.map { "${it.deviceId}:${it.name}" }}",
            )
        }
        // StateFlow skips a list equal to the current one, so collectors see only real changes.
        _devices.value = captureDevices
    }

    /** Whether the app already holds USB permission for [deviceId]. */
    fun hasPermission(deviceId: Int): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // A device that is not attached counts as not permitted.
        val device = findDevice(usbManager, deviceId) ?: return false
        return usbManager.hasPermission(device)
    }

    /** Request USB permission for [deviceId]; [onResult] reports whether it was granted. */
    fun requestPermission(deviceId: Int, onResult: (Boolean) -> Unit) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val device = findDevice(usbManager, deviceId)
        // Reports false at once when the device is not attached.
        if (device == null) {
            logger.warn(Category.Streaming, "UsbCaptureDeviceMonitor: device $deviceId not attached")
            onResult(false)
            return
        }
        // Reports true at once, with no prompt, when permission is already held; the callback then
        // runs before requestPermission returns.
        if (usbManager.hasPermission(device)) {
            onResult(true)
            return
        }

        val action = "${context.packageName}.USB_CAPTURE_PERMISSION"
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // The receiver unregisters itself on its first result, so the callback fires once
                // for each request.
                context.unregisterReceiver(this)
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                logger.info(
                    Category.Streaming,
                    "UsbCaptureDeviceMonitor: permission result for $deviceId — granted=$granted",
                )
                onResult(granted)
            }
        }
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(action),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // FLAG_MUTABLE lets UsbManager add its device and granted extras to the intent. The
        // explicit package keeps the broadcast inside the app.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(action).setPackage(context.packageName),
            PendingIntent.FLAG_MUTABLE,
        )
        usbManager.requestPermission(device, pendingIntent)
    }

    private fun findDevice(usbManager: UsbManager, deviceId: Int): UsbDevice? =
        usbManager.deviceList.values.find { it.deviceId == deviceId }

    /**
     * Collects the class of every interface and passes them with the device class to the
     * classifier.
     */
    private fun isUvcVideoDevice(device: UsbDevice): Boolean {
        val interfaceClasses = (0 until device.interfaceCount).map { index ->
            device.getInterface(index).interfaceClass
        }
        return UvcDeviceClassifier.isUvcVideoDevice(device.deviceClass, interfaceClasses)
    }
}
