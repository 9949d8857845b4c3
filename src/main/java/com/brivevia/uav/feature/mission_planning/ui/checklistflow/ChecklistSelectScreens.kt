/*
 * Composable screens that let the user pick a checklist type, a form, a reference or a recent
 * mission, each reporting the choice through a callback instead of navigating itself. The form,
 * reference and mission screens fetch their lists once from the checklist list provider held by
 * FeatureInitializer inside a LaunchedEffect, and keep the loading flag and result in remembered
 * Compose state. The form and reference screens pick for the user when the loaded list leaves no
 * real choice, passing advanced = true so the caller can tell an automatic pick from a tapped one.
 * Every screen uses the same layout: a Scaffold with empty window insets, a lazy list that pads
 * itself for the navigation bar, a shadow overlay driven by scrolling, and ChecklistFlowRow for
 * each entry.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/** Placeholder in the select-reference title that is replaced by the type label. */
private const val TYPE_TOKEN = "\$type"

/** Localized label for a checklist type; unknown types are returned as-is. */
@Composable
internal fun checklistTypeLabel(type: String): String = when (type) {
    "pre_flight" -> T(R.string.app_form_type_pre_flight)
    "post_flight" -> T(R.string.app_form_type_post_flight)
    "pre_deployment" -> T(R.string.app_form_type_pre_deployment)
    "risk_assessment" -> T(R.string.app_form_type_risk_assessment)
    else -> type
}

/**
 * Lists the given type keys in the order supplied, labels each one through checklistTypeLabel, and
 * passes the raw key, not the label, to onPickType; it loads nothing itself.
 */
@Composable
fun SelectChecklistTypeScreen(
    types: List<String>,
    onBack: () -> Unit,
    onPickType: (type: String) -> Unit,
) {
    // This scroll state is read both by the lazy list and by the shadow condition below.
    val listState = rememberLazyListState()
    val showShadow = remember {
        // derivedStateOf turns the constantly changing scroll position into one boolean, so
        // readers recompose only when the list leaves or returns to the very top, not on every
        // scrolled pixel.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    // The Box stacks the Scaffold and the shadow overlay, and ShadowOnScroll is emitted after the
    // Scaffold so it draws above the list.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.checklist_select_type),
                    onBack = onBack,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            // Empty insets: the Scaffold consumes no window insets; the list
            // adds the navigation-bar padding itself.
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            // innerPadding carries only the top bar's height here, because the Scaffold's content
            // insets are empty.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                state = listState,
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            ) {
                // All rows sit inside one lazy item, so the index stays 0 until that whole block
                // scrolls away, and the offset check is what raises the shadow during normal
                // scrolling.
                item {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        types.forEach { type ->
                            ChecklistFlowRow(title = checklistTypeLabel(type), onClick = { onPickType(type) })
                        }
                    }
                }
                // The trailing spacer is as tall as the navigation bar, so the last row can scroll
                // clear of the system bar that the list otherwise runs under.
                item { Spacer(modifier = Modifier.height(bottomPadding)) }
            }
        }
        // Same overlay as on the other screens, shown once the list has scrolled off its top.
        ShadowOnScroll(visible = showShadow.value, topOffset = 48.dp)
    }
}

/** Form pick: onPickForm(formId, formName, advanced). */
@Composable
fun SelectChecklistFormScreen(
    checklistType: String,
    onBack: () -> Unit,
    onPickForm: (formId: String, formName: String, advanced: Boolean) -> Unit,
    /** Optional scope passed to the forms lookup. */
    referenceId: String? = null,
    /** Shown next to the type in the title; also passed to the forms lookup. */
    referenceName: String? = null,
) {
    // Loading, result and auto-advance flag are keyed on checklistType and referenceId, so a
    // change in either resets all three and allows one new auto-advance; referenceName is not a
    // key, so a change of name alone neither resets the state nor reloads.
    var loading by remember(checklistType, referenceId) { mutableStateOf(true) }
    var forms by remember(checklistType, referenceId) { mutableStateOf<List<ChecklistFormSummary>>(emptyList()) }
    var advanced by remember(checklistType, referenceId) { mutableStateOf(false) }
    // Runs once per key pair. A missing provider (the ?. call yields null) and a thrown exception
    // both end as an empty list, which the screen then shows as the no-forms message rather than
    // as an error.
    LaunchedEffect(checklistType, referenceId) {
        forms = runCatching {
            FeatureInitializer.getChecklistListProvider()?.listChecklistForms(checklistType, referenceId, referenceName)
        }.getOrNull() ?: emptyList()
        // Cleared only after forms has been assigned; until then the spinner branch below stays
        // up.
        loading = false
    }
    // Auto-advance once when the scoped list resolves to exactly one form.
    LaunchedEffect(loading, forms) {
        // The effect relaunches whenever loading or forms changes, and advanced makes the pick
        // fire once per key set. Example: one form f1 loads, onPickForm(f1, its name, true) runs
        // and advanced becomes true, so a later relaunch with the same list skips it.
        if (!loading && forms.size == 1 && !advanced) {
            advanced = true
            val only = forms.first()
            // true marks this as an automatic pick, unlike the false sent when the user taps a
            // row.
            onPickForm(only.id, only.name, true)
        }
    }

    val listState = rememberLazyListState()
    val showShadow = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        // The subtitle adds the reference name after a slash only when it is non-blank: type
        // pre_flight with name R1 gives the pre-flight label followed by " / R1", while a null or
        // blank name leaves the type label alone.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.checklist_select_label),
                    subtitle = checklistTypeLabel(checklistType)
                        .let { t -> if (!referenceName.isNullOrBlank()) "$t / $referenceName" else t },
                    onBack = onBack,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            // Empty insets: the Scaffold consumes no window insets; the list
            // adds the navigation-bar padding itself.
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                // Branch order matters: a single form keeps the spinner up while the auto-advance
                // fires, so a one-row list never flashes, and only a finished empty load reaches
                // the message.
                when {
                    loading || forms.size == 1 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp))
                    }
                    forms.isEmpty() -> Box(
                        modifier = Modifier.fillMaxSize().padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Reached for a real empty result and also for a missing provider or a
                        // failed load, since both become empty lists above.
                        Text(
                            text = T(R.string.checklist_none_available),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    ) {
                        item {
                            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                // Tapped rows report advanced = false, and titles stay plain
                                // because no query is passed.
                                forms.forEach { form ->
                                    ChecklistFlowRow(
                                        title = form.name,
                                        onClick = { onPickForm(form.id, form.name, false) },
                                    )
                                }
                            }
                        }
                        // Same navigation-bar spacer as on the type screen.
                        item { Spacer(modifier = Modifier.height(bottomPadding)) }
                    }
                }
            }
        }
        ShadowOnScroll(visible = showShadow.value, topOffset = 48.dp)
    }
}

/**
 * Shared tappable row with a title whose first match of query is highlighted, an optional second
 * line and a trailing arrow; the whole row, including its vertical padding, takes the tap.
 */
@Composable
internal fun ChecklistFlowRow(
    title: String,
    subtitle: String? = null,
    query: String? = null,
    onClick: () -> Unit,
) {
    // clickable comes before padding in the chain, so the 16 dp above and below the text also take
    // the tap and show the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the icon leaves, so the arrow stays at
        // the trailing edge even with long titles.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = highlightMatches(title, query),
                style = MaterialTheme.typography.titleSmall,
            )
            // Null, empty and whitespace-only subtitles are all skipped, so no blank second line
            // is drawn.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // contentDescription is null, so accessibility services treat the arrow as decoration and
        // read only the row's text.
        Icon(
            Icons.AutoMirrored.Filled.ArrowRight,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.outline,
        )
    }
}

/** Highlights the first case-insensitive match of [query] in [text]:
 *  bold on a 25% primary background. */
@Composable
private fun highlightMatches(text: String, query: String?): androidx.compose.ui.text.AnnotatedString {
    // The query is trimmed so that spaces around it don't block a match; a null, empty or
    // all-space query gives index -1 and plain text.
    val q = query?.trim().orEmpty()
    // Only the first occurrence is found, since indexOf stops there: query "aa" in "aaaa" marks
    // characters 0 and 1 only.
    val idx = if (q.isNotEmpty()) text.indexOf(q, ignoreCase = true) else -1
    return buildAnnotatedString {
        if (idx >= 0) {
            // Example: text "North refinery survey" with query " REF " gives q = "REF" and idx =
            // 6, so the result is "North ", then bold "ref", then "inery survey". The marked part
            // is cut from text, so the title keeps its own casing.
            append(text.substring(0, idx))
            withStyle(
                SpanStyle(
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    background = MaterialTheme.colorScheme.primary.copy(alpha = 0.25f),
                ),
            ) { append(text.substring(idx, idx + q.length)) }
            append(text.substring(idx + q.length))
        } else {
            append(text)
        }
    }
}

/** Reference pick: onPickReference(refId, refName, advanced). */
@Composable
fun SelectChecklistReferenceScreen(
    checklistType: String,
    onBack: () -> Unit,
    onPickReference: (id: String, name: String, advanced: Boolean) -> Unit,
) {
    // State is keyed on checklistType only, so a new type clears the list and re-arms the
    // auto-advance.
    var loading by remember(checklistType) { mutableStateOf(true) }
    var references by remember(checklistType) { mutableStateOf<List<ChecklistFormReference>>(emptyList()) }
    var advanced by remember(checklistType) { mutableStateOf(false) }
    // Same loading pattern as the form screen: a missing provider or an exception ends as an empty
    // list, which here triggers the automatic pick below instead of a message.
    LaunchedEffect(checklistType) {
        references = runCatching {
            FeatureInitializer.getChecklistListProvider()?.listChecklistReferences(checklistType)
        }.getOrNull() ?: emptyList()
        loading = false
    }
    // Auto-advance once when there is at most one reference; none falls back to id "0".
    LaunchedEffect(loading, references) {
        // Zero or one reference counts as no choice. A single reference is passed on with advanced
        // = true, and an empty list, including a failed load, passes the fallback with an empty
        // name.
        if (!loading && references.size <= 1 && !advanced) {
            advanced = true
            val only = references.firstOrNull() ?: ChecklistFormReference("0", "")
            onPickReference(only.id, only.name, true)
        }
    }

    // Spliced into the localized title at every occurrence of TYPE_TOKEN; a title string without
    // the token is shown unchanged.
    val typeLabel = checklistTypeLabel(checklistType)

    val listState = rememberLazyListState()
    val showShadow = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.formselector_title_select_reference).replace(TYPE_TOKEN, typeLabel),
                    onBack = onBack,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            // Empty insets: the Scaffold consumes no window insets; the list
            // adds the navigation-bar padding itself.
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                when {
                    // With size <= 1 the screen is always about to auto-advance, so it shows the
                    // spinner instead of a one-row list; this screen has no empty-state message.
                    loading || references.size <= 1 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp))
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    ) {
                        item {
                            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                // Tapped rows report advanced = false.
                                references.forEach { reference ->
                                    ChecklistFlowRow(
                                        title = reference.name,
                                        onClick = { onPickReference(reference.id, reference.name, false) },
                                    )
                                }
                            }
                        }
                        item { Spacer(modifier = Modifier.height(bottomPadding)) }
                    }
                }
            }
        }
        ShadowOnScroll(visible = showShadow.value, topOffset = 48.dp)
    }
}

/** Mission pick: onPickMission(missionId, missionTitle). */
@Composable
fun SelectChecklistMissionScreen(
    checklistType: String?,
    /** Device location handed to the recent-missions lookup. */
    savedDeviceLocation: Location?,
    onBack: () -> Unit,
    onPickMission: (missionUlid: String, missionName: String) -> Unit,
) {
    // This state is remembered without keys and the load effect is keyed on Unit, so the list
    // loads once while the screen stays composed. A later change to savedDeviceLocation or
    // checklistType does not refetch.
    var loading by remember { mutableStateOf(true) }
    var loadFailed by remember { mutableStateOf(false) }
    var missions by remember { mutableStateOf<List<ChecklistMissionSummary>>(emptyList()) }
    // searchMode only enables the back handler below. It turns on with the first keystroke and is
    // cleared only by that handler.
    var searchMode by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        // Distinguish "failed to load" (error) from "genuinely none" (success with
        // an empty list) so the empty state tells the truth.
        val raw = runCatching {
            // raw is null when the provider is absent or the call throws; a provider that returns
            // an empty list leaves raw non-null.
            FeatureInitializer.getChecklistListProvider()?.listRecentMissions(savedDeviceLocation)
        }.getOrNull()
        // Example: the provider throws, so loadFailed is true and missions is empty; an empty
        // success gives loadFailed false, which leads to the "no recent missions" message.
        loadFailed = (raw == null)
        missions = raw ?: emptyList()
        loading = false
    }
    // Recomputed only when missions or searchQuery changes. The trimmed query matches anywhere in
    // the title, ignoring case, so " flare " keeps "Riverbend flare stack", and an all-space query
    // keeps every mission.
    val filteredMissions = remember(missions, searchQuery) {
        val q = searchQuery.trim()
        if (q.isEmpty()) missions else missions.filter { it.title.contains(q, ignoreCase = true) }
    }
    // While search mode is on, system back clears the query and leaves search mode instead of
    // calling onBack. Once it is off, back goes to whatever handler lies outside this screen.
    BackHandler(enabled = searchMode) {
        searchMode = false
        searchQuery = ""
    }

    val listState = rememberLazyListState()
    val showShadow = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        Scaffold(
            topBar = {
                Column {
                    // A null checklistType gives a null subtitle.
                    CompactTopAppBar(
                        title = T(R.string.checklist_select_label),
                        subtitle = checklistType?.let { checklistTypeLabel(it) },
                        onBack = onBack,
                    )
                    // Filter field once a non-empty list has loaded.
                    if (!loading && !loadFailed && missions.isNotEmpty()) {
                        // The field stays visible after a search that matches nothing, because its
                        // condition tests missions, not filteredMissions.
                        OutlinedTextField(
                            value = searchQuery,
                            onValueChange = {
                                searchQuery = it
                                searchMode = true
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            singleLine = true,
                        )
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            // Empty insets: the Scaffold consumes no window insets; the list
            // adds the navigation-bar padding itself.
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // Branch order sets the priority: spinner, then load error, then a truly empty
                // list, then no match, so one state never masks another.
                when {
                    loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp))
                    }
                    // Failed to load — show an error, NOT a misleading "0 missions".
                    loadFailed -> ChecklistFlowMessage(T(R.string.formselector_no_recent_missions_failed))
                    // Loaded fine but genuinely empty (no recent flights at all).
                    missions.isEmpty() -> ChecklistFlowMessage(T(R.string.formselector_no_recent_missions))
                    // Loaded, but the search filter matches nothing.
                    filteredMissions.isEmpty() -> ChecklistFlowMessage(T(R.string.formselector_no_missions_match))
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    ) {
                        item {
                            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                // The raw searchQuery goes to each row, and highlightMatches trims
                                // it the same way the filter does, so every shown row gets a
                                // highlight when the query is non-blank. A tap passes mission.hash
                                // as the first callback argument.
                                filteredMissions.forEach { mission ->
                                    ChecklistFlowRow(
                                        title = mission.title,
                                        query = searchQuery,
                                        onClick = { onPickMission(mission.hash, mission.title) },
                                    )
                                }
                            }
                        }
                        // Same navigation-bar spacer as the other lists.
                        item { Spacer(modifier = Modifier.height(bottomPadding)) }
                    }
                }
            }
        }
        ShadowOnScroll(visible = showShadow.value, topOffset = 48.dp)
    }
}

/**
 * Centred, padded message in the secondary text colour that fills the content area; the mission
 * screen uses it for its three states that show no list.
 */
@Composable
private fun ChecklistFlowMessage(text: String) {
    Box(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// ---------------------------------------------------------------------------
// @Preview harnesses, each rendered inside `AirDataTheme`.
// ---------------------------------------------------------------------------

@Preview(name = "1a. Required flow · Choose checklist type", showBackground = true)
@Composable
private fun PreviewSelectType() {
    // Static copy of the type screen's layout with fixed types. It never calls the checklist
    // provider and leaves out the shadow overlay and the navigation-bar spacer.
    AirDataTheme(darkTheme = false) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
            Scaffold(
                topBar = {
                    CompactTopAppBar(
                        title = T(R.string.checklist_select_type),
                        onBack = {},
                    )
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { inner ->
                LazyColumn(Modifier.padding(inner)) {
                    item {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            listOf("risk_assessment", "pre_flight", "post_flight").forEach { type ->
                                ChecklistFlowRow(title = checklistTypeLabel(type), onClick = {})
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(name = "2a. Required flow · Choose a form", showBackground = true)
@Composable
private fun PreviewSelectForm() {
    // Shows the form list with three sample summaries in the same row style, without loading or
    // auto-advance.
    AirDataTheme(darkTheme = false) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
            Scaffold(
                topBar = {
                    CompactTopAppBar(
                        title = T(R.string.checklist_select_label),
                        subtitle = T(R.string.app_form_type_pre_flight),
                        onBack = {},
                    )
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { inner ->
                LazyColumn(Modifier.padding(inner)) {
                    item {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            listOf(
                                ChecklistFormSummary("f1", "Standard pre-flight check", "pre_flight", false),
                                ChecklistFormSummary("f2", "Delivery pre-flight check", "pre_flight", false),
                                ChecklistFormSummary("f3", "Night operations pre-flight", "pre_flight", false),
                            ).forEach { form ->
                                ChecklistFlowRow(title = form.name, onClick = {})
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(name = "2b. Required flow · Choose a reference", showBackground = true)
@Composable
private fun PreviewSelectReference() {
    // Builds the reference title by the same TYPE_TOKEN replacement as the real screen, using the
    // pre-flight label.
    AirDataTheme(darkTheme = false) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
            Scaffold(
                topBar = {
                    CompactTopAppBar(
                        title = T(R.string.formselector_title_select_reference)
                            .replace(TYPE_TOKEN, T(R.string.app_form_type_pre_flight)),
                        onBack = {},
                    )
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { inner ->
                LazyColumn(Modifier.padding(inner)) {
                    item {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            listOf(
                                ChecklistFormReference("r1", "Vehicle AAA — Day lift"),
                                ChecklistFormReference("r2", "Vehicle BBB — SAR dataset"),
                            ).forEach { reference ->
                                ChecklistFlowRow(title = reference.name, onClick = {})
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(name = "2c. Pilot flow · Choose a mission (Continue locked)", showBackground = true)
@Composable
private fun PreviewSelectMission() {
    // Passes an empty query, so highlightMatches leaves every title plain, and no search field is
    // drawn.
    AirDataTheme(darkTheme = false) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
            Scaffold(
                topBar = {
                    CompactTopAppBar(
                        title = T(R.string.checklist_select_label),
                        subtitle = T(R.string.app_form_type_pre_flight),
                        onBack = {},
                    )
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { inner ->
                LazyColumn(Modifier.padding(inner)) {
                    item {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            listOf(
                                ChecklistMissionSummary("m1", "North refinery survey", ""),
                                ChecklistMissionSummary("m2", "Riverbend flare stack", ""),
                                ChecklistMissionSummary("m3", "Quarry face orthomosaic", ""),
                            ).forEach { mission ->
                                ChecklistFlowRow(title = mission.title, query = "", onClick = {})
                            }
                        }
                    }
                }
            }
        }
    }
}
