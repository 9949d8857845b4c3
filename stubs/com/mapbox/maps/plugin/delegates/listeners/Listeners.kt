// Stand-in for the Mapbox Maps SDK map listeners (com.mapbox.maps.plugin.delegates.listeners), which
// aren't served by the registries here; written from the app's callers.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageMissingEventData

fun interface OnStyleImageMissingListener {
    fun onStyleImageMissing(eventData: StyleImageMissingEventData)
}

fun interface OnMapLoadErrorListener {
    fun onMapLoadError(eventData: MapLoadingErrorEventData)
}
