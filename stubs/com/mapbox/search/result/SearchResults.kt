// Stand-in for the Mapbox Search SDK (com.mapbox.search), which isn't served by the registries here:
// a suggestion and a resolved result, with the members the app reads.
package com.mapbox.search.result

import com.mapbox.geojson.Point

data class SearchSuggestion(
    val id: String,
    val name: String,
    val fullAddress: String?,
    val distanceMeters: Double?,
)

data class SearchResult(
    val id: String,
    val name: String,
    val fullAddress: String?,
    val coordinate: Point,
    val distanceMeters: Double?,
)
