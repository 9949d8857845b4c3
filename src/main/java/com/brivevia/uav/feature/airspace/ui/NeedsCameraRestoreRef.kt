/*
 * Mutable Boolean holder shared by reference, false until some caller sets it.
 */
package com.brivevia.uav.feature.airspace.ui

class NeedsCameraRestoreRef {
    var value: Boolean = false
}
