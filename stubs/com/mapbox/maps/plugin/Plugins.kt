// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), which aren't served by the registries
// here: the plugins of one MapView, by the ids the app asks for.
package com.mapbox.maps.plugin

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class Plugins(mapView: MapView, map: MapboxMap) {
    val annotations = AnnotationPlugin(mapView, map)
    val gestures = GesturesPlugin(mapView, map, annotations)
    init {
        map.gesturesPlugin = gestures
    }

    private val byId: Map<String, Any> = mapOf(
        Plugin.MAPBOX_GESTURES_PLUGIN_ID to gestures,
        Plugin.MAPBOX_ANNOTATION_PLUGIN_ID to annotations,
        Plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID to LocationComponentPlugin(),
        Plugin.MAPBOX_COMPASS_PLUGIN_ID to CompassPlugin(),
        Plugin.MAPBOX_SCALEBAR_PLUGIN_ID to ScaleBarPlugin(),
        Plugin.MAPBOX_LOGO_PLUGIN_ID to LogoPlugin(),
        Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID to AttributionPlugin(),
    )

    /**
     * Only these seven ids resolve, and any other id gives null. The set is fixed when the object
     * is built, whereas the SDK lets the plugin list be chosen when the map view is created.
     */
    fun get(id: String): Any? = byId[id]
}

object Plugin {
    const val MAPBOX_GESTURES_PLUGIN_ID = "MAPBOX_GESTURES_PLUGIN_ID"
    const val MAPBOX_ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID"
    const val MAPBOX_LOCATION_COMPONENT_PLUGIN_ID = "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID"
    const val MAPBOX_COMPASS_PLUGIN_ID = "MAPBOX_COMPASS_PLUGIN_ID"
    const val MAPBOX_SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID"
    const val MAPBOX_LOGO_PLUGIN_ID = "MAPBOX_LOGO_PLUGIN_ID"
    const val MAPBOX_ATTRIBUTION_PLUGIN_ID = "MAPBOX_ATTRIBUTION_PLUGIN_ID"
}
