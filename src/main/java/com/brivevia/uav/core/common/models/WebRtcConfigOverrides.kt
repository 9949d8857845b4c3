package com.brivevia.uav.core.common.models

/**
 * Typed WebRTC runtime overrides. Every field is nullable; a null value
 * means the field is not overridden.
 */
data class WebRtcConfigOverrides(
    val maxBitrateBps: Int? = null,
    val startBitrateBps: Int? = null,
    val minBitrateBps: Int? = null,
    val framerate: Int? = null,
    val audioAgcEnabled: Boolean? = null,
    val audioTargetRms: Int? = null,
    val audioMaxGain: Float? = null,
    val audioNoiseFloorRms: Int? = null,
    val targetWidth: Int? = null,
    val targetHeight: Int? = null,
    val degradationPreference: DegradationPreferenceMode? = null,
    val disconnectGraceMs: Long? = null,
    val reconnectCooldownMs: Long? = null,
    val firstRetryDelayMs: Long? = null,
    val fastRetryDelayMs: Long? = null,
    val maxReconnectCooldownMs: Long? = null,
    val h264HighProfile: Boolean? = null,
) {
    /**
     * Returns true iff at least one field is non-null.
     */
    fun anyOverridden(): Boolean = listOfNotNull(
        maxBitrateBps, startBitrateBps, minBitrateBps, framerate,
        audioAgcEnabled, audioTargetRms, audioMaxGain, audioNoiseFloorRms,
        targetWidth, targetHeight, degradationPreference,
        disconnectGraceMs, reconnectCooldownMs, firstRetryDelayMs, fastRetryDelayMs,
        maxReconnectCooldownMs, h264HighProfile,
    ).isNotEmpty()
}
