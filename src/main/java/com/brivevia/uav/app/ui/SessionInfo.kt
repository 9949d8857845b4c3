package com.brivevia.uav.app.ui

/** Summary of a session: app name, timestamp and a short description. */
data class SessionInfo(
    val appName: String,
    val timestamp: Long,
    val summary: String,
)
