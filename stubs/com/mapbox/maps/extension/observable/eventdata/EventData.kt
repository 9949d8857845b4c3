// Stand-in for the Mapbox Maps SDK event data (com.mapbox.maps.extension.observable.eventdata), which
// isn't served by the registries here; written from the app's callers.
package com.mapbox.maps.extension.observable.eventdata

data class StyleImageMissingEventData(val begin: Long, val id: String)

data class MapLoadingErrorEventData(val begin: Long, val type: String, val message: String, val sourceId: String?, val tileId: String?)
