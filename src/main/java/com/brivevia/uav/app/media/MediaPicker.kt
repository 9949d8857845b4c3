/*
 * Lets an activity get one image from the camera or the gallery and hands it to a PhotosWidget
 * callback, re-encoding images as a downscaled JPEG in the cache first. requestMedia stores the
 * callback and shows a bottom sheet, or opens the picker directly when the device has no camera.
 * Each launcher result goes through buildPicked, which shrinks images via reduceImageIfNeeded and
 * adds a display name, size and thumbnail, then through deliverPicked. The four result launchers
 * are registered at construction, and the callback, pendingPhotoUri and nextAction fields carry
 * state from a launch to its result.
 */
package com.brivevia.uav.app.media

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.app.ui.factory.impl.PhotosWidget
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.CameraUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Cross-API media picker with downscale-on-pick for images.
 * - Camera capture (TakePicture) with runtime CAMERA
 * - Gallery pick via PickVisualMedia on API 33+, OpenDocument fallback
 * - Downscales images to fit within the max width/height (ImageDecoder on API 28+)
 * - Videos are passed through unchanged
 */
class MediaPicker private constructor(
    private val activity: FragmentActivity
) : PhotosWidget.MediaRequester {

    /**
     * Values the two chooser rows pass back to handle in showChooser.
     */
    private enum class Choice { TakePhoto, PickFromGallery }
    /**
     * Records what to resume once the CAMERA permission result arrives; PHOTO is the only case.
     */
    private enum class NextAction { PHOTO }

    private val contentResolver = activity.contentResolver
    private var nextAction: NextAction? = null
    /**
     * Set by each requestMedia call, so a later request replaces the earlier one. While null,
     * every launcher result is dropped silently.
     */
    private var callback: PhotosWidget.MediaResultCallback? = null
    /**
     * MediaStore row created just before TakePicture runs. Its result contract returns only a
     * Boolean, so the URI has to be kept here.
     */
    private var pendingPhotoUri: Uri? = null

    // Default constraints (overridable via setImageConstraints)
    private var maxImageWidth: Int = 1600
    private var maxImageHeight: Int = 1600
    /**
     * Passed to JPEG compression; saveBitmapToCacheAsJpeg also clamps it to 40..100.
     */
    private var jpegQuality: Int = 85

    /**
     * The cast requires the activity to be an AppCompatActivity; any other FragmentActivity fails
     * here during construction. hashCode() in the key gives each instance its own registry key. A
     * null URI means the user backed out, which is reported as onCancelled.
     */
    private val pickVisual = (activity as AppCompatActivity).activityResultRegistry.register(
        "mp_pick_visual_${hashCode()}",
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> if (uri != null) deliverPicked(listOf(buildPicked(uri))) else callback?.onCancelled() }

    /**
     * Pre-API 33 path, with the same null-means-cancel handling as pickVisual.
     */
    private val openDoc = activity.activityResultRegistry.register(
        "mp_open_doc_${hashCode()}",
        ActivityResultContracts.OpenDocument()
    ) { uri -> if (uri != null) deliverPicked(listOf(buildPicked(uri))) else callback?.onCancelled() }

    private val takePicture = activity.activityResultRegistry.register(
        "mp_take_picture_${hashCode()}",
        ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = pendingPhotoUri
        // Cleared before branching, so a later capture never sees this URI.
        pendingPhotoUri = null
        if (success && uri != null) deliverPicked(listOf(buildPicked(uri))) else {
            // Removes the empty MediaStore entry inserted by launchCameraPhotoInternal when
            // capture failed or was cancelled.
            if (uri != null) contentResolver.delete(uri, null, null)
            callback?.onCancelled()
        }
    }

    /**
     * Continues to the camera only if permission was granted and a photo launch is pending; a
     * denial is reported as a cancel.
     */
    private val requestCamera = activity.activityResultRegistry.register(
        "mp_request_camera_${hashCode()}",
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted && nextAction == NextAction.PHOTO) launchCameraPhotoInternal() else callback?.onCancelled()
        // Reset after either outcome, so a later permission result cannot resume a stale request.
        nextAction = null
    }

    /**
     * Out-of-range values are ignored and the previous value kept. For example, (0, 1200, 30)
     * changes only the max height. buildPicked reads these fields when a result arrives, so a
     * change affects every pick delivered afterwards.
     */
    override fun setImageConstraints(maxWidth: Int, maxHeight: Int, jpegQuality: Int) {
        if (maxWidth > 0) this.maxImageWidth = maxWidth
        if (maxHeight > 0) this.maxImageHeight = maxHeight
        if (jpegQuality in 40..100) this.jpegQuality = jpegQuality
    }

    override fun requestMedia(callback: PhotosWidget.MediaResultCallback) {
        this.callback = callback
        showChooser()
    }

    private fun showChooser() {
        // Without a camera there is nothing to choose, so the sheet is skipped.
        if (!CameraUtil.hasCamera(activity)) {
            launchPicker()
            return
        }
        val dialog = BottomSheetDialog(activity, com.brivevia.uav.app.R.style.ThemeOverlay_Custom_BottomSheetDialog)

        // Starts the chosen launcher, then closes the sheet.
        fun handle(choice: Choice) {
            when (choice) {
                Choice.TakePhoto -> launchCameraPhoto()
                Choice.PickFromGallery -> launchPicker()
            }
            dialog.dismiss()
        }

        dialog.setContentView(makeChooserView(activity, ::handle))
        dialog.show()
    }

    private fun launchPicker() {
        if (AndroidVersionExtensions.isAndroid13Plus) {
            pickVisual.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            openDoc.launch(arrayOf("image/*"))
        }
    }

    private fun launchCameraPhoto() {
        // When CAMERA is missing, the photo launch waits on the permission result and resumes
        // through requestCamera.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            nextAction = NextAction.PHOTO
            requestCamera.launch(Manifest.permission.CAMERA)
            return
        }
        launchCameraPhotoInternal()
    }

    private fun launchCameraPhotoInternal() {
        // Millisecond timestamp makes the display name of each capture distinct.
        val filename = "IMG_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // Creates the shared-storage entry the camera app writes into. A null insert cannot be
        // captured into, so it is reported as a cancel.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        pendingPhotoUri = uri
        if (uri != null) takePicture.launch(uri) else callback?.onCancelled()
    }

    // ---- Delivery + helpers ----

    private fun deliverPicked(items: List<PhotosWidget.PickedMedia>) {
        // Every launcher yields one item, so the list always has exactly one element.
        callback?.onMediaPicked(items)
    }

    private fun buildPicked(srcUri: Uri): PhotosWidget.PickedMedia {
        // A null type becomes "", which the check below treats as an image.
        val mime = contentResolver.getType(srcUri).orEmpty()
        val isVideo = mime.startsWith("video/")
        // Types that are neither image nor video, such as application/pdf, also take the
        // pass-through path below, along with videos.
        if (!isVideo && (mime.startsWith("image/") || mime.isEmpty())) {
            // Process image -> downscale
            val reduced = reduceImageIfNeeded(srcUri, maxImageWidth, maxImageHeight, jpegQuality)
            val displayName = queryDisplayName(srcUri)
            // reduced.uri equals srcUri only when reduction fell back to the original. In that
            // case the source type is kept, which may be "" for an unknown type.
            val reducedMime = if (reduced.uri == srcUri) mime else "image/jpeg" // JPEG when re-encoded, else the source type
            // Not uploaded yet, so there is no S3 URL.
            return PhotosWidget.PickedMedia(
                reduced.uri,
                false,
                displayName,
                reducedMime,
                reduced.sizeBytes,
                reduced.thumbnail ?: loadThumb(reduced.uri, false),
                null
            )
        }

        // Pass-through: original URI, type, size and a thumbnail.
        val displayName = queryDisplayName(srcUri)
        val size = querySize(srcUri)
        val thumb = loadThumb(srcUri, isVideo)
        return PhotosWidget.PickedMedia(
            srcUri,
            isVideo,
            displayName,
            mime,
            size,
            thumb,
            null
        )
    }

    /**
     * Result of reduction: the URI to deliver, its byte size and an optional 160x160 thumbnail.
     */
    private data class Reduced(val uri: Uri, val sizeBytes: Long, val thumbnail: Bitmap?)

    /**
     * Re-encodes to JPEG whenever decoding succeeds, even if no scaling was needed. On any
     * Throwable it falls back to the original URI and size with no thumbnail.
     */
    private fun reduceImageIfNeeded(
        srcUri: Uri,
        maxWidth: Int,
        maxHeight: Int,
        quality: Int
    ): Reduced {
        return try {
            // -1 when the provider reports no size; the logs below treat <= 0 as unknown.
            val originalBytes = querySize(srcUri)
            if (AndroidVersionExtensions.isAndroid9Plus) {
                // API 28+ decode with downscale and re-encode to JPEG cache file
                var outW = 0; var outH = 0; var decW = 0; var decH = 0; var scale = 1f
                val source = ImageDecoder.createSource(activity.contentResolver, srcUri)
                // The listener runs before pixels are decoded, so the captured vars are set in
                // time for logging and setTargetSize takes effect.
                val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    val w = info.size.width
                    val h = info.size.height
                    outW = w
                    outH = h
                    if (w > 0 && h > 0) {
                        // Fits within both limits and is capped at 1, so images are never
                        // upscaled. Example: 4000x3000 with 1600x1600 gives min(0.4, min(0.533,
                        // 1)) = 0.4, so 1600x1200.
                        scale = min(maxWidth / w.toFloat(), min(maxHeight / h.toFloat(), 1f))
                        val targetW = (w * scale).roundToInt().coerceAtLeast(1)
                        val targetH = (h * scale).roundToInt().coerceAtLeast(1)
                        decW = targetW; decH = targetH
                        // At scale 1 the image decodes at full size and is still re-encoded below.
                        if (scale < 1f) decoder.setTargetSize(targetW, targetH)
                        decoder.isMutableRequired = false
                    }
                }
                val outFile = saveBitmapToCacheAsJpeg(bitmap, quality)
                val outUri = Uri.fromFile(outFile)
                val newBytes = outFile.length()
                if (originalBytes <= 0) Log.i(TAG, "ImageReduce(API28+): produced ${decW}x${decH}, size=${newBytes} B (q=$quality), original size unknown")
                else {
                    // Example: 2,000,000 B shrunk to 500,000 B gives savedPct 75 and deltaPct 0.
                    // Only the log messages use these values.
                    val savedPct = ((originalBytes - newBytes).coerceAtLeast(0).toDouble() * 100.0 / originalBytes).toInt()
                    val deltaPct = ((newBytes - originalBytes).coerceAtLeast(0).toDouble() * 100.0 / originalBytes).toInt()
                    if (newBytes < originalBytes) Log.i(TAG, "ImageReduce(API28+): reduced ${outW}x${outH} -> ${decW}x${decH}, $originalBytes B -> $newBytes B, saved=${(originalBytes-newBytes).coerceAtLeast(0)} B ($savedPct%), q=$quality")
                    else Log.i(TAG, "ImageReduce(API28+): no savings ${outW}x${outH} (scale=$scale); new=${newBytes} B vs orig=${originalBytes} B (+${(newBytes-originalBytes).coerceAtLeast(0)} B, +$deltaPct%), q=$quality")
                }
                // Fixed 160x160, so non-square images are stretched. A failure leaves it null, and
                // buildPicked then loads a thumbnail from the output file.
                val thumb = try { Bitmap.createScaledBitmap(bitmap, 160, 160, true) } catch (_: Throwable) { null }
                Reduced(outUri, newBytes, thumb)
            } else {
                // Pre-API 28 fallback: two-pass sampling + scale
                val opts = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // First pass reads only the dimensions into opts and allocates no pixels.
                activity.contentResolver.openInputStream(srcUri)?.use { input ->
                    android.graphics.BitmapFactory.decodeStream(input, null, opts)
                }
                val width = opts.outWidth
                val height = opts.outHeight
                // Unreadable dimensions mean the stream is not a decodable image, so the original
                // is kept.
                if (width <= 0 || height <= 0) return Reduced(srcUri, querySize(srcUri), null)
                var sample = 1
                var w = width; var h = height
                // Doubles the sample while halving still leaves both sides at or above the limit.
                // Example: 8000x6000 with 1600 limits stops at sample 2 (4000x3000), since
                // 2000x1500 has a height under 1600.
                while ((w / 2) >= maxWidth && (h / 2) >= maxHeight) { sample *= 2; w /= 2; h /= 2 }
                val decodeOpts = android.graphics.BitmapFactory.Options().apply { inSampleSize = sample }
                // A stream or decode failure keeps the original.
                val decoded = activity.contentResolver.openInputStream(srcUri)?.use { input ->
                    android.graphics.BitmapFactory.decodeStream(input, null, decodeOpts)
                } ?: return Reduced(srcUri, querySize(srcUri), null)
                // Final scale
                val scale = min(maxWidth / decoded.width.toFloat(), min(maxHeight / decoded.height.toFloat(), 1f))
                // Sampling only reaches powers of two, so an exact scale follows. Continuing the
                // example, 4000x3000 becomes 1600x1200.
                val scaled = if (scale < 1f) {
                    val tw = (decoded.width * scale).roundToInt().coerceAtLeast(1)
                    val th = (decoded.height * scale).roundToInt().coerceAtLeast(1)
                    Bitmap.createScaledBitmap(decoded, tw, th, true)
                } else decoded
                val outFile = saveBitmapToCacheAsJpeg(scaled, quality)
                val outUri = Uri.fromFile(outFile)
                val newBytes = outFile.length()
                if (originalBytes <= 0) Log.i(TAG, "ImageReduce(pre-API28): produced ${scaled.width}x${scaled.height}, size=${newBytes} B (q=$quality), original size unknown")
                else {
                    val savedPct = ((originalBytes - newBytes).coerceAtLeast(0).toDouble() * 100.0 / originalBytes).toInt()
                    val deltaPct = ((newBytes - originalBytes).coerceAtLeast(0).toDouble() * 100.0 / originalBytes).toInt()
                    if (newBytes < originalBytes) Log.i(TAG, "ImageReduce(pre-API28): reduced $width x $height -> ${scaled.width}x${scaled.height}, $originalBytes B -> $newBytes B, saved=${(originalBytes-newBytes).coerceAtLeast(0)} B ($savedPct%), q=$quality")
                    else Log.i(TAG, "ImageReduce(pre-API28): no savings $width x $height -> ${scaled.width}x${scaled.height}; new=${newBytes} B vs orig=${originalBytes} B (+${(newBytes-originalBytes).coerceAtLeast(0)} B, +$deltaPct%), q=$quality")
                }
                // Built from the final bitmap and stretched to 160x160, the same as the API 28+
                // branch.
                val thumb = try { Bitmap.createScaledBitmap(scaled, 160, 160, true) } catch (_: Throwable) { null }
                Reduced(outUri, newBytes, thumb)
            }
        } catch (t: Throwable) {
            // Covers decoder, I/O and out-of-memory failures alike.
            Log.w(TAG, "ImageReduce: error reducing $srcUri, using original", t)
            Reduced(srcUri, querySize(srcUri), null)
        }
    }

    /**
     * Writes into cacheDir/images, creating the folder on first use, and names each file by its
     * millisecond timestamp.
     */
    private fun saveBitmapToCacheAsJpeg(bitmap: Bitmap, quality: Int): File {
        val dir = File(activity.cacheDir, "images")
        if (!dir.exists()) dir.mkdirs()
        val outFile = File(dir, "IMG_resized_${System.currentTimeMillis()}.jpg")
        outFile.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(40, 100), out)
        }
        return outFile
    }

    /**
     * Uses the provider's DISPLAY_NAME. It falls back to "Video" or "Photo" by MIME type when the
     * query returns no cursor, no column or no rows.
     */
    private fun queryDisplayName(uri: Uri): String {
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            if (idx >= 0 && cursor.moveToFirst()) return cursor.getString(idx)
        }
        return if (mimeTypeIsVideo(uri)) "Video" else "Photo"
    }

    /**
     * Returns -1 for unknown, which callers must treat as "no size" rather than zero bytes.
     */
    private fun querySize(uri: Uri): Long {
        val projection = arrayOf(MediaStore.MediaColumns.SIZE)
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            if (idx >= 0 && cursor.moveToFirst()) return cursor.getLong(idx)
        }
        return -1
    }

    /**
     * Any failure yields null. Image thumbnails use sample size 4 on API 28+, so 1600x1200 decodes
     * as 400x300. Before API 28 the image is decoded at full size.
     */
    private fun loadThumb(uri: Uri, isVideo: Boolean): Bitmap? {
        return try {
            if (isVideo) {
                if (AndroidVersionExtensions.isAndroid10Plus) {
                    activity.contentResolver.loadThumbnail(uri, android.util.Size(160, 160), null)
                } else {
                    getPathCompat(uri)?.let { path ->
                        // Fallback for videos before Android 10
                        @Suppress("DEPRECATION")
                        android.media.ThumbnailUtils.createVideoThumbnail(
                            path,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }
                }
            } else {
                if (AndroidVersionExtensions.isAndroid9Plus) {
                    val src = ImageDecoder.createSource(activity.contentResolver, uri)
                    ImageDecoder.decodeBitmap(src) { decoder, _, _ ->
                        decoder.setTargetSampleSize(4)
                    }
                } else {
                    // A provider that yields no stream gives no thumbnail.
                    val stream = activity.contentResolver.openInputStream(uri) ?: return null
                    stream.use { input ->
                        android.graphics.BitmapFactory.decodeStream(input)
                    }
                }
            }
        } catch (_: Throwable) { null }
    }

    /**
     * A null type counts as not video.
     */
    private fun mimeTypeIsVideo(uri: Uri): Boolean {
        val mime = activity.contentResolver.getType(uri) ?: ""
        return mime.startsWith("video/")
    }

    private fun getPathCompat(uri: Uri): String? = null

    // ---- UI helpers ----

    private fun makeChooserView(context: Context, onResult: (Choice) -> Unit): View {
        // Vertical sheet body: a grab handle, then the camera row, then the gallery row.
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setPadding(dp(32), dp(8), dp(32), dp(16))
        }

        // Grab handle
        run {
            // 36x4 dp rounded bar centered above the rows as a drag affordance.
            val handle = android.view.View(context)
            val lp = LinearLayout.LayoutParams(dp(36), dp(4)).apply { gravity = Gravity.CENTER_HORIZONTAL; topMargin = dp(8); bottomMargin = dp(16) }
            handle.layoutParams = lp
            val bg = android.graphics.drawable.GradientDrawable().apply {
                cornerRadius = dp(2).toFloat()
                setColor(Color.parseColor("#B0BEC5"))
            }
            handle.background = bg
            layout.addView(handle)
        }

        // Items
        layout.addView(makeChooserItem(context, onResult, LocalizationHelper.get(activity, R.string.app_checklist_take_photo), Choice.TakePhoto, "camera_alt", R.drawable.camera_alt_24dp))
        layout.addView(makeChooserItem(context, onResult, LocalizationHelper.get(activity, R.string.app_checklist_choose_from_gallery), Choice.PickFromGallery, "photo_library", R.drawable.collections_24dp))
        return layout
    }

    private fun makeChooserItem(
        context: Context,
        onResult: (Choice) -> Unit,
        label: String,
        value: Choice,
        systemIconName: String,
        imageResId: Int,
    ): View {
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Left padding is in raw pixels; the other sides are converted from dp.
            setPadding(20, dp(10), 0, dp(10))
            gravity = Gravity.CENTER_VERTICAL
            val tv = TypedValue()
            // Resolves the theme's selectable background so the row shows touch feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
            setBackgroundResource(tv.resourceId)
            isClickable = true
            isFocusable = true
        }

        val iconView = ImageView(context).apply {
            val lp = LinearLayout.LayoutParams(dp(24), dp(24)).apply { rightMargin = dp(12); leftMargin = dp(16) }
            layoutParams = lp
            setImageResource(imageResId)
        }

        val textView = TextView(context).apply {
            text = label
            textSize = 14f
            setTextColor(Color.parseColor("#171C1F"))
        }

        item.addView(iconView)
        // Weight 1 with zero width lets the label fill the space after the icon.
        item.addView(textView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // Only reports the choice; the sheet itself is dismissed in showChooser's handle.
        item.setOnClickListener { onResult(value) }
        return item
    }

    /**
     * Truncates rather than rounds. For example, 32 at density 2.625 gives 84.
     */
    private fun dp(v: Int): Int = (v * activity.resources.displayMetrics.density).toInt()

    /**
     * The constructor is private, so create is the only way to build one, and callers see only the
     * MediaRequester interface.
     */
    companion object {
        private const val TAG = "MediaPicker"
        @JvmStatic
        fun create(activity: FragmentActivity): PhotosWidget.MediaRequester = MediaPicker(activity)
    }
}
