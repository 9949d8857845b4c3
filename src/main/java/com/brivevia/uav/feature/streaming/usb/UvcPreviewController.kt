package com.brivevia.uav.feature.streaming.usb

import android.content.Context
import android.content.SharedPreferences
import android.hardware.usb.UsbDevice
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.jiangdg.ausbc.MultiCameraClient
import com.jiangdg.ausbc.callback.ICameraStateCallBack
import com.jiangdg.ausbc.callback.IDeviceConnectCallBack
import com.jiangdg.ausbc.callback.IPreviewDataCallBack
import com.jiangdg.ausbc.camera.CameraUVC
import com.jiangdg.ausbc.camera.bean.CameraRequest
import com.jiangdg.usb.USBMonitor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shows the UVC camera preview independent of streaming, publishing NV21 frames to
 * [UvcPreviewFrames].
 *
 * Only UVC (USB) cameras can be previewed without starting a stream.
 */
@Singleton
class UvcPreviewController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val previewFrames: UvcPreviewFrames,
) {
    private var client: MultiCameraClient? = null
    private var camera: CameraUVC? = null
    private val lock = Any()
    private var targetDeviceId: Int = StreamVideoSource.UsbCapture.ANY_DEVICE

    /** Pixel-format retry index (0..) when the sensor delivers no frames in one format. */
    private var formatAttempt: Int = 0
    /** Number of open-error retries performed for the current open, bounding re-attempts. */
    private var errorRetryCount: Int = 0
    /** Retry count for "never connected" (permission/busy) re-registration. */
    private var connectAttempts: Int = 0
    /** Set once the active camera has been aspect-corrected, so we do it only once. */
    private var aspectCorrected: Boolean = false

    /** Completed when the camera we opened reports CLOSED; awaited by [stopAndWait]. */
    private var closedSignal: CompletableDeferred<Unit>? = null

    /** Set once the first preview frame of the current open has arrived. */
    @Volatile private var gotFrame: Boolean = false
    private val noSignalDetector = NoSignalFrameDetector()
    private val previewCallback = object : IPreviewDataCallBack {
        override fun onPreviewData(
            data: ByteArray?,
            width: Int,
            height: Int,
            format: IPreviewDataCallBack.DataFormat,
        ) {
            // Only NV21 frames are handled; null or other formats are dropped without setting
            // gotFrame.
            if (data == null || format != IPreviewDataCallBack.DataFormat.NV21) return
            // The first frame of each open schedules the aspect check, when the opened resolution
            // is known.
            if (!gotFrame) {
                gotFrame = true
                // Correct the aspect once the native resolution is known.
                scheduleAspectCorrection()
            }
            // The frame is still published when it looks like no signal; realImage tells consumers
            // which case it is.
            val realImage = !noSignalDetector.isLikelyNoSignal(data, width, height)
            previewFrames.publishNv21(data, width, height, realImage)
        }
    }

    /** Last good preview size per camera, so reopening renders at it immediately. */
    private val sizePrefs: SharedPreferences by lazy {
        context.getSharedPreferences("uvc_preview_sizes", Context.MODE_PRIVATE)
    }

    /**
     * Begin previewing the UVC device [deviceId]. Idempotent for the same device. The hardware
     * open happens asynchronously once the OS reports the device.
     */
    fun start(deviceId: Int) {
        // Repeat calls for the device already being previewed are no-ops; any other device id
        // first tears down the current session.
        synchronized(lock) { if (client != null && targetDeviceId == deviceId) return }
        // Teardown runs before the counters are reset, so callbacks and timers from the old
        // session find client or camera cleared and stand down.
        stopInternal()
        targetDeviceId = deviceId
        formatAttempt = 0
        errorRetryCount = 0
        connectAttempts = 0
        aspectCorrected = false
        gotFrame = false
        openSession(deviceId)
    }

    /** Register a fresh MultiCameraClient. Used initially and to recover from a silent refusal. */
    private fun openSession(deviceId: Int) {
        logger.info(Category.Streaming, "UvcPreviewController: starting preview for device $deviceId")
        val crossCallback = object : IDeviceConnectCallBack {
            override fun onAttachDev(device: UsbDevice?) {
                if (device == null || !isTarget(device)) return
                // Skips the permission request while a camera is bound, so a repeated attach
                // cannot start a second open.
                if (synchronized(lock) { camera != null }) return
                client?.requestPermission(device)
            }

            override fun onDetachDec(device: UsbDevice?) {
                if (device == null) return
                // The returns inside synchronized leave onDetachDec entirely, so detaching a
                // device other than the bound camera changes nothing.
                val released = synchronized(lock) {
                    val c = camera ?: return
                    if (c.device?.deviceId != device.deviceId) return
                    camera = null
                    c
                }
                logger.info(Category.Streaming, "UvcPreviewController: preview device detached")
                released.removePreviewDataCallBack(previewCallback)
                released.closeCamera()
                // Clearing these lets a re-attach start again from the first pixel format and a
                // fresh aspect decision; connectAttempts is left as it is.
                formatAttempt = 0
                errorRetryCount = 0
                aspectCorrected = false
                gotFrame = false
                previewFrames.clear()
            }

            override fun onConnectDev(
                device: UsbDevice?,
                ctrlBlock: USBMonitor.UsbControlBlock?,
            ) {
                if (device == null || ctrlBlock == null || !isTarget(device)) return
                openCamera(device, ctrlBlock)
            }

            override fun onCancelDev(device: UsbDevice?) = logger.warn(Category.Streaming, "UvcPreviewController: USB permission denied for preview")
            override fun onDisConnectDec(
                device: UsbDevice?,
                ctrlBlock: USBMonitor.UsbControlBlock?,
            ) = Unit
        }
        val fresh = MultiCameraClient(context, crossCallback)
        // The client is published under the lock before register(), so onAttachDev can already
        // reach it through client?.requestPermission.
        synchronized(lock) { client = fresh }
        fresh.register()
        armConnectWatchdog(deviceId)
    }

    /**
     * If the requested camera hasn't connected within [CONNECT_TIMEOUT_MS], re-register a fresh
     * client to recover, up to [MAX_CONNECT_ATTEMPTS] times.
     */
    private fun armConnectWatchdog(deviceId: Int) {
        val armedClient = synchronized(lock) { client }
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            // The watchdog stands down if the session was stopped, the target changed, or a camera
            // was bound in the meantime.
            val waiting = synchronized(lock) { client != null && client === armedClient && targetDeviceId == deviceId && camera == null }
            if (!waiting) return@postDelayed
            if (connectAttempts >= MAX_CONNECT_ATTEMPTS) {
                logger.warn(Category.Streaming, "UvcPreviewController: camera never connected after $connectAttempts re-registrations — giving up")
                return@postDelayed
            }
            connectAttempts++
            logger.warn(Category.Streaming, "UvcPreviewController: no camera connection (device busy?) — re-registering (attempt $connectAttempts)")
            // The client is detached under the lock before unRegister/destroy, so its late
            // callbacks see a null client and do nothing.
            val dead = synchronized(lock) { client.also { client = null } }
            dead?.unRegister()
            dead?.destroy()
            openSession(deviceId)
        }, CONNECT_TIMEOUT_MS)
    }

    private fun isTarget(device: UsbDevice): Boolean {
        val interfaceClasses = (0 until device.interfaceCount).map { device.getInterface(it).interfaceClass }
        if (!UvcDeviceClassifier.isUvcVideoDevice(device.deviceClass, interfaceClasses)) return false
        // With no target set (-1), any UVC video device is accepted.
        return if (targetDeviceId == StreamVideoSource.UsbCapture.ANY_DEVICE) true else device.deviceId == targetDeviceId
    }

    private fun openCamera(device: UsbDevice, ctrlBlock: USBMonitor.UsbControlBlock) {
        // formatAttempt selects the pixel-format candidate; null means every candidate has been
        // tried.
        val previewFormat = UvcVideoCapturer.previewFormatForAttempt(formatAttempt)
        if (previewFormat == null) {
            logger.warn(Category.Streaming, "UvcPreviewController: no pixel format delivered preview frames")
            return
        }
        val newCamera = CameraUVC(context, device)
        synchronized(lock) {
            // Defensive: never bind a second camera while one is active.
            if (camera != null) return
            camera = newCamera
        }
        // Captured per open so the OPENED callback arms the no-frame timer for this round only; a
        // stale round is ignored in armNoFrameRetry.
        val boundAttempt = formatAttempt

        newCamera.setUsbControlBlock(ctrlBlock)
        newCamera.setCameraStateCallBack(object : ICameraStateCallBack {
            override fun onCameraState(
                self: MultiCameraClient.ICamera,
                code: ICameraStateCallBack.State,
                msg: String?,
            ) {
                when (code) {
                    ICameraStateCallBack.State.OPENED -> {
                        val cap = self.getCameraRequest()
                        logger.info(Category.Streaming, "UvcPreviewController: preview camera opened ${cap?.previewWidth}x${cap?.previewHeight} (format=${cap?.previewFormat}, attempt=$boundAttempt)")
                        armNoFrameRetry(boundAttempt, device, ctrlBlock)
                    }
                    ICameraStateCallBack.State.ERROR -> {
                        logger.warn(Category.Streaming, "UvcPreviewController: preview camera error — $msg")
                        armErrorRetry(device, ctrlBlock)
                    }
                    ICameraStateCallBack.State.CLOSED -> {
                        logger.debug(Category.Streaming, "UvcPreviewController: preview camera closed")
                        // Unblock a stopAndWait() that's waiting for us — the close is done.
                        closedSignal?.complete(Unit)
                    }
                }
            }
        })
        // Publish NV21 frames to previewFrames.
        newCamera.addPreviewDataCallBack(previewCallback)

        // If this device has a remembered preview size, open at it and skip aspect correction.
        val known = rememberedSize(device)
        // A remembered size was already aspect-corrected in an earlier session, so the correction
        // pass is skipped.
        if (known != null) aspectCorrected = true

        newCamera.openCamera(
            null,
            CameraRequest.Builder()
                .setPreviewWidth(known?.first ?: PREVIEW_WIDTH)
                .setPreviewHeight(known?.second ?: PREVIEW_HEIGHT)
                .setPreviewFormat(previewFormat)
                .setRenderMode(CameraRequest.RenderMode.OPENGL)
                .setRawPreviewData(true)
                .setAspectRatioShow(false)
                .create(),
        )
    }

    /** Stable key per physical camera (identifies it across app restarts). */
    private fun sizeKey(device: UsbDevice) = "size_${device.vendorId}_${device.productId}"

    private fun rememberedSize(device: UsbDevice): Pair<Int, Int>? {
        // Only "WxH" with two positive integers is accepted, e.g. "1280x720" gives (1280, 720);
        // malformed or non-positive entries fall back to the defaults.
        val raw = sizePrefs.getString(sizeKey(device), null) ?: return null
        val parts = raw.split("x")
        if (parts.size != 2) return null
        val w = parts[0].toIntOrNull() ?: return null
        val h = parts[1].toIntOrNull() ?: return null
        return if (w > 0 && h > 0) Pair(w, h) else null
    }

    private fun rememberSize(device: UsbDevice, width: Int, height: Int) {
        sizePrefs.edit().putString(sizeKey(device), "${width}x${height}").apply()
    }

    /** After a short delay (so the native resolution is known), correct the preview aspect. */
    private fun scheduleAspectCorrection() {
        // Checked here and again when the delayed task runs, since a remembered size or an earlier
        // pass may set the flag in between.
        if (aspectCorrected) return
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            val c = synchronized(lock) { camera } ?: return@postDelayed
            maybeCorrectAspect(c)
        }, ASPECT_CORRECT_DELAY_MS)
    }

    /** Switches the preview to the sensor's native aspect if the opened size doesn't match it. */
    private fun maybeCorrectAspect(camera: MultiCameraClient.ICamera) {
        if (aspectCorrected) return
        val req = camera.getCameraRequest() ?: return
        if (req.previewWidth <= 0 || req.previewHeight <= 0) return
        val sizes = camera.getAllPreviewSizes()
        if (sizes.isNullOrEmpty()) return
        // The largest-area size is taken as native; the product is computed in Long so large sizes
        // cannot overflow Int.
        val native = sizes.maxByOrNull { it.width.toLong() * it.height } ?: return
        if (native.width <= 0 || native.height <= 0) return

        val nativeAspect = native.width.toFloat() / native.height
        val openAspect = req.previewWidth.toFloat() / req.previewHeight
        // Set before the tolerance check, so the decision is made once even when no better size
        // exists.
        aspectCorrected = true // decide once, right after the first resolution is known
        // Opening 640x480 (1.333) on a 1920x1080 sensor (1.778) differs by 0.44, above the 0.05
        // tolerance, so a size with the native aspect is chosen, e.g. 640x360 if offered.
        if (abs(openAspect - nativeAspect) < ASPECT_TOLERANCE) return // already correct

        // Wrong dimensions opened (e.g. 640x480 on a 16:9 sensor) — correct to the sensor's
        // own aspect at the size whose width is closest to PREVIEW_WIDTH.
        val target = sizes
            .filter { it.width in 1..native.width && it.height > 0 && abs(it.width.toFloat() / it.height - nativeAspect) < ASPECT_TOLERANCE }
            .minByOrNull { abs(it.width - PREVIEW_WIDTH) } ?: return
        logger.info(Category.Streaming, "UvcPreviewController: correcting preview aspect ${req.previewWidth}x${req.previewHeight} -> ${target.width}x${target.height} (native ${native.width}x${native.height})")
        (camera as? CameraUVC)?.device?.let { rememberSize(it, target.width, target.height) }
        camera.updateResolution(target.width, target.height)
    }

    /**
     * Bounded open-retry after a camera error: re-attempt the same open after
     * [ERROR_RETRY_DELAY_MS], up to [MAX_ERROR_RETRIES] times.
     */
    private fun armErrorRetry(device: UsbDevice, ctrlBlock: USBMonitor.UsbControlBlock) {
        if (errorRetryCount >= MAX_ERROR_RETRIES) {
            logger.warn(Category.Streaming, "UvcPreviewController: giving up after $errorRetryCount open errors")
            return
        }
        errorRetryCount++
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            val keep = synchronized(lock) { client != null && isTarget(device) }
            // No retry once the session has stopped, the device is no longer the target, or a
            // frame has arrived.
            if (!keep || gotFrame) return@postDelayed
            logger.info(Category.Streaming, "UvcPreviewController: retrying preview open (attempt $errorRetryCount)")
            // The failed camera must be cleared first; openCamera refuses to bind while camera is
            // non-null.
            val prev = synchronized(lock) { camera.also { camera = null } }
            prev?.removePreviewDataCallBack(previewCallback)
            prev?.closeCamera()
            openCamera(device, ctrlBlock)
        }, ERROR_RETRY_DELAY_MS)
    }

    /**
     * Bounded "no frames" re-negotiation. If an open delivers no frames within 4 seconds,
     * re-open with the next pixel-format candidate until none are left.
     */
    private fun armNoFrameRetry(forAttempt: Int, device: UsbDevice, ctrlBlock: USBMonitor.UsbControlBlock) {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            // A timer from an earlier format round, or one firing after stop or detach, finds a
            // different attempt or no camera and does nothing.
            val stillThisRound = synchronized(lock) { camera != null && formatAttempt == forAttempt }
            if (!stillThisRound) return@postDelayed
            if (gotFrame) return@postDelayed

            val next = forAttempt + 1
            val nextFormat = UvcVideoCapturer.previewFormatForAttempt(next)
            // All candidates exhausted; the last camera stays open and no further timer is armed.
            if (nextFormat == null) {
                logger.warn(Category.Streaming, "UvcPreviewController: no frames in any pixel format — preview unavailable")
                return@postDelayed
            }
            logger.warn(Category.Streaming, "UvcPreviewController: no preview frames on attempt $forAttempt — retrying with $nextFormat")

            val prev = synchronized(lock) { camera.also { camera = null } }
            prev?.removePreviewDataCallBack(previewCallback)
            prev?.closeCamera()
            // Advanced only after the old camera is released, because openCamera reads
            // formatAttempt to pick the format.
            formatAttempt = next
            openCamera(device, ctrlBlock)
        }, UvcVideoCapturer.FIRST_FRAME_TIMEOUT_MS)
    }

    /** Stops the preview and suspends until the camera has actually closed (or [timeoutMs] elapses). */
    suspend fun stopAndWait(timeoutMs: Long = STOP_TIMEOUT_MS) {
        // The signal is installed under the lock before stopInternal, so the CLOSED callback
        // triggered by closeCamera can complete it.
        val signal = synchronized(lock) {
            // With no camera there is no CLOSED event to wait for.
            if (camera == null) {
                stopInternal()
                return // nothing to wait for
            }
            CompletableDeferred<Unit>().also { closedSignal = it }
        }
        stopInternal() // triggers closeCamera() → CLOSED → signal completes
        // On timeout the method returns anyway; the camera may still be closing.
        withTimeoutOrNull(timeoutMs) { signal.await() } // never hang forever
        closedSignal = null
    }

    /**
     * Stop previewing and release the camera + the USB client. Non-suspending; does NOT wait for
     * the hardware to fully close. Callers needing certainty should use [stopAndWait] instead.
     */
    fun stop() = stopInternal()

    private fun stopInternal() {
        // Fields are snapshotted and cleared under the lock, and the release calls run outside it,
        // so no callback runs while the lock is held.
        val (cam, mc) = synchronized(lock) {
            val pair = camera to client
            camera = null
            client = null
            pair
        }
        // The frame callback is removed before closing, so no frame is published after
        // previewFrames.clear().
        cam?.removePreviewDataCallBack(previewCallback)
        cam?.closeCamera()
        mc?.unRegister()
        mc?.destroy()
        previewFrames.clear()
    }

    companion object {
        private const val PREVIEW_WIDTH = 640
        private const val PREVIEW_HEIGHT = 480
        private const val ASPECT_CORRECT_DELAY_MS = 300L
        /**
         * Two aspects count as equal when their width/height ratios differ by less than 0.05.
         */
        private const val ASPECT_TOLERANCE = 0.05f
        /** Max re-opens for a genuine open/stream error. */
        private const val MAX_ERROR_RETRIES = 3
        private const val ERROR_RETRY_DELAY_MS = 1_000L
        /** If the camera hasn't connected this long after registering, re-register. */
        private const val CONNECT_TIMEOUT_MS = 2_000L
        /** Max fresh-client re-registrations for a never-connect (permission/busy). */
        private const val MAX_CONNECT_ATTEMPTS = 3
        /** Upper bound on waiting for the hardware to close before proceeding anyway. */
        private const val STOP_TIMEOUT_MS = 1_000L
    }
}
