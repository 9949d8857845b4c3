/*
 * Feeds CodecPreferences, which turns QUALCOMM and TENSOR into H264 and every other result,
 * UNKNOWN included, into VP8, so a wrong class here changes the negotiated codec.
 */
package com.brivevia.uav.core.webrtc.codec

import android.os.Build
import java.util.Locale
import javax.inject.Inject

/**
 * Runtime chipset probe. On API 31+ maps [Build.SOC_MANUFACTURER] to a
 * [Chipset]; otherwise (or for an unrecognised manufacturer) falls back to
 * HARDWARE/BOARD prefix matching.
 */
class ReleaseChipsetDetector @Inject constructor() : ChipsetDetector {

    override fun detect(): Chipset {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so "QTI"
            // always becomes "qti".
            val soc = Build.SOC_MANUFACTURER.lowercase(Locale.ROOT)
            return when (soc) {
                "qualcomm", "qti" -> Chipset.QUALCOMM
                "google" -> Chipset.TENSOR
                "mediatek" -> Chipset.MEDIATEK
                "samsung" -> Chipset.EXYNOS
                "rockchip" -> Chipset.ROCKCHIP
                else -> detectLegacy()
            }
        }
        // Below API 31 SOC_MANUFACTURER is unavailable, so only the prefix checks apply.
        return detectLegacy()
    }

    /** Fallback: classify by HARDWARE/BOARD prefix. */
    private fun detectLegacy(): Chipset {
        // A null field becomes empty, which matches no prefix and falls through to UNKNOWN.
        val hw = (Build.HARDWARE ?: "").lowercase(Locale.ROOT)
        val board = (Build.BOARD ?: "").lowercase(Locale.ROOT)
        return when {
            // Branches are tried top-down and the first match wins, so the broad "sm" prefix
            // claims such values before later families; "msm8998" gives QUALCOMM.
            hw.startsWith("qcom") ||
                hw.startsWith("msm") ||
                hw.startsWith("sdm") ||
                hw.startsWith("sm") ||
                board.startsWith("msm") ||
                board.startsWith("sdm") -> Chipset.QUALCOMM
            hw.startsWith("gs") ||
                hw.startsWith("zuma") ||
                board.startsWith("gs") ||
                board.startsWith("zuma") -> Chipset.TENSOR
            hw.startsWith("mt") || board.startsWith("mt") -> Chipset.MEDIATEK
            // Exynos uses contains, matching "exynos" anywhere in HARDWARE rather than only at the
            // start.
            hw.contains("exynos") ||
                hw.startsWith("universal") ||
                board.startsWith("universal") -> Chipset.EXYNOS
            hw.startsWith("rk") || board.startsWith("rk") -> Chipset.ROCKCHIP
            else -> Chipset.UNKNOWN
        }
    }
}
