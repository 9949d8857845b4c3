/*
 * Shows an option's display text in the on-surface colour for a single-choice list. The text is
 * semibold when isSelected is true and normal weight otherwise.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption

private class SingleOptionLabel(
    private val option: ChecklistFieldOption,
    private val isSelected: Boolean,
) {
    @Composable
    fun invoke() {
        Text(
            text = option.display,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
