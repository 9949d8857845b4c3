/*
 * Combines a given comparator with a secondary key: ties from the wrapped comparator are settled
 * by the second element of each triple, ignoring letter case, and every other result passes
 * straight through.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

internal class EquipmentScreenThenBy3<T>(private val thisThenBy: kotlin.Comparator<in kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        // The wrapped comparator runs first on every call; its result is final whenever it is
        // nonzero.
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // Locale.ROOT lowercasing avoids locale-specific case rules; "Frame" against "frame"
        // yields 0, leaving their relative order to the sort itself.
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
