package com.brivevia.uav.core.logging

/**
 * Severity of a log entry.
 */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }
