/*
 * Sort choices by date, distance or name; each exposes a string resource id as its display name
 * through DisplayableOption.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DisplayableOption

enum class SortOption(override val displayNameResId: Int) : DisplayableOption {
    DATE(R.string.sort_option_date),
    DISTANCE(R.string.sort_option_distance),
    NAME(R.string.sort_option_name);
}
