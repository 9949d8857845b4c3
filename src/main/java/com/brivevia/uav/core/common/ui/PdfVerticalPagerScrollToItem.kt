package com.brivevia.uav.core.common.ui

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls [listState] to the given page index with an animated transition. */
internal suspend fun PdfVerticalPagerScrollToItem(listState: LazyListState, index: Int) {
    // Suspends until the animation ends, and cancelling the caller's coroutine stops it midway.
    listState.animateScrollToItem(index)
}
