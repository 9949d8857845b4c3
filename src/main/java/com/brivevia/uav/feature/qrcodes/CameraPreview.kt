package com.brivevia.uav.feature.qrcodes

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.brivevia.uav.core.common.extensions.toPx
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService

// Constants for camera initialization retry logic
private const val MAX_CAMERA_INIT_RETRIES = 3
private const val RETRY_DELAY_MS = 1000L

/**
 * Camera preview with QR/barcode scanning functionality.
 * Uses CameraX for camera management and ML Kit for barcode detection.
 * Implements retry logic for camera initialization failures.
 *
 * @param cameraExecutor Executor service for camera operations
 * @param cameraProviderFuture Future for camera provider
 * @param onUrlDetected Callback when a QR code URL is detected
 * @param onCameraUnavailable Callback when camera is unavailable after retries
 */
@Composable
fun CameraPreview(
    cameraExecutor: ExecutorService,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    onUrlDetected: (String?) -> Unit,
    onCameraUnavailable: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }

    // The rect built from this value is that many pixels wide and tall and is centred. With 360 on
    // a 640x480 frame it is (140, 60, 500, 420).
    val roiRectHalfSize = 180.dp.toPx

    // This is keyed on cameraExecutor only. The analyzer keeps the onUrlDetected and
    // roiRectHalfSize it captured until the executor changes.
    val imageAnalyzer = remember(cameraExecutor) {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build().also {
                it.setAnalyzer(cameraExecutor) { image ->
                    val roiRect = Rect(
                        (image.width - roiRectHalfSize) / 2,
                        (image.height - roiRectHalfSize) / 2,
                        (image.width + roiRectHalfSize) / 2,
                        (image.height + roiRectHalfSize) / 2
                    )

                    processImageProxyWithRoi(
                        image,
                        onUrlDetected,
                        roiRect
                    )
                }
            }
    }

    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize(),
        update = { currentPreviewView ->
            currentPreviewView.post {
                // Binding runs after the view is posted. update may run on every recomposition,
                // and each run triggers a full rebind.
                bindCameraWithRetry(
                    cameraProviderFuture = cameraProviderFuture,
                    previewView = currentPreviewView,
                    lifecycleOwner = lifecycleOwner,
                    imageAnalyzer = imageAnalyzer,
                    context = context,
                    onCameraUnavailable = onCameraUnavailable
                )
            }
        }
    )
}

/**
 * Binds the camera provider to the lifecycle and preview surface with retry logic.
 * Retries initialization if camera is temporarily unavailable.
 *
 * @param cameraProviderFuture Future for camera provider
 * @param previewView PreviewView to display camera feed
 * @param lifecycleOwner Lifecycle owner for camera lifecycle
 * @param imageAnalyzer ImageAnalysis use case for QR code scanning
 * @param context Android context
 * @param onCameraUnavailable Callback when camera is unavailable after retries
 * @param retryCount Current retry attempt (internal use)
 */
private fun bindCameraWithRetry(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    imageAnalyzer: ImageAnalysis,
    context: android.content.Context,
    onCameraUnavailable: () -> Unit,
    retryCount: Int = 0
) {
    cameraProviderFuture.addListener({
        try {
            // The listener runs on the main thread after the future completes, so get() returns at
            // once or throws ExecutionException.
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

            // Earlier bindings are cleared first, so repeated update calls rebind from scratch
            // instead of stacking use cases.
            cameraProvider.unbindAll()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalyzer
            )
        } catch (e: Exception) {
            // Check if this is a CameraUnavailableException that we should retry
            val isCameraUnavailable = e is ExecutionException &&
                    e.cause is CameraUnavailableException

            // Only an ExecutionException caused by CameraUnavailableException is retried, and only
            // while retryCount is below 3, so there are at most four attempts in all.
            if (isCameraUnavailable && retryCount < MAX_CAMERA_INIT_RETRIES) {
                // Retry initialization after a delay
                android.util.Log.w(
                    "CameraPreview",
                    "Camera unavailable, retrying (attempt ${retryCount + 1}/$MAX_CAMERA_INIT_RETRIES)",
                    e
                )

                // A fresh provider future is requested because the failed one keeps returning the
                // same exception. The delays are 1000, 2000 and 3000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    bindCameraWithRetry(
                        cameraProviderFuture = ProcessCameraProvider.getInstance(context),
                        previewView = previewView,
                        lifecycleOwner = lifecycleOwner,
                        imageAnalyzer = imageAnalyzer,
                        context = context,
                        onCameraUnavailable = onCameraUnavailable,
                        retryCount = retryCount + 1
                    )
                }, RETRY_DELAY_MS * (retryCount + 1)) // Delay grows linearly with each attempt
            } else {
                // Final failure - log and notify
                android.util.Log.e("CameraPreview", "Camera initialization failed", e)
                // Other failures, such as a bind error, are only logged and do not invoke the
                // callback.
                if (isCameraUnavailable) {
                    onCameraUnavailable()
                }
            }
        }
    }, ContextCompat.getMainExecutor(context))
}

/**
 * Processes an image proxy to extract QR codes from a specific ROI (Region of Interest).
 * First attempts to scan only the ROI area. If no URL is found,
 * falls back to scanning the entire frame.
 *
 * @param imageProxy Image from camera
 * @param onUrlDetected Callback when a URL is detected
 * @param roiRect Region of Interest rectangle to focus scanning
 */
fun processImageProxyWithRoi(
    imageProxy: ImageProxy,
    onUrlDetected: (String?) -> Unit,
    roiRect: Rect
) {
    val mediaImage = imageProxy.image
    if (mediaImage == null) {
        // Closing releases the frame so analysis can deliver the next one.
        imageProxy.close()
        return
    }

    // Clamp rect to image bounds
    val clampedRect = Rect(
        maxOf(roiRect.left, 0),
        maxOf(roiRect.top, 0),
        minOf(roiRect.right, mediaImage.width),
        minOf(roiRect.bottom, mediaImage.height)
    )

    // Crop ROI from the image
    val roiBitmap = cropImageToRoi(mediaImage, clampedRect)
    // The bitmap keeps sensor orientation, so rotation is passed for ML Kit to apply.
    val inputImage = InputImage.fromBitmap(roiBitmap, imageProxy.imageInfo.rotationDegrees)
    val scanner = BarcodeScanning.getClient()

    Log.d("processImageProxy", "Scanning ROI for barcodes")

    scanner.process(inputImage)
        .addOnSuccessListener { barcodes ->
            val urlBarcode = barcodes.firstOrNull { it.valueType == Barcode.TYPE_URL }
            // Only the first URL-type barcode is used, and any other barcodes in the frame are
            // ignored.
            val urlString = urlBarcode?.url?.url
            if (urlString != null) {
                Log.d("processImageProxy", "URL found in ROI: $urlString")
                onUrlDetected(urlString)
                imageProxy.close()
                scanner.close()
            } else {
                // Fast fallback: scan the full frame
                Log.d("processImageProxy", "No URL found in ROI, retrying with full frame")
                // The full-frame pass reads mediaImage again, so imageProxy stays open until this
                // scan completes and is closed in its complete listener.
                val fullFrameImage =
                    InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                scanner.process(fullFrameImage)
                    .addOnSuccessListener { barcodes2 ->
                        val urlBarcode2 = barcodes2.firstOrNull { it.valueType == Barcode.TYPE_URL }
                        val urlString2 = urlBarcode2?.url?.url
                        if (urlString2 != null) {
                            Log.d("processImageProxy", "URL found in full frame: $urlString2")
                            onUrlDetected(urlString2)
                        } else {
                            Log.d("processImageProxy", "No URL found in full frame")
                            // The callback receives null whenever neither pass finds a URL, which
                            // can happen on many consecutive frames.
                            onUrlDetected(null)
                        }
                    }
                    .addOnFailureListener {
                        Log.e("processImageProxy", "Barcode scanning failed in fallback", it)
                        onUrlDetected(null)
                    }
                    .addOnCompleteListener {
                        imageProxy.close()
                        scanner.close()
                    }
            }
        }
        .addOnFailureListener {
            Log.e("processImageProxy", "Barcode scanning failed in ROI", it)
            // A failed ROI scan does not fall back to the full frame.
            onUrlDetected(null)
            imageProxy.close()
            scanner.close()
        }
        .addOnCompleteListener {
        }
}

/**
 * Crops a camera image to a specific Region of Interest (ROI).
 * Converts YUV image to NV21 format, then to JPEG, and finally to a Bitmap.
 *
 * @param image Media image from camera
 * @param roi Region of Interest rectangle
 * @return Bitmap containing only the cropped ROI
 */
fun cropImageToRoi(image: Image, roi: Rect): Bitmap {
    val nv21 = yuv420ToNv21(image)
    // Null strides mean tightly packed rows, which matches the array yuv420ToNv21 builds.
    val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
    val out = ByteArrayOutputStream()
    // YuvImage offers only JPEG output, so cropping encodes at quality 100 and decodes back to a
    // Bitmap. roi must lie inside the image, which the caller's clamping ensures.
    yuvImage.compressToJpeg(roi, 100, out)
    val jpegBytes = out.toByteArray()
    return android.graphics.BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
}

/**
 * Converts a YUV 4:2:0 image to NV21 format (YUV 4:2:0 with VU order).
 *
 * @param image Media image from CameraX ImageAnalysis
 * @return ByteArray containing NV21 format data
 */
fun yuv420ToNv21(image: Image): ByteArray {
    val width = image.width
    val height = image.height
    val ySize = width * height
    // Chroma is subsampled 2x2, so U and V each hold a quarter of the luma count. For 640x480,
    // ySize is 307200, uvSize is 76800 and the array is 460800 bytes.
    val uvSize = width * height / 4

    val nv21 = ByteArray(ySize + uvSize * 2)

    val yBuffer = image.planes[0].buffer // Y
    val uBuffer = image.planes[1].buffer // U
    val vBuffer = image.planes[2].buffer // V

    var rowStride = image.planes[0].rowStride

    var pos = 0

    // Copy Y
    for (row in 0 until height) {
        // Seeking to row * rowStride skips any padding past width at the end of each luma row.
        yBuffer.position(row * rowStride)
        yBuffer.get(nv21, pos, width)
        pos += width
    }

    // V rows use the V plane's stride, while U uses its own plane's stride.
    rowStride = image.planes[2].rowStride

    // Copy UV (NV21: VU interleaved)
    for (row in 0 until height / 2) {
        // Each chroma row starts at row * rowStride of its own plane. V and U are then read at
        // each plane's pixel stride, width / 2 samples each, and written as V,U pairs.
        // width / 2 truncates, so an odd width drops the last chroma column.
        for (col in 0 until width / 2) {
            nv21[pos++] = vBuffer.get(row * rowStride + col * image.planes[2].pixelStride) // V
            nv21[pos++] = uBuffer.get(row * image.planes[1].rowStride + col * image.planes[1].pixelStride) // U
        }
    }

    return nv21
}
