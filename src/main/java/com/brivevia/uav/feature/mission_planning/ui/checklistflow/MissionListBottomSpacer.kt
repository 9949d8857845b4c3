/*
 * Emits an empty Spacer whose height is bottomInset, so this lazy-list item draws nothing and only
 * reserves vertical space.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun LazyItemScope.MissionListBottomSpacer(bottomInset: Dp) {
    Spacer(Modifier.height(bottomInset))
}
