package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * Holds the item last opened through [expandable]: its title and content, and whether the user
 * has opened one yet.
 */
class MissionApprovalViewModel : ViewModel() {
    var hasInteracted by mutableStateOf(false)
    var selectedContent by mutableStateOf("")
    var expandedContent: @Composable () -> Unit by mutableStateOf({})
}
