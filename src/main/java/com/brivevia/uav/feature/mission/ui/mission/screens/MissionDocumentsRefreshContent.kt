/*
 * Chooses what fills a BoxScope block from the isRefreshing flag, showing a placeholder list while
 * it is true and the real documents list otherwise.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.core.common.models.Document

class MissionDocumentsRefreshContent(
    private val isRefreshing: Boolean,
    private val listState: LazyListState,
    private val bottomInsetPadding: Dp,
    private val documents: List<Document>,
    private val isOnline: Boolean,
    private val onDocumentClick: (Document) -> Unit
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Both branches get the same listState and bottomInsetPadding, so one LazyListState object
        // serves whichever list is shown. The documents, online flag and click callback are used
        // only in the second branch.
        if (isRefreshing) {
            MissionDocumentsPlaceholderList(
                state = listState,
                bottomPadding = bottomInsetPadding
            )
        } else {
            MissionDocumentsList(
                documents = documents,
                isOnline = isOnline,
                onDocumentClick = onDocumentClick,
                state = listState,
                bottomPadding = bottomInsetPadding
            )
        }
    }
}
