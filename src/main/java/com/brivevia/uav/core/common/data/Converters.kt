package com.brivevia.uav.core.common.data

import androidx.room.TypeConverter

/**
 * Both enums are stored as their names, so the SQL in SyncDao can compare status with literals
 * such as 'UPLOADED'.
 */
class Converters {
    @TypeConverter
    fun fromFileStatus(status: SyncFileStatus): String = status.name

    @TypeConverter
    fun toFileStatus(value: String): SyncFileStatus = SyncFileStatus.valueOf(value)

    @TypeConverter
    fun fromSessionState(state: SyncSessionState): String = state.name

    @TypeConverter
    fun toSessionState(value: String): SyncSessionState = SyncSessionState.valueOf(value)
}
