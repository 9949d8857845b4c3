/*
 * Sorts triples A to Z by the status looked up from each first element. Statuses are lowercased
 * before comparing, so two statuses that differ only in case tie.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Comparator

import kotlin.Triple
import kotlin.comparisons.compareValues

class ByStatusComparator(private val statusForItem: (String) -> String) : Comparator<Triple<String, String, String>> {
    @Override
    public override fun compare(o1: Triple<String, String, String>, o2: Triple<String, String, String>): Int {
        return compareValues(
            statusForItem(o1.first).lowercase(),
            statusForItem(o2.first).lowercase()
        )
    }
}
