/*
 * Sorts triples newest first by the last-used time looked up from each first element. A null
 * counts as 0L, so items without a time land last.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Comparator

import kotlin.Triple
import kotlin.comparisons.compareValues

class DescendingByLastUsedComparator(private val lastUsedForItem: (String) -> Long?) : Comparator<Triple<String, String, String>> {
    @Override
    public override fun compare(o1: Triple<String, String, String>, o2: Triple<String, String, String>): Int {
        return compareValues(
            (lastUsedForItem(o2.first) ?: 0L),
            (lastUsedForItem(o1.first) ?: 0L)
        )
    }
}
