/*
 * Holds two snackbar composables: one shows a SnackbarData's message in an AirDataSnackbar, the
 * other shows a fixed sample message.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$AirDataSnackbarHostKt` {

	/**
	 * Action label and dismiss settings in data.visuals are ignored; only the message text reaches
	 * AirDataSnackbar.
	 */
	internal val messageSnackbar: @Composable (SnackbarData) -> Unit =
		@Composable { data: SnackbarData -> AirDataSnackbar(message = data.visuals.message) }

	internal val previewContent: @Composable () -> Unit = composableLambdaInstance(
		-1667107777,
		false) @Composable { AirDataSnackbar(message = "Sync done - no new files.") } as @Composable () -> Unit
}
