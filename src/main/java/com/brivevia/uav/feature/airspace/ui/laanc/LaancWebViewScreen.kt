/*
 * Shows LAANC content, either inline HTML or a link, in a scrollable web view, and covers the
 * whole screen with a shimmer placeholder while loading. Scroll callbacks from the web view write
 * two state holders, and these decide whether the top and bottom scroll shadows are shown. When a
 * mission id exists, a bottom button bar runs JavaScript in the page to collect the reason texts
 * and pass them to a `Mobile` bridge object.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.feature.airspace.models.LaancState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * The web view loads `html` if it is non-null, otherwise `airbusLink`, and an empty string when
 * both are null.
 */
@Composable
fun LaancWebViewScreen(
    modifier: Modifier = Modifier,
    loading: Boolean,
    userHash: String? = null,
    laancState: LaancState,
    extraFlag: Boolean,
    onBack: () -> Unit,
    onLaancSubmit: ((Map<String, String>) -> Unit)? = null,
    onScrollHeightChange: (Dp) -> Unit
) {
    // Holds the last vertical offset reported by the web view and is read only to decide whether
    // the top shadow is shown.
    val scrollY = remember { mutableStateOf(0f) }
    // Starts as true so the bottom shadow is shown before the first scroll callback arrives.
    val canScrollDown = remember { mutableStateOf(true) }
    val (loadProgress, setLoadProgress) = remember { mutableFloatStateOf(0.1f) }
    val context = LocalContext.current

    val bottomPadding = 4.dp
    // Submit is enabled only when `canProceed` equals exactly "YES", so null or any other value,
    // including "yes", disables it.
    val submitEnabled = laancState.laancRoute.canProceed == "YES"

    Surface(
        modifier = Modifier.placeholder(
            visible = loading,
            highlight = PlaceholderHighlight.shimmer()
        )
    ) {
        // The caller's modifier is applied first, followed by the background colour and the 4 dp
        // bottom padding.
        Column(
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(bottom = bottomPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            CustomScrollableWebView(
                content = { webView ->
                    if (laancState.laancRoute.missionId != null) {
                        // The bottom shadow is visible while the web view reports that it can
                        // still scroll down.
                        ShadowOnScroll(canScrollDown.value, isBottom = true)
                        // Each textarea with class `safety_reason_textarea` becomes an entry
                        // `fc_reason_<data-reasonid>` mapped to its text, and textareas with no
                        // reason id or empty text are skipped. The second argument is true
                        // whenever any textarea was skipped. For example, three textareas with two
                        // filled give two keys and true. The JavaScript return value is ignored
                        // because the callback is null.
                        LaancButtonBar(
                            buttonText = stringResource(R.string.submit_to_faa),
                            loading = loading,
                            enabled = submitEnabled,
                            onSecondaryClick = onBack,
                            onButtonClick = {
                                webView?.evaluateJavascript(
                                    """
                                            (function() {
                                                var textareas = document.querySelectorAll('textarea.safety_reason_textarea');
                                                var results = {};
                                                for (var i = 0; i < textareas.length; i++) {
                                                    var textarea = textareas[i];
                                                    var reasonId = textarea.getAttribute('data-reasonid');
                                                    var text = textarea.value;
                                                    if (reasonId && text) {
                                                        results['fc_reason_' + reasonId] = text;
                                                    }
                                                }
                                                var resultsLength = Object.keys(results).length;
                                                Mobile.submitLaanc(JSON.stringify(results), textareas.length != resultsLength);
                                            })();
                                        """.trimIndent(), null
                                )
                            }
                        )
                    }
                },
                scale = 1.0,
                cookieUrl = userHash,
                htmlOrUrl = laancState.laancRoute.html ?: laancState.laancRoute.airbusLink
                ?: "",
                onBack = onBack,
                onUpdateHeight = onScrollHeightChange,
                onProgressChange = { progress -> println("Progress: $progress") },
                onScrollChange = { y, canScroll ->
                    scrollY.value = y
                    canScrollDown.value = canScroll
                },
                onLaancSubmit = onLaancSubmit,
                debugTag = "AdvisoryWebView"
            )
        }
        // Wrapping the check in `derivedStateOf` means readers recompose only when the offset
        // crosses zero, not on every scrolled pixel. Because this shadow is declared after the
        // Column inside the Surface, it is drawn over the web view.
        val showShadow by remember { derivedStateOf { scrollY.value > 0f } }
        ShadowOnScroll(showShadow)
    }
}
