/*
 * Stores a back-arrow icon, shrunk to 18 dp and tinted with the theme's onSurface colour, as one
 * reused composable instance.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val compactTopAppBarSearchCloseIcon = composableLambdaInstance(
	1655072438,
	false) @Composable {
	// The 18 dp size replaces Icon's default size, and the "Back" description is what
	// accessibility services announce.
	Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBackIos,
		contentDescription = "Back",
		modifier = Modifier.size(18.dp),
		tint = MaterialTheme.colorScheme.onSurface)
} as @Composable () -> Unit
