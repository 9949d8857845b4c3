package org.webrtc

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.util.Log

import com.brivevia.uav.core.webrtc.H264HighProfileSupport

/**
 * H.264 encoder factory wrapping libwebrtc's stock [HardwareVideoEncoderFactory]
 * with a vendor-codec allowlist.
 *
 * The stock factory rejects vendor-prefixed H.264 encoders on some devices. When
 * the stock factory reports no H.264 at all, this factory looks for an H.264
 * MediaCodec encoder whose name starts with one of [vendorH264Prefixes] and
 * advertises H.264 for it.
 *
 * Only `supportedCodecs` and `createEncoder` are overridden; non-H.264 codecs are
 * delegated to the stock factory.
 *
 * @param sharedContext EGL context passed to the stock factory; H.264 encoders
 *   built here use it only when it is an `EglBase14.Context`.
 * @param enableIntelVp8Encoder Forwarded to the stock factory.
 * @param enableH264HighProfile Forwarded to the stock factory; also enables the
 *   H.264 High Profile entries added by this factory.
 * @param vendorH264Prefixes Name prefixes of MediaCodec encoders accepted as vendor
 *   H.264 encoders. An empty list disables the fallback (pure stock behavior).
 */
class VendorMediaCodecVideoEncoderFactory(
    private val sharedContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    private val enableH264HighProfile: Boolean,
    private val vendorH264Prefixes: List<String> = DEFAULT_VENDOR_H264_PREFIXES,
) : VideoEncoderFactory {

    /**
     * The stock factory receives the same constructor flags, so its own High Profile handling
     * follows `enableH264HighProfile`.
     */
    private val stockFactory = HardwareVideoEncoderFactory(
        sharedContext,
        enableIntelVp8Encoder,
        enableH264HighProfile,
    )

    /**
     * Per-session H.264 High Profile override. When `true`, [buildH264Encoder]
     * forces `MediaCodec.configure()`'s `MediaFormat` to use `AVCProfileHigh`
     * instead of `AVCProfileBaseline`. [createEncoder] does not use the
     * `profile-level-id` in `VideoCodecInfo.params` to decide what to configure.
     *
     * Default `false` (Baseline).
     */
    @Volatile
    private var sessionH264HighProfile: Boolean = false

    /**
     * This only affects encoders created after the call. An encoder already built keeps the
     * profile it was configured with.
     */
    fun setSessionH264HighProfile(value: Boolean) {
        if (sessionH264HighProfile != value) {
            sessionH264HighProfile = value
            Log.i(TAG, "setSessionH264HighProfile($value) — next H.264 createEncoder will force this profile at MediaCodec.configure time")
        }
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        val stock = stockFactory.supportedCodecs

        val stockList = stock.toList()
        // Codec names are compared case-insensitively here and in `createEncoder`.
        val stockH264 = stockList.firstOrNull { it.name.equals(VideoCodecMimeType.H264.name, ignoreCase = true) }
        if (stockH264 != null) {
            // With High Profile enabled, append a High Profile H.264 entry when the
            // stock list has no `64…` profile-level-id but the device's MediaCodec
            // advertises AVCProfileHigh. Otherwise the stock list is returned as is.
            if (enableH264HighProfile) {
                val stockHasHighProfileString = stockList
                    .any {
                        it.name.equals(VideoCodecMimeType.H264.name, ignoreCase = true) &&
                        it.params["profile-level-id"]?.startsWith("64") == true
                    }
                val stockProfiles = stockList
                    .filter { it.name.equals(VideoCodecMimeType.H264.name, ignoreCase = true) }
                    .mapNotNull { it.params["profile-level-id"] }

                // This is the same value as `stockHasHighProfileString`. The second name is used
                // in the log line.
                val stockHasHighProfile = stockHasHighProfileString
                if (!stockHasHighProfile && H264HighProfileSupport.isSupported()) {
                    Log.i(
                        TAG,
                        "Stock factory H.264 profile-level-id list $stockProfiles — no '64…' entry but device's MediaCodec advertises AVCProfileHigh. " +
                        "Appending H.264 High Profile VideoCodecInfo so it reaches getRtpSenderCapabilities and the WHIP SDP offer.",
                    )
                    val highProfileParams = MediaCodecUtils.getCodecProperties(
                        VideoCodecMimeType.H264,
                        true,
                    )
                    val highProfile = VideoCodecInfo(
                        VideoCodecMimeType.H264.name,
                        highProfileParams,
                        // No scalability modes.
                        emptyList(),
                    )
                    // Stock entries stay first and the High entry is appended. Existing Baseline
                    // entries are neither replaced nor reordered.
                    return (stockList + highProfile).toTypedArray()
                }
                Log.d(
                    TAG,
                    "Stock factory H.264 profile-level-id list $stockProfiles; " +
                    "stockHasHighProfile=$stockHasHighProfile, deviceSupportsAVCProfileHigh=${H264HighProfileSupport.isSupported()} — " +
                    "no augmentation needed",
                )
            }
            // When the stock factory reports any H.264 entry, the vendor fallback below is never
            // consulted, whatever `vendorH264Prefixes` holds.
            return stockList.toTypedArray()
        }

        // Stock has no H.264. Find the first matching vendor H.264 encoder and
        // synthesize H.264 entries for it: Baseline always, High Profile when
        // enabled and supported by the encoder.
        val vendor = findVendorH264Codec()
            ?: run {
                Log.d(TAG, "Stock factory has no H.264 and no vendor H.264 encoder matched the allowlist")
                return stockList.toTypedArray()
            }

        val synthesized = mutableListOf<VideoCodecInfo>()
        // Baseline is always advertised for the vendor encoder, so the list holds at least one
        // H.264 entry whenever a vendor encoder matched.
        synthesized.add(VideoCodecInfo(VideoCodecMimeType.H264.name, MediaCodecUtils.getCodecProperties(VideoCodecMimeType.H264, false), emptyList()))
        // The High entry depends on the vendor encoder's own capabilities, not on
        // `H264HighProfileSupport`.
        if (enableH264HighProfile && isH264HighProfileSupported(vendor)) {
            synthesized.add(VideoCodecInfo(VideoCodecMimeType.H264.name, MediaCodecUtils.getCodecProperties(VideoCodecMimeType.H264, true), emptyList()))
        }
        Log.i(TAG, "Adding vendor H.264 from MediaCodec '${vendor.name}' (stock factory had no H.264)")
        return (stockList + synthesized).toTypedArray()
    }

    /**
     * Every H.264 request is built here, even when the stock factory listed H.264, so the stock
     * factory's `createEncoder` never sees H.264.
     */
    override fun createEncoder(input: VideoCodecInfo): VideoEncoder? =
        if (input.name.equals(VideoCodecMimeType.H264.name, ignoreCase = true)) {
            val build = buildH264Encoder(input) ?: return null
            wrapForH264ProfileDiagnostic(build.encoder, input, build.codecName, build.forcedAvcProfile)
        } else {
            // Non-H.264 codecs delegate to the stock factory unchanged.
            stockFactory.createEncoder(input)
        }

    /**
     * Builds a [HardwareVideoEncoder] for H.264 whose MediaCodec is configured with
     * a forced AVC profile (High when [sessionH264HighProfile] is set, otherwise
     * Baseline) and AVC level 5.1. The SDP-negotiated `profile-level-id` is only
     * logged. Returns null when no usable H.264 encoder is found.
     */
    private fun buildH264Encoder(input: VideoCodecInfo): H264EncoderBuild? {
        // The volatile flag is read once so that the encoder search, `params` and the wrapper
        // factory all use the same profile, even if `setSessionH264HighProfile` changes it during
        // the build.
        val forceHighProfile = sessionH264HighProfile
        val forcedAvcProfile = if (forceHighProfile)
            MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
        else
            MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline

        val sdpHighProfile = isH264HighProfileRequest(input)

        // With High forced, only encoders that advertise AVCProfileHigh qualify. If none does,
        // this returns null and `createEncoder` yields null rather than falling back to Baseline.
        val mediaCodecInfo = findH264MediaCodec(forceHighProfile)
        if (mediaCodecInfo == null) {
            Log.w(TAG, "buildH264Encoder: no H.264 MediaCodec found (forceHighProfile=$forceHighProfile)")
            return null
        }

        val capabilities = try {
            mediaCodecInfo.getCapabilitiesForType(VideoCodecMimeType.H264.mimeType())
        } catch (e: Exception) {
            Log.w(TAG, "buildH264Encoder: ${mediaCodecInfo.name} getCapabilitiesForType threw: ${e.message}")
            return null
        }
        if (capabilities == null) return null

        val surfaceColorFormat = MediaCodecUtils.selectColorFormat(
            MediaCodecUtils.TEXTURE_COLOR_FORMATS,
            capabilities,
        )
        val yuvColorFormat = MediaCodecUtils.selectColorFormat(
            MediaCodecUtils.ENCODER_COLOR_FORMATS,
            capabilities,
        )
        // Only the YUV format is required. `surfaceColorFormat` may be null and is passed on as
        // is.
        if (yuvColorFormat == null) {
            Log.w(TAG, "buildH264Encoder: ${mediaCodecInfo.name} has no usable YUV color format")
            return null
        }

        val params = MediaCodecUtils.getCodecProperties(
            VideoCodecMimeType.H264,
            forceHighProfile,
        )

        // Any context that is not an `EglBase14.Context` becomes null here.
        val sharedCtx = sharedContext as? EglBase14.Context
        val codecName = mediaCodecInfo.name

        // Bitrate adjuster chosen by encoder name
        val bitrateAdjuster: BitrateAdjuster = createH264BitrateAdjuster(mediaCodecInfo.name)

        // Level 5.1 is forced regardless of the negotiated `profile-level-id` or the resolution.
        val factory = ProfileForcingMediaCodecWrapperFactory(
            avcProfile = forcedAvcProfile,
            avcLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel51,
        )

        Log.i(
            TAG,
            "buildH264Encoder: codec=${codecName}, surfaceColorFormat=$surfaceColorFormat, " +
                "yuvColorFormat=$yuvColorFormat, forceHighProfile=$forceHighProfile (user toggle), " +
                "sdpHighProfile=$sdpHighProfile (SDP-negotiated, informational only), " +
                "bitrateAdjuster=${bitrateAdjuster::class.simpleName}, " +
                "forcedAvcProfile=$forcedAvcProfile, forcedAvcLevel=${MediaCodecInfo.CodecProfileLevel.AVCLevel51}",
        )

        val encoder = HardwareVideoEncoder(
            factory,
            mediaCodecInfo.name,
            VideoCodecMimeType.H264,
            surfaceColorFormat,
            yuvColorFormat,
            params,
            PERIODIC_KEY_FRAME_INTERVAL_S,
            0,
            bitrateAdjuster,
            sharedCtx,
        )
        return H264EncoderBuild(encoder, mediaCodecInfo.name, forcedAvcProfile)
    }

    /**
     * Locates the first H.264 MediaCodec encoder accepted by [stockH264Accepts], then
     * falls back to the first one matching [vendorH264Prefixes].
     *
     * @param requireHighProfileCapable When `true`, only encoders whose capabilities
     *   advertise `AVCProfileHigh` are returned; null if there is none.
     */
    private fun findH264MediaCodec(requireHighProfileCapable: Boolean): MediaCodecInfo? {
        // Only `IllegalArgumentException` is caught here. Any other failure during enumeration
        // propagates to the caller.
        val allCodecs = try {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "findH264MediaCodec: MediaCodecList enumeration failed: ${e.message}")
            return null
        }
        val mime = VideoCodecMimeType.H264.mimeType()

        // Pass 1: stock factory's allowlist first.
        for (info in allCodecs) {
            if (!info.isEncoder) continue
            if (!info.supportedTypes.any { it.equals(mime, ignoreCase = true) }) continue
            if (!stockH264Accepts(info)) continue
            // The High Profile filter applies in both passes. An encoder is accepted only if it
            // advertises High, not just if it matches by name.
            if (requireHighProfileCapable && !isH264HighProfileSupported(info)) continue
            return info
        }

        // Pass 2: vendor prefixes (optional).
        for (info in allCodecs) {
            if (!info.isEncoder) continue
            if (!info.supportedTypes.any { it.equals(mime, ignoreCase = true) }) continue
            // Prefix matching is case-sensitive `startsWith`.
            if (vendorH264Prefixes.none { info.name.startsWith(it) }) continue
            if (requireHighProfileCapable && !isH264HighProfileSupported(info)) continue
            return info
        }

        return null
    }

    private fun stockH264Accepts(info: MediaCodecInfo): Boolean {
        // Listed models fail pass 1 entirely, but pass 2 can still return a vendor-prefixed
        // encoder on them.
        if (STOCK_H264_EXCEPTION_MODELS.contains(Build.MODEL)) return false
        // From API 29 the platform's hardware flag decides. Below that, only the two name prefixes
        // are accepted, so any other hardware encoder is left to pass 2.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaCodecUtils.isHardwareAccelerated(info)
        } else {
            info.name.startsWith("OMX.qcom.") || info.name.startsWith("OMX.Exynos.")
        }
    }

    private fun createH264BitrateAdjuster(codecName: String): BitrateAdjuster {
        // Exynos encoders use a framerate-based adjuster
        return if (codecName.startsWith("OMX.Exynos.")) {
            FramerateBitrateAdjuster()
        } else {
            BaseBitrateAdjuster()
        }
    }

    /**
     * Wraps the built encoder in an [H264ProfileDiagnosticEncoder] that receives the
     * codec params, the MediaCodec name and the forced AVC profile.
     */
    private fun wrapForH264ProfileDiagnostic(
        encoder: VideoEncoder,
        input: VideoCodecInfo,
        codecName: String,
        forcedAvcProfile: Int,
    ): VideoEncoder = H264ProfileDiagnosticEncoder(
        inner = encoder,
        negotiatedParams = input.params,
        codecName = codecName,
        forcedAvcProfile = forcedAvcProfile,
    )

    /**
     * Iterates `MediaCodecList(REGULAR_CODECS)` looking for an encoder that (a) supports
     * H.264, (b) matches one of [vendorH264Prefixes], (c) has a color format from
     * `MediaCodecUtils.ENCODER_COLOR_FORMATS`. Returns null if no candidate is found.
     *
     * When nothing matches, the registered video encoders are dumped at WARN level
     * so a new prefix can be added if appropriate.
     */
    private fun findVendorH264Codec(): MediaCodecInfo? {
        val allCodecs = try {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "MediaCodecList enumeration failed: ${e.message}")
            return null
        }
        val mime = VideoCodecMimeType.H264.mimeType()
        for (info in allCodecs) {
            if (!info.isEncoder) continue
            if (!info.supportedTypes.any { it.equals(mime, ignoreCase = true) }) continue
            if (vendorH264Prefixes.none { info.name.startsWith(it) }) continue
            // An encoder whose capability lookup fails or returns null is skipped,
            // and the scan continues with the next encoder.
            val capabilities = try {
                // A null capabilities result skips this encoder through `continue`, the same way a
                // thrown exception does.
                info.getCapabilitiesForType(mime) ?: continue
            } catch (e: Exception) {
                Log.w(TAG, "Skipping ${info.name}: getCapabilitiesForType threw: ${e.message}")
                continue
            }
            val selected = MediaCodecUtils.selectColorFormat(
                MediaCodecUtils.ENCODER_COLOR_FORMATS,
                capabilities,
            )
            if (selected == null) {
                Log.d(TAG, "Skipping ${info.name}: no usable YUV color format")
                continue
            }
            Log.d(TAG, "Vendor H.264 encoder candidate: ${info.name}")
            return info
        }
        // Reached only after every encoder has been rejected. It receives the full list, not just
        // the H.264 candidates.
        logUnmatchedEncoderInventory(allCodecs)
        return null
    }

    /**
     * Diagnostic dump for when no vendor H.264 encoder matched. Logs every registered
     * video encoder at WARN level with its types, hardware/software flags, H.264 color
     * formats, and whether a prefix matched or which prefix could be added to
     * [DEFAULT_VENDOR_H264_PREFIXES].
     */
    private fun logUnmatchedEncoderInventory(allCodecs: Array<MediaCodecInfo>) {
        val mime = VideoCodecMimeType.H264.mimeType()
        val deviceTag = "${Build.MANUFACTURER} ${Build.MODEL} (SoC ${socName()})"
        Log.w(TAG, "No vendor H.264 encoder matched the allowlist on $deviceTag. " +
            "Dumping all registered video encoders so a new vendor prefix can be added if appropriate:")
        var any = false
        for (info in allCodecs) {
            if (!info.isEncoder) continue
            val types = info.supportedTypes
            val videoTypes = types.filter { it.startsWith("video/", ignoreCase = true) }
            if (videoTypes.isEmpty()) continue
            any = true
            val supportsH264 = videoTypes.any { it.equals(mime, ignoreCase = true) }
            val hw = MediaCodecUtils.isHardwareAccelerated(info)
            val sw = MediaCodecUtils.isSoftwareOnly(info)
            val yuvFormats: List<Int> = if (supportsH264) {
                runCatching {
                    // Lookup failures become an empty list so that one bad encoder does not abort
                    // the dump.
                    info.getCapabilitiesForType(mime)?.colorFormats?.toList() ?: emptyList()
                }.getOrDefault(emptyList())
            } else {
                emptyList()
            }
            val matchedPrefix = vendorH264Prefixes.firstOrNull { info.name.startsWith(it) }
            val rejectionNote = when {
                !supportsH264 -> "(no H.264 support — informational only)"
                // A prefix match that still ended up here failed the capability lookup or the YUV
                // color format check in `findVendorH264Codec`.
                matchedPrefix != null -> "MATCHED prefix '$matchedPrefix' but rejected upstream — check yuvFormats above"
                else -> "REJECTED — to enable, add '\"${suggestPrefix(info.name)}\"' to " +
                    "VendorMediaCodecVideoEncoderFactory.DEFAULT_VENDOR_H264_PREFIXES"
            }
            Log.w(TAG, "  encoder '${info.name}' types=$videoTypes hw=$hw sw=$sw " +
                "${if (supportsH264) "yuvFormats=$yuvFormats " else ""}→ $rejectionNote")
        }
        // `any` stays false only when no encoder lists a `video/` type.
        if (!any) {
            Log.w(TAG, "  (no video encoders found at all on this device — H.264 over WHIP is impossible regardless of prefix)")
        }
        Log.w(TAG, "After adding a prefix, verify the encoder actually produces output bytes " +
            "by checking the publisher's outbound-rtp[video] stats — silent encoder failures " +
            "(frames in, zero bytes out) are why the stock allowlist is conservative. The DJI " +
            "RM500 is the verified reference; the OMX.amlogic./OMX.hisi./OMX.allwinner. entries " +
            "are speculative.")
    }

    /**
     * Suggests a prefix that would match this encoder name. For `OMX.` and `c2.` names
     * with at least three dot-separated segments, takes the first two segments
     * (`OMX.foo.`, `c2.bar.`). Names without dots lose an `Encoder` suffix; any other
     * name is returned whole.
     */
    private fun suggestPrefix(codecName: String): String {
        val parts = codecName.split('.')
        return when {
            // For example, "OMX.foo.avc.encoder" gives "OMX.foo.", and "c2.bar.h264.encoder" gives
            // "c2.bar.". A two-segment name such as "OMX.foo" falls through and is returned whole.
            parts.size >= 3 && (parts[0] == "OMX" || parts[0] == "c2") -> "${parts[0]}.${parts[1]}."
            '.' !in codecName -> codecName.removeSuffix("Encoder")
            else -> codecName
        }
    }

    /**
     * SoC manufacturer/model identifier. `Build.SOC_MANUFACTURER` / `Build.SOC_MODEL`
     * are API 31+, so older devices fall back to `Build.HARDWARE` + `Build.BOARD`.
     */
    private fun socName(): String {
        // API 31 is `VERSION_CODES.S`. Earlier devices lack the SOC fields.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${Build.SOC_MANUFACTURER}/${Build.SOC_MODEL}"
        } else {
            "hardware=${Build.HARDWARE} board=${Build.BOARD}"
        }
    }

    /**
     * Returns `true` if [encoderInfo]'s H.264 capabilities advertise `AVCProfileHigh`;
     * `false` when the capability lookup fails or returns null.
     */
    private fun isH264HighProfileSupported(encoderInfo: MediaCodecInfo): Boolean {
        val mime = VideoCodecMimeType.H264.mimeType()
        val caps = try {
            encoderInfo.getCapabilitiesForType(mime) ?: return false
        } catch (e: Exception) {
            return false
        }
        val profileLevels = caps.profileLevels
        // Any High entry counts, whatever its level. The forced level 5.1 is not checked against
        // it.
        return profileLevels.any { it.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh }
    }

    /**
     * Treats an SDP `profile-level-id` starting with `64` as a High Profile request.
     * Used only for logging in [buildH264Encoder].
     */
    private fun isH264HighProfileRequest(input: VideoCodecInfo): Boolean {
        // A missing `profile-level-id` counts as a non-High request.
        val pl = input.params["profile-level-id"] ?: return false
        return pl.startsWith("64", ignoreCase = true)
    }


    /**
     * Result of the H.264 encoder build: the encoder, the underlying hardware codec
     * name (for the diagnostic wrapper), and the AVC profile forced on `MediaFormat`.
     */
    private data class H264EncoderBuild(
        val encoder: VideoEncoder,
        val codecName: String,
        val forcedAvcProfile: Int,
    )

    companion object {
        private const val TAG = "VendorMcEncFactory"

        /**
         * Keyframe interval in seconds passed to [HardwareVideoEncoder]. 3600 s
         * effectively disables periodic keyframes for typical sessions.
         */
        private const val PERIODIC_KEY_FRAME_INTERVAL_S = 3600

        /**
         * Models for which the stock H.264 allowlist check is rejected.
         */
        private val STOCK_H264_EXCEPTION_MODELS = listOf(
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
        )

        /**
         * Default vendor encoder name prefixes accepted when the stock factory has no
         * H.264. Verify that an encoder actually produces output bytes before adding
         * a prefix here.
         */
        @JvmField
        val DEFAULT_VENDOR_H264_PREFIXES: List<String> = listOf(
            "OMX.rk.",
            "RkVpu",
            "OMX.amlogic.",
            "OMX.hisi.",
            "OMX.allwinner.",
        )
    }
}
