/*
 * Mutable holder for one map click listener, null until assigned.
 */
package com.brivevia.uav.feature.airspace.ui

import com.mapbox.maps.plugin.gestures.OnMapClickListener

class LastClickListenerRef {
    var value: OnMapClickListener? = null
}
