// Stand-in for the Mapbox Maps SDK attribution plugin, which isn't served by the registries here; written from
// the app's callers: it keeps the settings the app sets (nothing is drawn).
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings
import com.mapbox.maps.plugin.Plugin

class AttributionPlugin : OrnamentSettings() {
    fun updateSettings(block: AttributionPlugin.() -> Unit) = block()
}

val MapView.attribution: AttributionPlugin get() = getPlugin<AttributionPlugin>(Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID)!!
