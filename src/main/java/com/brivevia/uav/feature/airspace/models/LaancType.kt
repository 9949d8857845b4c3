/*
 * Pairs each Laanc type with a short code and a display label.
 */
package com.brivevia.uav.feature.airspace.models

enum class LaancType(val code: String, val displayName: String) {
    Commercial(code = "107", displayName = "Part 107"),
    Recreational(code = "44809", displayName = "Sec. 44809");
}
