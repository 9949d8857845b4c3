package com.brivevia.uav.app.ui

/**
 * Seven states that a single file can be marked with.
 */
enum class FileStatus {
    UPLOADED,
    SKIPPED,
    SKIPPED_UNSUPPORTED,
    FAILED,
    TOO_OLD,
    COPIED,
    QUEUED
}
