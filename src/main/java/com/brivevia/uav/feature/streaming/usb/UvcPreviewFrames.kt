/*
 * Turns NV21 frames into downsampled bitmaps through an in-memory JPEG round trip and publishes
 * them on a StateFlow, at most once per 333 ms. publishNv21 checks publishingEnabled and the
 * throttle before any conversion work; clear resets the flow to null.
 */
package com.brivevia.uav.feature.streaming.usb

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Throttled preview frames of the USB UVC feed, decoded via JPEG.
 * Publishes a [UvcPreviewFrame] reporting whether the feed carries a real signal.
 */
@Singleton
class UvcPreviewFrames @Inject constructor() {

    /**
     * Stamped before decoding, so a frame that fails to convert still uses up its 333 ms slot.
     */
    private var lastPublishUptimeMs: Long = 0L

    @Volatile
    var publishingEnabled: Boolean = false

    private val _frame = MutableStateFlow<UvcPreviewFrame?>(null)
    val frame: StateFlow<UvcPreviewFrame?> = _frame.asStateFlow()

    fun publishNv21(nv21: ByteArray, width: Int, height: Int, hasSignal: Boolean) {
        if (!publishingEnabled) return
        val now = SystemClock.uptimeMillis()
        // Example: last publish at 1000 ms, frame at 1300 ms gives 300 < 333 and is dropped; a
        // frame at 1340 ms passes.
        if (now - lastPublishUptimeMs < MIN_PUBLISH_INTERVAL_MS) return
        lastPublishUptimeMs = now
        // A failed conversion returns null, so this frame is skipped and the previous frame stays
        // published.
        val bitmap = nv21ToBitmap(nv21, width, height) ?: return
        _frame.value = UvcPreviewFrame(bitmap = bitmap, hasSignal = hasSignal)
    }

    fun clear() {
        _frame.value = null
    }

    private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap? {
        return runCatching {
            val out = ByteArrayOutputStream().use { stream ->
                val image = YuvImage(nv21, ImageFormat.NV21, width, height, null)
                image.compressToJpeg(Rect(0, 0, width, height), JPEG_QUALITY, stream)
                stream.toByteArray()
            }
            BitmapFactory.Options().apply {
                // Integer division: 1920 / 640 requests a sample size of 3; widths below 640 give
                // 0, which is raised to 1.
                inSampleSize = (width / TARGET_PREVIEW_WIDTH_PX).coerceAtLeast(1)
            }.let { options ->
                BitmapFactory.decodeByteArray(out, 0, out.size, options)
            }
        }.getOrNull()
    }

    companion object {
        const val MIN_PUBLISH_INTERVAL_MS = 333L
        private const val TARGET_PREVIEW_WIDTH_PX = 640
        private const val JPEG_QUALITY = 60
    }
}
