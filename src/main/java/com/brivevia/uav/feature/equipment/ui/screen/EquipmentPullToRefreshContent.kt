/*
 * Draws the equipment page body for one tab from state passed in at construction. invoke, composed
 * inside a BoxScope, checks isLoading first, then whether pageDisplayItems is empty, and only
 * otherwise lays out the real cards. Per-item details are not stored here: the four id-keyed
 * lookup functions fetch them while each card composes, and clicks flow back out through
 * onItemClick with that same id. listState is attached only to the populated list, and
 * searchQuery.value is read while the cards compose, so changing it recomposes them.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.R
import com.brivevia.uav.feature.equipment.models.EquipmentTab

/**
 * Renders one of three page states: a skeleton while loading, an empty card, or the item list. Each
 * item is (id, name, thumbnail); the id is passed to every per-item lookup and to onItemClick.
 */
class EquipmentPullToRefreshContent(
    private val isLoading: Boolean,
    private val pageDisplayItems: List<Triple<String, String, String?>>,
    private val pageTab: EquipmentTab,
    private val bottomInsetPadding: Dp,
    private val bottomExtraPadding: Dp,
    private val listState: LazyListState,
    private val pageStatusForId: (String) -> String,
    private val pageSecondaryStatusForId: (String) -> String?,
    private val pageLastUsedForId: (String) -> Long?,
    private val pageCreatedForId: (String) -> Long?,
    private val onItemClick: (String) -> Unit,
    private val searchQuery: MutableState<String>
) {
    /**
     * Picks exactly one branch per composition. All three branches give their LazyColumn the same
     * bottom content padding, the sum of bottomInsetPadding and bottomExtraPadding, so the last
     * row clears the inset in every state.
     */
    @Composable
    fun invoke(box: BoxScope) {
        // Loading wins over data: the skeleton shows while isLoading is true, even if
        // pageDisplayItems already holds items.
        if (this.isLoading) {
            Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
                // No state argument is given here, so the skeleton list scrolls on its own state
                // and leaves listState untouched for the real list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = landscapeContentPaddingValues(
                        bottom = bottomInsetPadding + bottomExtraPadding
                    ),
                    content = { item { 
                        // Skeleton placeholders while the list is loading
                        for (index in 0 until 4) {
                            // All placeholder cards sit inside one lazy item. 0 until 4 yields
                            // indices 0 to 3, so exactly four cards appear, each with 4dp vertical
                            // padding.
                            androidx.compose.material3.ElevatedCard(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                                shape = RoundedCornerShape(24.dp),
                                colors = CardDefaults.elevatedCardColors(containerColor = androidx.compose.ui.graphics.Color.Transparent),
                                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
                            ) {
                                // Each placeholder card fills with a vertical gradient from
                                // surface to surfaceVariant. It keeps the Transparent container
                                // colour, so only this gradient shows.
                                Box(modifier = Modifier.background(androidx.compose.ui.graphics.Brush.verticalGradient(listOf(androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant)))) { Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(16.dp)) {
                                    // The square is 48dp. The inner box has 12dp padding around a
                                    // 24dp size, and 12 + 24 + 12 = 48, so it fills the square
                                    // exactly.
                                    androidx.compose.material3.Surface(modifier = Modifier.size(48.dp), shape = RoundedCornerShape(12.dp), color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant) {
                                        Box(modifier = Modifier.background(androidx.compose.ui.graphics.Brush.linearGradient(listOf(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant)))) { Box(
                                            modifier = Modifier.padding(12.dp).size(24.dp),
                                            contentAlignment = Alignment.Center,
                                            content = { }
                                        ) }
                                    }
                                    // Leaves a 12dp gap between the square and the text column.
                                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(12.dp))
                                    // weight(1.0f) gives the column all Row width left after the
                                    // 48dp square and the 12dp spacer. SpaceEvenly spreads the
                                    // three bars vertically.
                                    Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.SpaceEvenly) {
                                        // The empty text only carries the gradient background. Its
                                        // width is half the column and its height is fixed at
                                        // 16dp, so it draws as the longest-but-one bar.
                                        androidx.compose.material3.Text(text = "", modifier = Modifier.background(androidx.compose.ui.graphics.Brush.linearGradient(listOf(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant))).fillMaxWidth(0.5f).height(16.dp))
                                        // This bar is three quarters of the column wide and 12dp
                                        // tall.
                                        androidx.compose.material3.Text(text = "", modifier = Modifier.background(androidx.compose.ui.graphics.Brush.linearGradient(listOf(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant))).fillMaxWidth(0.75f).height(12.dp))
                                        // This bar is a third of the column wide and 14dp tall,
                                        // the shortest of the three.
                                        androidx.compose.material3.Text(text = "", modifier = Modifier.background(androidx.compose.ui.graphics.Brush.linearGradient(listOf(androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant, androidx.compose.material3.MaterialTheme.colorScheme.surface, androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant))).fillMaxWidth(0.33333334f).height(14.dp))
                                    }
                                } }
                            }
                        }
                    } }
                )
            }
            // Returning here keeps the empty and populated branches from composing under the
            // skeleton.
            return
        }
        // This branch is only reached once loading is false.
        if (this.pageDisplayItems.isEmpty()) {
            // The when is used as an expression without else, so every EquipmentTab value needs a
            // branch. Adding a tab fails to compile until a branch is added here.
            val emptyText = when (this.pageTab) {
                EquipmentTab.DRONES -> T(com.brivevia.uav.feature.equipment.R.string.equipment_empty_drones)
                EquipmentTab.BATTERIES -> T(com.brivevia.uav.feature.equipment.R.string.equipment_empty_batteries)
            }
            // The empty card is placed as a single item in a full-size LazyColumn. It gets the
            // same bottom padding as the list, with a 24dp gap above it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = landscapeContentPaddingValues(
                    bottom = bottomInsetPadding + bottomExtraPadding
                ),
                content = { item { com.brivevia.uav.core.common.components.ImageCard(
                    modifier = Modifier.padding(top = 24.dp),
                    imageRes = R.drawable.no_information,
                    title = T(com.brivevia.uav.core.localization.R.string.no_info_title),
                    subtitle = T(com.brivevia.uav.core.localization.R.string.no_info_subtitle),
                    statusText = emptyText
                ) } }
            )
        } else {
            // Only this branch receives listState, so scroll position is kept across updates of
            // the populated list. Items are keyed by the id in each triple's first element, and
            // Compose lazy lists reject duplicate keys, so ids must be unique. Each card calls all
            // four lookups with its id on every composition.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                state = this.listState,
                contentPadding = landscapeContentPaddingValues(
                    bottom = bottomInsetPadding + bottomExtraPadding
                ),
                content = {
                    item {
                        // The spacer is lazy item 0, so the first equipment card sits at index 1
                        // in listState. Any scroll-to-index code must add one to a
                        // pageDisplayItems position.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    itemsIndexed(
                        items = pageDisplayItems,
                        key = { _, (id, _, _) -> id }
                    ) { _, pair ->
                        AppEquipmentCard(
                            modifier = Modifier.padding(vertical = 4.dp),
                            name = pair.second,
                            status = pageStatusForId(pair.first),
                            secondaryStatus = pageSecondaryStatusForId(pair.first),
                            lastUsed = pageLastUsedForId(pair.first),
                            createdAt = pageCreatedForId(pair.first),
                            onClick = { onItemClick(pair.first) },
                            leadingImage = pair.third,
                            tab = pageTab,
                            searchQuery = searchQuery.value
                        )
                    }
                }
            )
        }
    }
}
