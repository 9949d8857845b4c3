package com.brivevia.uav.feature.equipment.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.feature.equipment.R

/**
 * Empty-list message of the equipment screens: the no-information image, a title and, when not
 * blank, a subtitle.
 */
@Composable
fun EquipmentEmptyState(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    EmptyState(
        modifier = modifier,
        painter = painterResource(R.drawable.no_information),
        title = title,
        description = subtitle.ifBlank { null },
    )
}
