/*
 * Room database at version 1 holding the session and file tables, with Converters handling column
 * types and syncDao giving access.
 */
package com.brivevia.uav.core.common.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [SyncSessionEntity::class, SyncFileEntity::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class SyncDatabase : RoomDatabase() {
    abstract fun syncDao(): SyncDao
}
