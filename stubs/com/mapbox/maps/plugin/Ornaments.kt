// Stand-in for the Mapbox Maps SDK ornament plugins (compass, scale bar, logo, attribution), which aren't
// served by the registries here; written from the app's callers: they keep the settings the app sets.
package com.mapbox.maps.plugin

open class OrnamentSettings {
    var enabled: Boolean = true
    var position: Int = 0
    var marginLeft: Float = 0f
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}
