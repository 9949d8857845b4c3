/*
 * Pairs each sort direction with a label resource and an apiValue; "desc" selects the reversed
 * branch of the repository's local sort helpers.
 */
package com.brivevia.uav.feature.equipment.models

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DisplayableOption

enum class EquipmentOrderOption(
    override val displayNameResId: Int,
    val apiValue: String,
) : DisplayableOption {
    ASCENDING(R.string.order_option_ascending, "asc"),
    DESCENDING(R.string.order_option_descending, "desc")
}
