/*
 * Places the documents list inside a SectionCard as a single lazy list item, inset 16dp on both
 * horizontal sides. Its documents, online flag and click callback are passed unchanged to a
 * DocumentsListContent, which the card receives as its content.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.models.Document

class DocumentsListSectionItem(
    private val documents: List<Document>,
    private val isOnline: Boolean,
    private val onDocumentClick: (Document) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only start and end padding is applied here, and no top or bottom padding is added.
        Box(Modifier.padding(start = 16.dp, end = 16.dp)) {
            SectionCard(
                title = "",
                content = DocumentsListContent(
                    documents = documents,
                    isOnline = isOnline,
                    onDocumentClick = onDocumentClick
                )
            )
        }
    }
}
