/*
 * Holds two fixed variants of PermissionsDialog. Both use the title "Permissions Changed" and
 * empty confirm and dismiss handlers, so tapping the button or dismissing does nothing.
 */
package com.brivevia.uav.app.ui.dialog

import androidx.compose.runtime.Composable

/**
 * The variants differ only in the second paragraph of the message and the confirm button text. The
 * "**" markers are passed to PermissionsDialog unchanged.
 */
@Suppress("TestFunctionName")
internal object PermissionsChangedDialogFragmentComposables {

    /**
     * Variant shown when Shizuku is installed.
     */
    val lambda1: @Composable () -> Unit = {
        PermissionsDialog(
            title = "Permissions Changed",
            message = "Your device's Android permissions have changed...\n\nSince **Shizuku** is installed, tap **Shizuku Setup**.",
            confirmButtonText = "Shizuku Setup",
            onConfirmButtonClick = {},
            onDismissRequest = {},
        )
    }

    /**
     * Variant pointing to the manual flight log import.
     */
    val lambda2: @Composable () -> Unit = {
        PermissionsDialog(
            title = "Permissions Changed",
            message = "Your device's Android permissions have changed...\n\nAs an alternative, tap **Manually Import Flight Logs**.",
            confirmButtonText = "Setup Guide",
            onConfirmButtonClick = {},
            onDismissRequest = {},
        )
    }

}
