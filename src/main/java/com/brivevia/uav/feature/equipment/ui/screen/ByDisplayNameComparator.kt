/*
 * Sorts triples A to Z by their second element, ignoring case. "Bravo" and "alpha" are compared as
 * "bravo" and "alpha", so "alpha" comes first.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Comparator

import kotlin.Triple
import kotlin.comparisons.compareValues

class ByDisplayNameComparator : Comparator<Triple<String, String, String>> {
    @Override
    public override fun compare(o1: Triple<String, String, String>, o2: Triple<String, String, String>): Int {
        return compareValues(o1.second.lowercase(), o2.second.lowercase())
    }
}
