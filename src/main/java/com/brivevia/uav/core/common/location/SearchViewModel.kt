/*
 * Runs geocoding searches for a UI and publishes the results as state flows: a suggestion list,
 * the chosen location and its display text. A call to search cancels any pending request and any
 * running engine task, then waits a quiet period on the IO dispatcher. On the main thread it then
 * reverse-geocodes a query that parses as a location, or runs a text search otherwise. Text
 * searches report through searchSelectionCallback, which either selects the first suggestion
 * itself or publishes the list for a later searchEngineSelect or selectResult call. Both callbacks
 * write the result into the flows, cancel the stored task and pass the result to the caller's
 * optional callback.
 */
package com.brivevia.uav.core.common.location

import android.app.Application
import android.location.Location
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.parseLocation
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.extensions.toPoint
import com.mapbox.search.ApiType
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SearchViewModel(application: Application) : ViewModel() {
    companion object {
        const val TAG = "SearchViewModel"
    }

    /**
     * Stays null until the init coroutine assigns it, so a search that reaches the engine before
     * then returns without querying.
     */
    private var searchEngine: SearchEngine? = null

    /**
     * Only the latest search job is kept, so a new query cancels the previous one while it is
     * still waiting; onCleared reads it too.
     */
    @Volatile
    private var currentRequestJob: Job? = null

    /**
     * Holds the most recent engine task, assigned on the main thread by search and by
     * auto-selection, and cancelled by the callbacks, by the next search and by onCleared.
     */
    @Volatile
    private var searchTask: AsyncOperationTask? = null

    private val _searchSuggestions = MutableStateFlow<List<SearchSuggestion>>(emptyList())
    val searchSuggestions = _searchSuggestions.asStateFlow()

    /**
     * Starts as a Location with default coordinates until initSelectedSearchLocation or a search
     * result replaces it.
     */
    private val _selectedSearchLocation = MutableStateFlow(Location("dummy_no_provider_ad"))
    val selectedSearchLocation = _selectedSearchLocation.asStateFlow()

    private val _selectedSearchText = MutableStateFlow("")
    val selectedSearchText = _selectedSearchText.asStateFlow()


    /**
     * Delay in milliseconds; a second search within this window cancels the first before it
     * reaches the engine.
     */
    private val searchDebouncePeriod = 300L

    init {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            searchEngine = SearchEngine.createSearchEngine(
                ApiType.GEOCODING,
                SearchEngineSettings(),
            )
        }
    }

    fun setSelectedSearchText(text: String) {
        _selectedSearchText.value = text
    }

    fun initSelectedSearchLocation(location: Location) {
        _selectedSearchLocation.update { location }
    }

    fun updateSearchSuggestions(newSuggestions: List<SearchSuggestion>) {
        _searchSuggestions.update { newSuggestions }
    }

    fun search(
        query: String,
        autoSelectFirstResult: Boolean = true,
        options: SearchOptions,
        valueCallback: ValueCallback<SearchResult>? = null,
    ) {
        // Cancelling both the waiting job and the running task keeps stale results out of the
        // flows: typing "ab" then "abc" within 300 ms leaves only the "abc" request.
        currentRequestJob?.cancel()
        searchTask?.cancel()
        currentRequestJob = viewModelScope.launch(Dispatchers.IO) {

            // Wait for a quiet period, effectively debounce the search request
            delay(searchDebouncePeriod)

            // A non-null result means the query is treated as a location and reverse-geocoded
            // instead of searched as text.
            val locationFromQueryCoordinates = query.parseLocation()

            Log.d(TAG, "locationFromQueryCoordinates: $locationFromQueryCoordinates")

            // The engine is used and searchTask is assigned on the main thread, the same thread as
            // init and the selection coroutines.
            withContext(Dispatchers.Main.immediate) {
                val engine = searchEngine ?: return@withContext

                // Reverse geocoding asks for a single result, which searchCallback takes as the
                // selection; autoSelectFirstResult plays no part on this path.
                searchTask = if (locationFromQueryCoordinates != null) {
                    engine.search(
                        ReverseGeoOptions(
                            center = locationFromQueryCoordinates.toPoint(),
                            limit = 1,
                        ),
                        searchCallback(valueCallback),
                    )
                } else {
                    engine.search(
                        query = query,
                        options = options,
                        callback = searchSelectionCallback(
                            autoSelectFirstResult = autoSelectFirstResult,
                            valueCallback = valueCallback
                        ),
                    )
                }
            }
        }
    }

    /**
     * Defaults to false, so a callback built by searchEngineSelect handles the selection's result
     * instead of publishing suggestions.
     */
    internal fun searchSelectionCallback(
        autoSelectFirstResult: Boolean = false,
        valueCallback: ValueCallback<SearchResult>?,
    ) =
        object : SearchSelectionCallback {
            override fun onSuggestions(
                suggestions: List<SearchSuggestion>,
                responseInfo: ResponseInfo,
            ) {
                Log.i(TAG, "Search suggestions: $suggestions")

                // The same callback object is passed to select, so its onResult receives the
                // chosen suggestion's result; an empty list selects nothing and leaves the
                // suggestions flow unchanged.
                if (autoSelectFirstResult) {
                    val firstSuggestion = suggestions.firstOrNull()
                    val selectionCallback = this

                    firstSuggestion?.let { suggestion ->
                        viewModelScope.launch(Dispatchers.Main.immediate) {
                            searchTask = searchEngine?.select(suggestion, selectionCallback)
                        }
                    }
                } else {
                    updateSearchSuggestions(suggestions)
                }
            }

            override fun onError(e: Exception) {
                Log.e(TAG, "Unable to retrieve search selection", e)
            }

            override fun onResult(
                suggestion: SearchSuggestion,
                result: SearchResult,
                responseInfo: ResponseInfo,
            ) {
                // Use fullAddress alone when it already contains the name, else prefix the name:
                // "Cafe" with "1 Main St" gives "Cafe - 1 Main St"; a missing fullAddress gives the name.
                val tempSelectedText = when {
                    result.fullAddress == null -> result.name
                    result.fullAddress?.contains(result.name) == true -> result.fullAddress
                    else -> "${result.name} - ${result.fullAddress}"
                }
                val tempSelectedLocation = result.coordinate

                // Both flows are updated before valueCallback runs, so a caller reading them
                // inside the callback sees the new values.
                _selectedSearchLocation.update { tempSelectedLocation.toLocation() }
                _selectedSearchText.update { tempSelectedText ?: "" }

                // The cancel is posted to the main thread, where searchTask is written.
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    searchTask?.cancel()
                }

                valueCallback?.callback(result)
            }

            // Multi-result selections are ignored; only onResult updates state.
            override fun onResults(
                suggestion: SearchSuggestion,
                results: List<SearchResult>,
                responseInfo: ResponseInfo,
            ) {
            }
        }


    /**
     * Used only for reverse geocoding; it sets the location flow but leaves the selected text
     * unchanged.
     */
    internal fun searchCallback(valueCallback: ValueCallback<SearchResult>?) =
        object : SearchCallback {
            override fun onError(e: Exception) {
                Log.e(TAG, "Unable to retrieve search selection", e)
            }

            override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                // An empty result list updates nothing and does not call valueCallback.
                if (results.isNotEmpty()) {
                    val tempSelectedLocation = results[0].coordinate
                    _selectedSearchLocation.update { tempSelectedLocation.toLocation() }

                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        searchTask?.cancel()
                    }

                    valueCallback?.callback(results[0])
                }
            }

        }


    /**
     * Builds a non-auto-selecting callback, so the chosen suggestion's result arrives in onResult,
     * updates the flows and reaches valueCallback.
     */
    fun searchEngineSelect(
        searchSuggestion: SearchSuggestion,
        valueCallback: ValueCallback<SearchResult>?,
    ) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            searchEngine?.select(searchSuggestion, searchSelectionCallback(valueCallback = valueCallback))
        }
    }

    /**
     * Same as searchEngineSelect with no caller callback; only the flows receive the result.
     */
    fun selectResult(searchSuggestion: SearchSuggestion) {
        this.searchEngineSelect(searchSuggestion, null)
    }

    override fun onCleared() {
        super.onCleared()

        // The engine task is not a coroutine, so it is cancelled here explicitly; the search job
        // is cancelled here as well.
        currentRequestJob?.cancel()
        searchTask?.cancel()
    }
}
