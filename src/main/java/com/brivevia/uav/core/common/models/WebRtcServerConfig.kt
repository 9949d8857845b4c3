/*
 * Holds the WebRTC tuning values a server sends as JSON and turns them into a fully populated
 * EffectiveWebRtcConfig. Moshi decodes each key into a nullable field, so absent keys stay null.
 * effective() resolves every setting in three tiers: a WebRtcConfigOverrides value first, then the
 * server value, then the matching constant in Defaults. The five audio and frame-size settings are
 * also range-checked after that choice, and a rejected value drops straight to the default.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, and because every property defaults to null, a
 * payload missing any key still decodes.
 */
@JsonClass(generateAdapter = true)
data class WebRtcServerConfig(
    @Json(name = "max_bitrate_bps") val maxBitrateBps: Int? = null,
    @Json(name = "start_bitrate_bps") val startBitrateBps: Int? = null,
    @Json(name = "min_bitrate_bps") val minBitrateBps: Int? = null,
    @Json(name = "framerate") val framerate: Int? = null,
    @LenientBooleanOrNull @Json(name = "audio_agc_enabled") val audioAgcEnabled: Boolean? = null,
    @Json(name = "audio_target_rms") val audioTargetRms: Int? = null,
    @Json(name = "audio_max_gain") val audioMaxGain: Float? = null,
    @Json(name = "audio_noise_floor_rms") val audioNoiseFloorRms: Int? = null,
    @Json(name = "target_width") val targetWidth: Int? = null,
    @Json(name = "target_height") val targetHeight: Int? = null,
    @Json(name = "degradation_preference") val degradationPreference: DegradationPreferenceMode? = null,
    @Json(name = "disconnect_grace_ms") val disconnectGraceMs: Long? = null,
    @Json(name = "reconnect_cooldown_ms") val reconnectCooldownMs: Long? = null,
    @Json(name = "first_retry_delay_ms") val firstRetryDelayMs: Long? = null,
    @Json(name = "fast_retry_delay_ms") val fastRetryDelayMs: Long? = null,
    @Json(name = "max_reconnect_cooldown_ms") val maxReconnectCooldownMs: Long? = null,
    @LenientBooleanOrNull @Json(name = "264_high_profile") val h264HighProfile: Boolean? = null,
) {
    /**
     * The range check runs on whichever value the override-or-server choice picked, not on each
     * one separately. For example, an override targetWidth of 0 with a server value of 1920 picks
     * 0, fails it > 0, and yields 1280 from Defaults rather than 1920. The noise floor accepts 0
     * because it uses >= 0, while the other checked values need to be above zero. Bitrates,
     * framerate and the retry timings have no range check, so any non-null value passes through.
     */
    fun effective(overrides: WebRtcConfigOverrides = WebRtcConfigOverrides()): EffectiveWebRtcConfig {
        // Overrides win over server values; out-of-range audio and size values fall back to defaults.
        return EffectiveWebRtcConfig(
            maxBitrateBps = overrides.maxBitrateBps
                ?: maxBitrateBps
                ?: Defaults.MAX_BITRATE_BPS,
            startBitrateBps =
                overrides.startBitrateBps ?: startBitrateBps ?: Defaults.START_BITRATE_BPS,
            minBitrateBps = overrides.minBitrateBps ?: minBitrateBps ?: Defaults.MIN_BITRATE_BPS,
            framerate = overrides.framerate ?: framerate ?: Defaults.FRAMERATE,
            audioAgcEnabled = overrides.audioAgcEnabled ?: audioAgcEnabled ?: Defaults.AUDIO_AGC_ENABLED,
            audioTargetRms = (overrides.audioTargetRms ?: audioTargetRms)?.takeIf { it > 0 } ?: Defaults.AUDIO_TARGET_RMS,
            audioMaxGain = (overrides.audioMaxGain ?: audioMaxGain)?.takeIf { it > 0f } ?: Defaults.AUDIO_MAX_GAIN,
            audioNoiseFloorRms = (overrides.audioNoiseFloorRms ?: audioNoiseFloorRms)?.takeIf { it >= 0 } ?: Defaults.AUDIO_NOISE_FLOOR_RMS,
            targetWidth = (overrides.targetWidth ?: targetWidth)?.takeIf { it > 0 } ?: Defaults.TARGET_WIDTH,
            targetHeight = (overrides.targetHeight ?: targetHeight)?.takeIf { it > 0 } ?: Defaults.TARGET_HEIGHT,
            degradationPreference = overrides.degradationPreference
                ?: degradationPreference
                ?: Defaults.DEGRADATION_PREFERENCE,
            disconnectGraceMs = overrides.disconnectGraceMs ?: disconnectGraceMs ?: Defaults.DISCONNECT_GRACE_MS,
            reconnectCooldownMs = overrides.reconnectCooldownMs ?: reconnectCooldownMs ?: Defaults.RECONNECT_COOLDOWN_MS,
            firstRetryDelayMs = overrides.firstRetryDelayMs ?: firstRetryDelayMs ?: Defaults.FIRST_RETRY_DELAY_MS,
            fastRetryDelayMs = overrides.fastRetryDelayMs ?: fastRetryDelayMs ?: Defaults.FAST_RETRY_DELAY_MS,
            maxReconnectCooldownMs = overrides.maxReconnectCooldownMs ?: maxReconnectCooldownMs ?: Defaults.MAX_RECONNECT_COOLDOWN_MS,
            h264HighProfile = overrides.h264HighProfile ?: h264HighProfile ?: Defaults.H264_HIGH_PROFILE
        )
    }

    companion object {
        /**
         * Resolves a config whose fields are all null, so each value comes from the default
         * WebRtcConfigOverrides() or, where that is null, from Defaults.
         */
        fun defaultsEffective(): EffectiveWebRtcConfig = WebRtcServerConfig().effective()

        object Defaults {
            // Bitrates are in bits per second and built from 1024 multiples: 6 * 1024 * 1024 =
            // 6,291,456 for the max, 2,048,000 for the start and 819,200 for the min.
            const val MAX_BITRATE_BPS = 6 * 1024 * 1024
            const val START_BITRATE_BPS = 2000 * 1024
            const val MIN_BITRATE_BPS = 800 * 1024
            const val FRAMERATE = 15

            const val AUDIO_AGC_ENABLED = true
            const val AUDIO_TARGET_RMS = 3000
            const val AUDIO_MAX_GAIN = 8.0f
            const val AUDIO_NOISE_FLOOR_RMS = 200
            const val AGC_ATTACK_MS = 20
            const val AGC_RELEASE_MS = 400
            const val MIN_GAIN = 0.1f

            const val TARGET_WIDTH = 1280
            const val TARGET_HEIGHT = 720

            // These are Long constants in milliseconds, so they match the Long? fields they back
            // in effective() without conversion.
            const val DISCONNECT_GRACE_MS = 2000L
            const val RECONNECT_COOLDOWN_MS = 2000L
            const val FIRST_RETRY_DELAY_MS = 1000L
            const val FAST_RETRY_DELAY_MS = 500L
            const val MAX_RECONNECT_COOLDOWN_MS = 30000L

            const val H264_HIGH_PROFILE = false

            // This is a val rather than a const val because Kotlin allows only primitives and
            // strings as compile-time constants, not enum entries.
            val DEGRADATION_PREFERENCE = DegradationPreferenceMode.MAINTAIN_RESOLUTION
        }
    }
}
