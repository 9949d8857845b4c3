// Stand-in for the Mapbox Maps SDK scalebar plugin, which isn't served by the registries here; written from
// the app's callers: it keeps the settings the app sets (nothing is drawn).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings
import com.mapbox.maps.plugin.Plugin

class ScaleBarPlugin : OrnamentSettings() {
    fun updateSettings(block: ScaleBarPlugin.() -> Unit) = block()
}

val MapView.scalebar: ScaleBarPlugin get() = getPlugin<ScaleBarPlugin>(Plugin.MAPBOX_SCALEBAR_PLUGIN_ID)!!
