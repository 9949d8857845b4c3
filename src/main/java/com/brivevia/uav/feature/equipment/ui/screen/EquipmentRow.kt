/*
 * Immutable holder of one equipment entry's display values, pairing each status string with a
 * label and Compose Color.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.ui.graphics.Color

/**
 * Only the secondary color is non-null, so it must be given even when the secondary status and
 * label are null.
 */
internal data class EquipmentRow(
    val id: String,
    val name: String,
    val status: String,
    val statusLabel: String,
    val statusColor: Color,
    val secondaryStatus: String?,
    val secondaryStatusLabel: String?,
    val secondaryStatusColor: Color,
    val lastUsed: String?,
    val created: String?,
    val imageThumbnail: String?,
)
