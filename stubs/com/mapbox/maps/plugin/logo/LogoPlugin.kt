// Stand-in for the Mapbox Maps SDK logo plugin, which isn't served by the registries here; written from
// the app's callers: it keeps the settings the app sets (nothing is drawn).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings
import com.mapbox.maps.plugin.Plugin

class LogoPlugin : OrnamentSettings() {
    fun updateSettings(block: LogoPlugin.() -> Unit) = block()
}

val MapView.logo: LogoPlugin get() = getPlugin<LogoPlugin>(Plugin.MAPBOX_LOGO_PLUGIN_ID)!!
