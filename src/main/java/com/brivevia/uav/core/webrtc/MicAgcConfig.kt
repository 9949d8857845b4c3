package com.brivevia.uav.core.webrtc

/**
 * Snapshot of the AGC knobs the mic pipeline reads each audio buffer.
 * Published to [com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider]
 * via `setAudioConfig`, which hands it to [MicAgc]. Attack/release timing
 * and the minimum gain floor are constants of [MicAgc].
 *
 * @property enabled When `false` the mic streams raw PCM untouched.
 * @property targetRms The PCM RMS the gain tries to pull the signal
 *   toward on every buffer.
 * @property maxGain Hard ceiling on the applied gain, in linear
 *   multiplier terms (1× = unity). The floor is fixed at 0.1×.
 * @property noiseFloorRms Buffers whose RMS is below this keep the
 *   current gain — no adaptation.
 */
data class MicAgcConfig(
    val enabled: Boolean,
    val targetRms: Int,
    val maxGain: Float,
    val noiseFloorRms: Int,
)
