/*
 * Defines a Room row in table sync_files recording one file's name, size, path, status and
 * timestamps, tied to its session by sessionId.
 */
package com.brivevia.uav.core.common.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * absPath is stored in column filePath; the default id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "sync_files")
data class SyncFileEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val sessionId: Long,
    val userUniqueId: String,
    val fileName: String,
    @ColumnInfo(name = "filePath")
    val absPath: String,
    val sizeBytes: Long,
    val status: SyncFileStatus,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
)
