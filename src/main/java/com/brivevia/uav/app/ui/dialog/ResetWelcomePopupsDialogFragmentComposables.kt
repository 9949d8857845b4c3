/*
 * Holds one ResetWelcomePopupsDialog whose reset and cancel callbacks do nothing.
 */
package com.brivevia.uav.app.ui.dialog

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ResetWelcomePopupsDialogFragmentComposables {

    val dialogWithEmptyHandlers: @Composable () -> Unit = {
        ResetWelcomePopupsDialog(
            onReset = {},
            onCancel = {}
        )
    }

}
