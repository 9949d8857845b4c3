/*
 * Wraps a video encoder so that, on the first encoded frame only, the output bytes are scanned for
 * an H.264 SPS and its profile byte is logged beside the SDP profile-level-id and the forced
 * MediaCodec profile constant. initEncode logs the expected profiles and gives the inner encoder a
 * callback that runs this check once, guarded by an atomic flag, then forwards every frame
 * unchanged. extractAndLogActualProfile copies a bounded prefix of the frame buffer, restores the
 * buffer's position and limit, finds the SPS via findNalUnit and picks a verdict. All other
 * encoder methods pass straight through to the inner encoder.
 */
package org.webrtc

import android.media.MediaCodecInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Diagnostic [VideoEncoder] wrapper.
 *
 * Captures the actually-emitted H.264 Sequence Parameter Set (SPS) of the first encoded
 * frame, decodes its profile_idc byte, and compares it against the profile-level-id from
 * the negotiated SDP and the forced AVCProfile* (via ProfileForcingMediaCodecWrapperFactory).
 * All other calls are delegated to [inner] unchanged.
 */
class H264ProfileDiagnosticEncoder(
    private val inner: VideoEncoder,
    private val negotiatedParams: Map<String, String>,
    private val codecName: String,
    private val forcedAvcProfile: Int
) : VideoEncoder {

    /**
     * Set by whichever callback first wins compareAndSet, so the SPS check runs for at most one
     * frame even if frames arrive on several threads; it is never reset, so a second initEncode on
     * the same wrapper logs no further SPS.
     */
    private val loggedActualProfile = AtomicBoolean(false)

    override fun release(): VideoCodecStatus = inner.release()

    override fun encode(frame: VideoFrame, info: VideoEncoder.EncodeInfo?): VideoCodecStatus =
        inner.encode(frame, info)

    override fun setRateAllocation(
        allocation: VideoEncoder.BitrateAllocation,
        framerate: Int
    ): VideoCodecStatus = inner.setRateAllocation(allocation, framerate)

    override fun setRates(rcParameters: VideoEncoder.RateControlParameters): VideoCodecStatus =
        inner.setRates(rcParameters)

    override fun getScalingSettings(): VideoEncoder.ScalingSettings = inner.scalingSettings

    override fun getImplementationName(): String = inner.implementationName

    override fun getEncoderInfo(): VideoEncoder.EncoderInfo = inner.encoderInfo

    override fun createNative(webrtcEnvRef: Long): Long = inner.createNative(webrtcEnvRef)

    override fun isHardwareEncoder(): Boolean = inner.isHardwareEncoder

    override fun initEncode(
        settings: VideoEncoder.Settings,
        callback: VideoEncoder.Callback
    ): VideoCodecStatus {
        val sdpProfile = negotiatedParams["profile-level-id"] ?: "<none>"
        Logging.w(
            TAG,
            "initEncode: codec='$codecName' SDP-negotiated profile-level-id=$sdpProfile (${profileLabel(sdpProfile)}), " +
                "forced AVC profile=$forcedAvcProfile (${avcProfileLabel(forcedAvcProfile)}) " +
                "— will log first-emitted SPS profile_idc to verify MediaCodec honored the forced profile"
        )

        // The inner encoder must be given this wrapper rather than the caller's callback, because
        // encoded frames reach this class only through it.
        val wrappedCallback = VideoEncoder.Callback { image, headerInfo ->
            if (loggedActualProfile.compareAndSet(false, true)) {
                // Any exception from the scan is logged and swallowed so the frame is still
                // delivered below; the flag is already set, so a failed scan is not retried on a
                // later frame.
                try {
                    extractAndLogActualProfile(image)
                } catch (t: Throwable) {
                    Logging.w(TAG, "SPS extraction threw: ${t.message}")
                }
            }
            // Every frame, including the scanned one, is forwarded after the check with the same
            // image and header info.
            callback.onEncodedFrame(image, headerInfo)
        }

        return inner.initEncode(settings, wrappedCallback)
    }

    private fun extractAndLogActualProfile(image: EncodedImage) {
        val buffer = image.buffer
        if (buffer == null) {
            Logging.w(TAG, "first emitted frame has null buffer; cannot extract SPS profile_idc")
            return
        }

        // Position and limit are saved because the bulk get below advances the position, and the
        // buffer must reach the caller's callback unchanged.
        val start = buffer.position()
        val limit = buffer.limit()
        val available = limit - start
        if (available <= 0) {
            Logging.w(TAG, "first emitted frame buffer has 0 remaining bytes; cannot extract SPS")
            return
        }

        // SPS sometimes appears after SEI/AUD prefix; copy up to 256 bytes for NAL scan.
        val scanLen = available.coerceAtMost(MAX_PREFIX_BYTES)
        val scanBytes = ByteArray(scanLen)
        // Reads scanLen bytes from the current position; scanLen never exceeds the remaining
        // count, so the read stays in range.
        buffer.get(scanBytes)
        // Reset buffer position before returning to caller (we’re not the real consumer).
        buffer.position(start)
        buffer.limit(limit)

        val sdpProfile = negotiatedParams["profile-level-id"] ?: "<none>"
        // At most 32 bytes are hex-dumped into the log, whatever scanLen is.
        val firstBytesHex = scanBytes.take(32).joinToString(" ") { "%02x".format(it) }

        // The returned offset points at the NAL header byte, so offset + 1 is profile_idc; the
        // check below also rejects a header that is the last copied byte, whose profile byte would
        // lie outside the copy.
        val spsOffset = findNalUnit(scanBytes, NAL_TYPE_SPS)
        if (spsOffset < 0 || spsOffset + 1 >= scanLen) {
            Logging.w(
                TAG,
                "first emitted frame contains no SPS NAL in first $scanLen bytes (negotiated=$sdpProfile, " +
                    "frameType=${image.frameType}, buffer prefix: $firstBytesHex). Either the codec emits CSD " +
                    "separately or the bitstream is length-prefixed (non-Annex-B)."
            )
            return
        }

        // SPS layout after Annex B start(3/4)+NAL byte: profile_idc(1) constraint(1) level(1).
        val actualProfileIdc = scanBytes[spsOffset + 1].toInt() and 0xFF
        // Only four profile_idc values get names; for example header 0x67 followed by 0x64 yields
        // 100 and "High", while any other value is shown as unknown with its hex.
        val actualProfileName = when (actualProfileIdc) {
            0x42 -> "Baseline"
            0x4D -> "Main"
            0x58 -> "Extended"
            0x64 -> "High"
            else -> "unknown(0x%02x)".format(actualProfileIdc)
        }

        // Only High and Baseline are compared: if the forced constant is Main or a constrained
        // variant, both forced flags are false, forceWasHonored is false, and the mismatch verdict
        // is chosen even when the bitstream agrees.
        val forcedHigh = forcedAvcProfile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
        val forcedBaseline = forcedAvcProfile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
        val actualHigh = actualProfileIdc == 0x64
        val actualBaseline = actualProfileIdc == 0x42
        val sdpHigh = sdpProfile.startsWith("64", ignoreCase = true)
        val sdpBaseline = sdpProfile.startsWith("42", ignoreCase = true)

        // PASS condition: what we forced == what's in the bitstream. An SDP mismatch alone
        // is still reported as OK.
        val forceWasHonored = (forcedHigh && actualHigh) || (forcedBaseline && actualBaseline)
        val sdpMatchesBitstream = (sdpHigh && actualHigh) || (sdpBaseline && actualBaseline)

        // The first three branches cover every combination of the two flags; the else exists
        // because a subject-less when used as an expression cannot be proven exhaustive.
        val verdict = when {
            forceWasHonored && sdpMatchesBitstream ->
                "OK — MediaCodec honored forced profile and SDP agrees with bitstream."
            forceWasHonored && !sdpMatchesBitstream ->
                "OK (intentional SDP↔bitstream mismatch) — MediaCodec honored the forced profile; " +
                    "SDP says ${profileLabel(sdpProfile)} because the server (SRS) downgraded its WHIP answer. " +
                    "Receivers using bitstream-side SPS parsing will see $actualProfileName."
            !forceWasHonored ->
                "BUG — MediaCodec emitted $actualProfileName but we forced " +
                    "${avcProfileLabel(forcedAvcProfile)}. The ProfileForcingMediaCodecWrapper KEY_PROFILE " +
                    "injection did not stick on this encoder; check whether configure() is being called " +
                    "on the wrapped MediaCodec."
            else -> "unreachable"
        }

        Logging.w(
            TAG,
            "first emitted SPS profile_idc=$actualProfileIdc ($actualProfileName), " +
                "forced=$forcedAvcProfile (${avcProfileLabel(forcedAvcProfile)}), " +
                "SDP profile-level-id=$sdpProfile (${profileLabel(sdpProfile)}) " +
                "on codec='$codecName' frameType=${image.frameType} " +
                "bufferPrefix=[${firstBytesHex}] — $verdict"
        )
    }

    /**
     * Maps MediaCodec profile constants to names for logging; any other value prints as unknown
     * with its number.
     */
    private fun avcProfileLabel(profile: Int): String = when (profile) {
        MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline -> "AVCProfileBaseline"
        MediaCodecInfo.CodecProfileLevel.AVCProfileMain -> "AVCProfileMain"
        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh -> "AVCProfileHigh"
        MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline -> "AVCProfileConstrainedBaseline"
        MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh -> "AVCProfileConstrainedHigh"
        else -> "unknown($profile)"
    }

    /**
     * Scans bytes looking for NAL units with the given type. Handles both 3-byte and 4-byte
     * Annex B start codes. Returns the index of the NAL header byte (first byte after start
     * code), or -1.
     */
    private fun findNalUnit(bytes: ByteArray, nalType: Int): Int {
        // Trace for 00 00 00 01 09 f0 00 00 01 67 64: at i=0 a 4-byte start code leads to header
        // 0x09, type 9, so scanning resumes at 5; at i=6 a 3-byte code leads to header 0x67, type
        // 7, so 9 is returned.
        var i = 0
        while (i < bytes.size - 3) {
            // A 4-byte start code is a zero byte followed by a 3-byte one, so either branch gives
            // the same header offset for it.
            val isStart4 =
                i + 3 < bytes.size && bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 0.toByte() && bytes[i + 3] == 1.toByte()
            val isStart3 =
                bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 1.toByte()
            val nalByteOffset = when {
                isStart4 -> i + 4
                isStart3 -> i + 3
                else -> {
                    i++
                    continue
                }
            }
            // A 4-byte start code in the last four bytes puts the header offset at bytes.size,
            // leaving no header to read.
            if (nalByteOffset >= bytes.size) return -1
            val nalHeader = bytes[nalByteOffset].toInt()
            // The low five bits of the header are the NAL unit type; sign extension from toInt
            // does not touch them.
            if ((nalHeader and 0x1F) == nalType) return nalByteOffset
            // Resumes one past the header, so the payload of a non-matching NAL unit is walked
            // byte by byte until the next start code.
            i = nalByteOffset + 1
        }
        return -1
    }

    /**
     * Judges a profile-level-id by its leading two hex characters: 42e01f gives Baseline, 640c1f
     * gives High, and any other prefix, including 4d, gives unknown.
     */
    private fun profileLabel(profileLevelId: String): String = when {
        profileLevelId.startsWith("64", ignoreCase = true) -> "High"
        profileLevelId.startsWith("42", ignoreCase = true) -> "Baseline"
        else -> "unknown"
    }

    companion object {
        private const val TAG = "H264ProfileDiagnostic"
        /**
         * Upper bound on bytes copied from the first frame; an SPS starting beyond it is reported
         * as missing.
         */
        private const val MAX_PREFIX_BYTES = 256
        private const val NAL_TYPE_SPS = 7
    }
}
