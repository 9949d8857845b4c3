/*
 * Draws one row of a lazy suggestion list by index. It builds the row text from the suggestion's
 * name and full address, tints only the first row, and makes the whole row clickable through a
 * SearchSuggestionClick that hands the suggestion to onItemClick.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mapbox.search.result.SearchSuggestion

class SuggestionItem(
    private val items: List<SearchSuggestion>,
    private val onItemClick: (SearchSuggestion) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val suggestion = items[index]
        val name = suggestion.name
        // A null full address is treated as no address.
        var address = suggestion.fullAddress.orEmpty()
        // The name is prefixed only when the address lacks it, ignoring case: name "Park" with
        // address "Main St" shows "Park - Main St", while "Park Lane, City" is shown unchanged.
        if (!address.contains(name, ignoreCase = true)) {
            address = "$name - $address"
        }
        // Index 0, the top suggestion, gets the theme outline color at quarter alpha as its
        // background.
        val bgColor = if (index == 0) {
            MaterialTheme.colorScheme.outline.copy(alpha = 0.25f)
        } else {
            Color.Transparent
        }
        Row(
            modifier = Modifier
                .background(bgColor)
                .fillMaxWidth()
                .clickable(onClick = SearchSuggestionClick(onItemClick, suggestion))
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = address)
        }
    }
}
