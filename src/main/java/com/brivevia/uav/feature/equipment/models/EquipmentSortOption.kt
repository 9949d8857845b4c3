/*
 * Pairs each sort choice with a label resource and an apiValue that matches the repository's sort
 * key strings.
 */
package com.brivevia.uav.feature.equipment.models

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DisplayableOption

enum class EquipmentSortOption(
    override val displayNameResId: Int,
    val apiValue: String?,
) : DisplayableOption {
    NAME(R.string.sort_option_name, "name"),
    LAST_USED(R.string.sort_option_last_used, "last_used"),
    CREATED(R.string.sort_option_created, "created"),
    /**
     * STATUS alone has a null apiValue.
     */
    STATUS(R.string.sort_option_status, null)
}
