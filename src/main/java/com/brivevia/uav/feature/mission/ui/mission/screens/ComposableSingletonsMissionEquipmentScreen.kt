package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared lazy-list item contents used by the mission equipment screen.
 * They capture no state, so a single instance of each is reused.
 */
internal object `ComposableSingletons$MissionEquipmentScreenKt` {
    /**
     * Each of these four items is the same 16 dp vertical gap, so changing the spacing means
     * editing all four to keep the list evenly spaced.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }
}
