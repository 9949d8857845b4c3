/*
 * Renders an empty vertical gap inside a lazy list item, with its height set once at construction
 * by bottomInsetPadding.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class BottomInsetSpacer(
    private val bottomInsetPadding: Dp
) {
    /**
     * This is an extension on LazyItemScope, so it can only be invoked from within a lazy item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(bottomInsetPadding))
    }
}
