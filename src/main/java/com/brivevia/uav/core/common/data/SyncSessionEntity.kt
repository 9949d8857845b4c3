/*
 * Defines a Room row in table sync_sessions summarising one sync run: user, app, file count, byte
 * total, timing and state.
 */
package com.brivevia.uav.core.common.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row starts ACTIVE, with null daysToSync and completedAtEpochMs unless given; an id of 0
 * lets Room assign the key.
 */
@Entity(tableName = "sync_sessions")
data class SyncSessionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val userUniqueId: String,
    val appName: String,
    val totalFiles: Int,
    val bytes: Long,
    val daysToSync: Int? = null,
    val startedAtEpochMs: Long,
    val completedAtEpochMs: Long? = null,
    val state: SyncSessionState = SyncSessionState.ACTIVE,
)
