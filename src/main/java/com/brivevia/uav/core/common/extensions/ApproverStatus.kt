/*
 * Maps approver status values, given as numeric codes or as text labels, to enum constants.
 */
package com.brivevia.uav.core.common.extensions

enum class ApproverStatus(val code: Int, vararg val aliases: String) {

    NEW(0, "New", "Not Requested Yet"),
    PENDING(1, "Pending"),
    ACCEPTED(2, "Accepted", "Approved"),
    REJECTED(3, "Rejected"),
    REQUEST_INFO(4, "Request Info", "More information requested", "More info requested"),
    REQUESTED(5, "Requested");

    companion object {

        /**
         * Trimmed numeric text is matched only by code, so "4" gives REQUEST_INFO and "9" gives
         * null without trying the aliases; other text matches any alias regardless of case, so "
         * approved " gives ACCEPTED.
         */
        fun fromString(value: String?): ApproverStatus? {
            if (value == null) return null
            val trimmed = value.trim()

            // numeric str -> code
            trimmed.toIntOrNull()?.let { code ->
                return entries.firstOrNull { it.code == code }
            }

            // case-insensitive alias compare
            return entries.firstOrNull { status ->
                status.aliases.any { alias ->
                    alias.equals(trimmed, ignoreCase = true)
                }
            }
        }

        fun fromCode(code: Int?): ApproverStatus? {
            if (code == null) return null
            return entries.firstOrNull { it.code == code }
        }
    }
}
