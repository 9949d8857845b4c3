package com.brivevia.uav.feature.mission_planning.ui.navigation

/** Top-level destinations of the wizard. */
internal enum class TopLevelDest { OVERVIEW, SPOKE, REVIEW }
