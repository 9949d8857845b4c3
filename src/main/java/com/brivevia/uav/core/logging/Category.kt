package com.brivevia.uav.core.logging

/**
 * A logging category, identified by its [key], with a display name and a retention size in megabytes.
 *
 * Retention sizes of all categories add up to `1 + 2 + 2 + 2 + 2 + 2 = 11 MB`.
 */
sealed class Category(
    val key: String,
    val displayName: String,
    val retentionSizeMb: Int
) {
    object AppLog : Category(APP_LOG_KEY, "App Log", 1)
    object FlightSync : Category(FLIGHT_SYNC_KEY, "Flight Sync", 2)
    object Checklist : Category(CHECKLIST_KEY, "Checklist", 2)
    object Streaming : Category(STREAMING_KEY, "Streaming", 2)
    object ManualFlight : Category(MANUAL_FLIGHT_KEY, "Manual Flight", 2)
    object Missions : Category(MISSIONS_KEY, "Missions", 2)

    companion object {
        // All Categories should have it's key constant declared here
        const val APP_LOG_KEY = "app_log"
        const val FLIGHT_SYNC_KEY = "flight_sync"
        const val CHECKLIST_KEY = "checklist"
        const val STREAMING_KEY = "streaming"
        const val MANUAL_FLIGHT_KEY = "manual_flight"
        const val MISSIONS_KEY = "missions"

        /**
         * fromKey cannot find a category that is missing from this list.
         */
        fun all(): List<Category> = listOf(
            AppLog,
            FlightSync,
            Checklist,
            Streaming,
            ManualFlight,
            Missions
        )

        /**
         * Returns null for unknown keys. Keys must be unique, because only the first match is
         * returned.
         */
        fun fromKey(key: String): Category? = all().find { it.key == key }
    }
}
