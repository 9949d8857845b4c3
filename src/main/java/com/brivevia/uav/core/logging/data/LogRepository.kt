/*
 * Reads recent log entries through the DAO and turns them into JSON export batches, and can also
 * seed the DAO with generated entries. Export sorts entries oldest first, formats each as one text
 * line, groups lines under a locale-formatted date, orders the date groups and chunks them. Each
 * chunk becomes one JSON object mapping date strings to line lists, serialized with the injected
 * Moshi.
 */
package com.brivevia.uav.core.logging.data

import android.util.Log
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.logging.LogLevel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogRepository @Inject constructor(
    private val sessionProvider: SessionProvider,
    internal val logEntryDao: LogEntryDao,
    private val moshi: Moshi
) {

    // Manual JSON export of logs grouped by date, in batches
    suspend fun exportDatabaseByDateBatches(category: String?, batchSize: Int = 50): List<String> = withContext(Dispatchers.IO) {
        // Both queries cap the read at 2000 entries, and the result is re-sorted ascending by
        // timestamp so the grouping below sees entries oldest first.
        val logs = if (category != null) {
            logEntryDao.getRecentLogEntriesForCategory(category, limit = 2000)
        } else {
            logEntryDao.getRecentLogEntries(limit = 2000)
        }.sortedBy { it.timestamp }

        // With no entries, callers get an empty list rather than a batch holding an empty JSON
        // object.
        if (logs.isEmpty()) return@withContext emptyList()

        // 1. Group formatted messages by date string
        val dateSdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val timeSdf = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
        val logGroups = mutableMapOf<String, MutableList<String>>()
        val latestTimestampPerDate = mutableMapOf<String, Long>()
        // One builder is reused for every entry and cleared before each line.
        val logStringBuilder = StringBuilder(256)

        for (log in logs) {
            val date = Date(log.timestamp)
            val dateString = dateSdf.format(date)
            val time = timeSdf.format(date)
            // padEnd only widens shorter values, so a longer user ID or category stays whole and
            // shifts the following columns.
            val paddedUserId = log.userId.padEnd(10)
            val paddedLevel = log.level.toString().padEnd(8)
            val capitalizedCategory = log.category.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            val paddedCategory = capitalizedCategory.padEnd(12)
            val paddedInstanceId = log.instanceId
            logStringBuilder.setLength(0)
            logStringBuilder.append("Instance: ").append(paddedInstanceId)
                .append(" | ").append("UserID: ").append(paddedUserId)
                .append(" | ").append("Timestamp: ").append(time)
                .append(" | ").append("Level: ").append(paddedLevel)
                .append(" | ").append("Category: ").append(paddedCategory)
                .append(" | ").append("Message: “").append(log.message).append("”")

            // Entries arrive oldest first, so inserting at index 0 leaves each date's list newest
            // first: 10:00 then 11:00 on one day ends as [11:00 line, 10:00 line].
            logGroups.getOrPut(dateString) { mutableListOf() }.add(0, logStringBuilder.toString())

            val currentLatest = latestTimestampPerDate[dateString] ?: Long.MIN_VALUE
            // Each date's newest timestamp decides the group order below, which is ascending, so
            // the oldest date comes first.
            latestTimestampPerDate[dateString] = maxOf(currentLatest, log.timestamp)
        }

        // 2. Sort the date groups by their latest timestamp
        val sortedLogGroups = logGroups.entries.sortedBy { (date, _) ->
            latestTimestampPerDate[date] ?: Long.MAX_VALUE
        }

        val polymorphicAdapter = moshi.adapter<Map<String, List<String>>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java))
        )

        // 3. Chunk the sorted list of entries, not the map's key set
        return@withContext sortedLogGroups.chunked(batchSize).mapNotNull { chunkOfEntries ->
            val batchMap = chunkOfEntries.associate { it.key to it.value }
            // Chunks hold whole date groups, so batchSize 1 with two dates gives two JSON strings;
            // chunked throws for a non-positive batchSize, and a failed batch is logged and
            // dropped by mapNotNull.
            try {
                polymorphicAdapter.toJson(batchMap)
            } catch (e: JsonDataException) {
                Log.e("LogExport", "Failed to serialize log batch", e)
                null
            } catch (e: Exception) {
                Log.e("LogExport", "An unexpected error occurred during serialization.", e)
                null
            }
        }
    }

    suspend fun populateDatabaseForTesting() {
        println("--- Generating 10,000 mock log entries ---")
        val logs = mutableListOf<LogEntry>()
        val categories = listOf("app_log", "flight_sync", "checklist", "streaming", "manual_flight")

        // Each entry gets a random category and a timestamp a random number of milliseconds before
        // now, below a fixed bound.
        repeat(10000) { i ->
            val randomTimestamp = System.currentTimeMillis() - (Math.random() * 889032704).toLong()
            val category = categories.random()

            logs.add(
                LogEntry(
                    userId = "mock_user_123",
                    instanceId = 1,
                    timestamp = randomTimestamp,
                    level = LogLevel.INFO,
                    category = category,
                    message = "This is mock log entry #${i + 1} for category $category"
                )
            )
        }
        println("--- Inserting logs into database... ---")
        // All generated entries go to the DAO in one insertAll call after the list is built.
        logEntryDao.insertAll(logs)
        println("--- Database population complete. ---")
    }
}
