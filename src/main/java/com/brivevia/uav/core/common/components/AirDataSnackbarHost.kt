/*
 * Shows queued snackbars through SnackbarHost with one fixed look. The host hands each
 * SnackbarData to a shared lambda on `ComposableSingletons$AirDataSnackbarHostKt`, which draws an
 * AirDataSnackbar from the message text alone. SnackbarHostState still decides when each snackbar
 * appears and how long it stays.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The app's snackbar host: each snackbar of [hostState] is shown as an [AirDataSnackbar] with its
 * message only.
 */
@Composable
fun AirDataSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = `ComposableSingletons$AirDataSnackbarHostKt`.messageSnackbar,
    )
}

/** A rounded inverse-surface snackbar holding one line of [message]. */
@Composable
fun AirDataSnackbar(message: String, modifier: Modifier = Modifier) {
    // The padding is applied to the caller's modifier before Snackbar draws its rounded container,
    // so it acts as an outer margin rather than an inner inset.
    Snackbar(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
    ) {
        Text(text = message, style = MaterialTheme.typography.bodyMedium)
    }
}

@Preview
@Composable
private fun AirDataSnackbarPreview() {
    // The preview uses the fixed-message lambda, so it needs no SnackbarHostState or queued data.
    MaterialTheme(content = `ComposableSingletons$AirDataSnackbarHostKt`.previewContent)
}
