/*
 * Fills an open dropdown menu with one item per option, marking checked options with a check icon
 * and semibold text. A click toggles that option's value in the current selection and joins the
 * result with commas. It then passes the string through normalizeMultiSelectValue and reports it
 * via onValueChange. The selected set itself is never changed here, so the caller must rebuild
 * these items with the new selection.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption

private class MultiOptionMenuItems(
    private val options: List<ChecklistFieldOption>,
    private val selected: Set<String>,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    fun invoke(dropdownMenuScope: ColumnScope) {
        for (option in options) {
            // Membership is tested by option.value, not by its display text.
            val isChecked = option.value in selected
            // Toggling works on a copy of the set. With selected {"a","b"}, clicking "b" sends "a"
            // before normalization, and clicking "c" adds it, joined in the set's iteration order.
            DropdownMenuItem(
                text = {
                    Text(
                        text = option.display,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (isChecked) FontWeight.SemiBold else FontWeight.Normal,
                    )
                },
                onClick = {
                    val nextSelection = if (isChecked) selected - option.value else selected + option.value
                    onValueChange(normalizeMultiSelectValue(nextSelection.joinToString(","), options))
                },
                leadingIcon = {
                    if (isChecked) {
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    } else {
                        // The 24dp spacer matches the default icon size, so unchecked labels line
                        // up with checked ones.
                        Spacer(modifier = Modifier.size(24.dp))
                    }
                },
            )
        }
    }
}
