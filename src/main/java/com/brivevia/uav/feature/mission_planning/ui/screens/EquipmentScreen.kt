/*
 * Lets the user pick which drones a mission plan uses, as one step of the plan wizard.
 * EquipmentScreen wraps EquipmentScreenContent in PlanMissionScaffold and commits the selection
 * whenever the user goes back, goes forward or closes the step. EquipmentBody draws the same list
 * inside a host wizard and hands its commit action over through registerCommit. Both load the
 * fleet once from the view model, seed an editable ID list from the plan state, and show one
 * DroneCard per ID. They also confirm removals and open a sliding picker that refuses grounded
 * drones. On commit, the IDs are deduplicated, resolved against the plan's catalog merged with the
 * fleet, and written back through setEquipment.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FlightTakeoff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.SimpleConfirmDialog
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentPickerScreen
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardNextLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.preview.EquipmentPreviewState
import com.brivevia.uav.feature.mission_planning.ui.preview.EquipmentScreenPreviewParameterProvider

/**
 * Loads the fleet, then renders the step content with an onCommit lambda that turns the chosen IDs
 * into the view model's equipment payload, a raw ID list and a name-to-thumbnail map.
 */
@Composable
fun EquipmentScreen(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    showPrevious: Boolean,
    isLastStep: Boolean,
    onPrevious: () -> Unit,
    onCloseStep: () -> Unit,
    onNext: () -> Unit,
    onCancel: () -> Unit,
) {
    // Starts empty and is filled only when the fetch succeeds, so a failed fetch leaves an empty
    // fleet rather than an error state.
    var drones by remember { mutableStateOf<List<Drone>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }

    // Runs once when the screen enters composition; loading is cleared after the fetch whatever
    // its outcome, so the spinner never stays up after a failure.
    LaunchedEffect(Unit) {
        viewModel.fetchDrones()
            .onSuccess { drones = it }
        loading = false
    }

    EquipmentScreenContent(
        state = state,
        allDrones = drones,
        loading = loading,
        stepBlocked = viewModel.isStepBlocked(MissionPlanStep.EQUIPMENT),
        onCommit = { selectedIds ->
            val catalog = state.droneCatalog + drones.associateBy { it.id }
            val uniqueIds = selectedIds.distinct()
            val img = uniqueIds.mapNotNull { id ->
                val d = catalog[id] ?: return@mapNotNull null
                // A thumbnail is preferred over the full image, and null or blank values count as
                // missing; a drone with imageThumbnail "" and image "x.jpg" yields "x.jpg".
                val thumb = d.imageThumbnail.takeIf { !it.isNullOrBlank() }
                    ?: d.image.takeIf { !it.isNullOrBlank() }
                thumb?.let { d.name to it }
            }.toMap()
            viewModel.setEquipment(
                MissionPlanPreviewResponse.Equipment(
                    drones = uniqueIds.map { id ->
                        val d = catalog[id]
                        // Every unique ID yields an entry, even one missing from the catalog, in
                        // which case name and operational are null.
                        MissionPlanPreviewResponse.Equipment.Drone(
                            droneId = id,
                            name = d?.name,
                            operational = d?.operational?.trim()?.lowercase()?.let {
                                // The text is trimmed and lowercased first, so " Operational "
                                // becomes true, "NO" becomes false, and anything unlisted such as
                                // "maybe" becomes null.
                                when(it) {
                                    "yes", "true", "1", "operational" -> true
                                    "no", "false", "0", "not operational" -> false
                                    else -> null
                                }
                            },
                        )
                    },
                ),
                rawIds = uniqueIds,
                thumbnailsByName = img,
            )
        },
        onCancel = onCancel,
        showPrevious = showPrevious,
        isLastStep = isLastStep,
        onPrevious = onPrevious,
        onCloseStep = onCloseStep,
        onNext = onNext,
    )
}

/**
 * Holds the step's local UI state: the editable selection, the pending removal and both dialogs.
 * It reports the selection only through onCommit. Previous, close and next default to onCancel so
 * a preview can call it with just the required callbacks.
 */
@Composable
private fun EquipmentScreenContent(
    state: MissionPlanState,
    allDrones: List<Drone>,
    loading: Boolean,
    stepBlocked: Boolean,
    onCommit: (List<String>) -> Unit,
    onCancel: () -> Unit,
    showPrevious: Boolean = false,
    isLastStep: Boolean = false,
    onPrevious: () -> Unit = onCancel,
    onCloseStep: () -> Unit = onCancel,
    onNext: () -> Unit = onCancel
) {
    val currentState = state
    // Rebuilt whenever the plan's saved selection or equipment changes, which discards local edits
    // at that moment. Saved selection IDs win; otherwise the equipment's drone IDs are used,
    // skipping null or blank ones. For example, IDs ["a", "", "a", null] become ["a"].
    val selectedIds = remember(currentState.equipmentSelectionIds, currentState.equipment) {
        mutableStateListOf<String>().apply {
            val fromState = currentState.equipmentSelectionIds.distinct()
            if (fromState.isNotEmpty()) {
                addAll(fromState)
            } else {
                addAll(currentState.equipment?.drones.orEmpty().mapNotNull { it.droneId?.takeIf { i -> i.isNotBlank() } }.distinct())
            }
        }
    }
    // Position in selectedIds of the drone awaiting removal confirmation; null means no dialog is
    // shown.
    var pendingRemoveIndex by remember { mutableStateOf<Int?>(null) }
    var showPicker by remember { mutableStateOf(false) }
    var groundedDroneName by remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()

    // Opens the picker automatically, checked only once on entering composition, when the step
    // starts with nothing selected.
    LaunchedEffect(Unit) {
        if (selectedIds.isEmpty()) showPicker = true
    }

    val (stepIndex, stepCount) = stepIndexAndCount(MissionPlanStep.EQUIPMENT, currentState)
    // toList hands over a copy, so edits made after a commit don't change what the caller
    // received; remembered against the callback and the list instance.
    val commit = remember(onCommit, selectedIds) { { onCommit(selectedIds.toList()) } }
    // Each navigation action commits first, so the current selection is stored before the wizard
    // leaves or closes the step.
    val commitAndPrevious = { commit(); onPrevious() }
    val commitAndNext = { commit(); onNext() }
    val commitAndClose = { commit(); onCloseStep() }

    Box(modifier = Modifier.fillMaxSize()) {
        // Arguments are positional, so their order must match PlanMissionScaffold's parameter list
        // exactly.
        PlanMissionScaffold(
            stepLabelFor(MissionPlanStep.EQUIPMENT, currentState, T(R.string.onboarding_equipment_title)),
            commitAndPrevious,
            commitAndNext,
            commitAndClose,
            true,
            wizardNextLabelFor(isLastStep, currentState),
            isLastStep,
            !showPrevious,
            scrollState,
            stepIndex,
            stepCount,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                Text(
                    T(R.string.equipment_choose_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    // Looks in the fetched fleet first, then in the plan catalog. An ID found in
                    // neither draws no card but stays selected and is still committed.
                    selectedIds.forEachIndexed { index, id ->
                        val d = allDrones.find { it.id == id } ?: currentState.droneCatalog[id]
                        d?.let { DroneCard(d, { pendingRemoveIndex = index }) }
                    }
                    Button(
                        onClick = { showPicker = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp),
                        shape = WizardButtonShape,
                    ) {
                        Text(
                            if (selectedIds.isEmpty()) {
                                T(R.string.equipment_add_drone)
                            } else {
                                T(R.string.equipment_add_another_drone)
                            },
                        )
                    }
                }
            }
            // The dialog takes the drone's name from the fleet only and otherwise uses the generic
            // "this drone" text. Confirming removes by position, then closes the dialog.
            pendingRemoveIndex?.let { index ->
                val droneName = allDrones.firstOrNull { it.id == selectedIds.getOrNull(index) }?.name
                    ?: T(R.string.equipment_this_drone)
                ConfirmationDialog(
                    title = T(R.string.equipment_remove_drone_title),
                    description = "$droneName ${T(R.string.mission_plan_remove_item_message_end)}",
                    onConfirm = {
                        selectedIds.removeAt(index)
                        pendingRemoveIndex = null
                    },
                    onCancel = { pendingRemoveIndex = null },
                    confirmButtonText = T(R.string.app_checklist_remove),
                    cancelButtonText = T(R.string.common_cancel),
                    isDestructive = true,
                )
            }
        }

        // Placed after the scaffold in the same Box, so while visible the picker draws over the
        // whole step.
        EquipmentPickerDialog(
            visible = showPicker,
            selectedIds = selectedIds,
            allDrones = allDrones,
            onGrounded = { groundedDroneName = it },
            onDismiss = { showPicker = false }
        )
        // Stays on screen while a grounded drone's name is held; dismissing clears it.
        groundedDroneName?.let { GroundedDroneDialog(it, { groundedDroneName = null }) }
    }
}

/**
 * Embedded variant of the step that uses the host's scroll state and padding. Instead of
 * committing on navigation, it gives the host a commit action to call when it needs one.
 */
@Composable
fun EquipmentBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    showPrevious: Boolean,
    isLastStep: Boolean,
    registerCommit: (() -> Unit) -> Unit,
    onCancel: () -> Unit,
) {
    var allDrones by remember { mutableStateOf<List<Drone>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        viewModel.fetchDrones()
            .onSuccess { allDrones = it }
        loading = false
    }

    // Same seeding rule as the standalone content: saved selection IDs first, else non-blank
    // equipment drone IDs, deduplicated.
    val selectedIds = remember(state.equipmentSelectionIds, state.equipment) {
        mutableStateListOf<String>().apply {
            val fromState = state.equipmentSelectionIds.distinct()
            if (fromState.isNotEmpty()) {
                addAll(fromState)
            } else {
                addAll(state.equipment?.drones.orEmpty().mapNotNull { it.droneId?.takeIf { i -> i.isNotBlank() } }.distinct())
            }
        }
    }
    var pendingRemoveIndex by remember { mutableStateOf<Int?>(null) }
    var showPicker by remember { mutableStateOf(false) }
    var groundedDroneName by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        if (selectedIds.isEmpty()) showPicker = true
    }

    // Hands the current selection's commit action to the host wizard on every recomposition
    SideEffect {
        // Because the closure is handed over again after every recomposition, the host always
        // calls one that sees the latest fleet, state and view model.
        registerCommit {
            // The fleet overrides catalog entries with the same id, exactly as in the standalone
            // commit.
            val catalog = state.droneCatalog + allDrones.associateBy { it.id }
            // The selection is copied when the host calls the action, not when it was registered,
            // so it reflects edits made since then.
            val uniqueIds = selectedIds.toList().distinct()
            val img = uniqueIds.mapNotNull { id ->
                val d = catalog[id] ?: return@mapNotNull null
                val thumb = d.imageThumbnail.takeIf { !it.isNullOrBlank() }
                    ?: d.image.takeIf { !it.isNullOrBlank() }
                thumb?.let { d.name to it }
            }.toMap()
            viewModel.setEquipment(
                MissionPlanPreviewResponse.Equipment(
                    drones = uniqueIds.map { id ->
                        val d = catalog[id]
                        MissionPlanPreviewResponse.Equipment.Drone(
                            droneId = id,
                            name = d?.name,
                            operational = d?.operational?.trim()?.lowercase()?.let {
                                when(it) {
                                    "yes", "true", "1", "operational" -> true
                                    "no", "false", "0", "not operational" -> false
                                    else -> null
                                }
                            },
                        )
                    },
                ),
                rawIds = uniqueIds,
                thumbnailsByName = img,
            )
        }
    }

    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        // Side insets come from wizardSideInset, matching the rest of the wizard; 12 dp spacing
        // separates the hint, cards and add button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = wizardSideInset(), top = 16.dp, end = wizardSideInset(), bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                T(R.string.equipment_choose_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            if (loading) {
                CircularProgressIndicator()
            } else {
                // Lookup order is fleet, then catalog, then the saved plan entry; an ID matching
                // none of them is not drawn.
                selectedIds.forEachIndexed { index, id ->
                    val d = allDrones.firstOrNull { it.id == id } ?: state.droneCatalog[id]
                    // Fall back to the drone stored in the saved plan when it is no longer in the fleet
                    val planDrone = state.equipment?.drones?.firstOrNull {
                        it.droneId == id && (!it.droneId.isNullOrBlank() || !it.name.isNullOrBlank())
                    }
                    if (d != null) {
                        DroneCard(d, { pendingRemoveIndex = index })
                    } else if (planDrone != null) {
                        // Builds a displayable Drone from the saved entry, borrowing images and
                        // airworthiness from a fleet drone with the same name when one exists.
                        DroneCard(planDrone.toSyntheticDrone(id, allDrones), { pendingRemoveIndex = index })
                    }
                }
                Button(
                    onClick = { showPicker = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    shape = WizardButtonShape,
                ) {
                    Text(
                        if (selectedIds.isEmpty()) {
                            T(R.string.equipment_add_drone)
                        } else {
                            T(R.string.equipment_add_another_drone)
                        },
                    )
                }
            }
        }

        // Same removal confirmation as the standalone content; the name shown comes only from the
        // fleet.
        pendingRemoveIndex?.let { index ->
            val droneName = allDrones.firstOrNull { it.id == selectedIds.getOrNull(index) }?.name
                ?: T(R.string.equipment_this_drone)
            ConfirmationDialog(
                title = T(R.string.equipment_remove_drone_title),
                description = "$droneName ${T(R.string.mission_plan_remove_item_message_end)}",
                onConfirm = {
                    selectedIds.removeAt(index)
                    pendingRemoveIndex = null
                },
                onCancel = { pendingRemoveIndex = null },
                confirmButtonText = T(R.string.app_checklist_remove),
                cancelButtonText = T(R.string.common_cancel),
                isDestructive = true,
            )
        }

        // Shares the same mutable list, so an addition inside the picker appears at once in the
        // card list above.
        EquipmentPickerDialog(
            visible = showPicker,
            selectedIds = selectedIds,
            allDrones = allDrones,
            onGrounded = { groundedDroneName = it },
            onDismiss = { showPicker = false }
        )
        groundedDroneName?.let { GroundedDroneDialog(it, { groundedDroneName = null }) }
    }
}

/**
 * Full-screen drone picker that slides in from the right. It writes accepted IDs straight into the
 * caller's list and closes itself after a successful pick.
 */
@Composable
private fun EquipmentPickerDialog(
    visible: Boolean,
    selectedIds: MutableList<String>,
    allDrones: List<Drone>,
    onGrounded: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The easing is remembered so it isn't rebuilt on each recomposition; both directions take 300
    // ms, and the offset lambda returns the full width so the panel enters and leaves from the
    // right edge.
    val enterExitEasing = remember { CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f) }
    AnimatedVisibility(
        visible = visible,
        enter = slideInHorizontally(tween(300, easing = enterExitEasing)) { it },
        exit = slideOutHorizontally(tween(300, easing = enterExitEasing)) { it },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            EquipmentPickerScreen(
                EquipmentTab.DRONES,
                { id ->
                    val droneName = allDrones.firstOrNull { it.id == id }
                    when {
                        // A drone counts as grounded when its airworthiness contains "grounded" in
                        // any case, e.g. "Grounded - repair". The picker stays open and the
                        // grounded dialog shows instead. IDs not in the fleet skip this check.
                        droneName != null && droneName.airworthiness.contains("grounded", ignoreCase = true) -> {
                            onGrounded(droneName.name)
                        }
                        // Blank or already chosen IDs do nothing and leave the picker open;
                        // otherwise the ID is appended and the picker closes.
                        id.isNotBlank() && id !in selectedIds -> {
                            selectedIds.add(id)
                            onDismiss()
                        }
                    }
                },
                onDismiss,
                selectedIds.toSet(),
                false,
            )
        }
    }
    // Enabled only while the picker is visible, so the back gesture closes the picker instead of
    // leaving the step.
    BackHandler(visible, onDismiss)
}

@Composable
private fun GroundedDroneDialog(name: String, onDismiss: () -> Unit) {
    SimpleConfirmDialog(
        T(R.string.equipment_grounded_title),
        "**$name** ${T(R.string.equipment_grounded_message_end)}",
        onDismiss,
    )
}

/**
 * Card for one selected drone: image or placeholder, name, airworthiness chip, an operational
 * line, and a button that asks the caller to start removal.
 */
@Composable
internal fun DroneCard(drone: Drone, onRemove: () -> Unit) {
    SectionCard(
        title = "",
        collapsible = false,
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Same preference as the commit: a non-blank thumbnail first, then a non-blank
                // full image, else the placeholder.
                val imageUrl = drone.imageThumbnail?.takeIf { it.isNotBlank() }
                    ?: drone.image?.takeIf { it.isNotBlank() }
                if (imageUrl != null) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = drone.name,
                        modifier = Modifier
                            .size(64.dp)
                            .border(1.dp, MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // The placeholder keeps the image's 64 dp size and border so cards line up
                    // whether or not a drone has a picture.
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .border(1.dp, MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(color = MaterialTheme.colorScheme.surfaceContainerLowest),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Rounded.FlightTakeoff, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(drone.name, style = MaterialTheme.typography.bodyMedium)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AirworthinessChip(drone.airworthiness)
                        // Reads as "no" when the text contains "not" anywhere or equals "no". "Not
                        // operational" and "No" give no, while "Operational" or "0" give yes.
                        val operationalYes = drone.operational.contains("not", ignoreCase = true).not() &&
                            drone.operational.equals("no", ignoreCase = true).not()
                        val operationalLabel = T(R.string.mission_equipment_label_operational)
                        val yesStr = T(R.string.mission_common_yes)
                        val noStr = T(R.string.mission_common_no)
                        // A blank operational value hides the whole line.
                        if (drone.operational.isNotBlank()) {
                            val operationalText = buildAnnotatedString {
                                append("$operationalLabel: ")
                                if (!operationalYes) {
                                    // Only the "no" answer gets its own colour from
                                    // getOperationalColor; "yes" keeps the line's onSurfaceVariant
                                    // colour.
                                    withStyle(SpanStyle(color = getOperationalColor("no"))) {
                                        append(noStr)
                                    }
                                } else {
                                    append(yesStr)
                                }
                            }
                            Text(
                                operationalText,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
                // Only records the pending removal in the caller; the drone is removed after the
                // user confirms.
                IconButton(onClick = onRemove, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Rounded.FlightTakeoff, contentDescription = null)
                }
            }
        },
        contentPadding = PaddingValues(16.dp),
    )
}

/**
 * One colour from getAirworthinessColor drives the chip: full strength for the text, 40% alpha for
 * the border and 15% for the fill.
 */
@Composable
private fun AirworthinessChip(text: String) {
    val background = getAirworthinessColor(text)
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, background.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
            .background(background.copy(alpha = 0.15f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(text, color = background, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The card's id is rawId, not droneId. The name falls back to "Drone <droneId>" when null or
 * blank. A fleet drone with the same name, ignoring case, supplies model, brand, airworthiness and
 * images; otherwise airworthiness is "Good to fly". Operational true maps to "Operational", and
 * false or null maps to "Not operational".
 */
internal fun MissionPlanPreviewResponse.Equipment.Drone.toSyntheticDrone(rawId: String, knownDrones: List<Drone> = emptyList()): Drone {
    val displayName = name?.ifBlank { null } ?: "Drone ${droneId}"
    val match = knownDrones.find { it.name.equals(displayName, ignoreCase = true) }
    return Drone(
        id = rawId,
        name = displayName,
        model = match?.model ?: "",
        brand = match?.brand ?: "",
        airworthiness = match?.airworthiness ?: "Good to fly",
        operational = if (operational == true) "Operational" else "Not operational",
        internalSerial = "",
        printedSerial = "",
        remoteID = "",
        registration = "",
        notes = "",
        purchased = "",
        image = match?.image,
        imageThumbnail = match?.imageThumbnail
    )
}

/**
 * Renders the step content for each state from the preview provider with no-op callbacks; the
 * defaulted navigation actions fall back to the empty onCancel.
 */
@Preview
@Composable
private fun EquipmentScreenPreview(@PreviewParameter(EquipmentScreenPreviewParameterProvider::class) preview: EquipmentPreviewState) {
    AirDataTheme {
        EquipmentScreenContent(
            state = preview.planState,
            allDrones = preview.allDrones,
            loading = preview.loading,
            stepBlocked = false,
            onCommit = {},
            onCancel = {},
        )
    }
}
