// Stand-in for the Mapbox Search SDK (com.mapbox.search), which isn't served by the registries here;
// written from the app's callers: the options, callbacks and settings they use.
package com.mapbox.search

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

enum class ApiType { GEOCODING, SEARCH_BOX }

class SearchEngineSettings

/** Forward search options; results are ordered by distance from [proximity] when it is set. */
data class SearchOptions(
    val proximity: Point? = null,
    val limit: Int? = null,
)

/** Reverse geocoding: the places nearest [center]. */
data class ReverseGeoOptions(
    val center: Point,
    val limit: Int? = null,
)

class ResponseInfo(val query: String?)

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSelectionCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)
    fun onResults(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}
