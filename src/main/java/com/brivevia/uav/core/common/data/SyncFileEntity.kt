package com.brivevia.uav.core.common.data

/**
 * Only id has a default (0L). Every other field, including status, must be passed when a row is
 * built.
 */
data class SyncFileEntity(
    val id: Long = 0L,
    val sessionId: Long,
    val userUniqueId: String,
    val fileName: String,
    val absPath: String,
    val sizeBytes: Long,
    val status: SyncFileStatus,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
)
