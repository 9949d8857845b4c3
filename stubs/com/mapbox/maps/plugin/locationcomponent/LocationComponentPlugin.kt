// Stand-in for the Mapbox Maps SDK location component plugin, which isn't served by the registries here;
// written from the app's callers: it keeps the settings the app sets (no puck is drawn).
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

class LocationComponentPlugin {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    private var layerBelow: String? = null

    fun setLayerBelow(layerId: String?) {
        layerBelow = layerId
    }

    fun updateSettings(block: LocationComponentPlugin.() -> Unit) = block()
}

val MapView.location: LocationComponentPlugin get() = getPlugin<LocationComponentPlugin>(Plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID)!!
