package com.brivevia.uav.core.webrtc.codec

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides the preferred WebRTC video codec for a device based on its chipset:
 *
 * QUALCOMM / TENSOR → H264.
 * All other chipsets (MEDIATEK, EXYNOS, ROCKCHIP, UNKNOWN) → VP8.
 *
 * The hardware-supported codec list is only logged alongside the decision.
 */
@Singleton
class CodecPreferences @Inject constructor(
    private val chipsetDetector: ChipsetDetector
) {

    /** The video codec we negotiate. */
    enum class VideoCodec {
        H264,
        VP8;

        /** Primary MIME name ("H264"/"VP8"). */
        val mimeName: String
            get() = when (this) {
                // Each string equals its constant's name; a renamed constant must keep the string
                // it sends.
                H264 -> "H264"
                VP8 -> "VP8"
            }
    }

    /**
     * Preferred codec for the detected chipset.
     *
     * @param hardwareSupported codecs the part reports as hardware-supported;
     *   used for logging only.
     */
    fun preferredVideoCodec(hardwareSupported: List<String>): VideoCodec {
        // Detection runs on each call, so a changed detector result takes effect on the next
        // decision.
        val chipset = chipsetDetector.detect()
        // The hardware list does not affect this choice; a QUALCOMM device reporting only VP8
        // still gets H264.
        val picked = when (chipset) {
            Chipset.QUALCOMM, Chipset.TENSOR -> VideoCodec.H264
            else -> VideoCodec.VP8
        }
        Log.i(
            TAG,
            "Codec decision: chipset=$chipset, hwReports=$hardwareSupported, picked=$picked",
        )
        return picked
    }

    private companion object {
        const val TAG = "WebRTC"
    }
}
