/*
 * Keeps three composable blocks for a top bar: a back arrow icon, a timer icon, and an icon button
 * wrapping that timer icon. Each is built once on the object and reused. lambda-3 reads lambda-2
 * as its content, so any change to the timer icon there also changes the button.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.twotone.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object `ComposableSingletons$AppTopBarKt` {

	internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
		1146943308,
		false) @Composable {
		Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
			contentDescription = "Back",
			tint = MaterialTheme.colorScheme.onSurface)
	} as @Composable () -> Unit

	internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
		-1166533992,
		false) @Composable {
		// No tint is given, so Icon uses its default tint from LocalContentColor, which the
		// enclosing IconButton supplies.
		Icon(imageVector = Icons.TwoTone.Timer,
			contentDescription = "Timer")
	} as @Composable () -> Unit

	internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
		-57299013,
		false) @Composable {
		IconButton(
			onClick = {
			},
			modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
			content = `lambda-2`
		)
	} as @Composable () -> Unit
}
