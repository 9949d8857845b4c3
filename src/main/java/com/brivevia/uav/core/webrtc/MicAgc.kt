package com.brivevia.uav.core.webrtc

import java.nio.ByteBuffer
import kotlin.math.sqrt

/**
 * Automatic gain control applied in place to the PCM frames flowing
 * through `JavaAudioDeviceModule`'s `AudioBufferCallback`.
 *
 * Algorithm: per-buffer RMS gain with asymmetric attack/release
 * smoothing. Each buffer computes the RMS of the int16 samples, derives
 * the gain that would bring the RMS to [MicAgcConfig.targetRms], clamps
 * it to `[MIN_GAIN, maxGain]`, smooths it against the current gain, and
 * multiplies every sample in place. Samples saturate at the int16 range
 * instead of wrapping. Buffers below [MicAgcConfig.noiseFloorRms] keep
 * the current gain.
 *
 * Thread-safety: `processBuffer` is called on WebRTC's audio thread.
 * `config` is `@Volatile` and replaced wholesale by [configure], which
 * also resets the gain from the calling thread.
 */
internal class MicAgc {

    /**
     * Starts disabled, so processBuffer leaves PCM untouched until configure() supplies an enabled
     * config.
     */
    @Volatile private var config = MicAgcConfig(
        enabled = false,
        targetRms = 3000,
        maxGain = 8f,
        noiseFloorRms = 200,
    )

    /** Smoothed gain applied to the most recent buffer. Updated in place. */
    private var currentGain: Float = 1f

    /** Replaces the live config. Resets gain state so the new
     *  target/ceiling takes effect on the very next buffer. */
    fun configure(newConfig: MicAgcConfig) {
        config = newConfig
        // A target or ceiling from the previous config must not carry over as a half-converged
        // gain.
        reset()
    }

    /**
     * Resets the gain tracker to unity.
     */
    @Synchronized
    fun reset() {
        currentGain = 1f
    }

    /**
     * Processes one PCM buffer in place. Does nothing while AGC is
     * disabled.
     *
     * @param buffer the buffer `JavaAudioDeviceModule` hands to the
     *        callback, treated as little-endian int16 samples.
     * @param bytesRead how many bytes of `buffer` contain valid
     *        samples.
     */
    fun processBuffer(buffer: ByteBuffer, bytesRead: Int) {
        if (!config.enabled) return
        val inputRms = computeRms(buffer, bytesRead)
        val gain = nextGain(inputRms)
        // Exactly unity is a no-op multiply, so the write-back loop is skipped; for example, after
        // a reset while input stays under the noise floor.
        if (gain != 1f) applyGain(buffer, bytesRead, gain)
    }

    /**
     * Computes and stores the next gain from the measured input RMS,
     * applying the noise-floor bypass and the asymmetric smoothing.
     * No PCM side effects.
     */
    @Synchronized
    internal fun nextGain(inputRms: Double): Float {
        val cfg = config
        // Silence or an empty buffer (computeRms returns 0.0) must not drive the gain toward
        // maxGain, so the gain is frozen here.
        if (inputRms < cfg.noiseFloorRms) return currentGain
        // Example with targetRms 3000: input RMS 1500 gives 2.0; input RMS 100 gives 30, clamped
        // to maxGain 8; input RMS 32767 gives about 0.09, clamped to MIN_GAIN 0.1.
        val target = (cfg.targetRms.toDouble() / inputRms)
            .coerceIn(MIN_GAIN.toDouble(), cfg.maxGain.toDouble())
        // Fraction of the gap to the target closed per buffer: buffer
        // duration over the attack or release time constant.
        val attack = (ASSUMED_BUFFER_MS / (if (target < currentGain) ATTACK_MS else RELEASE_MS)).coerceIn(0f, 1f)
        // With the constants, cutting the gain uses 10/20 = 0.5, closing half the gap per buffer;
        // raising it uses 10/400 = 0.025. From 1.0 toward 2.0, the gain moves to 1.025.
        currentGain += ((target - currentGain) * attack).toFloat()
        return currentGain
    }

    /**
     * Root-mean-square of the int16 samples in `buffer` over
     * `bytesRead` bytes. Returns 0.0 when there is no whole sample
     * (the math below would otherwise return NaN).
     */
    internal fun computeRms(buffer: ByteBuffer, bytesRead: Int): Double {
        val sampleCount = bytesRead / 2
        if (sampleCount == 0) return 0.0
        var sumSquares = 0.0
        for (i in 0 until bytesRead step 2) {
            // Only the low byte needs masking; toShort() keeps just the low 16 bits, so the sign
            // of hi is discarded and then reapplied from bit 15.
            val lo = buffer.get(i).toInt() and 0xFF
            val hi = buffer.get(i + 1).toInt()
            // Narrow the little-endian byte pair to a signed int16 sample.
            val sample = ((hi shl 8) or lo).toShort().toDouble()
            sumSquares += sample * sample
        }
        return sqrt(sumSquares / sampleCount)
    }

    /**
     * Writes `sample * gain` back into `buffer` in place, saturating
     * the sample at `int16.MIN/MAX` on overflow. Samples are read and
     * written byte by byte.
     */
    private fun applyGain(buffer: ByteBuffer, bytesRead: Int, gain: Float) {
        for (i in 0 until bytesRead step 2) {
            val lo = buffer.get(i).toInt() and 0xFF
            // toShort() reinterprets bit 15 as the sign. Bytes 0x00, 0x80 become 0x8000, which is
            // -32768.
            val hi = buffer.get(i + 1).toInt() and 0xFF
            val sample = ((hi shl 8) or lo).toShort()
            val scaled = scalePcmSample(sample, gain)
            buffer.put(i, (scaled.toInt() and 0xFF).toByte())
            // The sign-extended Int is shifted, then masked to its low 8 bits, giving the high
            // byte of the int16.
            buffer.put(i + 1, (scaled.toInt() ushr 8 and 0xFF).toByte())
        }
    }

    companion object {
        // Assumed duration of one capture buffer for the attack/release
        // filter.
        const val ASSUMED_BUFFER_MS = 10f
        const val ATTACK_MS = 20f     // fast track on loud onsets
        const val RELEASE_MS = 400f   // slow recovery while the gain rises
        const val MIN_GAIN = 0.1f     // never bring full-scale down more than 20 dB
    }
}
