package com.brivevia.uav.feature.streaming

import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.transport.StreamTransport

/**
 * Events the foreground [StreamService] reports to the screen bound to it. Calls may arrive off
 * the main thread.
 */
interface StreamServiceCallback {
    fun onPipConfigurationChanged(pipMode: PipMode, pipPosition: PipPosition)
    fun onTransportChangeResult(transport: StreamTransport, success: Boolean, errorMessage: String?)
    fun onThermalThrottleChanged(level: Int)
    fun onServiceStopped()
    /** The stream needs a fresh screen-capture consent (e.g. to restart as RTMP after a WHIP failure). */
    fun onScreenCaptureUnavailable()
    fun onStreamEnded(reason: StreamEndReason)
    fun onServiceStarted()
    fun onNetworkChanged(isOnWifi: Boolean, isOnCellular: Boolean)
    fun onBonderInfo(info: String)
    fun onStreamsUpdated(rtmpUrls: List<String>, isLandscape: Boolean, transport: StreamTransport?)
    fun onSrtLaDebugStats(stats: LibSRTLAStats?)
}

/** Picture-in-picture layout of a composed stream. No engine here composes one. */
enum class PipMode

/** Corner of a picture-in-picture inset. No engine here composes one. */
enum class PipPosition

/** Debug statistics of a bonded (SRTLA) session. No engine here runs one. */
class LibSRTLAStats

/** Kinds of [StreamEndReason.Error]. */
enum class StreamErrorKind {
    SRTLA_CONNECTION_FAILED,
}

/** Log lines the streaming screen appends while it prepares a stream. */
enum class StreamingLogCategory {
    PREFLIGHT,
}
