/*
 * Hilt bindings for logging: one app-wide Room database file named logging_database, a DAO taken
 * from it, and a singleton Logger built from the session provider and that DAO. When Room opens a
 * version 1 file it applies MIGRATION_1_2, so existing installs keep their rows on upgrade.
 */
package com.brivevia.uav.core.logging.di

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.logging.data.LogEntryDao
import com.brivevia.uav.core.logging.data.LoggingDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LoggingModule {

    // Adds indexes on log_entries for timestamp and category/timestamp lookups
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE INDEX IF NOT EXISTS index_log_entries_timestamp ON log_entries(timestamp)")
            // Category comes first in the composite index, so queries that filter by category and
            // range or sort on timestamp can use it; IF NOT EXISTS makes a rerun harmless.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_log_entries_category_timestamp ON log_entries(category, timestamp)")
        }
    }

    @Provides
    @Singleton
    fun provideLoggingDatabase(@ApplicationContext context: Context): LoggingDatabase {
        // Using applicationContext keeps this singleton from holding on to an Activity.
        return Room.databaseBuilder(
            context.applicationContext,
            LoggingDatabase::class.java,
            "logging_database"
        ).addMigrations(MIGRATION_1_2).build()
    }


    @Provides
    fun provideLogEntryDao(database: LoggingDatabase): LogEntryDao {
        return database.logDao()
    }

    @Provides
    @Singleton
    fun provideLogger(sessionProvider: SessionProvider, logEntryDao: LogEntryDao): Logger {
        return Logger(sessionProvider, logEntryDao)
    }
}
