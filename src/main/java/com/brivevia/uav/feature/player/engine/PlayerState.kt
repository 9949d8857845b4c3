/*
 * Closed set of player states. Reconnecting carries the pending attempt number, and Ended carries
 * the EndReason that finished playback.
 */
package com.brivevia.uav.feature.player.engine

/** Engine-agnostic player state. */
sealed interface PlayerState {
    data object Idle : PlayerState
    data object Connecting : PlayerState
    data object Playing : PlayerState

    /** Waiting before reconnect [attempt]. */
    data class Reconnecting(val attempt: Int) : PlayerState

    data class Ended(val reason: EndReason) : PlayerState
}
