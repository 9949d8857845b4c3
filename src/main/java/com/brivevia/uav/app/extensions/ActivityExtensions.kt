/*
 * Shows and clears a two-factor authentication dialog by replacing the content of the activity's
 * ComposeView with the id compose_view. Showing sets TwoFactorAuthDialog as that view's content,
 * and dismissing replaces it with empty content.
 */
package com.brivevia.uav.app.extensions

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.TwoFactorAuthDialog

fun ComponentActivity.showComposeTwoFactorAuthDialog(
    email: String,
    displayError: Boolean = false,
    onVerify: (String) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // findViewById returns null when the current layout has no such view, and the safe call then
    // skips the dialog without any log.
    val composeView = findViewById<ComposeView>(R.id.compose_view)
    composeView?.setContent {
        TwoFactorAuthDialog(
            email = email,
            displayError = displayError,
            onVerify = onVerify,
            onDismiss = onDismiss
        )
    }
}

fun ComponentActivity.dismissTwoFactorAuthDialog() {
    // Directly access the ComposeView in the current layout context
    val composeView = findViewById<ComposeView>(R.id.compose_view)
    if (composeView != null) {
        Log.d("DismissDialog", "ComposeView found, setting content to empty.")
        // An empty composable removes the dialog, because setContent replaces whatever content the
        // view held before.
        composeView.setContent {
            /* Do nothing to effectively remove the composable */
            }
    } else {
        Log.e("DismissDialog", "ComposeView not found in the current layout")
    }
}
