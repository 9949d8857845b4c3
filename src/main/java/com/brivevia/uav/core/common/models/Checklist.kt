/*
 * Groups a named, typed checklist with its answered questions; risk ranges default to empty.
 */
package com.brivevia.uav.core.common.models

data class Checklist(
    val id: String,
    val type: Int,
    val name: String,
    val riskRanges: List<RiskRanges> = emptyList(),
    val completedQuestions: List<CompletedQuestions>
)
