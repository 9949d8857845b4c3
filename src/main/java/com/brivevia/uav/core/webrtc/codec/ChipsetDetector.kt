package com.brivevia.uav.core.webrtc.codec

/**
 * Identifies the device SoC family at runtime. Abstracted behind an interface
 * so [CodecPreferences] never touches `android.os.Build` directly.
 * The real impl is [ReleaseChipsetDetector] (wired by `WebRtcModule`).
 */
interface ChipsetDetector {
    /**
     * CodecPreferences calls this on every codec decision and does not cache the result.
     */
    fun detect(): Chipset
}
