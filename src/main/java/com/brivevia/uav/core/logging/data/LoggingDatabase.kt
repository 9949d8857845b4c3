/*
 * Room database of LogEntry rows at schema version 2, reached through logDao.
 */
package com.brivevia.uav.core.logging.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LogEntry::class], version = 2, exportSchema = false)
abstract class LoggingDatabase : RoomDatabase() {
    abstract fun logDao(): LogEntryDao
}
