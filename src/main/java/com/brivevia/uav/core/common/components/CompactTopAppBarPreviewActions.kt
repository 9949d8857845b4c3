/*
 * Fills a compact top bar's actions slot with just an 8 dp horizontal spacer, giving a preview
 * trailing space without real buttons; the RowScope receiver goes unused.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val compactTopAppBarPreviewActions = composableLambdaInstance(
	-1334005194,
	false) @Composable { _: RowScope ->
	Spacer(modifier = Modifier.width(8.dp))
} as @Composable RowScope.() -> Unit
