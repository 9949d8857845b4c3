/*
 * Sorts triples Z to A by their second element, ignoring case. The order is reversed by passing o2
 * before o1 to compareValues.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Comparator

import kotlin.Triple
import kotlin.comparisons.compareValues

class DescendingByDisplayNameComparator : Comparator<Triple<String, String, String>> {
    @Override
    public override fun compare(o1: Triple<String, String, String>, o2: Triple<String, String, String>): Int {
        return compareValues(o2.second.lowercase(), o1.second.lowercase())
    }
}
