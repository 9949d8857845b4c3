/*
 * Renders CompactTopAppBar with a sample title, a long subtitle and an empty back handler, passing
 * compactTopAppBarPreviewActions as the actions slot.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val compactTopAppBarPreviewContent = composableLambdaInstance(
	1330967110,
	false) @Composable {
	CompactTopAppBar(onBack = {
	}, title = "Mission Details",
		subtitle = "Mapping Remote Terrain and a very long title for a mission title",
		actions = compactTopAppBarPreviewActions)
} as @Composable () -> Unit
