/*
 * Holds one resolved set of WebRTC settings as an immutable value: bitrate bounds, frame rate,
 * target size, audio gain, degradation mode and reconnect timing.
 */
package com.brivevia.uav.core.common.models

/**
 * No field has a default, so callers must supply every setting.
 */
data class EffectiveWebRtcConfig(
    val maxBitrateBps: Int,
    val startBitrateBps: Int,
    val minBitrateBps: Int,
    val framerate: Int,
    val audioAgcEnabled: Boolean,
    val audioTargetRms: Int,
    val audioMaxGain: Float,
    val audioNoiseFloorRms: Int,
    val targetWidth: Int,
    val targetHeight: Int,
    val degradationPreference: DegradationPreferenceMode,
    val disconnectGraceMs: Long,
    val reconnectCooldownMs: Long,
    val firstRetryDelayMs: Long,
    val fastRetryDelayMs: Long,
    val maxReconnectCooldownMs: Long,
    val h264HighProfile: Boolean
)
