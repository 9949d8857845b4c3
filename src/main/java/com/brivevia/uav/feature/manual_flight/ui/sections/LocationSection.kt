/*
 * Builds a Compose section for picking a flight location: a text field with a locate button and,
 * when online, a 300 dp Mapbox map; tapping the field opens a modal search sheet. Each keystroke
 * in the sheet goes out through onSearch, the caller feeds results back as searchSuggestions, and
 * a chosen suggestion closes the sheet before reaching onSearchSelect. LocationSectionMap keeps
 * one remembered MapView, loads its style through initializeMap, and only once that sets the init
 * flag does it place a marker and fly the camera for each new location, reporting points through
 * onUpdateCamera. isMapInteracting is caller-owned state that this code only ever sets to true.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import android.Manifest
import android.content.Context
import android.location.Location
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.ClickableTextField
import com.brivevia.uav.core.common.extensions.addImageToStyle
import com.brivevia.uav.core.common.extensions.addMapLoadErrorListener
import com.brivevia.uav.core.common.extensions.addStyleImageMissionListener
import com.brivevia.uav.core.common.extensions.flyCamTo
import com.brivevia.uav.core.common.extensions.initializeMapView
import com.brivevia.uav.core.common.extensions.isNotEqualTo
import com.brivevia.uav.core.common.extensions.isSameLocation
import com.brivevia.uav.core.common.extensions.localizeLabels
import com.brivevia.uav.core.common.extensions.placeMarker
import com.brivevia.uav.core.common.extensions.prettyPrint
import com.brivevia.uav.core.common.extensions.toAnnotatedString
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manualflight.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.mapbox.geojson.Point
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.search.result.SearchSuggestion

// Constants
const val TAG = "LocationSection"
/*
 * @param location The current location displayed on the map.
 * @param subtitle Optional subtitle for the location field.
 * @param savedMapboxStyle The URL of the Mapbox style to load.
 * @param searchSuggestions The list of search suggestions for the location.
 * @param isMapInteracting A state indicating whether the map is being interacted with.
 * @param onLocate A callback function invoked when the user taps to locate themselves.
 * @param onUpdateCamera A callback function to update the camera position based on a new point.
 * @param onSearchSelect A callback function invoked when the user selects a search suggestion.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LocationSection(
    onlineState: NetworkStatus,
    isLoading: Boolean,
    location: Location,
    deviceLocation: Location,
    subtitle: String? = "",
    searchSuggestions: List<SearchSuggestion>,
    savedMapboxStyle: String,
    isMapInteracting: MutableState<Boolean>,
    onLocate: () -> Unit,
    onUpdateCamera: (Point) -> Unit,
    onSearch: (query: String) -> Unit,
    onSearchSelect: (suggestion: SearchSuggestion) -> Unit
) {
    // Under the preview tooling this flag is true, so the permission request is skipped and
    // placeholder text replaces the map further down. The flag does not change within one
    // composition, so calling rememberPermissionState inside the branch keeps the composable call
    // order stable.
    val isInspectionMode = LocalInspectionMode.current
    if (!isInspectionMode) {
        // Request for location permissions
        val locationPermissionState =
            rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
        // Keyed on Unit, this runs once when the section enters composition, not on each
        // recomposition. The permission result is not read anywhere in this file.
        LaunchedEffect(Unit) {
            locationPermissionState.launchPermissionRequest()
        }
    }

    // The field's click sets this to true. Dismissing the sheet or selecting a result sets it back
    // to false.
    val showBottomSheet = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
    ) {
        Text(
            text = T(com.brivevia.uav.core.common.R.string.manual_flight_location),
            fontSize = 20.sp
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        ) {
            // Location Row - Clickable & min size 56.dp
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // While isLoading is true, the field is read-only, shows "Loading..." and has
                // empty supporting text. Otherwise it shows location.prettyPrint() and the
                // optional subtitle. onClick opens the search sheet in both cases.
                ClickableTextField(
                    readOnly = isLoading,
                    labelResId = -1,
                    modifier = Modifier
                        .heightIn(min = 56.dp)
                        .offset(y = 4.dp)
                        .wrapContentSize()
                        .fillMaxWidth(1f)
                        .weight(1f),
                    contentText =
                        if (isLoading) "Loading...".toAnnotatedString()
                        else location.prettyPrint().toAnnotatedString(),
                    supportingText = if (isLoading) "".toAnnotatedString()
                    else subtitle?.toAnnotatedString(),
                    labelBackgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    borderColor = Color.Transparent,
                    onClick = {
                        showBottomSheet.value = true
                    }
                )

                // The icon uses the primary color only when deviceLocation isSameLocation as the
                // displayed location. This signals that the chosen point is the device's own
                // position. Tapping it just forwards to onLocate.
                IconButton(onClick = onLocate) {
                    Icon(
                        imageVector = Icons.Default.MyLocation, // Use the Material MyLocation icon
                        contentDescription = "Locate Me",
                        tint = if (deviceLocation.isSameLocation(location))
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
        )
        // When offline, only a message is shown and LocationSectionMap is not composed at all. Its
        // MapView therefore leaves composition and is destroyed, and a new one is built when the
        // status returns to online.
        if (!onlineState.isOnline()) {
            Text(
                text = T(com.brivevia.uav.core.common.R.string.manual_flight_location_search_offline),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp,
                    ),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                color = Color.Gray
            )
        } else {
            Text(
                text = T(com.brivevia.uav.core.common.R.string.manual_flight_map_pan_zoom),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp,
                    ),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                color = Color.Gray
            )
            //Mapbox Composable:
            Box(
                modifier = Modifier
                    .height(300.dp)
                    .fillMaxWidth()
                    .background(Color.LightGray)
                    .pointerInput(isMapInteracting)
                    {
                        // Each loop pass waits for a fresh press and marks the map as being
                        // interacted with, so any touch on the map area flips the shared flag.
                        // Nothing here sets it back to false. The pointerInput key restarts this
                        // loop only if a different MutableState instance is passed in.
                        awaitPointerEventScope {
                            while (true) {
                                awaitFirstDown()
                                isMapInteracting.value = true
                            }
                        }
                    }
            ) {
                // In preview, a centred label stands in for the map, because the map composable
                // builds a real MapView.
                if (isInspectionMode) {
                    Text(
                        text = T(com.brivevia.uav.core.common.R.string.manual_flight_map_preview),
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    LocationSectionMap(
                        location = location,
                        savedMapboxStyle = savedMapboxStyle,
                        isMapInteracting = isMapInteracting,
                        onUpdateCamera = onUpdateCamera,
                    )
                }
            }
        }
    }
    // The sheet is declared outside the Column, so it appears as an overlay and not inside the
    // section's layout.
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            // The sheet is closed before the selection is forwarded. A null suggestion, which
            // comes from pressing Done with an empty list, still closes the sheet but calls
            // nothing.
            LocationSearchBottomSheetContent(
                searchSuggestions = searchSuggestions,
                onSearch = onSearch,
                onSearchSelect = { suggestion ->
                    // Close the bottom sheet and call onSearchSelect
                    showBottomSheet.value = false
                    suggestion?.let { onSearchSelect(it) }
                }
            )
        }
    }
}

/**
 * Search UI inside the sheet. Results are never computed here: every edit is pushed to onSearch,
 * and the caller must recompose with new searchSuggestions. Both a tap on a row and the keyboard
 * Done action end in onSearchSelect.
 */
@Composable
fun LocationSearchBottomSheetContent(
    searchSuggestions: List<SearchSuggestion>,
    onSearch: (query: String) -> Unit,
    onSearchSelect: (suggestion: SearchSuggestion?) -> Unit
) {
    // This state lives only while the sheet content is composed. The sheet is removed when
    // showBottomSheet turns false, so every reopening starts with an empty query.
    var searchText by remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs once per sheet opening: it focuses the field and raises the keyboard so typing can
    // start at once. keyboardController can be null, hence the safe calls here and in onDone.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Search Field
            TextField(
                value = searchText,
                onValueChange = {
                    searchText = it
                    onSearch(it.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.primary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                placeholder = { Text("Add Address, City or ZIP Code") },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onSearchSelect(searchSuggestions.firstOrNull())
                    }
                ),
                singleLine = true
            )

            // Clear Icon Button
            if (searchText.text.isNotEmpty()) {
                // Clearing resets only the local text and does not call onSearch, so the list
                // keeps whatever suggestions the caller last supplied until the next edit.
                IconButton(onClick = {
                    searchText = TextFieldValue("")
                }) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = "Clear Text",
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp)) // Spacer between search and results

        // Search Results
        SearchSuggestionsList(
            searchSuggestions = searchSuggestions,
            onItemClick = onSearchSelect
        )
    }
}

/**
 * Renders each suggestion's name as a full-width clickable row and hands the tapped item to
 * onItemClick. The sheet passes its nullable onSearchSelect here, which fits because a function
 * taking SearchSuggestion? also accepts any non-null SearchSuggestion.
 */
@Composable
fun SearchSuggestionsList(
    searchSuggestions: List<SearchSuggestion>,
    onItemClick: (SearchSuggestion) -> Unit
) {
    LazyColumn {
        // The index is ignored and no key is given, so rows are identified by position when the
        // list changes.
        itemsIndexed(searchSuggestions) { _, suggestion ->
            Text(
                text = suggestion.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(suggestion) }
                    .padding(vertical = 8.dp)
            )
        }
    }
}

/**
 * Owns the map view and its single marker. Initialization and marker updates run as two separate
 * effects, and the second does nothing until the first has loaded the style and set
 * isMapInitialized.
 */
@Composable
fun LocationSectionMap(
    modifier: Modifier = Modifier,
    location: Location,
    savedMapboxStyle: String,
    isMapInteracting: MutableState<Boolean>,
    onUpdateCamera: (Point) -> Unit,
) {
    val context = LocalContext.current

    // One MapView per composition of this function; rememberMapboxViewWithLifecycle destroys it
    // when this leaves composition.
    val mapView = rememberMapboxViewWithLifecycle()

    val pointAnnotationList = remember { mutableStateListOf<PointAnnotation>() }

    // Remembered without a key, like the MapView, so the manager stays tied to the view it was
    // created from for the whole composition.
    val pointAnnotationManager = remember {
        mapView.annotations.createPointAnnotationManager()
    }
    // Keyed on mapView and savedMapboxStyle. A new style URL resets the flag to false, which
    // restarts the effect below and reloads the style before markers may be placed again.
    val (isMapInitialized, setMapInitialized) =
        remember(mapView, savedMapboxStyle) { mutableStateOf(false) }
    // Holds the most recently placed marker, so an update to the same coordinates can be skipped.
    var lastPointAnnotation by remember { mutableStateOf<PointAnnotation?>(null) }
    // A local function rebuilt on each recomposition, so it reads the current isMapInitialized and
    // lastPointAnnotation values when called.
    fun updateAnnotations(location: Location) {
        if (!isMapInitialized) {
            Log.d(TAG, "Map not initialized yet; skipping annotation update.")
            return
        }
        // Returns early when a marker exists and its point, converted back to a Location, is not
        // reported as different from the new one; a null conversion also returns. The first call,
        // with no marker yet, always proceeds. If the location is unchanged when isMapInitialized
        // turns true again after a style reload, this returns here.
        if (lastPointAnnotation != null && lastPointAnnotation?.point?.toLocation()
                ?.isNotEqualTo(location) != true
        ) return
        // Removing every existing annotation first leaves at most one marker on the map after each
        // placement.
        pointAnnotationManager.deleteAll()
        val pointAnnotation = pointAnnotationManager.placeMarker(location)
        if (pointAnnotation != null) {
            Log.d(TAG, "Successfully placed marker.")
            pointAnnotationList.add(pointAnnotation)  // Update list
            lastPointAnnotation = pointAnnotation
            // The camera flies to the marker at zoom 13.5, and the same point is then reported
            // through onUpdateCamera so the caller learns the new centre.
            mapView.getMapboxMapDeprecated()
                .flyCamTo(location = location, zoom = 13.5)
            onUpdateCamera(location.toPoint())
        } else {
            Log.e(TAG, "Failed to place marker. Annotation is null.")
        }
    }
    // Runs initializeMap while the flag is false. When the style callback sets it to true, the key
    // change restarts this effect, which then does nothing.
    LaunchedEffect(mapView, isMapInitialized) {
        if (!isMapInitialized) {
            initializeMap(mapView, context, onUpdateCamera, setMapInitialized, savedMapboxStyle)
        }
    }
    // Re-runs for every new location and again when initialization finishes. That second run lets
    // a location that arrived before the style loaded still get its marker.
    LaunchedEffect(location, isMapInitialized) {
        if (isMapInitialized) {
            updateAnnotations(location)
        }
    }
    // The map stays hidden until the style has loaded, then fades in from 30 % opacity instead of
    // showing a blank view.
    AnimatedVisibility(
        visible = isMapInitialized,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The factory wraps the shared MapView in a FrameLayout. The view is detached from any
            // previous parent first, because addView throws if a child already has a parent, and
            // the factory can run again when this content re-enters. update is empty because all
            // changes go through the effects above.
            AndroidView(
                factory = { ctx ->
                    FrameLayout(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Disable clipping for child views
                        clipChildren = false
                        clipToPadding = false

                        // Add MapView to the container
                        (mapView.parent as? ViewGroup)?.removeView(mapView)
                        addView(
                            mapView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                },
                update = {}
            )
        }
    }
}

// Remember a single MapView instance for this composition
@Composable
fun rememberMapboxViewWithLifecycle(): MapView {
    // Built from the composition's context with default init options, once per time the caller
    // enters composition.
    val context = LocalContext.current
    val mapView = remember {
        MapView(context, MapInitOptions(context))
    }
    // When the caller leaves composition, onDestroy is forwarded to the map. No other lifecycle
    // calls are forwarded here.
    DisposableEffect(mapView) {
        onDispose { mapView.onDestroy() }
    }
    return mapView
}

// Initialize the location component
private fun initLocationComponent(mapView: MapView) {
    // Turns on the map's device-location indicator with its pulsing animation.
    mapView.location.updateSettings {
        enabled = true
        pulsingEnabled = true
    }
}

/**
 * A preview with online status and a Location that has only a provider name, so the coordinates
 * are the Location defaults. Inspection mode makes LocationSection show the text placeholder
 * instead of the map.
 */
@Preview
@Composable
fun LocationSectionPreview() {
    val context = LocalContext.current
    val location = Location("dummy_no_provider_ad")
    val isMapInteracting = remember { mutableStateOf(false) }
    val networkStatus = NetworkStatus(isOnline = true)
    LocationSection(
        onlineState = networkStatus,
        isLoading = false,
        location = location,
        deviceLocation = location,
        searchSuggestions = emptyList(),
        savedMapboxStyle = AirDataConstants.mapboxStyleNormalUrl(context),
        isMapInteracting = isMapInteracting,
        onLocate = {},
        onUpdateCamera = {},
        onSearch = {},
        onSearchSelect = {}
    )
}

// Initialize the map asynchronously
private fun initializeMap(
    mapView: MapView,
    context: Context,
    onUpdateCamera: (Point) -> Unit,
    setMapInitialized: (Boolean) -> Unit,
    savedMapboxStyle: String,
) {
    // Registers the error and missing-image listeners and a click handler, then loads the style
    // asynchronously. The flag is set only in the load callback, so anything gated on it waits for
    // the style.
    mapView.getMapboxMapDeprecated().apply {
        addMapLoadErrorListener()
        addStyleImageMissionListener(context)
        // A map tap reports the tapped point through onUpdateCamera and returns true, marking the
        // click as handled.
        addOnMapClickListener {
            onUpdateCamera(it)
            true
        }
        // Once the style is loaded, labels are switched to the app's current locale language and
        // two drawables are added to the style under fixed image ids.
        loadStyleUri(savedMapboxStyle) { style ->
            val language = LocaleHelper.getCurrentLocale(context).language
            style.localizeLabels(language)

            // Add the marker image
            style.addImageToStyle(context, "ad_marker", R.drawable.ic_marker)

            // Add control point image
            style.addImageToStyle(context, "ad_control_point", R.drawable.ic_drag_handle)

            // setMapInitialized comes last, after initializeMapView, so the marker effect, which
            // is gated on the flag, runs only once the style, its images and the view setup are in
            // place.
            mapView.initializeMapView()
            setMapInitialized(true)
        }
    }
}
