package com.brivevia.uav.core.common.ui

/**
 * Connectivity as the screens see it: [isOnline] is true while a network with internet access is
 * up; [isInternetReachable] is true when the system has validated that access.
 */
data class NetworkStatus(
    @get:JvmName("getIsOnline") val isOnline: Boolean,
    val isInternetReachable: Boolean = isOnline
) {
    /** The same value as [isOnline], for callers that ask for it as a call. */
    fun isOnline(): Boolean = isOnline
}
