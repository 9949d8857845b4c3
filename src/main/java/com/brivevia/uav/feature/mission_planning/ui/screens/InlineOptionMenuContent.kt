/*
 * Fills a dropdown menu with one item per option. The item whose value equals selectedValue is
 * shown in semibold with a check mark. Clicking an item reports its value and then closes the menu
 * by setting the shared expanded flag to false.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption

private class InlineOptionMenuContent(
    private val options: List<ChecklistFieldOption>,
    private val selectedValue: String,
    private val onValueChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        for (opt in options) {
            // Options are compared by value, not by display text. If no option matches, none is
            // marked; if several share the value, each of them is marked.
            val selected = opt.value == selectedValue
            DropdownMenuItem(
                text = {
                    Text(
                        text = opt.display,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                    )
                },
                onClick = {
                    onValueChange(opt.value)
                    expanded.value = false
                },
                leadingIcon = {
                    // Empty spacer keeps unselected items aligned with the check mark
                    if (selected) {
                        Icon(
                            Icons.Rounded.Check,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    } else {
                        // The spacer is 24dp, the default size of a Material Icon, so it takes up
                        // the same room as the check mark.
                        Spacer(Modifier.size(24.dp))
                    }
                }
            )
        }
    }
}
