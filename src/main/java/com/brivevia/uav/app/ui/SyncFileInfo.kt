/*
 * Pairs one file's name and size in bytes with its FileStatus.
 */
package com.brivevia.uav.app.ui

data class SyncFileInfo(
    val name: String,
    val sizeBytes: Long,
    val status: FileStatus,
)
