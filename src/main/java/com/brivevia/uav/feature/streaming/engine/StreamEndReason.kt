package com.brivevia.uav.feature.streaming.engine

/**
 * Why a streaming session terminated, with an `Unknown(cause)` catch-all for engine-specific exceptions.
 */
sealed interface StreamEndReason {
    /** The session was stopped. */
    data object Stopped : StreamEndReason

    /** Encoder failure. */
    data class EncoderFailed(val detail: String) : StreamEndReason

    /** ICE/media connection failure. */
    data class IceFailed(val detail: String) : StreamEndReason

    /** Signaling failure, with an optional HTTP status. */
    data class SignalingFailed(val http: Int?, val detail: String) : StreamEndReason

    /** The session timed out. */
    data object Timeout : StreamEndReason

    /** Catch-all for engine-specific exceptions not modeled above. */
    data class Unknown(val cause: Throwable) : StreamEndReason

    /** A transport error of the given [kind]. */
    data class Error(val kind: com.brivevia.uav.feature.streaming.StreamErrorKind) : StreamEndReason
}
