/*
 * Declares the Room queries over log_entries: inserts, newest-first reads (all or one category), a
 * full oldest-first read, and pruning by age or by count. The count queries pair with the
 * delete-oldest queries, so a caller can compute how many rows exceed a cap and then remove that
 * many from the old end.
 */
package com.brivevia.uav.core.logging.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LogEntryDao {

    /**
     * REPLACE means an entry whose id matches an existing row overwrites it, while an id of 0 lets
     * Room generate a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: LogEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entries: List<LogEntry>)

    @Query(
        "SELECT * FROM log_entries " +
            "ORDER BY timestamp DESC " +
            "LIMIT :limit"
    )
    suspend fun getRecentLogEntries(limit: Int): List<LogEntry>

    @Query(
        "SELECT * FROM log_entries " +
            "WHERE category = :categoryKey " +
            "ORDER BY timestamp DESC " +
            "LIMIT :limit"
    )
    suspend fun getRecentLogEntriesForCategory(categoryKey: String, limit: Int): List<LogEntry>

    @Query("SELECT * FROM log_entries ORDER BY timestamp ASC")
    suspend fun getAllLogEntries(): List<LogEntry>

    /**
     * Returns how many rows were removed; rows stamped exactly at the cutoff are kept.
     */
    @Query("DELETE FROM log_entries WHERE timestamp < :cutoffTimestamp")
    suspend fun deleteOlderThan(cutoffTimestamp: Long): Int

    /**
     * The subquery picks the ids of the limit earliest rows, so with 120 rows and a limit of 20,
     * the 20 oldest go; a limit of zero or less deletes nothing.
     */
    @Query(
        "DELETE FROM log_entries WHERE id IN (" +
            "SELECT id FROM log_entries ORDER BY timestamp ASC LIMIT :limit)"
    )
    suspend fun deleteOldest(limit: Int): Int

    @Query("SELECT COUNT(*) FROM log_entries")
    suspend fun getTotalLogCount(): Int

    @Query("SELECT COUNT(*) FROM log_entries WHERE category = :category")
    suspend fun countForCategory(category: String): Int

    /**
     * The category test is repeated outside the subquery, so only rows of that category can ever
     * be deleted.
     */
    @Query(
        "DELETE FROM log_entries WHERE category = :category AND id IN (" +
            "SELECT id FROM log_entries WHERE category = :category " +
            "ORDER BY timestamp ASC LIMIT :limit)"
    )
    suspend fun deleteOldestForCategory(category: String, limit: Int): Int
}
