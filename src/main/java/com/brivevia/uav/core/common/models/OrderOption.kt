/*
 * Defines two sort directions, each giving DisplayableOption the string resource shown as its
 * label.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DisplayableOption

enum class OrderOption(override val displayNameResId: Int) : DisplayableOption {
    ASCENDING(R.string.order_option_ascending),
    DESCENDING(R.string.order_option_descending);
}
