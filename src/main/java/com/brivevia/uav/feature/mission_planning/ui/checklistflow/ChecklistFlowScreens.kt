/*
 * Two checklist screens for mission planning. ChecklistHubScreen lists the four types in HUB_TYPES
 * with their last submission time. It pulls those times through a timestamps callback, re-reads
 * them on each resume, and reports the type the user picks. ChecklistFillScreen loads a form
 * schema by hash and hands one shared set of state holders to its top bar, save bar and form
 * content. System back presses go through a discard check.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

/** Checklist types the hub offers, in its order. */
private val HUB_TYPES = listOf("pre_deployment", "risk_assessment", "pre_flight", "post_flight")

/**
 * The checklist hub: one row per checklist type with when one was last submitted. The times are
 * read again whenever the screen resumes, so a checklist just submitted shows at once.
 */
@Composable
internal fun ChecklistHubScreen(
    timestamps: () -> ChecklistHubTimestamps,
    onClose: () -> Unit,
    onEnterType: (String) -> Unit,
) {
    // Seeded from timestamps() on first composition. Adding the observer to a lifecycle that is
    // already resumed replays ON_RESUME to it, so the times are read again right away.
    var stamps by remember { mutableStateOf(timestamps()) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. The block must end in a DisposableEffectResult, here the one
    // ChecklistHubDisposable returns, which runs when the owner changes or the hub leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) stamps = timestamps()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ChecklistHubDisposable(lifecycleOwner, observer)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = { CompactTopAppBar(title = T(R.string.checklist_select_type), onBack = onClose) },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = wizardSideInset(), vertical = 16.dp),
            ) {
                // Untitled and not collapsible, the card only frames the rows.
                SectionCard(title = "", collapsible = false, contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)) {
                    Column {
                        // Types other than the first three fall to the else branch, which is how
                        // post_flight is matched. A new type added to HUB_TYPES without its own
                        // branch would show the post-flight time.
                        HUB_TYPES.forEachIndexed { index, type ->
                            val last = when (type) {
                                "pre_deployment" -> stamps.preDeployment
                                "risk_assessment" -> stamps.riskAssessment
                                "pre_flight" -> stamps.preFlight
                                else -> stamps.postFlight
                            }
                            // A time of 0 or below means nothing has been submitted yet, and the
                            // row then has no subtitle.
                            ChecklistFlowRow(
                                title = checklistTypeLabel(type),
                                subtitle = if (last > 0L) lastSubmittedText(last) else null,
                                onClick = { onEnterType(type) },
                            )
                            // Dividers go only between rows, so the four types give three
                            // dividers.
                            if (index < HUB_TYPES.lastIndex) {
                                HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Times less than one minute before now, and any time in the future, read as just submitted. Older
 * ones get a relative phrase at minute resolution, so a time 90 000 ms ago counts as one minute.
 * The text is computed at composition and does not update on its own.
 */
@Composable
private fun lastSubmittedText(timeMs: Long): String {
    val now = System.currentTimeMillis()
    return if (now - timeMs < DateUtils.MINUTE_IN_MILLIS) {
        T(R.string.app_checklist_just_submitted)
    } else {
        T(R.string.app_checklist_last_submitted, DateUtils.getRelativeTimeSpanString(timeMs, now, DateUtils.MINUTE_IN_MILLIS).toString())
    }
}

/**
 * Filling a checklist form: loads the form, lets it be filled and submits it through the app's
 * checklist submit provider. Leaving with unsaved answers asks first. After a submission
 * [onSubmitted] gets the form's type and name, then [onDone] runs.
 */
@Composable
internal fun ChecklistFillScreen(
    formHash: String,
    missionHash: String?,
    missionTitle: String?,
    screenTitle: String,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onSubmitted: (Int, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The same holder instances go to the top bar, the save bar and the form content, so all three
    // read and write one state; commit starts as null.
    val loading = remember { mutableStateOf(true) }
    val schema = remember { mutableStateOf<ChecklistFormSchema?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    val commit: MutableState<(() -> Unit)?> = remember { mutableStateOf(null) }
    val isDirty = remember { mutableStateOf(false) }
    val isValid = remember { mutableStateOf(false) }
    val showDiscard = remember { mutableStateOf(false) }
    LaunchedEffect(formHash) {
        // A missing provider or a failed load leaves schema null. loading is cleared either way,
        // and the load runs again only if formHash changes.
        schema.value = runCatching { FeatureInitializer.getChecklistFormProvider()?.getFormSchema(formHash) }.getOrNull()
        loading.value = false
    }
    // System back goes through requestExit with the dirty flag and the dialog flag, so leaving
    // with unsaved answers can open the discard dialog below.
    BackHandler { requestExit(onBack, isDirty, showDiscard) }

    val scroll = rememberScrollState()
    // Shows the bottom shadow while more content lies below. At scroll 0 of a maximum of 300 it
    // shows, at 300 of 300 it hides, and a form that fits (maximum 0) never shows it.
    val showBottomShadow = remember { derivedStateOf { scroll.value < scroll.maxValue } }
    // Read at each composition from the keyboard insets; any bottom inset above 0 px counts as the
    // keyboard being shown.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // The title uses the schema name only when screenTitle is blank, and the subtitle only
        // when missionTitle is null.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                ChecklistFillTopBar(
                    title = screenTitle.ifBlank { schema.value?.name.orEmpty() },
                    subtitle = missionTitle ?: schema.value?.name.orEmpty(),
                    onBack = onBack,
                    isDirty = isDirty,
                    showDiscard = showDiscard,
                )
            },
            bottomBar = { BottomSaveBar(imeVisible, showBottomShadow, loading, schema, isValid, isSaving, commit) },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            ChecklistFillContent(
                innerPadding, scroll, formHash, missionHash.orEmpty(), loading, schema, scope, isSaving, context,
                onSaved = onDone, onSubmitted = onSubmitted, commitState = commit, isDirtyState = isDirty,
                isValidState = isValid,
            )
        }
    }
    // Confirming closes the dialog and leaves through onBack; cancelling only closes it.
    if (showDiscard.value) {
        ConfirmationDialog(
            title = T(R.string.discard_changes_title),
            description = T(R.string.checklist_discard_message),
            onConfirm = {
                showDiscard.value = false
                onBack()
            },
            onCancel = { showDiscard.value = false },
            confirmButtonText = T(R.string.common_discard),
            cancelButtonText = T(R.string.checklist_discard_keep_editing),
            isDestructive = true,
        )
    }
}
