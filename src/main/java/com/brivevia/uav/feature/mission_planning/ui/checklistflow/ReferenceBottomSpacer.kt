/*
 * Renders a blank gap of fixed height as one lazy-list item, sized by the inset given at
 * construction.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class ReferenceBottomSpacer(
    private val bottomInset: Dp
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The height is exactly bottomInset, so a zero inset leaves no visible gap.
        Spacer(modifier = Modifier.height(bottomInset))
    }
}
