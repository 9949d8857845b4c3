/*
 * Mutable holder for one Boolean, false until a holder assigns it.
 */
package com.brivevia.uav.feature.airspace.ui

class IsLocationEnabledRef {
    var value: Boolean = false
}
