package com.brivevia.uav.feature.mission_planning.ui.components.checklist

/**
 * One part of the condensed header.
 */
internal enum class RiskSlot { Title, Score, Maximum, Pill, Bar, Labels }
