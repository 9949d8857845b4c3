/*
 * Adds a blank spacer of the given height as a lazy-list item, leaving room below the last form
 * for a bottom inset.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
private fun LazyItemScope.FormBottomSpacer(bottomInset: Dp) {
    Spacer(Modifier.height(bottomInset))
}
