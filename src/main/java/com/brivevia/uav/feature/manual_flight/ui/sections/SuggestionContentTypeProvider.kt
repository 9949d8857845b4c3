/*
 * Gives every suggestion index a null content type, so all rows share one type; reading
 * items[index] still throws for an out-of-range index.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import com.mapbox.search.result.SearchSuggestion

class SuggestionContentTypeProvider(
    private val items: List<SearchSuggestion>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
