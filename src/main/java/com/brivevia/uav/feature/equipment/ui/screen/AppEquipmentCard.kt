/*
 * Turns one equipment record into an EquipmentItem row and hands a pager page's list to
 * EquipmentPullToRefreshContent. The tab alone decides the labels, the status colours and whether
 * a second status appears. The search text is passed on as the highlight.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.core.common.helpers.formatLastUsedEpoch
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.components.EquipmentItem

/**
 * One row of the equipment list. Drones show airworthiness with operational as the second status;
 * batteries show only operational. Dates are epoch seconds, shown as "Never" when missing.
 */
@Composable
internal fun AppEquipmentCard(
    modifier: Modifier = Modifier,
    name: String,
    status: String,
    secondaryStatus: String?,
    lastUsed: Long?,
    createdAt: Long?,
    onClick: () -> Unit,
    leadingImage: String?,
    tab: EquipmentTab,
    searchQuery: String,
) {
    // Example: on the batteries tab, the row gets the label Operational, coloured by
    // getOperationalColor(status). It gets no secondary label and an unspecified secondary colour,
    // even when secondaryStatus is set.
    val isDrones = tab == EquipmentTab.DRONES
    // lastUsed is always formatted, even when null, while a null createdAt gives a null created
    // value instead of a formatted one.
    EquipmentItem(
        name = name,
        status = status,
        label = if (isDrones) "Airworthiness" else "Operational",
        statusColor = if (isDrones) getAirworthinessColor(status) else getOperationalColor(status),
        secondaryValue = secondaryStatus,
        secondaryLabel = if (isDrones) "Operational" else null,
        secondaryColor = if (isDrones && secondaryStatus != null) getOperationalColor(secondaryStatus) else Color.Unspecified,
        lastUsed = formatLastUsedEpoch(lastUsed),
        created = createdAt?.let { formatLastUsedEpoch(it) },
        imageUrl = leadingImage,
        highlight = searchQuery,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * The list part of a pager page: skeleton, empty card or rows, drawn inside the page's
 * pull-to-refresh box.
 */
@Composable
internal fun BoxScope.EquipmentScreenPageList(
    isLoading: Boolean,
    items: List<Triple<String, String, String?>>,
    tab: EquipmentTab,
    bottomInsetPadding: Dp,
    bottomExtraPadding: Dp,
    listState: LazyListState,
    statusOf: (String) -> String,
    operationalOf: (String) -> String?,
    lastUsedOf: (String) -> Long?,
    createdOf: (String) -> Long?,
    onItemClick: (String) -> Unit,
    searchQuery: MutableState<String>,
) {
    // EquipmentPullToRefreshContent returns a BoxScope content lambda, and invoking it with this
    // draws it inside the caller's box. The per-id lookups are passed under the page-prefixed
    // names it expects, and searchQuery stays a MutableState instead of being read here.
    EquipmentPullToRefreshContent(
        isLoading = isLoading,
        pageDisplayItems = items,
        pageTab = tab,
        bottomInsetPadding = bottomInsetPadding,
        bottomExtraPadding = bottomExtraPadding,
        listState = listState,
        pageStatusForId = statusOf,
        pageSecondaryStatusForId = operationalOf,
        pageLastUsedForId = lastUsedOf,
        pageCreatedForId = createdOf,
        onItemClick = onItemClick,
        searchQuery = searchQuery,
    ).invoke(this)
}
