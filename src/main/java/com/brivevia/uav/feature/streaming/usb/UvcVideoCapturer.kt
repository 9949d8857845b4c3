package com.brivevia.uav.feature.streaming.usb

import android.content.Context
import android.hardware.usb.UsbDevice
import android.os.Handler
import android.os.HandlerThread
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
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.CapturerObserver
import org.webrtc.NV21Buffer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame

/**
 * [org.webrtc.VideoCapturer] that pulls NV21 preview frames from a UVC (USB Video Class)
 * capture device through libausbc's [MultiCameraClient]/[CameraUVC] and feeds them into
 * WebRTC's video pipeline.
 *
 * If no camera connects, the client is re-registered up to [MAX_CONNECT_ATTEMPTS] times.
 * If an opened camera delivers no frame within [FIRST_FRAME_TIMEOUT_MS], the camera is
 * reopened with the next pixel format from [previewFormatForAttempt].
 *
 * @param targetDeviceId If not `-1`, only attach to the UVC device with this
 *   `UsbDevice.getDeviceId()`. `-1` means "any UVC device".
 * @param logger Per-session diagnostics: device attach, camera open, first frame,
 *   signal lock/loss changes and a frame-count heartbeat.
 */
class UvcVideoCapturer(
    private val targetDeviceId: Int,
    private val logger: Logger,
    /**
     * Optional same-process frame tap that receives every delivered NV21 frame
     * together with its signal state. Defaults to `null`.
     */
    private val previewSink: UvcPreviewFrames? = null,
    /**
     * Invoked once this capturer has given up on the USB source — permission
     * denial, a camera open error, mid-session detach, or exhausting
     * [MAX_CONNECT_ATTEMPTS] / format-negotiation fallbacks.
     */
    private val onFatalError: (message: String) -> Unit,
) : VideoCapturer {

    private var appContext: Context? = null
    private var observer: CapturerObserver? = null
    private var client: MultiCameraClient? = null
    private var camera: CameraUVC? = null
    private var requestedWidth = 0
    private var requestedHeight = 0
    @Volatile private var disposed = false
    /** Guards [camera] and [client]. */
    private val lock = Any()
    private val noSignalDetector = NoSignalFrameDetector()
    @Volatile private var lastFrameHadSignal = true
    private var deliveredFrames = 0L
    /** Index of the pixel format currently being tried; see [previewFormatForAttempt]. */
    private var formatAttempt = 0
    /** `true` once the current [camera] open has actually delivered a frame. */
    @Volatile private var firstFrameReceived = false
    /** Retained from [onConnectDev] so a fallback open can reuse the granted device/ctrl block. */
    private var retainedDevice: UsbDevice? = null
    private var retainedCtrlBlock: USBMonitor.UsbControlBlock? = null
    /** Ensures `onCapturerStarted` is reported to the observer only once. */
    private val startReported = AtomicBoolean(false)
    /**
     * How many times [armConnectWatchdog] has re-registered the client without a
     * camera connecting — caps the re-register loop so an absent device still
     * eventually fails.
     */
    private var connectAttempts = 0

    /** Dedicated thread running the connect and first-frame watchdog timeouts. */
    private var watchdogThread: HandlerThread? = null
    private var watchdogHandler: Handler? = null

    private val previewCallback = object : IPreviewDataCallBack {
        override fun onPreviewData(
            data: ByteArray?,
            width: Int,
            height: Int,
            format: IPreviewDataCallBack.DataFormat,
        ) {
            // Frames are dropped after dispose, when data is null, or when they are not NV21,
            // because only NV21 can be wrapped in an NV21Buffer below.
            if (disposed || data == null || format != IPreviewDataCallBack.DataFormat.NV21) {
                return
            }
            // The observer is cleared in dispose(), so a frame that races with teardown is
            // discarded here.
            val localObserver = observer ?: return
            // The first-frame watchdog reads this flag to decide whether the current pixel format
            // works.
            if (!firstFrameReceived) {
                firstFrameReceived = true
                logger.info(
                    Category.Streaming,
                    "UvcVideoCapturer: first frame received (${width}x$height, attempt=$formatAttempt) — format negotiation OK",
                )
            }
            // Only frames that passed the filters above are counted, so the total logged in
            // stopCapture is what reached WebRTC.
            deliveredFrames++
            val hasSignal = !noSignalDetector.isLikelyNoSignal(data, width, height)
            // lastFrameHadSignal starts as true, so a session that delivers a good picture from
            // the start logs nothing here; the first log line is a loss.
            if (hasSignal != lastFrameHadSignal) {
                lastFrameHadSignal = hasSignal
                if (hasSignal) {
                    logger.info(
                        Category.Streaming,
                        "UvcVideoCapturer: source signal LOCKED (${width}x$height)",
                    )
                } else {
                    logger.warn(
                        Category.Streaming,
                        "UvcVideoCapturer: source signal LOST — capture device is emitting " +
                            "uniform frames (controller not sending video; replug the controller " +
                            "end to retry the handshake)",
                    )
                }
            }
            // Logs frames 1, 2 and 3, then every 600th (600, 1200, …). At 30 fps that is one line
            // every 20 seconds.
            if (deliveredFrames <= 3 || deliveredFrames % 600 == 0L) {
                // Frame-count heartbeat: shows the capture pipeline is alive,
                // independent of whether the content is a usable image.
                logger.info(
                    Category.Streaming,
                    "UvcVideoCapturer frame #$deliveredFrames: ${width}x$height signal=$hasSignal",
                )
            }
            // The sink sees the same byte array that is wrapped for WebRTC next, before the frame
            // is released.
            previewSink?.publishNv21(data, width, height, hasSignal)
            // Rotation is 0, and the timestamp is the monotonic System.nanoTime(), in the
            // nanoseconds VideoFrame expects. A null release callback means nothing runs when the
            // buffer's refcount reaches zero.
            val frame = VideoFrame(
                NV21Buffer(data, width, height, null),
                0,
                System.nanoTime(),
            )
            localObserver.onFrameCaptured(frame)
            // Drops this capturer's reference after the observer has taken its own, following
            // WebRTC's refcounting.
            frame.release()
        }
    }

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper?,
        context: Context,
        capturerObserver: CapturerObserver,
    ) {
        // The application context is kept so the capturer does not hold a shorter-lived context
        // for the whole session.
        appContext = context.applicationContext
        observer = capturerObserver
        // Frames arrive as NV21 byte arrays, so surfaceTextureHelper is not used.
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        // Without initialize() there is no context to build a client, so the start fails at once.
        val ctx = appContext ?: run {
            onFatalError("UvcVideoCapturer.startCapture before initialize()")
            return
        }
        logger.info(
            Category.Streaming,
            "UvcVideoCapturer: starting (requested ${width}x$height@$framerate, deviceId=${if (targetDeviceId == StreamVideoSource.UsbCapture.ANY_DEVICE) "any" else targetDeviceId})",
        )
        requestedWidth = width
        requestedHeight = height
        startReported.set(false)
        connectAttempts = 0
        firstFrameReceived = false
        // Each start gets a new watchdog thread, and stopCapture() quits it. Both watchdogs post
        // to this handler.
        val watchdogThread = HandlerThread("uvc-watchdog").also { it.start() }
        this.watchdogThread = watchdogThread
        watchdogHandler = Handler(watchdogThread.looper)
        registerClient(ctx)
    }

    /**
     * (Re-)builds [client] and registers it — called once from [startCapture],
     * and again from [armConnectWatchdog] if no camera connection was made.
     */
    private fun registerClient(ctx: Context) {
        val newClient = MultiCameraClient(ctx, object : IDeviceConnectCallBack {
            override fun onAttachDev(device: UsbDevice?) {
                if (device == null || !isTargetDevice(device)) {
                    return
                }
                // Once a camera exists, further attach events are ignored, so permission is not
                // requested again.
                synchronized(lock) { if (camera != null) return }
                logger.info(
                    Category.Streaming,
                    "UvcVideoCapturer: UVC device attached (${device.deviceId} ${device.productName}), requesting USB permission",
                )
                // client can be null while a re-registration is swapping clients, and then the
                // request is skipped.
                client?.requestPermission(device)
            }

            override fun onDetachDec(device: UsbDevice?) {
                if (device == null) return
                val detached = synchronized(lock) {
                    // synchronized is inline, so these returns leave onDetachDec entirely: nothing
                    // is logged or reported for a device that was never opened or for another
                    // device.
                    val existing = camera ?: return // never opened, nothing to tear down yet
                    if (device.deviceId != existing.device.deviceId) return
                    // camera is cleared under the lock so stopCapture() and the watchdogs do not
                    // close this camera a second time.
                    camera = null
                    existing
                }
                logger.warn(
                    Category.Streaming,
                    "UvcVideoCapturer: capture device detached mid-session — closing camera before engine teardown",
                )
                // Release the camera before reporting the failure; errors here are ignored.
                runCatching { detached.removePreviewDataCallBack(previewCallback) }
                runCatching { detached.closeCamera() }
                onFatalError("USB capture device detached")
            }

            override fun onConnectDev(device: UsbDevice?, ctrlBlock: USBMonitor.UsbControlBlock?) {
                if (device == null || ctrlBlock == null || !isTargetDevice(device)) {
                    return
                }
                // Kept so the first-frame watchdog can reopen with another format without a new
                // connect callback.
                retainedDevice = device
                retainedCtrlBlock = ctrlBlock
                // Every new connection starts again at attempt 0 (MJPEG).
                formatAttempt = 0
                openCamera(ctx, device, ctrlBlock)
            }

            override fun onDisConnectDec(device: UsbDevice?, ctrlBlock: USBMonitor.UsbControlBlock?) {
                logger.debug(Category.Streaming, "UvcVideoCapturer: onDisConnectDec ${device?.deviceId}")
            }

            override fun onCancelDev(device: UsbDevice?) {
                logger.warn(
                    Category.Streaming,
                    "UvcVideoCapturer: USB permission denied for ${device?.deviceId}",
                )
                // startReported makes sure onCapturerStarted is called once, whichever path
                // (denial, open, error, watchdog) gets there first.
                if (startReported.compareAndSet(false, true)) {
                    observer?.onCapturerStarted(false)
                }
                onFatalError("USB device permission denied")
            }
        })

        // client is published before register(), because attach callbacks caused by registration
        // call client?.requestPermission.
        synchronized(lock) {
            client = newClient
        }

        newClient.register()
        // Each registration arms its own timeout, so the watchdog re-arms itself through
        // registerClient.
        armConnectWatchdog()
    }

    /**
     * After [CONNECT_TIMEOUT_MS], if no camera has connected, destroys the current
     * client and registers a new one. After [MAX_CONNECT_ATTEMPTS] re-registrations
     * the start is reported as failed and [onFatalError] is invoked.
     */
    private fun armConnectWatchdog() {
        watchdogHandler?.postDelayed({
            // A reported start (success or failure) ends the re-register loop.
            if (disposed || startReported.get()) return@postDelayed
            val connected = synchronized(lock) { camera != null }
            if (connected) return@postDelayed
            // Timeline with a 2 s timeout and a cap of 3: re-registrations at 2, 4 and 6 s, then
            // failure at about 8 s, after 4 registrations in total.
            if (connectAttempts >= MAX_CONNECT_ATTEMPTS) {
                logger.error(
                    Category.Streaming,
                    "UvcVideoCapturer: no camera connection after $connectAttempts re-registrations — failing",
                )
                if (startReported.compareAndSet(false, true)) {
                    observer?.onCapturerStarted(false)
                }
                onFatalError("USB capture device never connected")
                return@postDelayed
            }
            connectAttempts++
            logger.warn(
                Category.Streaming,
                "UvcVideoCapturer: no camera connection after ${CONNECT_TIMEOUT_MS}ms " +
                    "(device busy or gone?) — re-registering (attempt $connectAttempts)",
            )
            val ctx = appContext ?: return@postDelayed
            // The old client is taken out under the lock, and unRegister/destroy run outside it.
            val stale = synchronized(lock) {
                val previous = client
                client = null
                previous
            }
            stale?.unRegister()
            stale?.destroy()
            registerClient(ctx)
        }, CONNECT_TIMEOUT_MS)
    }

    /**
     * Accepts UVC video devices (by device class and interface classes), restricted
     * to [targetDeviceId] unless it is `-1`.
     */
    private fun isTargetDevice(device: UsbDevice): Boolean {
        val deviceClass = device.deviceClass
        val interfaceClasses = List(device.interfaceCount) { device.getInterface(it).interfaceClass }
        if (!UvcDeviceClassifier.isUvcVideoDevice(deviceClass, interfaceClasses)) {
            return false
        }
        // -1 accepts any device that passes the UVC class check.
        return targetDeviceId == StreamVideoSource.UsbCapture.ANY_DEVICE || device.deviceId == targetDeviceId
    }

    private fun openCamera(
        ctx: Context,
        device: UsbDevice,
        ctrlBlock: USBMonitor.UsbControlBlock,
    ) {
        val previewFormat = previewFormatForAttempt(formatAttempt) ?: run {
            // Every format attempt has been exhausted without a single frame.
            onFatalError("USB camera delivered no frames in any supported pixel format")
            return
        }
        // Built before the lock is taken. If the check below returns, this instance is dropped
        // without being opened.
        val newCamera = CameraUVC(ctx, device)
        synchronized(lock) {
            // Stops a second open when onConnectDev repeats or a watchdog reopen races with it,
            // and stops any open after dispose.
            if (disposed || camera != null) return
            camera = newCamera
        }
        // Captured so the callbacks and the first-frame watchdog of this open refer to its own
        // attempt, not to a later fallback.
        val attemptForThisOpen = formatAttempt

        newCamera.setUsbControlBlock(ctrlBlock)
        newCamera.setCameraStateCallBack(object : ICameraStateCallBack {
            override fun onCameraState(
                self: MultiCameraClient.ICamera,
                code: ICameraStateCallBack.State,
                msg: String?,
            ) {
                when (code) {
                    ICameraStateCallBack.State.OPENED -> {
                        val negotiated = self.cameraRequest
                        // Log the negotiated request reported by the camera, not just what was requested.
                        logger.info(
                            Category.Streaming,
                            "UvcVideoCapturer: camera opened, negotiated ${negotiated?.previewWidth}x${negotiated?.previewHeight}" +
                                " (format=${negotiated?.previewFormat}, attempt=$attemptForThisOpen)",
                        )
                        if (startReported.compareAndSet(false, true)) {
                            observer?.onCapturerStarted(true)
                        }
                        // Start success is reported at OPENED, before any frame. Frame delivery is
                        // checked separately by this watchdog.
                        armFirstFrameWatchdog(attemptForThisOpen)
                    }
                    ICameraStateCallBack.State.ERROR -> {
                        logger.error(
                            Category.Streaming,
                            "UvcVideoCapturer: camera error — $msg",
                        )
                        if (startReported.compareAndSet(false, true)) {
                            observer?.onCapturerStarted(false)
                        }
                        onFatalError("USB camera error: $msg")
                    }
                    ICameraStateCallBack.State.CLOSED -> {
                        logger.info(Category.Streaming, "UvcVideoCapturer: camera closed")
                    }
                }
            }
        })
        // The data callback is added before openCamera so the earliest frames are not missed.
        newCamera.addPreviewDataCallBack(previewCallback)

        logger.info(
            Category.Streaming,
            "UvcVideoCapturer: opening ${requestedWidth}x$requestedHeight format=$previewFormat (attempt=$formatAttempt)",
        )
        newCamera.openCamera(
            null, // no preview Surface — we capture CPU-side via IPreviewDataCallBack
            CameraRequest.Builder()
                .setPreviewWidth(requestedWidth)
                .setPreviewHeight(requestedHeight)
                .setPreviewFormat(previewFormat)
                .setRenderMode(CameraRequest.RenderMode.OPENGL)
                .setRawPreviewData(true)
                .setAspectRatioShow(false)
                .create(),
        )
    }

    /**
     * [FIRST_FRAME_TIMEOUT_MS] after the open for `forAttempt`, checks whether any
     * frame has arrived. If not, and that attempt is still current, closes the camera
     * and reopens it with the next pixel format; with none left, calls [onFatalError].
     */
    private fun armFirstFrameWatchdog(forAttempt: Int) {
        watchdogHandler?.postDelayed({
            // A watchdog from an earlier attempt finds formatAttempt changed and does nothing.
            if (disposed || firstFrameReceived || formatAttempt != forAttempt) return@postDelayed
            val device = retainedDevice
            val ctrl = retainedCtrlBlock
            val ctx = appContext
            val failedFormat = previewFormatForAttempt(forAttempt)
            val nextFormat = previewFormatForAttempt(forAttempt + 1)
            if (device == null || ctrl == null || ctx == null || nextFormat == null) {
                logger.error(
                    Category.Streaming,
                    "UvcVideoCapturer: no frames after ${FIRST_FRAME_TIMEOUT_MS}ms on $failedFormat " +
                        "and no fallback left — failing",
                )
                onFatalError("USB camera delivered no frames (pixel-format negotiation failed)")
                return@postDelayed
            }
            logger.warn(
                Category.Streaming,
                "UvcVideoCapturer: no frames after ${FIRST_FRAME_TIMEOUT_MS}ms on $failedFormat — retrying with $nextFormat",
            )
            // camera must be null before openCamera, or its camera != null check would skip the
            // reopen.
            val existing = synchronized(lock) {
                val previous = camera
                camera = null
                previous
            }
            existing?.removePreviewDataCallBack(previewCallback)
            existing?.closeCamera()
            // Advanced before openCamera, which reads formatAttempt to choose the format.
            formatAttempt = forAttempt + 1
            // Reopen with the retained device and control block instead of waiting
            // for the client to report the connection again.
            openCamera(ctx, device, ctrl)
        }, FIRST_FRAME_TIMEOUT_MS)
    }

    override fun stopCapture() {
        // Pending watchdog tasks are removed before the thread quits, so none run after stop.
        watchdogHandler?.removeCallbacksAndMessages(null)
        watchdogThread?.quitSafely()
        watchdogThread = null
        watchdogHandler = null
        // Both references are taken and cleared under the lock, and closed outside it, as the
        // detach path does.
        val (capturerToTearDown, clientToTearDown) = synchronized(lock) {
            val c = camera to client
            camera = null
            client = null
            c
        }
        capturerToTearDown?.removePreviewDataCallBack(previewCallback)
        capturerToTearDown?.closeCamera()
        clientToTearDown?.unRegister()
        clientToTearDown?.destroy()
        logger.info(
            Category.Streaming,
            "UvcVideoCapturer: stopped (delivered $deliveredFrames frames total)",
        )
    }

    /**
     * requestedWidth/Height are not changed here, so a format-fallback reopen still uses the size
     * given to startCapture.
     */
    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        // Passes the requested resolution straight to the open camera, if any.
        synchronized(lock) { camera }?.updateResolution(width, height)
    }

    override fun dispose() {
        // Set first so frames and watchdog tasks racing with teardown bail out.
        disposed = true
        stopCapture()
        observer = null
    }

    override fun isScreencast(): Boolean = true

    companion object {
        /** Time allowed for a camera to connect before [armConnectWatchdog] re-registers. */
        const val CONNECT_TIMEOUT_MS = 2_000L

        /** Maximum number of re-registrations before giving up — see [armConnectWatchdog]. */
        const val MAX_CONNECT_ATTEMPTS = 3

        /** Time allowed for the first frame before falling back to the next pixel format. */
        const val FIRST_FRAME_TIMEOUT_MS = 4_000L

        /** Attempt 0 is MJPEG, 1 is YUYV, anything else is `null` (no format left). */
        fun previewFormatForAttempt(attempt: Int): CameraRequest.PreviewFormat? =
            when (attempt) {
                // MJPEG is tried first, then YUYV.
                0 -> CameraRequest.PreviewFormat.FORMAT_MJPEG
                1 -> CameraRequest.PreviewFormat.FORMAT_YUYV
                else -> null
            }
    }
}
