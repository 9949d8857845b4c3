package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Two radio rows: no PIN (with a subtitle) and PIN required. The choice is owned by the caller.
 */
@Composable
fun PinRequirementOptions(
    pinRequired: Boolean,
    onPinRequiredChange: (Boolean) -> Unit,
    noPinLabel: String,
    subtitleLabel: String,
    pinRequiredLabel: String,
) {
    Column(modifier = Modifier.fillMaxWidth().selectableGroup()) {
        PinOption(selected = !pinRequired, title = noPinLabel, subtitle = subtitleLabel) { onPinRequiredChange(false) }
        PinOption(selected = pinRequired, title = pinRequiredLabel, subtitle = null) { onPinRequiredChange(true) }
    }
}

@Composable
private fun PinOption(selected: Boolean, title: String, subtitle: String?, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onSelect, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Column {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(text = subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
