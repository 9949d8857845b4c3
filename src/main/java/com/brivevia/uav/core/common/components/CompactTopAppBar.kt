/*
 * Builds a 48dp Material top bar that switches between a title mode and a search mode on the
 * caller's isSearchMode flag. In title mode, the navigation slot shows a back chevron only when
 * onBack is given, and the caller's actions fill the trailing slot. In search mode, the navigation
 * slot always closes the search, the title slot holds a search field that takes the focus, and the
 * actions are dropped. The query lives with the caller, and the field only reports edits through
 * onSearchQueryChange.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The 48dp top bar of the app's screens: a back chevron (when [onBack] is set), a one-line title
 * with an optional subtitle, and trailing [actions].
 *
 * In search mode ([isSearchMode]) the title gives way to a search field bound to [searchQuery];
 * the back chevron then closes the search ([onSearchClose]) and a clear button empties the query.
 */
@Composable
fun CompactTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = compactTopAppBarNoActions,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    isSearchMode: Boolean = false,
    searchQuery: String = "",
    onSearchQueryChange: (String) -> Unit = {},
    onSearchClose: () -> Unit = {},
    searchPlaceholder: String = "",
) {
    // The modifier height and expandedHeight are both 48dp, which pins the bar to that height. The
    // same container colour is used for the normal and scrolled states, so scrolling does not tint
    // the bar. The default zero window insets mean the bar adds no status-bar padding.
    TopAppBar(
        modifier = modifier.height(48.dp),
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor,
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
        expandedHeight = 48.dp,
        navigationIcon = {
            if (isSearchMode) {
                // In search mode the close chevron appears even when onBack is null, so search
                // always has a way out.
                IconButton(onClick = onSearchClose, content = compactTopAppBarSearchCloseIcon)
            } else if (onBack != null) {
                // When onBack is null and search is off, the navigation slot stays empty.
                IconButton(onClick = onBack, content = compactTopAppBarBackIcon)
            }
        },
        title = {
            if (isSearchMode) {
                CompactSearchField(searchQuery, onSearchQueryChange, searchPlaceholder)
            } else {
                Column {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // isNullOrBlank lets a null or whitespace-only subtitle skip the second line,
                    // leaving the title alone in the Column.
                    if (!subtitle.isNullOrBlank()) {
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        },
        // Search mode hides the actions, so the field gets the whole width.
        actions = { if (!isSearchMode) actions() },
    )
}

/**
 * Single-line search field that takes the focus when it appears; its trailing button clears the
 * query.
 */
@Composable
private fun CompactSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
) {
    // remember keeps a single FocusRequester while the field stays in composition, so the
    // requester attached by the modifier is the one the effect below calls.
    val focusRequester = remember { FocusRequester() }
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        singleLine = true,
        placeholder = { Text(placeholder, maxLines = 1) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // The clear button shows only while the query has text. It clears by reporting an
                // empty string, and the caller then updates the query.
                IconButton(onClick = { onQueryChange("") }, content = compactTopAppBarClearSearchIcon)
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        textStyle = MaterialTheme.typography.bodyLarge,
    )
    // Keyed on Unit, the effect runs once when the field enters composition. Focus therefore lands
    // on the field when search mode opens and is not requested again on every keystroke.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

@ThemePreviews
@Composable
private fun CompactTopAppBarPreview() {
    // Previews title mode with a back chevron, an overflowing subtitle and the spacer-only
    // actions.
    MaterialTheme(content = compactTopAppBarPreviewContent)
}
