package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** Content of the pull-to-refresh box: renders the checklist list body. */
internal class ChecklistListContainer(
    private val listBody: @Composable () -> Unit,
) {
    @Composable
    public operator fun invoke(scope: BoxScope) {
        // Renders listBody as given, adding no layout of its own inside the box.
        listBody()
    }
}
