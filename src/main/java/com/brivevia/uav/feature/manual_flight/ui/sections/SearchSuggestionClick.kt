/*
 * Wraps a click callback and one suggestion into a no-argument function that passes that
 * suggestion to the callback when invoked.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import com.mapbox.search.result.SearchSuggestion

internal class SearchSuggestionClick(
    private val onItemClick: (SearchSuggestion) -> Unit,
    private val suggestion: SearchSuggestion
) : () -> Unit {

    override fun invoke() {
        onClick()
    }

    fun onClick() {
        onItemClick(suggestion)
    }
}
