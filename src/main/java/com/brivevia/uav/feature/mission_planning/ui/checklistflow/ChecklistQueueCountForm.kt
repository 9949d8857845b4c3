package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * Plural form for the queue header count: ONE for exactly one item, TWO for
 * exactly two, OTHER for everything else.
 */
enum class ChecklistQueueCountForm { ONE, TWO, OTHER }
