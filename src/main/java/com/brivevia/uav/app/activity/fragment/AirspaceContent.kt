/*
 * Builds the airspace screen as a composable extension on AirspaceFragment: it sends session
 * credentials to the view model, derives sheet sizes from the orientation, the window size class
 * and the activity's insets, and lays out a bottom-sheet scaffold. Screen flags live in
 * MutableState objects created here and handed as-is to the sheet, drag-handle, top-bar and map
 * slots, so any slot that writes a flag changes what the others read. A debounced refresh lambda
 * is shared by the sheet and map slots and clears isLoading when the airspace reply arrives. Once
 * the composition is first entered, a LaunchedEffect starts search and location handling.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.components.sheetscaffold.CustomBottomSheetScaffold
import com.brivevia.uav.core.common.components.sheetscaffold.SheetValue
import com.brivevia.uav.core.common.components.sheetscaffold.rememberBottomSheetScaffoldState
import com.brivevia.uav.core.common.components.sheetscaffold.rememberStandardBottomSheetState
import com.brivevia.uav.core.common.extensions.debounceCoroutine
import com.brivevia.uav.core.common.extensions.toDp
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import kotlinx.coroutines.launch

/**
 * Log tag shared by every Log.d call in this function.
 */
private const val TAG = "AirspaceFragment"

/**
 * Being an extension on AirspaceFragment gives the body access to the fragment's locationWidget,
 * legacyViewModel, activity and requireActivity().
 */
@Composable
fun AirspaceFragment.AirspaceContent(airspaceViewModel: AirspaceViewModel) {
    // Coroutines launched in this scope are cancelled when the composable leaves the composition.
    val mainScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // Called straight from the body, so it runs again on every recomposition; the personal-info
    // flag is sent as 1 or 0, and a null registration number is sent as an empty string.
    airspaceViewModel.updateAuth(
        AppSession.getUserHash(),
        if (AppSession.getLoggedInUser().personalInfo.isAirbusAvailable) 1 else 0,
        AppSession.getLoggedInUser().personalInfo.registrationNumber ?: ""
    )

    // These flags use rememberSaveable, so they keep their values across configuration changes
    // such as rotation.
    val refreshAirspace = rememberSaveable { mutableStateOf(false) }
    val isLoadingBlinking = rememberSaveable { mutableStateOf(false) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val isObstacleLoading = rememberSaveable { mutableStateOf(false) }

    // Requests the airspace at most once per second; the LAANC height follows the permissible altitude until the user sets it
    val debounceRefresh = debounceCoroutine(1000L, airspaceViewModel.viewModelScope) { targetState: MapState ->
        airspaceViewModel.requestAirspace("debounceRefresh", true, targetState, { airspace: AirspaceState ->
            if (!airspaceViewModel.laancState.value.heightSet) {
                // Overwrites the height only while heightSet is false, so a height the user chose
                // is never replaced by a later reply.
                airspaceViewModel.updateLaancState(
                    airspaceViewModel.laancState.value.copy(height = airspace.max_AA_altitude_permissible.toFloat()),
                    "debounceRefresh"
                )
            }
            // Clears the loading flag once the reply callback has run.
            airspaceViewModel.viewModelScope.launch {
                isLoading.value = false
            }
        })
    }

    // The text shown is the search text when it is usable, else the forecast address.
    val locationText by airspaceViewModel.selectedSearchText.collectAsStateWithLifecycle()
    // Null when the text is blank or equals the common_loading text, so a loading placeholder
    // stored in the flow falls through to the address fallback.
    val searchText =  if(locationText.isNotBlank() && locationText != T(
            R.string.common_loading
        ))  locationText else null

    // The order is: the loading text while isLoading is true, then searchText, then the forecast
    // address, then an empty string; nothing is set when locationWidget is null.
    locationWidget?.setLocationText(
        if(isLoading.value) T(
            R.string.common_loading
        ) else
            if( searchText != null) {
                searchText
            } else {
                legacyViewModel?.forecastData?.value?.address ?: ""
            }
    )

    // "Expanded" here means landscape only, whatever the window size.
    val isExpandedScreen = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val WidthSizeClass = calculateWindowSizeClass(requireActivity()).widthSizeClass
    val isHeightExpanded = calculateWindowSizeClass(requireActivity()).heightSizeClass == WindowHeightSizeClass.Expanded
    val isWidthExpanded = WidthSizeClass == WindowWidthSizeClass.Expanded
    val currentConfiguration = LocalConfiguration.current
    val screenHeight: Dp = currentConfiguration.screenHeightDp.dp
    // Falls back to 0 dp when the activity is not a MainActivity.
    val statusBarHeight: Dp = (activity as? MainActivity)?.getStatusBarInsetInDp()?.dp ?: 0.dp
    // Usable height minus 32 dp; for example, 800 dp usable gives a 768 dp sheet, and
    // screenHeightDp is used when the activity is not a MainActivity.
    val fullSheetHeight: Dp = (((activity as? MainActivity)?.getUsableScreenHeightDp()?.dp ?: screenHeight) - (16 + 16).dp)
    Log.d(TAG, "statusBarHeight: ${statusBarHeight.toString()}")

    // Plain remember: it keeps the first fullSheetHeight and is not restored from saved state,
    // unlike the flags above.
    val maxSheetHeight = remember { mutableStateOf(fullSheetHeight) }
    val dropDownExpanded = rememberSaveable { mutableStateOf(false) }
    val showPopUp = rememberSaveable { mutableStateOf(true) }
    val showBottomSheetScaffold = rememberSaveable { mutableStateOf(true) }
    val hideConfirmationSheet = rememberSaveable { mutableStateOf(false) }
    // Starts at 0 dp; the nav host content receives it and can update it.
    val lastHeaderHeightValue = remember { mutableStateOf(0.dp) }

        // Logs raw display metrics next to the Compose configuration sizes for comparison.
        val displayMetrics = Resources.getSystem().displayMetrics
        Log.d(TAG, "ScreenSize: DisplayMetrics -> Width: ${displayMetrics.widthPixels.toDp} Height: ${displayMetrics.heightPixels.toDp} Density: ${displayMetrics.density}")
        Log.d(TAG, "ScreenSize: ConfigHeight   -> Width: ${configuration.screenWidthDp.dp.toString()} Height: ${configuration.screenHeightDp.dp.toString()} Density: ${LocalDensity.current}")
        Log.d(TAG, "ScreenSize: fullSheetHeight: ${fullSheetHeight.toString()}")

    // In landscape the peek height is the full sheet height, so the sheet fills the side panel;
    // otherwise it uses the shared default.
    val sheetPeekHeight = remember {
        mutableStateOf(
            if(isExpandedScreen) fullSheetHeight
            else AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight
        )
    }
    // For example, landscape with the confirmation sheet shown gives 400 dp; a hidden sheet on a
    // Compact width gives the full screen width; every other case gets the default width.
    val sheetMaxWidth =
        if(!hideConfirmationSheet.value && isExpandedScreen)  400.dp // side panel
        else if(hideConfirmationSheet.value && WidthSizeClass == WindowWidthSizeClass.Compact)
            configuration.screenWidthDp.dp // take full screen width
        else  AirDataConstants.BottomSheetScaffoldDefaults.sheetMaxWidth // default


    Log.d(TAG, "setContent: sheetPeekHeight[${sheetPeekHeight.value.toString()}]" +
            "/Defaults.sheetPeekHeight[${AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight}] " +
            "| " + "isExpandedScreen: [$isExpandedScreen]")
    // Snapshot of the initial peek height, passed to the nav host so the peek height can be
    // restored after it changes it.
    val savedSheetPeekHeight = remember { mutableStateOf(sheetPeekHeight.value)}

    // The sheet starts partially expanded.
    val scaffoldState: BottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.PartiallyExpanded,
            )
        )
    // derivedStateOf recomputes only when targetValue changes: 0 dp while heading to Expanded, 8
    // dp for any other value.
    val targetCornerRadius = remember {
        derivedStateOf {
            when (scaffoldState.bottomSheetState.targetValue) {
                SheetValue.Expanded -> 0.dp
                else -> 8.dp
            }
        }
    }

    // Re-runs whenever maxSheetHeight changes and drops the sheet to partial expansion once the
    // height is back at fullSheetHeight; the launch goes to mainScope, so a later key change does
    // not cancel a partialExpand that is still running.
    LaunchedEffect(maxSheetHeight.value) {
        mainScope.launch {
            if (maxSheetHeight.value == fullSheetHeight) {
                scaffoldState.bottomSheetState.partialExpand()
            }
        }
    }

    // Kept as State objects rather than delegated, so the map slot receives the State itself.
    val mapState = airspaceViewModel.mapState.collectAsStateWithLifecycle()
    val mapStatePaused = airspaceViewModel.mapStatePaused.collectAsStateWithLifecycle()
    val airspaceUiState by airspaceViewModel.airspaceState.collectAsStateWithLifecycle()

    // Animates between 0 and 8 dp over 300 ms as the sheet target changes.
    val cornerRadius by animateDpAsState(
        targetValue = targetCornerRadius.value,
        animationSpec = TweenSpec(durationMillis = 300),
        label = ""
    )

    // A single controller shared by the nav host and the top bar, so both see the same back stack.
    val navController = rememberNavController()
    // Outside the LaancStep2 route, landscape uses a 400 dp base width; otherwise the full screen
    // width is used.
    val isLaancStep2 = navController.currentDestination?.route == AirspaceState.AirspaceScreen.LaancStep2.route
    val baseWidth = if (isExpandedScreen && !isLaancStep2) 400.dp else configuration.screenWidthDp.dp

    // True for either LaancStep2 route, read from the view model's route rather than from
    // navController.
    val sheetWeatherScreen =
        airspaceUiState.route == AirspaceState.AirspaceScreen.LaancStep2.route || airspaceUiState.route == AirspaceState.AirspaceScreen.LaancStep2Airbus.route

    // top corners follow the animated radius: square when expanded, rounded otherwise
    val corners = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // Reads the current Dp values from the states so the scaffold receives plain sizes built from
    // them.
    val maxSheetHeightFloat = maxSheetHeight.value.value
    val sheetPeekHeightFloat = sheetPeekHeight.value.value

    // Swipe is turned off for the sheet; the drag handle and the nav host content receive
    // scaffoldState and mainScope to move the sheet.
    CustomBottomSheetScaffold(
        sheetContent = {
            AirspaceNavHostContent(
                airspaceViewModel,
                scaffoldState,
                navController,
                showBottomSheetScaffold,
                hideConfirmationSheet,
                dropDownExpanded,
                showPopUp,
                sheetPeekHeight,
                isExpandedScreen,
                maxSheetHeight,
                savedSheetPeekHeight,
                configuration,
                isWidthExpanded,
                this@AirspaceContent,
                isLoading,
                context,
                mainScope,
                lastHeaderHeightValue,
                refreshAirspace,
                isObstacleLoading,
                isHeightExpanded,
                fullSheetHeight.value,
                debounceRefresh,
                statusBarHeight.value
            )(this)
        },
        isExpandedScreen = isExpandedScreen,
        sheetWeatherScreen = sheetWeatherScreen,
        innerWidth = sheetMaxWidth,
        sheetPeekHeight = sheetPeekHeightFloat.dp,
        sheetHeight = maxSheetHeightFloat.dp,
        baseWidth = baseWidth,
        baseShape = corners,
        sheetDragHandle = {
            AirspaceDragHandleSlot(
                showBottomSheetScaffold,
                isLoading,
                isExpandedScreen,
                scaffoldState,
                mainScope,
                isLoadingBlinking
            )()
        },
        sheetSwipeEnabled = false,
        topBar = {
            AirspaceTopBarContent(
                isExpandedScreen,
                dropDownExpanded,
                airspaceViewModel,
                this@AirspaceContent,
                navController,
                mainScope,
                isObstacleLoading
            )()
        },
        content = { paddingValues ->
            AirspaceMapContent(
                paddingValues,
                isExpandedScreen,
                sheetMaxWidth,
                context,
                airspaceViewModel,
                mapState,
                mapStatePaused,
                isLoading,
                debounceRefresh,
                this@AirspaceContent,
                mainScope
            )
        },
        scaffoldState = scaffoldState,
    )
    // Keyed on Unit, so it runs once each time this composable enters the composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        startSearchAndLocation(this@AirspaceContent, mainScope, airspaceViewModel, isLoading)
    }
}
