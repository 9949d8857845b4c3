/*
 * Turns each LazyListLayoutInfo that a flow emits into a current page index, stores it in
 * currentIndex and reports it through onPageChanged. It does this even when the index has not
 * changed, and it keeps no state of its own.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs
import kotlin.math.max

internal class PageChangeCollector(
    private val pageCount: Int,
    private val onPageChanged: (Int) -> Unit,
    private val currentIndex: MutableIntState
) : FlowCollector<LazyListLayoutInfo> {
    // The last page wins when visible; otherwise the item nearest the viewport centre is current.
    override suspend fun emit(value: LazyListLayoutInfo) {
        val items = value.visibleItemsInfo
        if (items.isEmpty()) return
        // With pageCount 0 the last index is clamped to 0, not -1.
        val lastIndex = max(0, pageCount - 1)
        val full = items.firstOrNull { it.index == lastIndex }
        val newIndex = if (full != null) {
            lastIndex
        } else {
            // For example, with a viewport of 0..1000 the centre is 500, so an item at offset 300
            // with size 400 (centre 500) is chosen.
            val viewportCenter = (value.viewportStartOffset + value.viewportEndOffset) / 2
            items.minByOrNull { abs((it.offset + it.size / 2) - viewportCenter) }?.index ?: return
        }
        currentIndex.intValue = newIndex
        onPageChanged(newIndex)
    }
}
