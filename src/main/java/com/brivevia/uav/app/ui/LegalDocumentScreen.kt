/*
 * Shows a legal document as a scrolling list under a compact top bar, with a scrollbar on the
 * right and a shadow under the bar. A single LazyListState drives the list, the scrollbar and the
 * shadow flag, so all three follow the same scroll position. Insets are handled by hand. The
 * Scaffold gets zero content insets, and the bottom navigation-bar height is added to the list
 * padding and the scrollbar padding. This matches the edge-to-edge window set up by the hosting
 * activity. The list items come from legalDocumentItems for the given model.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.ui.legal.LegalDocumentModel
import com.brivevia.uav.app.ui.legal.legalDocumentItems
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.LazyListScrollbar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun LegalDocumentScreen(
    title: String,
    model: LegalDocumentModel,
    onBackPress: () -> Unit
) {
    // Scroll-shadow tracking: the top bar shadow shows once the list has
    // scrolled away from its very top.
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel. For example, index 0 with offset 0 gives false, and index 0 with offset 12 gives
    // true.
    val showTopAppBarShadow by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    // Navigation-bar clearance is added to the list's bottom padding and the
    // scrollbar's bottom offset, since the Scaffold applies no insets itself.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // With zero content insets, innerPadding carries only the space taken by the top bar.
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            topBar = {
                CompactTopAppBar(
                    title = title,
                    onBack = onBackPress
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)) {
                // The end padding is 4dp wider than the start padding. With a 48dp navigation bar,
                // the bottom padding comes to 64dp.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 8.dp,
                        end = 20.dp,
                        bottom = 16.dp + navBarPadding
                    )
                ) {
                    // The rows are emitted into this LazyListScope by legalDocumentItems, based on
                    // the model.
                    legalDocumentItems(model)
                }

                // Scrollbar placed outside the LazyColumn, kept clear of the
                // navigation bar at the bottom.
                LazyListScrollbar(
                    listState = listState,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 4.dp, bottom = navBarPadding + 4.dp)
                )
            }
        }

        // The shadow is drawn after the Scaffold inside the outer Box, so it sits on top of the
        // content. It is placed at a fixed 48dp from the top, not at the Scaffold's measured
        // innerPadding.
        ShadowOnScroll(
            visible = showTopAppBarShadow,
            topOffset = 48.dp
        )
    }
}

@Preview(name = "Legal Document", showBackground = true)
@Composable
private fun LegalDocumentScreenPreview() {
    AirDataTheme(false) {
    }
}
