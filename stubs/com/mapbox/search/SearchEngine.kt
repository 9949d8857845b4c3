// Stand-in for the Mapbox Search SDK (com.mapbox.search), which isn't served by the registries here;
// written from the app's callers. Geocoding is answered from the small place list that ships beside
// it (places.tsv: name, full address, latitude, longitude); callbacks come on the main thread.
// Forward search: places whose name or address contains every word of the query, nearest to the
// proximity point first. Reverse geocoding: the places nearest the point.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

class SearchEngine private constructor() {

    private class Place(val id: String, val name: String, val fullAddress: String, val point: Point)

    private class Task : AsyncOperationTask {
        @Volatile override var isDone = false
        @Volatile override var isCancelled = false
        override fun cancel() {
            if (!isDone) isCancelled = true
        }
    }

    private val main = Handler(Looper.getMainLooper())

    private fun run(block: () -> Unit): AsyncOperationTask {
        val task = Task()
        main.post {
            if (!task.isCancelled) {
                task.isDone = true
                block()
            }
        }
        return task
    }

    private fun distance(from: Point?, to: Point): Double? =
        from?.let { TurfMeasurement.distance(it, to, TurfConstants.UNIT_METERS) }

    fun search(query: String, options: SearchOptions, callback: SearchSelectionCallback): AsyncOperationTask = run {
        val words = query.lowercase().split(Regex("[\\s,]+")).filter { it.isNotBlank() }
        val found = if (words.isEmpty()) emptyList() else places.filter { place ->
            val text = (place.name + " " + place.fullAddress).lowercase()
            words.all { text.contains(it) }
        }
        val ordered = options.proximity?.let { p -> found.sortedBy { distance(p, it.point) } } ?: found
        val suggestions = ordered.take(options.limit ?: 10).map { place ->
            SearchSuggestion(place.id, place.name, place.fullAddress, distance(options.proximity, place.point))
        }
        suggestionPoints.putAll(suggestions.associate { s -> s.id to places.first { it.id == s.id }.point })
        callback.onSuggestions(suggestions, ResponseInfo(query))
    }

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask = run {
        val point = suggestionPoints[suggestion.id] ?: places.firstOrNull { it.id == suggestion.id }?.point
        if (point == null) {
            callback.onError(IllegalArgumentException("Unknown suggestion ${suggestion.id}"))
        } else {
            val result = SearchResult(suggestion.id, suggestion.name, suggestion.fullAddress, point, suggestion.distanceMeters)
            callback.onResult(suggestion, result, ResponseInfo(suggestion.name))
        }
    }

    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask = run {
        val results = places.sortedBy { distance(options.center, it.point) }
            .take(options.limit ?: 5)
            .map { SearchResult(it.id, it.name, it.fullAddress, it.point, distance(options.center, it.point)) }
        callback.onResults(results, ResponseInfo(null))
    }

    private val suggestionPoints = HashMap<String, Point>()

    companion object {
        private val places: List<Place> by lazy {
            val stream = SearchEngine::class.java.getResourceAsStream("places.tsv")
                ?: return@lazy emptyList()
            stream.bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.mapIndexed { index, line ->
                    val (name, address, lat, lng) = line.split('\t')
                    Place("place.$index", name, address, Point.fromLngLat(lng.toDouble(), lat.toDouble()))
                }.toList()
            }
        }

        // apiType and settings are ignored, and every engine answers from the same bundled list,
        // whereas the SDK's engines send queries to Mapbox's online search service for the chosen
        // API type.
        @JvmStatic
        fun createSearchEngine(apiType: ApiType, settings: SearchEngineSettings): SearchEngine = SearchEngine()
    }
}
