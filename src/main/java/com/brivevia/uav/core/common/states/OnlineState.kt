/*
 * A two-value connectivity flag, either online or offline.
 */
package com.brivevia.uav.core.common.states

enum class OnlineState {
    ONLINE,
    OFFLINE
}
