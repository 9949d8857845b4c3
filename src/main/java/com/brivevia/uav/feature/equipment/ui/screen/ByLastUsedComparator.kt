/*
 * Sorts triples in ascending order of the last-used time looked up from each first element. A null
 * time counts as 0L, so items without one come first.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Comparator

import kotlin.Triple
import kotlin.comparisons.compareValues

class ByLastUsedComparator(private val lastUsedForItem: (String) -> Long?) : Comparator<Triple<String, String, String>> {
    @Override
    public override fun compare(o1: Triple<String, String, String>, o2: Triple<String, String, String>): Int {
        return compareValues(
            (lastUsedForItem(o1.first) ?: 0L),
            (lastUsedForItem(o2.first) ?: 0L)
        )
    }
}
