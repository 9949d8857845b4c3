/*
 * Shows a mission's documents as a full-width column of list items, or an empty-state message when
 * the list has none. The class implements a composable function type, so an instance can be passed
 * wherever a composable lambda is expected; DocumentsListSectionItem hands one to its card this
 * way. Every item's enabled state comes straight from isOnline, and each item's click reports its
 * own document to onDocumentClick.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R as CommonR
import com.brivevia.uav.core.common.models.Document
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState

class DocumentsListContent(
    private val documents: List<Document>,
    private val isOnline: Boolean,
    private val onDocumentClick: (Document) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (documents.isNotEmpty()) {
            Column(Modifier.fillMaxWidth()) {
                // With three documents, lastIndex is 2, so dividers are drawn after indexes 0 and
                // 1 only.
                documents.forEachIndexed { index, document ->
                    DocumentListItem(
                        isEnabled = isOnline,
                        document = document,
                        onDocumentClick = { onDocumentClick(document) }
                    )

                    // Divider only between items, not after the last one
                    if (index < documents.lastIndex) {
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.surfaceContainerHighest
                        )
                    }
                }
            }
        } else {
            // An empty list shows the documents illustration with the no-documents title and
            // message, filling the width with 16dp padding on every side.
            MissionsEmptyState(
                painter = painterResource(R.drawable.documents),
                title = T(CommonR.string.mission_empty_no_documents),
                description = T(CommonR.string.mission_empty_no_documents_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }
    }
}
