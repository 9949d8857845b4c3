/*
 * Holds one composable block that fills a dialog body from a DialogTypography, emitting a
 * full-width title, an 8 dp spacer and a body line in that order. It is built once as an object
 * field, so every caller gets the same lambda instance.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object `ComposableSingletons$AirDataDialogKt` {

	// Sample dialog content: title, spacer and body text styled by the dialog typography
	internal val `lambda-1`: @Composable (DialogTypography) -> Unit = composableLambdaInstance(
		-1510624862,
		false) @Composable { typo: DialogTypography ->
		Text(text = "Custom Dialog",
			modifier = Modifier.fillMaxWidth(),
			style = typo.titleStyle,
			textAlign = TextAlign.Start)
		Spacer(modifier = Modifier.height(8.dp))
		// The body takes its colour from onSurfaceVariant, while the title's colour comes only
		// from typo.titleStyle.
		Text(
			text = "This is a custom dialog using the base component.",
			color = MaterialTheme.colorScheme.onSurfaceVariant,
			style = typo.bodyStyle,
			textAlign = TextAlign.Start)
	} as @Composable (DialogTypography) -> Unit
}
