/*
 * Turns a key function that takes an index and a suggestion into a lookup by index alone, fetching
 * items[index] on each call.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import com.mapbox.search.result.SearchSuggestion

class SuggestionKeyProvider(
    private val key: (Int, SearchSuggestion) -> Any?,
    private val items: List<SearchSuggestion>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
