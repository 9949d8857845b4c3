/*
 * Stores one close icon, tinted with the theme's onSurface colour, as a reused composable; its
 * "Clear search" description is what accessibility services announce.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val compactTopAppBarClearSearchIcon = composableLambdaInstance(
	1411339599,
	false) @Composable {
	Icon(imageVector = Icons.Filled.Close,
		contentDescription = "Clear search",
		tint = MaterialTheme.colorScheme.onSurface)
} as @Composable () -> Unit
