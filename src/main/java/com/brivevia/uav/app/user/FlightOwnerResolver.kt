package com.brivevia.uav.app.user

/**
 * Pure owner-at-flight-time resolver. Given the local login/logout journal and a flight's start
 * time, it returns the user that was logged in at that moment.
 *
 * Events are sorted by time before they are replayed. The boundary is inclusive: an event at or
 * before [flightEpochMs] counts.
 */
object FlightOwnerResolver {

    data class JournalEvent(
        val userId: String?,
        val epochMs: Long,
        val isLogout: Boolean
    )

    /** The owner to stamp on a flight, or null when nobody was logged in at that time. */
    @JvmStatic
    fun ownerAt(events: List<JournalEvent>, flightEpochMs: Long): String? {
        /**
         * Stable sort: events at the same millisecond keep their journal order, so that order
         * decides between a login and a logout.
         */
        val sorted = events.sortedBy { it.epochMs }
        var current: String? = null
        for (event in sorted) {
            if (event.epochMs > flightEpochMs) break
            current = when {
                event.isLogout -> null
                // A login with a null or blank id keeps the prior owner. Example: login A at 100,
                // logout at 200; a flight at 150 gives A, at 250 null.
                !event.userId.isNullOrBlank() -> event.userId
                else -> current
            }
        }
        return current
    }
}
