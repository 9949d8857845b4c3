/*
 * Composes the screen for logging a manual flight: a scrolling form made of section composables, a
 * participant bottom sheet, a top shadow once the list scrolls, and an offline banner that pushes
 * the content down by its measured height. The caller owns the flight state. The screen reads it
 * through a State holder, and form edits go back through onUpdateState as a copy of that state
 * with one field changed. Dragging the map sets a shared isMapInteracting flag, which turns off
 * list scrolling. The caller also supplies the sheet-visibility flags, the sheet state and the
 * coroutine scope used to open the participant sheet.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manual_flight.ui.sections.AdditionalInformationSection
import com.brivevia.uav.feature.manual_flight.ui.sections.BatteryPercentSection
import com.brivevia.uav.feature.manual_flight.ui.sections.DetailsSection
import com.brivevia.uav.feature.manual_flight.ui.sections.EquipmentSection
import com.brivevia.uav.feature.manual_flight.ui.sections.LocationSection
import com.brivevia.uav.feature.manual_flight.ui.sections.ParticipantsSection
import com.brivevia.uav.feature.manualflight.R
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchSuggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no flight data of its own. showTimerBottomSheet and showParticipantBottomSheet are written
 * directly, so the caller sees each change in sheet visibility.
 */
@Composable
fun AddManualFlightScreen(
    networkStatus: NetworkStatus,
    isLoading: Boolean,
    isRestoring: Boolean,
    isTimerRunning: Boolean,
    topBar: @Composable () -> Unit = {},
    addButton: @Composable () -> Unit = {},
    manualFlightState: State<ManualFlightLogState>,
    searchSuggestions: List<SearchSuggestion>,
    savedMapboxStyle: String,
    showTimerBottomSheet: MutableState<Boolean>,
    showParticipantBottomSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    bottomSheetState: SheetState,
    onShowSheet: (Participant?) -> Unit,
    onUpdateState: (ManualFlightLogState) -> Unit,
    onLocate: () -> Unit,
    onSearch: (String) -> Unit,
    onSearchSelect: (SearchSuggestion) -> Unit,
    drones: List<Drone>,
    batteries: List<Battery>,
    onPickDrone: () -> Unit = {},
    onPickBattery: () -> Unit = {}
) {
    // Belongs to this composition and is used only for the scroll-to-top on restore. It is kept
    // apart from the caller's scope, which opens the participant sheet.
    val localScope = rememberCoroutineScope()

    val scrollState = rememberLazyListState()

    // Passed down to LocationSection as a MutableState. While it reads true, the LazyColumn
    // ignores scroll gestures, so a drag on the map does not also scroll the form.
    var isMapInteracting = remember { mutableStateOf(false) }

    // Keyed on isRestoring, so the effect reruns each time the flag changes but only scrolls when
    // it is true. A restored draft is therefore shown from the top. scrollToItem suspends, so it
    // needs a coroutine.
    LaunchedEffect(isRestoring) {
        if (isRestoring) {
            localScope.launch {
                scrollState.scrollToItem(0)
            }
        }
    }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every pixel of
    // scroll. An offset of 0 gives false and an offset of 1 gives true. The offset is measured
    // inside the first visible item only, so a later item resting exactly at the top also hides
    // the shadow.
    val showShadow: Boolean by remember {
        derivedStateOf { scrollState.firstVisibleItemScrollOffset > 0 }
    }

    // Captured during composition because the onGloballyPositioned callback below is not
    // composable and cannot read LocalDensity itself.
    val density = LocalDensity.current

    // Later children draw over earlier ones: the status-bar strip first, then the content, then
    // the banner.
    Box(contentAlignment = Alignment.TopStart) {
        // Height of the offline banner, used to push the content below it
        var bannerHeight by remember { mutableStateOf(0.dp) }

        // A strip as tall as the status bar, painted in the form's background colour so the area
        // behind the status bar matches the form.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .windowInsetsTopHeight(WindowInsets.statusBars)
        )

        // When offline, the content is shifted down by the banner's measured height. For example,
        // a banner 120 px tall at density 3 gives 40.dp of top padding. Before the first
        // measurement the padding is 0.dp.
        Column(
            modifier = Modifier.padding(
                top = if (!networkStatus.isOnline) bannerHeight else 0.dp
            )
        ) {
            // Zero contentWindowInsets stop the Scaffold from adding inset padding itself.
            // innerPadding then covers only the top bar, and the navigation-bar inset is applied
            // through the list's contentPadding below.
            Scaffold(
                topBar = topBar,
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { innerPadding ->
                Box(
                    modifier = Modifier.padding(innerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // imePadding shrinks this box while the keyboard is open, so the list can
                    // scroll fields above the keyboard.
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surfaceContainerLow)
                            .fillMaxSize()
                            .imePadding(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val contentPadding = WindowInsets.navigationBars.asPaddingValues()
                        // The navigation-bar bottom inset goes into the list's content padding, so
                        // the last item can scroll clear of the navigation bar.
                        val paddingValues = landscapeContentPaddingValues(
                            0.dp,
                            contentPadding.calculateBottomPadding(),
                            4.dp
                        )

                        // Only user gestures are blocked while the map is in use. The programmatic
                        // scrollToItem in the restore effect still works.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = scrollState,
                            contentPadding = paddingValues,
                            userScrollEnabled = !isMapInteracting.value
                        ) {
                            // An empty placeholder at index 0, which puts the form at index 1. The
                            // restore effect's scrollToItem(0) targets this item.
                            item { }
                            item {
                                ManualFlightForm(
                                    modifier = Modifier,
                                    onlineState = networkStatus,
                                    isLoading = isLoading,
                                    isRestoring = isRestoring,
                                    isTimerRunning = isTimerRunning,
                                    manualFlightState = manualFlightState,
                                    searchSuggestions = searchSuggestions,
                                    savedMapboxStyle = savedMapboxStyle,
                                    isMapInteracting = isMapInteracting,
                                    onShowSheet = {
                                        showParticipantBottomSheet.value = true
                                        scope.launch { bottomSheetState.show() }
                                    },
                                    onShowTimer = { showTimerBottomSheet.value = true },
                                    onUpdateState = onUpdateState,
                                    onLocate = onLocate,
                                    onSearch = onSearch,
                                    onSearchSelect = onSearchSelect,
                                    drones = drones,
                                    batteries = batteries,
                                    onPickDrone = onPickDrone,
                                    onPickBattery = onPickBattery
                                )
                            }
                            // The caller's add button is rendered as the last list item, so it
                            // scrolls along with the form.
                            item { addButton() }
                        }

                        // The sheet is composed only while the flag is true. A dismiss request
                        // (swipe or outside tap) clears the flag, which removes the sheet. The
                        // form's onShowSheet sets the flag and then calls bottomSheetState.show()
                        // in the caller's scope.
                        if (showParticipantBottomSheet.value) {
                            ModalBottomSheet(
                                onDismissRequest = { showParticipantBottomSheet.value = false },
                                sheetState = bottomSheetState,
                                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            ) {
                                // Opened in add mode. Cancel clears the same flag that the sheet's
                                // dismiss request clears.
                                ParticipantBottomSheetContent(
                                    isEdit = false,
                                    onConfirm = {},
                                    onCancel = { showParticipantBottomSheet.value = false }
                                )
                            }
                        }

                        // Placed after the list so it draws on top of it, pinned to the top edge
                        // of the list area.
                        if (showShadow) {
                            ShadowOnScroll(
                                visible = showShadow,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.TopCenter),
                            )
                        }
                    }
                }
            }
        }

        // Composed only while offline. zIndex keeps it above the content. Its measured height
        // includes the status-bar padding and is written to bannerHeight, which drives the
        // Column's top padding, so the content moves down after the banner's first layout pass.
        if (!networkStatus.isOnline) {
            OfflineWrapperView(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .onGloballyPositioned { coordinates ->
                        bannerHeight = with(density) { coordinates.size.height.toDp() }
                    },
                networkStatus = networkStatus,
                false
            )
        }
    }
}

/**
 * The typed name and role live in remember state inside this composable, not in
 * ManualFlightLogState. Removing and re-showing the sheet therefore resets them. The title
 * switches on isEdit between the edit and add strings.
 */
@Composable
fun ParticipantBottomSheetContent(
    isEdit: Boolean,
    onConfirm: (Participant) -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        val context = LocalContext.current
        Text(
            text = if (isEdit) {
                T(R.string.participant_title_edit)
            } else {
                T(R.string.participant_title_add)
            },
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(16.dp))

        // id has no input field and keeps its initial value. name and role are updated by the two
        // TextFields below.
        var id by remember { mutableStateOf("") }
        var name by remember { mutableStateOf("") }
        var role by remember { mutableStateOf("") }

        TextField(
            value = name,
            onValueChange = { name = it },
            label = { }
        )
        Spacer(Modifier.height(8.dp))
        TextField(
            value = role,
            onValueChange = { role = it },
            label = { }
        )
        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = onCancel) { }
            Spacer(Modifier.width(8.dp))
            // Builds a new Participant from the current field values on each press.
            Button(
                onClick = {
                    onConfirm(
                        Participant(
                            identifier = id,
                            name = name,
                            role = role
                        )
                    )
                }
            ) { }
        }
    }
}

/**
 * Each section gets values read from manualFlightState.value and callbacks that call onUpdateState
 * with a copy changing one field. The copy is taken from manualFlightState.value when the event
 * fires, not when the lambda was built, so a callback never writes back stale values for other
 * fields.
 */
@Composable
fun ManualFlightForm(
    modifier: Modifier,
    onlineState: NetworkStatus,
    isLoading: Boolean,
    isRestoring: Boolean,
    isTimerRunning: Boolean,
    manualFlightState: State<ManualFlightLogState>,
    searchSuggestions: List<SearchSuggestion>,
    savedMapboxStyle: String,
    isMapInteracting: MutableState<Boolean>,
    onShowSheet: (Participant?) -> Unit,
    onShowTimer: () -> Unit,
    onUpdateState: (ManualFlightLogState) -> Unit,
    onLocate: () -> Unit,
    onSearch: (String) -> Unit,
    onSearchSelect: (SearchSuggestion) -> Unit,
    drones: List<Drone>,
    batteries: List<Battery>,
    onPickDrone: () -> Unit = {},
    onPickBattery: () -> Unit = {}
) {
    Column(modifier = modifier) {
        // Keyed on the callback and the State holder, so the lambda stays the same object across
        // recompositions and is rebuilt only if either changes. For example, typing "A" into an
        // empty title calls onUpdateState with a copy where title is "A".
        val onTitleChange = remember(onUpdateState, manualFlightState) {
            { value: TextFieldValue ->
                onUpdateState(manualFlightState.value.copy(title = value.text))
            }
        }
        val onStartTimeChange = remember(onUpdateState, manualFlightState) {
            { value: Long ->
                onUpdateState(manualFlightState.value.copy(startTimeEpoch = value))
            }
        }
        // Passes the loading flags and state positionally. The duration control opens the timer
        // sheet through onShowTimer.
        DetailsSection(
            isLoading,
            isRestoring,
            isTimerRunning,
            manualFlightState,
            onTitleChange = onTitleChange,
            onSelectTime = onStartTimeChange,
            onDurationClick = onShowTimer
        )

        // A linear search by id, redone on each recomposition. If no drone or battery matches the
        // stored id, the section receives null.
        val selectedDrone = drones.firstOrNull { it.id == manualFlightState.value.droneId }
        val selectedBattery = batteries.firstOrNull { it.id == manualFlightState.value.batteryId }
        // Removal only clears the id in state. The firstOrNull lookups above then yield null on
        // the next recomposition, provided no item carries the cleared id.
        val onRemoveDrone: () -> Unit = remember(onUpdateState, manualFlightState) {
            { onUpdateState(manualFlightState.value.copy(droneId = "")) }
        }
        val onRemoveBattery: () -> Unit = remember(onUpdateState, manualFlightState) {
            { onUpdateState(manualFlightState.value.copy(batteryId = "")) }
        }
        EquipmentSection(
            isLoading = isLoading,
            selectedDrone = selectedDrone,
            selectedBattery = selectedBattery,
            onPickDrone = onPickDrone,
            onPickBattery = onPickBattery,
            onRemoveDrone = onRemoveDrone,
            onRemoveBattery = onRemoveBattery
        )

        // Battery percentages are kept as Strings, so partial input stays exactly as typed.
        // Nothing here parses or range-checks them.
        val batteryStart = manualFlightState.value.batteryStart
        val onBatteryStartChange = remember(onUpdateState, manualFlightState) {
            { value: String ->
                onUpdateState(manualFlightState.value.copy(batteryStart = value))
            }
        }
        val batteryEnd = manualFlightState.value.batteryEnd
        val onBatteryEndChange = remember(onUpdateState, manualFlightState) {
            { value: String ->
                onUpdateState(manualFlightState.value.copy(batteryEnd = value))
            }
        }
        // This section's loading flag comes from isRestoring, while the other sections use
        // isLoading.
        BatteryPercentSection(
            isLoading = isRestoring,
            batteryStart = batteryStart,
            onBatteryStartChange = onBatteryStartChange,
            batteryEnd = batteryEnd,
            onBatteryEndChange = onBatteryEndChange
        )

        val location = manualFlightState.value.location
        val deviceLocation = manualFlightState.value.deviceLocation
        val address = manualFlightState.value.address
        // Used as the camera-move callback. Each move stores the new point as location and sets
        // address to null, so an address that belonged to the old point is not shown as the
        // subtitle.
        val onLocationChange = remember(onUpdateState, manualFlightState) {
            { point: Point ->
                onUpdateState(manualFlightState.value.copy(address = null, location = point.toLocation()))
            }
        }
        LocationSection(
            onlineState = onlineState,
            isLoading = isLoading,
            location = location,
            deviceLocation = deviceLocation,
            subtitle = address,
            searchSuggestions = searchSuggestions,
            savedMapboxStyle = savedMapboxStyle,
            isMapInteracting = isMapInteracting,
            onLocate = onLocate,
            onUpdateCamera = onLocationChange,
            onSearch = onSearch,
            onSearchSelect = onSearchSelect
        )

        // The single participant in state is wrapped in a one-element list. showList is false and
        // delete does nothing here.
        ParticipantsSection(
            participants = listOf(manualFlightState.value.participant),
            onShowSheet = onShowSheet,
            onDelete = {},
            showList = false
        )

        // Notes use the same one-field copy pattern as the title.
        val onNotesChange = remember(onUpdateState, manualFlightState) {
            { value: String ->
                onUpdateState(manualFlightState.value.copy(notes = value))
            }
        }
        // Only the change callback is passed. The section is not given the current notes value.
        AdditionalInformationSection(onNoteChange = onNotesChange)
    }
}

/**
 * Builds a static screen. The derivedStateOf reads no other state, so the flight state never
 * changes, and the no-op callbacks mean edits in the preview have no visible effect.
 */
@Preview
@Composable
fun PreviewAddManualFlightScreen() {
    val context = LocalContext.current
    val manualFlightState = remember {
        derivedStateOf {
            ManualFlightLogState(
                userId = "123"
            )
        }
    }
    val showTimerBottomSheet = remember { mutableStateOf(false) }
    val showParticipantBottomSheet = remember { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState()
    // A new scope on the main dispatcher is created on each recomposition of the preview, because
    // it is not remembered.
    val scope = CoroutineScope(Dispatchers.Main)

    // Sample drones and batteries built with positional constructor arguments. Their ids "1" and
    // "2" are what the form's firstOrNull lookups match against droneId and batteryId.
    val previewDrones = listOf(
        Drone("1", "123", "SkySlicer", "ModelA", "BrandX", "Good to fly", "Yes", "ID1", "123", "RID1", "Reg1", "Jan 1, 2020", ""),
        Drone("2", "123", "AeroMaster", "ModelB", "BrandY", "Good to fly", "Yes", "ID2", "456", "RID2", "Reg2", "Feb 2, 2021", "")
    )
    val previewBatteries = listOf(
        Battery("1", "123", "Bat-SkySlicer-A", "ModelA", "TypeA", "3000mAh", "Yes", "Jan 1, 2020", "100%", "", "123", "ABC"),
        Battery("2", "123", "Bat-AeroMaster-B", "ModelB", "TypeB", "4000mAh", "Yes", "Feb 2, 2021", "100%", "", "456", "DEF")
    )

    AirDataTheme {
        // The pick callbacks are left at their empty defaults, so tapping to pick a drone or
        // battery does nothing in the preview.
        AddManualFlightScreen(
            networkStatus = NetworkStatus(true, true),
            isLoading = false,
            isRestoring = false,
            isTimerRunning = false,
            manualFlightState = manualFlightState,
            searchSuggestions = listOf(),
            savedMapboxStyle = AirDataConstants.mapboxStyleNormalUrl(context),
            showTimerBottomSheet = showTimerBottomSheet,
            showParticipantBottomSheet = showParticipantBottomSheet,
            scope = scope,
            bottomSheetState = bottomSheetState,
            onShowSheet = { },
            onUpdateState = { },
            onLocate = { },
            onSearch = { },
            onSearchSelect = { },
            drones = previewDrones,
            batteries = previewBatteries
        )
    }
}
