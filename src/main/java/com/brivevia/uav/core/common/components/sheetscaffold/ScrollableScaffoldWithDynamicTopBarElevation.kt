/*
 * Wraps a Material Scaffold whose content receives both the scaffold padding and a scroll state.
 * The same scroll state drives a derived flag that fades in a shadow strip at the top edge of the
 * content.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll

/**
 * A screen with a [CompactTopAppBar] titled [title] over content that scrolls with the
 * [ScrollState] handed to [innerContents]; the bar casts its shadow once the content has scrolled.
 */
@Composable
fun ScrollableScaffoldWithDynamicTopBarElevation(
    title: String,
    innerContents: @Composable (PaddingValues, ScrollState) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // derivedStateOf turns every scroll position into one boolean. Readers recompose only when it
    // flips between 0 and a positive offset, not on each scrolled pixel.
    val scrolled by remember { derivedStateOf { scrollState.value > 0 } }
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets.systemBars,
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            Box {
                CompactTopAppBar(title = title, onBack = onBackPressed, windowInsets = WindowInsets.systemBars)
            }
        },
    ) { padding ->
        Box {
            innerContents(padding, scrollState)
            // Drawn after the content in the same Box, so it lies on top of it. The scaffold's top
            // padding pushes it down to start at the bottom edge of the bar.
            ShadowOnScroll(visible = scrolled, modifier = Modifier.padding(top = padding.calculateTopPadding()))
        }
    }
}
