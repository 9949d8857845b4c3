/*
 * Supplies the debug-send button's label, showing the sending text while debug data is being sent
 * and the send-debug-info text otherwise.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

class DebugActionsCardButtonLabel(private val isSendingDebugData: Boolean) {
    @Composable
    fun RowScope.Content() {
        Text(if (isSendingDebugData) T(R.string.settings_sending) else T(R.string.app_debug_send_debug_info_to_airdata))
    }
}
