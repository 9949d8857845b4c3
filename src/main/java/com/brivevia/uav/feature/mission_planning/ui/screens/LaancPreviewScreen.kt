/*
 * Shows the LAANC preview step of mission planning as a loading spinner, an error message, an
 * empty-state hint or a web view of the HTML, whichever fits. LaancPreviewBody reads everything
 * from MissionPlanState and asks the view model for a server refresh. LaancPreviewScreenContent
 * takes html, url, loading and error as explicit arguments and wraps the same branches in
 * PlanMissionScaffold with step numbering and a Finish action. Both web-view branches start at
 * 800dp and resize from heights the web view reports. Those heights are clamped to 400–4000, and
 * any change of 8 or less is ignored.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.preview.LaancPreviewScreenPreviewParameterProvider

import kotlin.math.abs

/**
 * LAANC preview step of mission planning.
 * Renders the `htmlLaanc` HTML string in [CustomScrollableWebView].
 */
@Composable
fun LaancPreviewBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    onCancel: () -> Unit,
) {
    // Keyed on missionHash, so the refresh runs on first composition and again whenever the hash
    // changes; the coroutine is cancelled if this body leaves composition.
    LaunchedEffect(state.missionHash) {
        viewModel.refreshFromServer()
    }
    // orEmpty maps a null htmlLaanc to "", so null and blank HTML take the same branches below.
    val html = state.laanc.htmlLaanc.orEmpty()
    // The spinner needs both an active sync and no HTML yet, so a resync that starts after HTML
    // arrived keeps showing the existing HTML.
    val showLoading = state.isSyncingPreview && html.isBlank()
    // The error is kept only when there is no HTML, so a failed resync never hides an earlier
    // successful preview.
    val asyncError =
        state.previewSyncError?.takeIf { html.isBlank() }

    // The caller's scrollState drives the scroll here, and padding is applied before fillMaxSize
    // so the insets stay outside the scrolling area.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Branches are checked in order: loading, error, empty, web view. Loading and error both
        // require blank HTML, so any non-blank HTML always reaches the web view.
        if (showLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    CircularProgressIndicator()
                    Text(
                        text = T(R.string.laanc_preview_loading),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        } else if (asyncError != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // Shows a fixed localized string; the content of previewSyncError is not
                // displayed, only whether it is non-null.
                Text(
                    text = T(R.string.laanc_preview_error),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else if (html.isBlank()) {
            // Reached when HTML is blank and there is neither an active sync nor an error.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                Text(
                    text = T(R.string.laanc_preview_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = T(R.string.laanc_preview_submit_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else {
            // The height starts at 800dp until the web view reports one. It is remembered without
            // keys, so it survives recomposition but resets if this branch leaves composition.
            val webViewHeight = remember { mutableStateOf(800.dp) }
            val density = LocalDensity.current.density
            // Converts the reported pixel height to dp and only resizes on changes above 8dp
            val onWebHeightDp =
                remember(density) {
                    { dp: Dp ->
                        val minH = 400f
                        val maxH = 4000f
                        // The incoming Dp value is divided by density, so it is treated as a pixel
                        // count. With density 2.75, 3000 becomes about 1090.9 and 800 becomes
                        // about 290.9, which is clamped up to 400.
                        val newValue = (dp.value / density).coerceIn(minH, maxH)
                        // Each assignment changes state and recomposes with a new height. For
                        // example, at 800dp a result of 805 is ignored, while 1090.9 replaces it.
                        if (abs(newValue - webViewHeight.value.value) > 8f) {
                            webViewHeight.value = newValue.dp
                        }
                    }
                }
            // Page-load progress is discarded; the loading spinner above depends only on
            // state.isSyncingPreview.
            CustomScrollableWebView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(webViewHeight.value),
                htmlOrUrl = html,
                onUpdateHeight = onWebHeightDp,
                onProgressChange = { },
            )
        }
    }
}

/**
 * Unlike LaancPreviewBody, this takes loading, error and content as arguments and starts no
 * refresh. If onBack is not given, it falls back to onCancel, so both the previous and back
 * actions call it.
 */
@Composable
private fun LaancPreviewScreenContent(
    state: MissionPlanState,
    html: String?,
    url: String?,
    isLoading: Boolean,
    errorText: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit = onCancel,
) {
    val scrollState = rememberScrollState()
    val step = MissionPlanStep.LAANC_PREVIEW
    // stepIndexAndCount returns a pair that is split into the step number and total passed to the
    // scaffold.
    val (displayStep, displayTotal) =
        stepIndexAndCount(step, state)
    // HTML wins over a URL when both are present, since CustomScrollableWebView takes either
    // through htmlOrUrl. If both are null or blank, the result is "" and the empty branch is
    // shown.
    val webHtml =
        when {
            !html.isNullOrBlank() -> html
            !url.isNullOrBlank() -> url
            else -> ""
        }
    // Finish is hidden while loading, while state.isFinalizing is set, or while an error is
    // present; a blank page on its own does not hide it.
    PlanMissionScaffold(
        stepLabel = stepLabelFor(step, state, "LAANC Preview"),
        onPrevious = onBack,
        onNext = onConfirm,
        showNext = !isLoading && !state.isFinalizing && errorText == null,
        nextLabel = "Finish",
        scrollState = scrollState,
        stepIndex = displayStep,
        stepCount = displayTotal,
        screenName = "Review your LAANC request",
        caption = "Tap Finish to submit.",
        onBack = onBack,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // Here loading and error do not depend on the content being blank. isLoading true
            // shows the spinner even when html is present, and any non-null errorText replaces the
            // page.
            when {
                isLoading -> {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(320.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            CircularProgressIndicator()
                            Text(
                                text =
                                    T(R.string.laanc_preview_loading),
                                color =
                                    MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
                errorText != null -> {
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp)) {
                        // Unlike LaancPreviewBody, this shows the caller's error text itself
                        // rather than a fixed resource string.
                        Text(
                            text = errorText,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                webHtml.isBlank() -> {
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp)) {
                        Text(
                            T(R.string.laanc_preview_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text =
                                T(
                                    R.string.laanc_preview_submit_hint,
                                ),
                            color =
                                MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                else -> {
                    // Uses the same sizing rule as LaancPreviewBody: start at 800dp, convert
                    // reported pixels by density, clamp, then skip changes of 8 or less.
                    val webViewHeight = remember { mutableStateOf(800.dp) }
                    val density = LocalDensity.current.density
                    // Converts the reported pixel height to dp and only resizes on changes above 8dp
                    val onWebHeightDp = remember(density) {
                        { dp: Dp ->
                            val expectedHeightLimit = 4000f
                            val minHeight = 400f
                            // With density 2.0, a report of 9000 gives 4500 and is clamped to
                            // 4000; a report of 1000 gives 500 and is kept.
                            val newValue = (dp.value / density).coerceIn(minHeight, expectedHeightLimit)
                            if (abs(newValue - webViewHeight.value.value) > 8f) {
                                webViewHeight.value = newValue.dp
                            }
                        }
                    }
                    CustomScrollableWebView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(webViewHeight.value),
                        htmlOrUrl = webHtml,
                        onUpdateHeight = onWebHeightDp,
                        onProgressChange = { _ -> },
                    )
                }
            }
        }
    }
}

/**
 * Each MissionPlanState from the provider is rendered separately in the IDE preview.
 */
@Preview
@Composable
private fun LaancPreviewScreenPreview(
    @PreviewParameter(LaancPreviewScreenPreviewParameterProvider::class) state: MissionPlanState,
) {
    AirDataTheme {
        // isLoading is true, so every preview shows the spinner branch regardless of the supplied
        // state; onBack falls back to the empty onCancel.
        LaancPreviewScreenContent(state, null, null, true, null, {}, {})
    }
}
