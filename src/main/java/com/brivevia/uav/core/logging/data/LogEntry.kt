/*
 * Defines one stored log record as both a Room row and a Moshi JSON object. It is indexed on
 * timestamp alone and on category plus timestamp, which serve the time-ordered and per-category
 * queries.
 */
package com.brivevia.uav.core.logging.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.brivevia.uav.core.logging.LogLevel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(
    tableName = "log_entries",
    indices = [Index(value = ["timestamp"]), Index(value = ["category", "timestamp"])]
)
/**
 * The level column is stored as text through LogConverters.
 */
@TypeConverters(LogConverters::class)
data class LogEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: String = "",
    val timestamp: Long,
    val level: LogLevel,
    val category: String,
    val message: String,
    val stackTrace: String? = null,
    val instanceId: Int = 0
)
