/*
 * Runs a three-step LAANC wizard (Parameters, Authorization, Complete) whose current step lives in
 * rememberSaveable state, while the LAANC and map data live in AirspaceViewModel and come back in
 * as parameters. On first composition, effects write default type, start time and height into the
 * view model, switch the map into Laanc edit mode once a non-zero location exists, and request
 * airspace for each new location. In Parameters, "next" calls handleCreateLaanc, which calls
 * createLaanc with isPreviewOnly=true and fcReasons empty, and moves to Authorization when the
 * route reports success. The web view's submit calls handleSubmitToFaa with isPreviewOnly=false
 * and the form's reasons, and success moves to Complete, which exits. Back presses and onBack go
 * through attemptExit, which compares the state against values captured once and shows a
 * confirmation dialog when they differ. One isLoading flag is shared by the airspace request and
 * both create calls.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.res.Configuration
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType

/**
 * Used as the log tag and also passed to requestAirspace as the caller identifier.
 */
private const val TAG = "LaancFlowScreen"

@Composable
fun LaancFlowScreen(
    airspaceViewModel: AirspaceViewModel,
    mapState: MapState,
    laancState: LaancState,
    airspaceState: AirspaceState,
    mapStatePaused: Boolean,
    isOnline: Boolean,
    isCalAvailable: Boolean,
    userHash: String,
    savedMapboxStyle: String,
    onMapboxStyleChanged: (String) -> Unit,
    onExit: () -> Unit
) {
    // Orientation is read on each recomposition, so a rotation switches between the Row-based and
    // Column-based layout trees below.
    val configuration = LocalConfiguration.current
    // Configuration.orientation has other values too, so anything that is not
    // ORIENTATION_LANDSCAPE gets the portrait layout.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val density = LocalDensity.current
    // Insets de StatusBar + NavigationBar
    val statusPadding = WindowInsets.statusBars.asPaddingValues()
    // The status bar top inset and the navigation bar bottom inset are applied by hand to the
    // controls and web view containers, not by the map.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues()
    // Only the right inset of the cutout is used, halved, as end padding in landscape.
    val cutoutPadding = WindowInsets.displayCutout.asPaddingValues()


    // Estado local del wizard (persistente ante rotaciones)
    var currentStep by rememberSaveable { mutableStateOf(LaancFlowStep.Parameters) }
    // Held with remember, not rememberSaveable, so its value does not survive a rotation or
    // process recreation.
    var isUpdatingGeometryInternal by remember { mutableStateOf(false) }
    // Shared loading flag set by the airspace request, handleCreateLaanc and handleSubmitToFaa,
    // and passed as loading to both the controls and the web view; plain remember means it resets
    // to false after rotation even if a request is in flight.
    val isLoading = remember { mutableStateOf(false) }
    // Saveable so the map keeps its fullscreen toggle across rotation; both orientations' map
    // sections flip this same state.
    val isMapFullscreen = rememberSaveable { mutableStateOf(false) }

    // Track initial parameter values for discard-changes detection (saveable across rotations)
    val initialLaancType = rememberSaveable { mutableStateOf<String?>(null) }
    // Sentinels of -1 and -1f mark "not captured"; only initialLaancType being null is checked as
    // the capture marker, so these numbers are never compared before capture.
    val initialDurationHours = rememberSaveable { mutableStateOf(-1) }
    val initialDurationMinutes = rememberSaveable { mutableStateOf(-1) }
    val initialHeight = rememberSaveable { mutableStateOf(-1f) }

    // Confirmation dialog for discarding changes
    val showExitDialog = rememberSaveable { mutableStateOf(false) }

    // Set default values of LAANC type, start time and height (but not duration) as soon as the component is launched
    // Use LaunchedEffect to set defaults when component first composes
    LaunchedEffect(Unit) {
        // Set defaults only if not already set by user
        var updatedState = laancState

        // Each check reads the incoming laancState rather than updatedState, so every default is
        // decided on its own and they are all merged into one copy.
        if (laancState.laancType == null) {
            Log.d(TAG, "Setting default LAANC type to Recreational")
            updatedState = updatedState.copy(laancType = LaancType.Recreational)
        }

        // Default start is the current wall-clock time plus 300_000 ms; for example, now =
        // 1_700_000_000_000 gives 1_700_000_300_000.
        if (laancState.startTimeEpoch == null) {
            // Default start time: 5 minutes from now
            val defaultStartTime = System.currentTimeMillis() + 300_000 // +5 minutes
            Log.d(TAG, "Setting default start time to $defaultStartTime")
            updatedState = updatedState.copy(startTimeEpoch = defaultStartTime)
        }

        // Set default height if not set and airspace data is available
        if (!laancState.heightSet) {
            // toFloatOrNull gives null for an empty or non-numeric string, which skips the
            // default; the value must be in (0, 400], so "200" sets 200f while "0", "-5" or "450"
            // leave height unchanged.
            val maxAlt = airspaceState.max_AA_altitude_permissible.toFloatOrNull()
            // The 400 ceiling is the same bound used by the later airspace effect, so both paths
            // accept the same range of altitudes.
            if (maxAlt != null && maxAlt > 0 && maxAlt <= 400f) {
                Log.d(TAG, "Setting default height to max altitude: $maxAlt")
                updatedState = updatedState.copy(height = maxAlt)
            }
        }

        // Note: Duration is NOT defaulted here

        // Only update if something actually changed
        if (updatedState != laancState) {
            // One update carries all defaults; when nothing was missing the copy equals the input
            // and the view model is not called.
            airspaceViewModel.updateLaancState(updatedState, "LaancFlowScreen:defaults")
        }
    }

    // Update height when airspace data loads (if not already set)
    LaunchedEffect(airspaceState.max_AA_altitude_permissible) {
        // Re-runs whenever the max altitude string changes, such as when airspace arrives after
        // the first effect ran; heightSet keeps a height the user already chose.
        if (!laancState.heightSet) {
            val maxAlt = airspaceState.max_AA_altitude_permissible.toFloatOrNull()
            // Requires type and start time to be present, which the defaults effect supplies, and
            // skips when height already equals maxAlt; for example, an altitude changing from ""
            // to "150" sets height 150f once.
            if (maxAlt != null && maxAlt > 0 && maxAlt <= 400f && laancState.height != maxAlt &&
                laancState.laancType != null && laancState.startTimeEpoch != null) {
                // The laancState read here is the one captured when the effect was launched for
                // this altitude key.
                Log.d(TAG, "Airspace loaded, setting height to max altitude: $maxAlt")
                // Only height changes in the copy, so the other fields are written back as they
                // were when this effect started.
                airspaceViewModel.updateLaancState(
                    laancState.copy(height = maxAlt),
                    "LaancFlowScreen:airspaceMaxAlt"
                )
            }
        }
    }

    // Capture initial values when laancState first becomes valid (for discard-changes detection)
    LaunchedEffect(laancState.laancType, laancState.startTimeEpoch) {
        // One-shot capture: once initialLaancType holds a code it is never overwritten, and it
        // waits until both type and start time are non-null, which normally happens after the
        // defaults update recomposes.
        if (initialLaancType.value == null && laancState.laancType != null && laancState.startTimeEpoch != null) {
            // Stored as the type's code string so the value can be saved by rememberSaveable;
            // height captured here is whatever it was at capture time, including a default set
            // earlier.
            initialLaancType.value = laancState.laancType?.code
            initialDurationHours.value = laancState.duration.hours
            initialDurationMinutes.value = laancState.duration.minutes
            initialHeight.value = laancState.height
        }
    }

    // *** OBSERVE MAPBOX MAPSTATE ***
    LaunchedEffect(mapState) {
        // Logging only; the effect restarts for every new mapState value, so each map update
        // yields one log line.
        Log.d(TAG, "MapState changed: location=${mapState.location.latitude},${mapState.location.longitude}, zoom=${mapState.zoom}, geometryMode=${mapState.mapGeometryState.geometryMode}, geometry=${mapState.mapGeometryState.mapGeometry.geometry != null}")
    }

    // Initialize geometryMode to Edit when LAANC flow starts
    val hasInitializedEditMode = rememberSaveable { mutableStateOf(false) }

    // *** INITIALIZE EDIT MODE ON FIRST LOAD ***
    LaunchedEffect(mapState.location.latitude, mapState.location.longitude, hasInitializedEditMode.value) {
        // Keyed on both coordinates and the init flag, so it re-checks whenever the location
        // arrives or changes until initialisation succeeds.
        Log.d(TAG, "Edit mode init check: hasInit=${hasInitializedEditMode.value}, lat=${mapState.location.latitude}, lng=${mapState.location.longitude}")
        // Wait for location to be set before initializing edit mode
        if (!hasInitializedEditMode.value &&
            mapState.location.latitude != 0.0 &&
            mapState.location.longitude != 0.0) {
            // A location with either coordinate exactly 0.0 counts as unset here, so
            // initialisation waits for a real fix.
            Log.d(TAG, "Initializing map state for LAANC edit mode at: ${mapState.location.latitude}, ${mapState.location.longitude}")
            // Builds a fresh MapGeometryState in Edit mode with Laanc geometry type, clears any
            // existing geometry to null and sets refreshGeometry so the map redraws from the empty
            // shape.
            val updatedMapState = mapState.copy(
                mapGeometryState = MapGeometryState(
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    mapGeometry = mapState.mapGeometryState.mapGeometry.copy(geometry = null),
                    refreshGeometry = true
                )
            )
            Log.d(TAG, "Updating map state to edit mode with refreshGeometry=true")
            // The map change goes through the view model, so the new mapState reaches this
            // composable as an updated parameter.
            airspaceViewModel.updateMapState(
                updatedMapState,
                "LaancFlowScreen:initEditMode"
            )
            // Set after the update so later location changes do not clear the geometry again;
            // being saveable, it also stops a rotation from resetting a drawn shape.
            hasInitializedEditMode.value = true
            // Runs once per saved flag lifetime, because the guarded block cannot be entered again
            // once the flag is true.
            Log.d(TAG, "Edit mode initialization complete")
        }
    }

    // *** REQUEST AIRSPACE WHEN MAP IS READY ***
    LaunchedEffect(mapState.location) {
        // Same 0.0 check as edit-mode init; every non-zero location change triggers a new airspace
        // request.
        if (mapState.location.latitude != 0.0 && mapState.location.longitude != 0.0) {
            Log.d(TAG, "Requesting airspace for location: ${mapState.location.latitude}, ${mapState.location.longitude}")
            // Set before the request so the controls show loading; both the success and the error
            // callbacks reset it to false.
            isLoading.value = true
            // Passes the online flag and the whole current mapState, so the request uses the
            // location that started this effect.
            airspaceViewModel.requestAirspace(
                TAG,
                isOnline,
                mapState,
                { response ->
                    Log.d(TAG, "Airspace request successful: auth_option=${response.auth_option}")
                    // Success only clears loading; the airspace data itself reaches this screen
                    // through the airspaceState parameter.
                    isLoading.value = false
                },
                { errorResponse ->
                    Log.e(TAG, "Airspace request failed: ${errorResponse.error}")
                    // Failure also clears loading and leaves the step unchanged, so the user stays
                    // on Parameters.
                    isLoading.value = false
                }
            )
        }
    }

    // Exit confirmation dialog
    if (showExitDialog.value) {
        // Shown only while attemptExit has set showExitDialog; confirm clears the flag before
        // calling onExit, cancel only clears it and stays in the wizard.
        ConfirmationDialog(
            modifier = Modifier.widthIn(max = 400.dp),
            title = T(R.string.laanc_exit),
            description = T(R.string.laanc_exit_confirmation),
            onConfirm = {
                showExitDialog.value = false
                onExit()
            },
            onCancel = {
                showExitDialog.value = false
            },
            confirmButtonText = T(R.string.common_exit),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true
        )
    }

    // Back navigation between steps
    BackHandler(enabled = true) {
        // Always enabled, so system back never leaves the screen directly; each step decides what
        // back means.
        when (currentStep) {
            LaancFlowStep.Parameters -> {
                // attemptExit asks hasUnsavedChanges, which returns false until initial values are
                // captured and otherwise compares type code, duration hours, duration minutes and
                // height (start time is not compared); for example, height moving from 200f to
                // 150f opens the dialog instead of exiting.
                attemptExit(
                    ::hasUnsavedChanges, currentStep, laancState,
                    initialLaancType, initialDurationHours, initialDurationMinutes, initialHeight,
                    showExitDialog, onExit
                )
            }
            // Returning to Parameters keeps laancState and the map geometry as they are, so the
            // user can edit and create again.
            LaancFlowStep.Authorization -> {
                // Go back from web to parameters
                currentStep = LaancFlowStep.Parameters
            }
            // Complete exits directly without the unsaved-changes check.
            LaancFlowStep.Complete -> {
                // Finish - exit the wizard
                onExit()
            }
        }
    }


    // Responsive layout: stack vertical en portrait, split horizontal en landscape

    // Padding final por el recorte de pantalla (mitad del recorte derecho)
    val cutoutEndPadding = cutoutPadding.calculateRightPadding(LayoutDirection.Ltr) / 2

    // Landscape puts map and controls side by side; end padding is half the right cutout inset
    // computed just above, so a 48.dp cutout gives 24.dp.
    if (isLandscape) {
        // --- LANDSCAPE ---
        Row(modifier = Modifier.fillMaxSize()) {
            // Each step replaces the whole Row content; the map is only composed in Parameters.
            when (currentStep) {
                // Weights 0.55 and 0.45 split the Row's width between map and controls.
                LaancFlowStep.Parameters -> {
                    // Mapa: 55%
                    Box(modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.55f))
                    {
                        // The map gets the raw mapState and the paused flag; the fullscreen toggle
                        // flips shared saveable state.
                        LaancMapSection(
                            modifier = Modifier.fillMaxSize(),
                            airspaceViewModel = airspaceViewModel,
                            mapState = mapState,
                            mapStatePaused = mapStatePaused,
                            savedMapboxStyle = savedMapboxStyle,
                            onMapboxStyleChanged = onMapboxStyleChanged,
                            isFullscreen = isMapFullscreen.value,
                            onToggleFullscreen = { isMapFullscreen.value = !isMapFullscreen.value }
                        )
                    }
                    // Controls: 45%
                    Surface(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.45f),
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        shadowElevation = 8.dp
                    ) {
                        // Compact controls with top, end and bottom insets, since this pane
                        // touches the status bar, cutout side and navigation bar; navigation is
                        // enabled only while online.
                        LaancControlsSection(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = statusPadding.calculateTopPadding(),
                                    end = cutoutEndPadding,
                                    bottom = navBarPadding.calculateBottomPadding()
                                ),
                            loading = isLoading.value,
                            compact = true,
                            navEnabled = isOnline,
                            laancState = laancState,
                            airspaceState = airspaceState,
                            isCalAvailable = isCalAvailable,
                            onUpdateLaancState = { newState ->
                                airspaceViewModel.updateLaancState(
                                    newState,
                                    "LaancFlowScreen"
                                )
                            },
                            onBack = {
                                attemptExit(
                                    ::hasUnsavedChanges, currentStep, laancState,
                                    initialLaancType, initialDurationHours, initialDurationMinutes, initialHeight,
                                    showExitDialog, onExit
                                )
                            },
                            onNext = {
                                handleCreateLaanc(
                                    airspaceViewModel = airspaceViewModel,
                                    airspaceState = airspaceState,
                                    laancState = laancState,
                                    mapState = mapState,
                                    isOnline = isOnline,
                                    isCalAvailable = isCalAvailable,
                                    screenWidthDp = configuration.screenWidthDp,
                                    onLoading = { isLoading.value = it },
                                    onSuccess = {
                                        Log.d(TAG, "Transitioning to Authorization step")
                                        currentStep = LaancFlowStep.Authorization
                                    },
                                    onFailure = {
                                        Log.e(TAG, "LAANC creation failed, staying on Parameters step")
                                    }
                                )
                            }
                        )
                    }
                }
                // The web view takes the whole screen, with the same inset padding as the
                // landscape controls and a weight of 1 to fill the column.
                LaancFlowStep.Authorization -> {
                    // Web: toda la pantalla
                    Column(modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceContainerLow)
                            .padding(
                                top = statusPadding.calculateTopPadding(),
                                end = cutoutEndPadding,
                                bottom = navBarPadding.calculateBottomPadding()
                            )
                    ) {
                        // extraFlag is true here and false in portrait, the only argument that
                        // differs between the two web view calls.
                        LaancWebViewScreen(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            loading = isLoading.value,
                            userHash = userHash,
                            laancState = laancState,
                            extraFlag = true,
                            onBack = {
                                currentStep = LaancFlowStep.Parameters
                            },
                            onLaancSubmit = { fcReasons ->
                                handleSubmitToFaa(
                                    airspaceViewModel = airspaceViewModel,
                                    airspaceState = airspaceState,
                                    isOnline = isOnline,
                                    isCalAvailable = isCalAvailable,
                                    screenWidthDp = configuration.screenWidthDp,
                                    fcReasons = fcReasons,
                                    onLoading = { isLoading.value = it },
                                    onSuccess = {
                                        currentStep = LaancFlowStep.Complete
                                    },
                                    onFailure = { }
                                )
                            },
                            onScrollHeightChange = { height ->
                            }
                        )
                    }
                }
                // Exiting from an effect keeps onExit out of the composition pass; Unit as key
                // means it fires once while this branch stays composed.
                LaancFlowStep.Complete -> {
                    LaunchedEffect(Unit) { onExit() }
                }
            }
        }
    } else {
        // --- PORTRAIT ---
        Column(modifier = Modifier.fillMaxSize()) {
            // Portrait stacks the same steps vertically inside a Column.
            when (currentStep) {
                // Weights 0.5 and 0.5 give map and controls equal height.
                LaancFlowStep.Parameters -> {
                    // Mapa+geometría: 50% alto
                    Box(modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.5f))
                    {
                        // Same map wiring as landscape, sharing the fullscreen state, so a toggle
                        // survives rotation.
                        LaancMapSection(
                            modifier = Modifier.fillMaxSize(),
                            airspaceViewModel = airspaceViewModel,
                            mapState = mapState,
                            mapStatePaused = mapStatePaused,
                            savedMapboxStyle = savedMapboxStyle,
                            onMapboxStyleChanged = onMapboxStyleChanged,
                            isFullscreen = isMapFullscreen.value,
                            onToggleFullscreen = { isMapFullscreen.value = !isMapFullscreen.value }
                        )
                    }
                    // Controls: 50% alto
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.5f),
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        shadowElevation = 8.dp
                    ) {
                        // Non-compact controls pad only the bottom, because in portrait this pane
                        // sits at the bottom edge, beside the navigation bar.
                        LaancControlsSection(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    bottom = navBarPadding.calculateBottomPadding()
                                ),
                            loading = isLoading.value,
                            compact = false,
                            navEnabled = isOnline,
                            laancState = laancState,
                            airspaceState = airspaceState,
                            isCalAvailable = isCalAvailable,
                            onUpdateLaancState = { newState ->
                                airspaceViewModel.updateLaancState(newState, "LaancFlowScreen")
                            },
                            onBack = {
                                attemptExit(
                                    ::hasUnsavedChanges, currentStep, laancState,
                                    initialLaancType, initialDurationHours, initialDurationMinutes, initialHeight,
                                    showExitDialog, onExit
                                )
                            },
                            onNext = {
                                handleCreateLaanc(
                                    airspaceViewModel = airspaceViewModel,
                                    airspaceState = airspaceState,
                                    laancState = laancState,
                                    mapState = mapState,
                                    isOnline = isOnline,
                                    isCalAvailable = isCalAvailable,
                                    screenWidthDp = configuration.screenWidthDp,
                                    onLoading = { isLoading.value = it },
                                    onSuccess = {
                                        Log.d(TAG, "Transitioning to Authorization step (portrait)")
                                        currentStep = LaancFlowStep.Authorization
                                    },
                                    onFailure = {
                                        Log.e(TAG, "LAANC creation failed, staying on Parameters step (portrait)")
                                    }
                                )
                            }
                        )
                    }
                }
                // The portrait web view pads for status and navigation bars but not for the
                // cutout.
                LaancFlowStep.Authorization -> {
                    // Web: 100% del contenido
                    Column(modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceContainerLow)
                            .padding(
                                    top = statusPadding.calculateTopPadding(),
                                    bottom = navBarPadding.calculateBottomPadding())
                    ) {
                        // Callbacks match landscape: back returns to Parameters, and a successful
                        // submit moves to Complete.
                        LaancWebViewScreen(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            loading = isLoading.value,
                            userHash = userHash,
                            laancState = laancState,
                            extraFlag = false,
                            onBack = {
                                currentStep = LaancFlowStep.Parameters
                            },
                            onLaancSubmit = { fcReasons ->
                                handleSubmitToFaa(
                                    airspaceViewModel = airspaceViewModel,
                                    airspaceState = airspaceState,
                                    isOnline = isOnline,
                                    isCalAvailable = isCalAvailable,
                                    screenWidthDp = configuration.screenWidthDp,
                                    fcReasons = fcReasons,
                                    onLoading = { isLoading.value = it },
                                    onSuccess = {
                                        currentStep = LaancFlowStep.Complete
                                    },
                                    onFailure = { }
                                )
                            },
                            onScrollHeightChange = { height ->
                            }
                        )
                    }
                }
                // Same single-shot exit as in landscape.
                LaancFlowStep.Complete -> {
                    LaunchedEffect(Unit) { onExit() }
                }
            }
        }
    }
}

/**
 * Checks if the current LAANC state has any unsaved changes compared to initial values.
 */
private fun hasUnsavedChanges(
    state: LaancState,
    initialLaancType: MutableState<String?>,
    initialDurationHours: MutableState<Int>,
    initialDurationMinutes: MutableState<Int>,
    initialHeight: MutableState<Float>
): Boolean {
    // If we haven't captured initial values yet, there are no changes
    if (initialLaancType.value == null) return false

    // Check if any parameter has changed from initial values
    return state.laancType?.code != initialLaancType.value ||
           state.duration.hours != initialDurationHours.value ||
           state.duration.minutes != initialDurationMinutes.value ||
           state.height != initialHeight.value
}

/**
 * Attempts to exit the LAANC flow.
 * If there are unsaved changes on the Parameters step, shows a confirmation dialog.
 */
private fun attemptExit(
    hasChanges: (LaancState, MutableState<String?>, MutableState<Int>, MutableState<Int>, MutableState<Float>) -> Boolean,
    currentStep: LaancFlowStep,
    laancState: LaancState,
    initialLaancType: MutableState<String?>,
    initialDurationHours: MutableState<Int>,
    initialDurationMinutes: MutableState<Int>,
    initialHeight: MutableState<Float>,
    showExitDialog: MutableState<Boolean>,
    onExit: () -> Unit
) {
    // Only check for unsaved changes in the Parameters step
    if (currentStep == LaancFlowStep.Parameters &&
        hasChanges(laancState, initialLaancType, initialDurationHours, initialDurationMinutes, initialHeight)) {
        // Show confirmation dialog instead of exiting immediately
        showExitDialog.value = true
    } else {
        // No unsaved changes or not in parameters step, exit immediately
        onExit()
    }
}

/**
 * Handles LAANC creation when user clicks "Create LAANC".
 * Calls the backend to get the LAANC route (missionHash, html, etc.).
 */
private fun handleCreateLaanc(
    airspaceViewModel: AirspaceViewModel,
    airspaceState: AirspaceState,
    laancState: LaancState,
    mapState: MapState,
    isOnline: Boolean,
    isCalAvailable: Boolean,
    screenWidthDp: Int,
    onLoading: (Boolean) -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    // These logs record the inputs the create call depends on, including whether geometry exists;
    // none of them are checked before the call.
    Log.d(TAG, "handleCreateLaanc called:")
    Log.d(TAG, "  - isOnline=$isOnline")
    Log.d(TAG, "  - isCalAvailable=$isCalAvailable")
    Log.d(TAG, "  - airbus_enabled=${airspaceState.airbus_enabled}")
    Log.d(TAG, "  - laancType=${laancState.laancType}")
    Log.d(TAG, "  - startTimeEpoch=${laancState.startTimeEpoch}")
    Log.d(TAG, "  - height=${laancState.height}")
    Log.d(TAG, "  - geometry=${mapState.mapGeometryState.mapGeometry.geometry != null}")
    Log.d(TAG, "  - location=${mapState.location.latitude},${mapState.location.longitude}")
    Log.d(TAG, "  - deviceWidth=$screenWidthDp")

    // Loading goes on before the network call, and every outcome turns it off before calling
    // onSuccess or onFailure, so the spinner is cleared before the step changes.
    onLoading(true)

    // The value true is passed as isPreviewOnly, with no fc reasons, for this first call.
    val isAuth = true // First call with isAuth=true to create LAANC

    // A null airbus_enabled counts as 0, so only a positive value turns it on; the screen width is
    // sent as text, for example 411 becomes "411".
    airspaceViewModel.createLaanc(
        online = isOnline,
        isPreviewOnly = isAuth,
        isAirbusEnabled = (airspaceState.airbus_enabled ?: 0) > 0,
        isCalAvailable = isCalAvailable,
        deviceWidth = screenWidthDp.toString(),
        fcReasons = emptyMap(),
        onSuccess = { route ->
            Log.d(TAG, "LAANC created successfully:")
            Log.d(TAG, "  - isSuccessful=${route.isSuccessful}")
            Log.d(TAG, "  - missionHash=${route.missionHash}")
            Log.d(TAG, "  - missionId=${route.missionId}")
            Log.d(TAG, "  - html=${route.html?.take(100)}...")
            Log.d(TAG, "  - airbusLink=${route.airbusLink}")
            Log.d(TAG, "  - canProceed=${route.canProceed}")
            if (route.isSuccessful) {
                // Success needs both the callback and route.isSuccessful; only then does the
                // caller move to Authorization.
                onLoading(false)
                // onSuccess runs after loading is cleared, so the web view step starts with
                // loading off.
                onSuccess()
            } else {
                // A route that comes back with isSuccessful false is handled like a failed call,
                // and the step stays on Parameters.
                Log.e(TAG, "LAANC route not successful")
                // Loading is cleared on this branch too, so the controls become usable again.
                onLoading(false)
                // Callers only log here, so the user stays on Parameters and can retry.
                onFailure()
            }
        },
        onFailure = {
            Log.e(TAG, "Failed to create LAANC")
            onLoading(false)
            onFailure()
        }
    )
}

/**
 * Handles SUBMIT TO FAA button from WebView.
 * Calls the backend with isAuth=false and fc_reasons from WebView form.
 */
private fun handleSubmitToFaa(
    airspaceViewModel: AirspaceViewModel,
    airspaceState: AirspaceState,
    isOnline: Boolean,
    isCalAvailable: Boolean,
    screenWidthDp: Int,
    fcReasons: Map<String, String>,
    onLoading: (Boolean) -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    // Same loading pattern as creation: on here, off in every callback branch.
    onLoading(true)

    // The second call passes false as isPreviewOnly and sends the reasons map the web view form
    // collected.
    val isAuth = false // Second call with isAuth=false to submit to FAA

    // Uses the same online, airbus_enabled and width inputs as the create call, so only
    // isPreviewOnly and fcReasons differ between the two.
    airspaceViewModel.createLaanc(
        online = isOnline,
        isPreviewOnly = isAuth,
        isAirbusEnabled = (airspaceState.airbus_enabled ?: 0) > 0,
        isCalAvailable = isCalAvailable,
        deviceWidth = screenWidthDp.toString(),
        fcReasons = fcReasons,
        onSuccess = { route ->
            if (route.isSuccessful) {
                // On success the caller switches to Complete, whose effect then calls onExit.
                Log.d(TAG, "LAANC submitted to FAA successfully: missionHash=${route.missionHash}")
                onLoading(false)
                onSuccess()
            } else {
                // An unsuccessful route runs onFailure, which both callers leave empty, so the web
                // view stays on Authorization with loading cleared.
                Log.e(TAG, "LAANC FAA submission route not successful")
                // Clearing loading here lets the user submit again from the web view.
                onLoading(false)
                onFailure()
            }
        },
        onFailure = {
            Log.e(TAG, "Failed to submit LAANC to FAA")
            onLoading(false)
            onFailure()
        }
    )
}
