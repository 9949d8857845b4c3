/*
 * Renders one placeholder row: a padded Box wrapping a SectionCard that holds an
 * EquipmentEmptyState, with the title given at construction and a localized subtitle.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.R
import com.brivevia.uav.feature.equipment.ui.components.EquipmentEmptyState

// Lambda for the LazyList item displayed when the list is empty.
internal class EmptyStateItem(
    private val emptyTitle: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The outer 16.dp padding spaces the card from the list edges, and the inner 16.dp padding
        // on EquipmentEmptyState spaces its text within the card.
        Box(modifier = Modifier.padding(16.dp)) {
            SectionCard("") {
                // The subtitle is resolved through T on each composition, so only the title
                // differs between instances.
                EquipmentEmptyState(
                    title = emptyTitle,
                    subtitle = T(R.string.equipment_empty_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )
            }
        }
    }
}
