/*
 * Shows an error as a single-button SimpleConfirmDialog whose button label is the fixed English
 * "OK" rather than a localized string. onConfirm is the only callback, and the preview uses sample
 * text.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.components.SimpleConfirmDialog

@Composable
fun ErrorDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit
) {
    SimpleConfirmDialog(
        title = title,
        description = description,
        onConfirm = onConfirm,
        confirmButtonText = "OK"
    )
}

@Preview
@Composable
fun ErrorDialogPreview() {
    ErrorDialog(
        title = "Error",
        description = "This is an error message for preview.",
        onConfirm = {}
    )
}
