/*
 * Defines four identical item contents, each emitting a fixed 16 dp vertical Spacer, that the
 * events screen can insert as gaps between lazy-list sections.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared lazy-list spacer items used by the mission events screen.
 */
internal object `ComposableSingletons$MissionEventsScreenKt` {
    /**
     * Ignores its LazyItemScope receiver, so the gap never depends on item position or state.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }

    /**
     * Same height as the other three; each is a separate value, so change all four together to
     * keep the gaps uniform.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(16.dp)) }
}
