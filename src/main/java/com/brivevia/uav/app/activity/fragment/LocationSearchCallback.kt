/*
 * Applies a picked search result to the screen. It builds display text from the result and stores
 * it as the selected search text. It then shows the text in the location widget, adds it to
 * history, unfocuses the widget and hands the result to the optional caller callback.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.ValueCallback
import com.mapbox.search.result.SearchResult

class LocationSearchCallback(
    private val mainActivity: MainActivity,
    private val fragment: AirspaceFragment,
    private val searchCallback: ((result: SearchResult) -> Unit)?
) : ValueCallback<SearchResult> {

    override fun callback(result: SearchResult) {
        if (result == null) return

        // Prefix the name unless the full address already contains it
        val fullAddress = result.fullAddress
        // For example, name "Park" with address "12 Park Rd" keeps the address alone, while name
        // "Home" gives "Home - 12 Park Rd". A null address gives an empty string.
        val searchText = (if (fullAddress != null && fullAddress.contains(result.name, ignoreCase = true)) {
            result.fullAddress
        } else {
            fullAddress?.let { "${result.name} - $it" }
        }) ?: ""

        // The !! throws if the activity has no airspace view model, before the widget is touched.
        mainActivity.airspaceViewModel!!.setSelectedSearchText(searchText)
        fragment.locationWidget?.setLocationText(searchText)
        fragment.locationWidget?.addLocationTextToHistory(searchText)
        fragment.locationWidget?.defocus()
        searchCallback?.invoke(result)
    }
}
