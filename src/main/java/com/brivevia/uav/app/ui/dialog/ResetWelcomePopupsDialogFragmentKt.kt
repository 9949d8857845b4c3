/*
 * Shows a destructive confirmation dialog that asks whether to reset the welcome popups. Its
 * title, description and button texts are localized, and it passes the confirm and cancel taps
 * straight to the caller's callbacks. Two tablet previews render it in the default and Japanese
 * locales.
 */
@file:JvmName("ResetWelcomePopupsDialogFragmentKt")

package com.brivevia.uav.app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Holds no state of its own, so the caller decides when it is shown.
 */
@Composable
fun ResetWelcomePopupsDialog(onReset: () -> Unit, onCancel: () -> Unit) {
    ConfirmationDialog(
        title = T(R.string.app_settings_reset_welcome_popups_dialog_title),
        description = T(R.string.app_settings_reset_welcome_popups_dialog_description),
        confirmButtonText = T(R.string.app_settings_reset_welcome_popups_dialog_reset_button),
        cancelButtonText = T(R.string.common_cancel),
        onConfirm = onReset,
        onCancel = onCancel,
        isDestructive = true
    )
}

@Preview(device = Devices.TABLET, showBackground = true)
@Preview(device = Devices.TABLET, showBackground = true, locale = "ja")
@Composable
private fun PreviewResetWelcomePopupsDialog() {
    AirDataTheme(false) {
        // The callbacks do nothing here, because a preview only renders the dialog.
        ResetWelcomePopupsDialog(onReset = {}, onCancel = {})
    }
}
