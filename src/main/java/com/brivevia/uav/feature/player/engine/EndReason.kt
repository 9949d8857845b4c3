package com.brivevia.uav.feature.player.engine

/** Why a [PlayerState.Ended] was reached. */
sealed interface EndReason {
    /** Playback was stopped. */
    data object Stopped : EndReason

    /** Failure from WHEP signalling, with the HTTP status if there was one. */
    data class SignalingFailed(val http: Int?, val detail: String) : EndReason

    /** ICE failure. */
    data class IceFailed(val detail: String) : EndReason

    /** Anything else. */
    data class Unknown(val cause: Throwable) : EndReason
}
