/*
 * Supplies two composable button labels, cancel and confirm, for a dialog's text buttons. Both
 * draw a titleMedium Text. Cancel uses the onSurface color and confirm uses primary, so the
 * confirm action stands out.
 */
package com.brivevia.uav.app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Each lambda is created once and shared by every caller. The RowScope receiver means it can only
 * run inside a row, such as a Material 3 button's content slot.
 */
@Suppress("TestFunctionName")
internal object FreeFlight8AllFilesAccessDialogComposables {

    /**
     * Label of the cancel text button.
     */
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.common_cancel),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Label of the confirm text button.
     */
    val confirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.app_permission_android_data_button_ok),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
    }

}
