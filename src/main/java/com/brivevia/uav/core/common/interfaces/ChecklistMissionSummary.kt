/*
 * Holds a mission's hash, title and description as one immutable value.
 */
package com.brivevia.uav.core.common.interfaces

data class ChecklistMissionSummary(
        val hash: String,
        val title: String,
        val description: String
)
