/*
 * Pairs a labeled, styled band with integer bounds and a score label.
 */
package com.brivevia.uav.core.common.interfaces

data class ChecklistRiskRange(
        val label: String,
        val style: String,
        val lowerBound: Int,
        val upperBound: Int,
        val scoreLabel: String
)
