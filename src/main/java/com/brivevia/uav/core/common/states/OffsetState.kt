/*
 * Holds the map's edge insets, which are all zero by default.
 */
package com.brivevia.uav.core.common.states

import com.brivevia.uav.core.common.models.Edges

data class OffsetState(
    val edgeInsets: Edges = Edges(0.0, 0.0, 0.0, 0.0)
)
