/*
 * Renders a mission's documents as a scrolling list under a compact top bar, with a gray skeleton
 * list shown while a refresh is running. MissionDocumentsScreen holds one LazyListState and passes
 * it to whichever list is showing. The same state drives a shadow that appears once content has
 * scrolled. When online, pulling down calls onRefresh through PullToRefreshBox. When offline there
 * is no pull gesture, and each DocumentListItem is dimmed and ignores taps. The placeholder list
 * copies the real list's padding and spacers, so the skeleton row sits where the first document
 * row would.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.models.Document
import com.brivevia.uav.core.designsystem.ui.icons.DocumentIcons
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.preview.MissionDetailPreviewParameterProvider

@Composable
fun MissionDocumentsScreen(
    missionTitle: String,
    documents: List<Document> = emptyList(),
    onBackPress: () -> Unit,
    onDocumentClick: (Document) -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit
) {

    // This state is shared by the real list and the placeholder list, so switching on isRefreshing
    // keeps the same state object; the shadow flag below reads it.
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scrolled
    // pixel.
    val showShadow by remember {
        derivedStateOf {
            // For example, index 0 with offset 0 gives false (at the top), while index 0 with
            // offset 5 gives true, as does any index of 1 or more.
            listState.firstVisibleItemIndex > 0 ||
                    listState.firstVisibleItemScrollOffset > 0
        }
    }

    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // The insets are zeroed so the Scaffold adds no system-bar padding. The navigation bar
        // height is instead added as a trailing spacer inside the lists, which lets content scroll
        // behind the bar and still reach above it at the end.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_documents),
                    subtitle = missionTitle,
                    onBack = onBackPress
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            val pullToRefreshState = rememberPullToRefreshState()
            
            // Extra bottom padding for the navigation bar
            val navigationBottomPadding = WindowInsets.navigationBars
                .asPaddingValues()
                .calculateBottomPadding()

            // Both branches use this modifier, so the online and offline layouts take the same
            // size and sit under the top bar in the same way.
            val contentModifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)

            // Only the online branch wraps the content in PullToRefreshBox. Offline, a plain Box
            // is used, so a pull gesture does nothing.
            if (isOnline) {
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = contentModifier,
                    state = pullToRefreshState,
                ) {
                    // While refreshing, the placeholder replaces the real list, so documents
                    // already loaded are hidden until isRefreshing goes false.
                    if (isRefreshing) {
                        MissionDocumentsPlaceholderList(listState, navigationBottomPadding)
                    } else {
                        MissionDocumentsList(
                            documents = documents,
                            isOnline = isOnline,
                            onDocumentClick = onDocumentClick,
                            state = listState,
                            bottomPadding = navigationBottomPadding
                        )
                    }
                }
            } else {
                // With no pull gesture, the placeholder still appears here if the caller reports
                // isRefreshing as true while offline.
                Box(modifier = contentModifier) {
                    if (isRefreshing) {
                        MissionDocumentsPlaceholderList(listState, navigationBottomPadding)
                    } else {
                        MissionDocumentsList(
                            documents = documents,
                            isOnline = isOnline,
                            onDocumentClick = onDocumentClick,
                            state = listState,
                            bottomPadding = navigationBottomPadding
                        )
                    }
                }
            }
        }

        // Shadow appears when the list is scrolled down
        ShadowOnScroll(showShadow, topOffset = 48.dp)
    }
}

/**
 * All documents are placed inside one LazyColumn item by a plain forEach, so every row is composed
 * together rather than lazily. The LazyColumn supplies scrolling and the shared state. An empty
 * list leaves only the two spacers.
 */
@Composable
internal fun MissionDocumentsList(
    documents: List<Document>,
    isOnline: Boolean,
    onDocumentClick: (Document) -> Unit,
    state: LazyListState,
    bottomPadding: Dp
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = state,
        contentPadding = landscapeContentPaddingValues(
            bottom = 16.dp,
            top = 16.dp
        )
    ) {
        // This 8dp spacer adds to the 16dp top content padding before the first row.
        item { Spacer(modifier = Modifier.height(8.dp)) }
        item {
            Column {
                documents.forEach { document ->
                    DocumentListItem(
                        isEnabled = isOnline,
                        document = document,
                        onDocumentClick = onDocumentClick
                    )
                }
            }
        }
        // The spacer matches the navigation bar inset, because the Scaffold insets were zeroed and
        // nothing else keeps the last row clear of the bar.
        item { Spacer(modifier = Modifier.height(bottomPadding)) }
    }
}

/**
 * One row per document. When isEnabled is false, the click is disabled and the whole row is drawn
 * at half alpha. A tap passes this row's document to onDocumentClick.
 */
@Composable
fun DocumentListItem(
    isEnabled: Boolean,
    document: Document,
    onDocumentClick: (Document) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = isEnabled,
                onClick = {
                    onDocumentClick(document)
                }
            )
            .alpha(if (isEnabled) 1f else 0.5f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is picked from the file name. Unspecified tint keeps the icon's own colors,
            // and the null description leaves the file name text beside it as the label.
            Icon(
                imageVector = DocumentIcons.getIconForFileName(document.fileName),
                contentDescription = null,
                modifier = Modifier.width(30.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Weight 1 gives this column all remaining width, which keeps the arrow at the right
            // edge and lets a long file name end in an ellipsis.
            Column(modifier = Modifier.weight(1f)) {

                Text(
                    text = document.fileName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                // A localized label is followed by the value in a labelMedium span, on top of the
                // bodySmall base style. The uploaded line below uses the same pattern.
                Text(
                    text = buildAnnotatedString {
                        append(T(R.string.mission_document_label_type))
                        withStyle(style = MaterialTheme.typography.labelMedium.toSpanStyle()) {
                            append(document.type)
                        }
                    },
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = buildAnnotatedString {
                        append(T(R.string.mission_document_label_uploaded))
                        withStyle(style = MaterialTheme.typography.labelMedium.toSpanStyle()) {
                            append(document.uploadedDate)
                        }
                    },
                    style = MaterialTheme.typography.bodySmall
                )
                // The expiry line is drawn only when the document has an expiration. Without one,
                // the row shows just three text lines.
                document.expiration?.let {

                    Text(
                        text = buildAnnotatedString {
                            append(T(R.string.mission_document_label_expires))
                            withStyle(style = MaterialTheme.typography.labelMedium.toSpanStyle()) {
                                append(it.formattedDate)
                            }
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = if (it.timeEpoch * 1000 < System.currentTimeMillis()) Color.Red else MaterialTheme.colorScheme.onSurface
                    )
                }

            }

            // The trailing arrow is the only element here with a content description.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowRight,
                contentDescription = T(R.string.mission_content_description_navigate),
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }

    }
}

/**
 * The preview takes the first entry of the provider's first value and shows its title and
 * documents in the online, non-refreshing state.
 */
@PreviewScreenSizes
@Composable
fun PreviewMissionDocumentsScreen() {
    // Generate mock data for the preview
    val mockMissions =
        MissionDetailPreviewParameterProvider().values.first().first()
    // The light theme is forced so the preview does not follow the system setting.
    AirDataTheme(darkTheme = false) {
        MissionDocumentsScreen(
            missionTitle = mockMissions.title,
            onBackPress = {},
            documents = mockMissions.documents,
            onDocumentClick = {},
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
        )
    }
}

/**
 * The skeleton uses the same state, content padding and spacers as MissionDocumentsList. It always
 * shows a single placeholder row, whatever the number of documents.
 */
@Composable
internal fun MissionDocumentsPlaceholderList(
    state: LazyListState,
    bottomPadding: Dp
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = state,
        contentPadding = landscapeContentPaddingValues(
            bottom = 16.dp,
            top = 16.dp
        )
    ) {
        item { Spacer(modifier = Modifier.height(8.dp)) }
        item { DocumentItemPlaceholder() }
        item { Spacer(modifier = Modifier.height(bottomPadding)) }
    }
}

/**
 * The skeleton widths follow a real row: a 30dp square for the icon, a 16dp gap, and three bars
 * for the name and detail lines.
 */
@Composable
private fun DocumentItemPlaceholder() {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The bars fill 85%, 35% and 55% of the column's width. This one stands for the file
            // name.
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .fillMaxWidth(0.85f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth(0.35f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth(0.55f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
        Spacer(modifier = Modifier.width(12.dp))
        // A 16dp box with 12dp corners draws as a circle, because the corner radius cannot be
        // larger than half the box. It stands in for the 22dp arrow.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
    }
}
