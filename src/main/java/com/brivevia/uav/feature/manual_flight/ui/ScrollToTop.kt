/*
 * Animates a lazy list back to its first item and suspends until the scroll ends.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(scrollState: LazyListState) {
    scrollState.animateScrollToItem(0)
}
