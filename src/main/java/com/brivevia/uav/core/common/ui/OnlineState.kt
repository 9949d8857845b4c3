package com.brivevia.uav.core.common.ui

/**
 * Only two states exist; there is no unknown or pending value.
 */
enum class OnlineState {
    ONLINE, // Connected to internet
    OFFLINE // No internet connection
}
