/*
 * Polls the engine's stats in a background loop, picks the inbound video entry from each report,
 * and turns its cumulative counters into per-interval bitrate and loss figures published through a
 * StateFlow. The four last* fields carry the previous sample between polls, so each parse depends
 * on the one before it. Stopping clears them, so the first sample after a new start reports zero
 * bitrate.
 */
package com.brivevia.uav.feature.player.engine.stats

import com.brivevia.uav.feature.player.engine.WhepPlayerEngineImpl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

private const val POLL_INTERVAL_MS = 2_000L

/**
 * Polls [WhepPlayerEngineImpl.collectStats] every [POLL_INTERVAL_MS] and
 * emits a [PlayerStats] snapshot computed from the inbound video RTCStats.
 *
 * Started and stopped manually.
 */
@Singleton
class PlayerStatsCollector @Inject constructor(
    private val engine: WhepPlayerEngineImpl,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var pollJob: Job? = null

    private val _stats = MutableStateFlow<PlayerStats?>(null)
    val stats: StateFlow<PlayerStats?> = _stats.asStateFlow()

    // Previous sample for delta calculations.
    private var lastBytesReceived: Long = 0L
    private var lastSampleNs: Long = 0L
    private var lastPacketsReceived: Long = 0L
    private var lastPacketsLost: Long = 0L

    fun start() {
        // A second start while polling returns early, so only one loop updates the shared delta
        // fields.
        if (pollJob?.isActive == true) return
        pollJob = scope.launch {
            while (true) {
                engine.collectStats { report ->
                    _stats.value = parse(report)
                }
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        pollJob?.cancel()
        pollJob = null
        _stats.value = null
        // Zeroing lastSampleNs makes the next first sample report zero bitrate rather than a rate
        // spread over the stopped gap; zeroed packet counters make its loss percent cover the
        // counters' whole totals.
        lastBytesReceived = 0L
        lastSampleNs = 0L
        lastPacketsReceived = 0L
        lastPacketsLost = 0L
    }

    private fun parse(report: RTCStatsReport): PlayerStats? {
        // Find the inbound-rtp video entry by its `type` and `kind`.
        val inbound = report.statsMap.values.firstOrNull {
            // With no inbound video entry, null is published and the previous sample is kept.
            it.type == "inbound-rtp" && (it.members["kind"] as? String) == "video"
        } ?: return null

        val now = System.nanoTime()
        // Missing or non-numeric members fall back to zero.
        val bytes = (inbound.members["bytesReceived"] as? Number)?.toLong() ?: 0L
        val packetsReceived = (inbound.members["packetsReceived"] as? Number)?.toLong() ?: 0L
        val packetsLost = (inbound.members["packetsLost"] as? Number)?.toLong() ?: 0L
        val widthPx = (inbound.members["frameWidth"] as? Number)?.toInt() ?: 0
        val heightPx = (inbound.members["frameHeight"] as? Number)?.toInt() ?: 0
        val fps = (inbound.members["framesPerSecond"] as? Number)?.toDouble() ?: 0.0
        val jitterSeconds = (inbound.members["jitter"] as? Number)?.toDouble() ?: 0.0
        val codecId = inbound.members["codecId"] as? String
        // The codec entry's mimeType, such as "video/VP8", is trimmed after the slash below to
        // "VP8".
        val codec = codecId?.let {
            (report.statsMap[it]?.members?.get("mimeType") as? String) ?: "?"
        } ?: "?"

        // Example: 500,000 more bytes over 2.0 s gives 500000 * 8 / 2 = 2,000,000 bps.
        val elapsedSeconds = (now - lastSampleNs) / 1e9
        val bitrateBps = if (lastSampleNs > 0 && elapsedSeconds > 0) {
            ((bytes - lastBytesReceived) * 8.0 / elapsedSeconds).toLong()
        } else 0L
        val packetsReceivedDelta = packetsReceived - lastPacketsReceived
        val packetsLostDelta = packetsLost - lastPacketsLost
        val packetsTotalDelta = packetsReceivedDelta + packetsLostDelta
        // Example: 95 received and 5 lost since the last poll gives 5 * 100 / 100 = 5%; an
        // interval with no packets gives 0.
        val packetsLostPercent = if (packetsTotalDelta > 0) {
            packetsLostDelta * 100.0 / packetsTotalDelta
        } else 0.0

        // Stored only after the deltas are computed, so the next poll measures from this sample.
        lastBytesReceived = bytes
        lastSampleNs = now
        lastPacketsReceived = packetsReceived
        lastPacketsLost = packetsLost

        return PlayerStats(
            widthPx = widthPx,
            heightPx = heightPx,
            framesPerSecond = fps,
            codec = codec.substringAfter('/').ifEmpty { "?" },
            bitrateBps = bitrateBps,
            packetsLostPercent = packetsLostPercent,
            jitterMs = jitterSeconds * 1000.0,
        )
    }
}
