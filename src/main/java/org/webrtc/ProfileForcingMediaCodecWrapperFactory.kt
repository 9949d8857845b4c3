package org.webrtc

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Surface
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Diagnostic [MediaCodecWrapperFactory] that forces a specific H.264 encoder profile.
 *
 * Every codec created through this factory is wrapped so that [MediaCodecWrapper.configure]
 * overrides the profile in the format with [avcProfile] and, where supported, writes a level
 * that is at least [avcLevel].
 */
class ProfileForcingMediaCodecWrapperFactory(
    private val avcProfile: Int,
    private val avcLevel: Int
) : MediaCodecWrapperFactory {

    /**
     * Real codec creation is delegated to this factory. Each codec it returns is then wrapped.
     */
    private val inner = MediaCodecWrapperFactoryImpl()

    // MediaCodecWrapper is package-private in org.webrtc, the package this class shares with it.
    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    @Throws(IOException::class)
    override fun createByCodecName(name: String): MediaCodecWrapper =
        ProfileForcingMediaCodecWrapper(inner.createByCodecName(name), name, avcProfile, avcLevel)

    /**
     * Wraps a [MediaCodecWrapper] and overrides [configure]'s profile field.
     *
     * Other [MediaCodecWrapper] methods are pure delegation — they do not need to inspect
     * or modify the wrapped state.
     */
    private class ProfileForcingMediaCodecWrapper(
        private val inner: MediaCodecWrapper,
        private val codecName: String,
        private val avcProfile: Int,
        private val avcLevel: Int
    ) : MediaCodecWrapper {

        // setInteger mutates the caller's MediaFormat in place, so the caller's object carries the
        // forced profile and level after this returns.
        override fun configure(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            // KEY_LEVEL is only read and written from API 23 on.
            val levelKeySupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            // Prior values are read before they are overwritten, and are used only in the log
            // line.
            val previousProfile: Int? = if (format.containsKey(MediaFormat.KEY_PROFILE))
                format.getInteger(MediaFormat.KEY_PROFILE) else null
            val previousLevel: Int? = if (levelKeySupported && format.containsKey(MediaFormat.KEY_LEVEL))
                format.getInteger(MediaFormat.KEY_LEVEL) else null
            // The profile is always written, replacing any profile already in the format, on every
            // API level.
            format.setInteger(MediaFormat.KEY_PROFILE, avcProfile)
            // The level written is the higher of the configured floor and the minimum level
            // the frame size and frame rate need.
            val effectiveLevel = effectiveAvcLevel(format)
            if (levelKeySupported) {
                format.setInteger(MediaFormat.KEY_LEVEL, effectiveLevel)
            }
            Log.i(
                TAG,
                "configure: codec='$codecName' forced KEY_PROFILE=$avcProfile " +
                    "(${profileLabel(avcProfile)}), KEY_LEVEL=$effectiveLevel " +
                    "(floor=$avcLevel, levelSupported=$levelKeySupported, " +
                    "was profile=$previousProfile, level=$previousLevel)"
            )
            // Called last, so the codec is configured with the rewritten format.
            inner.configure(format, surface, crypto, flags)
        }

        /**
         * Returns the AVC level to use for this format: the higher of the floor [avcLevel]
         * and the minimum level computed from the format's `width`/`height`/`frame-rate`.
         */
        private fun effectiveAvcLevel(format: MediaFormat): Int {
            val width = if (format.containsKey(MediaFormat.KEY_WIDTH))
                format.getInteger(MediaFormat.KEY_WIDTH) else -1
            val height = if (format.containsKey(MediaFormat.KEY_HEIGHT))
                format.getInteger(MediaFormat.KEY_HEIGHT) else -1
            // A missing or non-positive size gives no basis for a minimum, so the floor is used as
            // is.
            if (width <= 0 || height <= 0) {
                // No frame size hint → trust the user-supplied floor.
                return avcLevel
            }
            val fps = readFrameRate(format)
            val perFrame = minAvcLevelForFrame(width, height, fps)
            // The result is never below the floor. With a Level 3.1 floor, 1920x1080 at 30 fps
            // gives Level 4.
            return maxOf(avcLevel, perFrame)
        }

        private fun readFrameRate(format: MediaFormat): Int {
            if (!format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                return DEFAULT_FRAME_RATE
            }
            // getInteger throws when the rate was stored as a float, so a float read is tried
            // next. Fractional rates are truncated, e.g. 29.97 becomes 29.
            return try {
                format.getInteger(MediaFormat.KEY_FRAME_RATE)
            } catch (_: Exception) {
                try {
                    format.getFloat(MediaFormat.KEY_FRAME_RATE).toInt()
                } catch (_: Exception) {
                    DEFAULT_FRAME_RATE
                }
            }.coerceAtLeast(1)
        }

        private fun profileLabel(profile: Int): String = when (profile) {
            MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline -> "AVCProfileBaseline"
            MediaCodecInfo.CodecProfileLevel.AVCProfileMain -> "AVCProfileMain"
            MediaCodecInfo.CodecProfileLevel.AVCProfileHigh -> "AVCProfileHigh"
            MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline -> "AVCProfileConstrainedBaseline"
            MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh -> "AVCProfileConstrainedHigh"
            else -> "unknown($profile)"
        }

        override fun start() = inner.start()

        override fun flush() = inner.flush()

        override fun stop() = inner.stop()

        override fun release() = inner.release()

        override fun dequeueInputBuffer(timeoutUs: Long): Int =
            inner.dequeueInputBuffer(timeoutUs)

        override fun queueInputBuffer(
            index: Int,
            offset: Int,
            size: Int,
            presentationTimeUs: Long,
            flags: Int
        ) = inner.queueInputBuffer(index, offset, size, presentationTimeUs, flags)

        override fun dequeueOutputBuffer(
            info: MediaCodec.BufferInfo,
            timeoutUs: Long
        ): Int = inner.dequeueOutputBuffer(info, timeoutUs)

        override fun releaseOutputBuffer(index: Int, render: Boolean) =
            inner.releaseOutputBuffer(index, render)

        override fun getInputFormat(): MediaFormat = inner.inputFormat

        override fun getOutputFormat(): MediaFormat = inner.outputFormat

        override fun getOutputFormat(index: Int): MediaFormat = inner.getOutputFormat(index)

        override fun getInputBuffer(index: Int): ByteBuffer = inner.getInputBuffer(index)

        override fun getOutputBuffer(index: Int): ByteBuffer = inner.getOutputBuffer(index)

        override fun createInputSurface(): Surface = inner.createInputSurface()

        override fun setParameters(params: Bundle) = inner.setParameters(params)

        override fun getCodecInfo(): MediaCodecInfo = inner.getCodecInfo()
    }

    companion object {
        private const val TAG = "ProfileForcingMcWrapper"

        /** Default frame rate when [MediaFormat.KEY_FRAME_RATE] is absent. */
        private const val DEFAULT_FRAME_RATE = 30

        /**
         * Map the negotiated `profile-level-id` prefix (e.g. `"42"`, `"64"`) to the
         * matching AVC profile constant. Returns `null` for a null or unknown prefix.
         */
        fun resolveAvcProfile(profileLevelId: String?): Int? = when {
            // Only the "42" and "64" prefixes map to a profile. Any other prefix, such as "4d",
            // returns null.
            profileLevelId == null -> null
            profileLevelId.startsWith("42", ignoreCase = true) ->
                MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
            profileLevelId.startsWith("64", ignoreCase = true) ->
                MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
            else -> null
        }

        /**
         * Default AVC level for the diagnostic: Level 3.1
         * ([MediaCodecInfo.CodecProfileLevel.AVCLevel31]).
         */
        const val AVC_LEVEL = MediaCodecInfo.CodecProfileLevel.AVCLevel31

        /**
         * H.264 macroblock-based level table per ITU-T H.264 Annex A. Returns the smallest
         * AVCLevel in the table that can carry [widthPx] × [heightPx]@[fps] without exceeding
         * MB count or MB rate. Returns [MediaCodecInfo.CodecProfileLevel.AVCLevel51] as a max
         * fallback when no entry fits.
         */
        internal fun minAvcLevelForFrame(widthPx: Int, heightPx: Int, fps: Int): Int {
            // Each dimension is rounded up to 16-pixel macroblocks. For example, 1920x1080 gives
            // 120 x 68 = 8160 and 1280x720 gives 80 x 45 = 3600.
            val mbCount = (widthPx + 15) / 16 * ((heightPx + 15) / 16)
            // The product is taken in Long so a large frame times a high fps cannot overflow Int.
            // A zero or negative fps counts as 1.
            val mbRate = mbCount.toLong() * fps.coerceAtLeast(1)
            // Per ITU-T H.264 Annex A level limits: (level, max MB count, max MB rate).
            val table = listOf(
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel3, 1620, 40500L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel31, 3600, 108000L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel32, 5120, 216000L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel4, 8192, 245760L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel42, 8704, 522240L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel5, 22080, 589824L),
                Triple(MediaCodecInfo.CodecProfileLevel.AVCLevel51, 36864, 983040L)
            )
            // The table ascends, so the first entry within both limits is the smallest fitting
            // level. 1280x720 at 30 fps (3600 MBs, 108000 MB/s) gives Level 3.1. A frame too big
            // for every entry still gets Level 5.1.
            return table.firstOrNull { (_, fsMax, mbpsMax) -> mbCount <= fsMax && mbRate <= mbpsMax }?.first
                ?: table.last().first
        }
    }
}
