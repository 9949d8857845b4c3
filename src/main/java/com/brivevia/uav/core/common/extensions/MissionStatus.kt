/*
 * Mission lifecycle states, each with a numeric code and text aliases. The companion resolves a
 * status from a string, a code or an action on an existing status. No entry uses code 6.
 */
package com.brivevia.uav.core.common.extensions

enum class MissionStatus(val code: Int, vararg val aliases: String) {
    INIT        (0, "Init"),
    NEW         (1, "New"),
    PENDING     (2, "Pending", "Pending Approval"),
    APPROVED    (3, "Approved"),
    REJECTED    (4, "Rejected"),
    COMPLETED   (5, "Completed", "Complete"),
    IN_PROGRESS (7, "In Progress"),
    PAUSED      (8, "Paused"),
    STOPPED     (9, "Stopped");

    companion object {
        /**
         * Input that parses as an integer is matched by code only and never against aliases, so
         * "6" returns null. Other text is trimmed and matched against the aliases ignoring case,
         * for example " complete " returns COMPLETED.
         */
        fun fromString(value: String?): MissionStatus? {
            if (value == null) return null
            val trimmed = value.trim()
            trimmed.toIntOrNull()?.let { code ->
                return entries.find { it.code == code }
            }
            return entries.find { status ->
                status.aliases.any { it.equals(trimmed, ignoreCase = true) }
            }
        }

        fun fromCode(code: Int?): MissionStatus? {
            if (code == null) return null
            return entries.find { it.code == code }
        }


        /**
         * Actions are matched case-sensitively. The only moves are APPROVED to IN_PROGRESS on
         * start, IN_PROGRESS to PAUSED on pause, PAUSED to IN_PROGRESS on resume, and IN_PROGRESS
         * or PAUSED to STOPPED on stop. Any other pair returns null.
         */
        fun transition(from: MissionStatus, action: String): MissionStatus? {
            return when (action) {
                "start" -> when (from) {
                    APPROVED -> IN_PROGRESS
                    else     -> null
                }
                "pause" -> when (from) {
                    IN_PROGRESS -> PAUSED
                    else        -> null
                }
                "resume" -> when (from) {
                    PAUSED -> IN_PROGRESS
                    else   -> null
                }
                "stop" -> when (from) {
                    IN_PROGRESS,
                    PAUSED   -> STOPPED
                    else     -> null
                }
                else -> null
            }
        }
    }
}
