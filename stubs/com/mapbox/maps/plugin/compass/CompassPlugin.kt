// Stand-in for the Mapbox Maps SDK compass plugin, which isn't served by the registries here; written from
// the app's callers: it keeps the settings the app sets (nothing is drawn).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings
import com.mapbox.maps.plugin.Plugin

class CompassPlugin : OrnamentSettings() {
    fun updateSettings(block: CompassPlugin.() -> Unit) = block()
}

val MapView.compass: CompassPlugin get() = getPlugin<CompassPlugin>(Plugin.MAPBOX_COMPASS_PLUGIN_ID)!!
