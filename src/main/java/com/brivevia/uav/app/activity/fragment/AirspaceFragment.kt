/*
 * Hosts the airspace Compose screen and links it to a shared legacy view model supplied by
 * MainActivity. In onCreateView the fragment observes the legacy currentLocation and forecastData
 * LiveData and collects AirspaceViewModel.mapState. Device locations are pushed into mapState,
 * each new mapState is passed to updateLocationForecast, and forecast addresses are written back
 * into the location widget. The activity supplies the location bar widget through
 * setLocationWidget. After that, typed text goes through searchAndUpdateLocationBar, and touches
 * on the current-location button request a one-time device fix. The LAANC helpers check the stored
 * notice state, run the flow, and on completion return to Advisory and switch to the LAANC tab,
 * using the NavHostController extensions at the end of the file.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.helper.AppInfoUtil
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.app.ui.widget.CanIFlyLocation
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.RequiredCallback
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.extensions.generateMd5String
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.prettyPrint
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.models.NavScreen
import com.brivevia.uav.core.common.models.NavigationPair
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState.AirspaceScreen
import com.brivevia.uav.feature.airspace.models.LaancState
import com.mapbox.geojson.Point
import com.mapbox.search.SearchOptions
import com.mapbox.search.result.SearchResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Serves as the activity's pluggable fragment, the handler for text typed into the location bar,
 * and the touch listener for the current-location button, all at once.
 */
@AndroidEntryPoint
class AirspaceFragment : Hilt_AirspaceFragment(),
    MainActivity.MainActivityFragment,
    CanIFlyLocation.OnLocationEnterHandler,
    View.OnTouchListener {

    /**
     * Stays null until MainActivity calls setLocationWidget. Every use is null-safe, so address
     * and hint updates made before then are silently dropped.
     */
    internal var locationWidget: CanIFlyLocation? = null

    // Use Hilt to inject Prefs
    @Inject
    lateinit var prefs: Prefs

    /**
     * Built lazily, so the instance is first created when the observers in onCreateView or the
     * Compose content read it. All methods here share this one instance.
     */
    private val airspaceViewModel by ViewModelLazy(
        AirspaceViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this)
    )
    /**
     * Copied from MainActivity.canIFlyViewModel in onCreateView. It stays null if the host is not
     * MainActivity or has no such model, and in that case none of the observers below are
     * registered.
     */
    internal var legacyViewModel: CanIflyViewModel? = null

    // -- Compose --------------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The ComposeView is returned in every case, but observers and setContent run only inside
        // the null check below. Without a legacy view model the view is therefore empty.
        return ComposeView(requireActivity()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Make sure status bar has correct background
            (activity as? MainActivity)?.customizeStatusBar()
            // preserve our view model for shared legacy code
            val viewModel = (activity as? MainActivity)?.canIFlyViewModel
            if (viewModel != null) {
                legacyViewModel = viewModel
                // The coroutine only registers the observer. Delivery is governed by LiveData and
                // viewLifecycleOwner, not by the coroutine, which finishes right after observe
                // returns.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The observer is tied to the view's lifecycle, so it receives updates only
                    // while the fragment's view is started.
                    legacyViewModel?.currentLocation?.observe(viewLifecycleOwner) { location ->
                        Log.d(TAG, "New current location: [${location.prettyPrint()}]")

                        // The current map position is read fresh on every update, so the distance
                        // check compares against wherever mapState last moved, including moves
                        // made by search or touch.
                        val currentMapStateLocation = airspaceViewModel.mapState.value.location

                        // Device fixes are ignored while map updates are paused or the user has
                        // locked a selection. Otherwise a fix 10 m from the map location is
                        // dropped, and one 20 m away calls updateMapState.
                        if(!airspaceViewModel.mapStatePaused.value && !airspaceViewModel.userSelectedLock.value) {
                            // only update map state if the new location is far enough from the current map state location (15 meters)
                            if(location.distanceTo(currentMapStateLocation) >= 15f) {
                                airspaceViewModel.updateMapState(location, debugTag = "AirspaceFragment#currentLocation")
                            }
                        } else {
                            Log.d(TAG, "Skipping legacy currentLocation due to mapStatePaused=true")
                        }
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    legacyViewModel?.forecastData?.observe(viewLifecycleOwner) {

                        // A null forecast or a null address leaves the location bar unchanged.
                        val address = it?.address
                        address?.let {
                            Log.d(TAG, "New forecast data: [$address]")
                            val selectedSearchText = airspaceViewModel.selectedSearchText.value
                            // The localized loading text counts as "nothing selected". A bar still
                            // showing it, or showing blank text, can be overwritten, but a real
                            // search selection is never overwritten here.
                            val loadingHint = LocalizationHelper.get(requireContext(), R.string.common_loading)
                            if(!airspaceViewModel.mapStatePaused.value && !airspaceViewModel.userSelectedLock.value
                                && (selectedSearchText.isBlank() || selectedSearchText == loadingHint)) {
                                locationWidget?.setLocationText(address)
                            } else {
                                Log.d(TAG, "Skipping forecastData address update - map locked or has selected text")
                            }
                        }
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // collectLatest cancels a still-running updateLocationForecast when a newer
                    // mapState arrives, so only the latest map position finishes its forecast
                    // update.
                    airspaceViewModel.mapState.collectLatest {
                        updateLocationForecast(this@AirspaceFragment, it)
                    }
                }

                // The same airspaceViewModel instance is handed to the composable tree, so Compose
                // and the observers above act on shared state.
                setContent {
                    Airspace(airspaceViewModel)
                }
            }
        }
    }

    @Composable
    private fun Airspace(airspaceViewModel: AirspaceViewModel) {
        // The theme is always applied with false, whatever the system setting.
        AirDataTheme(false) {
            AirspaceContent(airspaceViewModel)
        }
    }

    // -- Compose --------------------------------------------------------------------------------------------------

    internal fun onBack(airspaceViewModel: AirspaceViewModel, navController: NavHostController) {
        // Resume map state updates
        airspaceViewModel.updateMapStatePausedState(paused = false, "clearMapStateGeometry")

        // When the fragment is detached nothing happens past resuming map updates: the keyboard
        // stays and the back stack is not popped.
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val windowToken = it.window?.decorView?.windowToken
            // Passing the decor view's token hides the keyboard whichever field in the window
            // holds focus.
            imm.hideSoftInputFromWindow(windowToken, 0)
            navController.popBackStack()
        }
    }

    /**
     * Finishes a successful LAANC submission. It collapses the sheet, stores the result, resumes
     * map updates, returns to Advisory, clears LAANC and geometry state, and finally selects the
     * LAANC tab. It must run in a coroutine because of the delays.
     */
    internal suspend fun onLaancComplete(
        sheetMaxHeight: MutableState<Dp>,
        sheetPeekHeight: MutableState<Dp>,
        airspaceViewModel: AirspaceViewModel,
        laancState: LaancState,
        navController: NavHostController
    ) {
        // Setting max height equal to peek height stops the sheet from expanding past its
        // collapsed size.
        sheetMaxHeight.value = sheetPeekHeight.value
        airspaceViewModel.updateLaancState(laancState)
        airspaceViewModel.updateMapStatePausedState(paused = false, debugTag = "createLaancSubmit: onSuccess")
        // Waits 200 ms after resuming map updates before navigating, so the two changes happen in
        // separate steps.
        delay(200)
        navController.handleNavigationChange(AirspaceScreen.Advisory)
        // Clearing happens only after navigation to Advisory, so the LAANC screens never see their
        // own state reset while they are current.
        airspaceViewModel.clearLaancState()
        airspaceViewModel.clearMapStateGeometry()

         // Waits a further 300 ms after the state reset before switching the activity tab.
         delay(300)
        Log.d(TAG, "selectLaancTab")
        // switch to the LAANC tab
        (activity as? MainActivity)?.let {
            it.selectLaancTab()
        }
    }

    // -- Helpers --------------------------------------------------------------------------------------------------

    internal fun showExitDialog(onExitLaanc: () -> Unit) {
        // The dialog's Boolean is ignored, so onExitLaanc runs whenever the dialog calls back,
        // whatever value it passes.
        val ma = activity as MainActivity
        ma.showConfirmExitLaancDialog(null, object : RequiredCallback<Boolean> {
            override fun callback(value: Boolean) {
                onExitLaanc()
            }
        })
    }


    /**
     * Decides whether the one-time LAANC notice must be shown before the flow starts. In every
     * path except a failed notice request, the loading flag is cleared as soon as the dialog or
     * flow has been launched, not when it completes.
     */
    internal fun checkOneTimeLaancNoticeAndStartLaancFlow(
        airspaceViewModel: AirspaceViewModel,
        configuration: Configuration,
        context: Context,
        locationWidgetLoading: MutableState<Boolean>,
        navController: NavHostController,
        scaffoldState: BottomSheetScaffoldState
    ) {

        // The notice is fetched only if it was never saved or was last saved more than a week ago.
        // Otherwise the flow starts at once with no network call.
        if (prefs.isLaancNoticeOverAWeekSinceLastSaveOrNeverSaved()) {

            // The target SDK and the screen width in dp are sent with the request, so the returned
            // HTML can be built for this device.
            val sdk = AppInfoUtil.getTargetSdk()

            // The notice is shown if it was never shown, or if the MD5 of its HTML differs from
            // the stored hash. For example, a changed notice text yields a new hash and shows the
            // notice again, while identical HTML skips straight to startLaancFlow.
            airspaceViewModel.requestLaancNotice(
                online = true,
                targetSdk = sdk,
                deviceWidth = configuration.screenWidthDp.toString(),
                onSuccess = { laancNotice ->

                    val md5String = laancNotice.html.generateMd5String()

                    // Determine if we should show the LAANC notice dialog
                    val showNotice = (prefs.getLaancOneTimeNoticeShown()
                            && prefs.getMd5String() != md5String) ||
                            !prefs.getLaancOneTimeNoticeShown()

                    if (showNotice) {
                        // Use coroutine to handle the dialog
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Launched on the view lifecycle scope, so the dialog coroutine is
                            // cancelled if the view is destroyed before it finishes.
                            showOneTimeLaancNotice(
                                context,
                                laancNotice,
                                this@AirspaceFragment,
                                md5String,
                                locationWidgetLoading,
                                navController,
                                airspaceViewModel,
                                scaffoldState
                            )
                        }
                    } else {
                        // Already shown this notice, just start the flow
                        startLaancFlow(
                            locationWidgetLoading,
                            navController,
                            airspaceViewModel,
                            scaffoldState
                        )
                    }

                    locationWidgetLoading.value = false
                },
                onFailure = {
                    locationWidgetLoading.value = false
                }
            )

        } else {
            // Notice shown recently, no need to request it again
            startLaancFlow(
                locationWidgetLoading,
                navController,
                airspaceViewModel,
                scaffoldState
            )

            // A failed notice request only clears the loading flag and does not start the flow.
            locationWidgetLoading.value = false
        }
    }

    internal fun startLaancFlow(
        locationWidgetLoading: MutableState<Boolean>,
        navController: NavHostController,
        airspaceViewModel: AirspaceViewModel,
        scaffoldState: BottomSheetScaffoldState
    ) {
        // Runs in the view model's scope rather than the fragment's, so runLaancFlow keeps going
        // across view recreation until the view model is cleared.
        airspaceViewModel.viewModelScope.launch {
            runLaancFlow(
                locationWidgetLoading,
                airspaceViewModel,
                navController,
            )
        }
    }



    internal fun startSearchLocation(
        coroutineScope: CoroutineScope,
        airspaceViewModel: AirspaceViewModel,
        locationWidgetLoading: MutableState<Boolean>
    ) {
        // Uses the caller's scope, so the search is cancelled together with whatever composable or
        // lifecycle owns that scope.
        coroutineScope.launch {
            runSearchLocation(airspaceViewModel, locationWidgetLoading)
        }
    }

    internal fun startCollectingLocation(
        coroutineScope: CoroutineScope,
        locationViewModel: LocationViewModel?,
        airspaceViewModel: AirspaceViewModel,
        locationWidgetLoading: MutableState<Boolean>
    ) {
        // Also runs in the caller's scope. A null locationViewModel is passed through unchanged to
        // runCollectingLocation.
        coroutineScope.launch {
            runCollectingLocation(locationViewModel, airspaceViewModel, locationWidgetLoading)
        }
    }


    /**
     * Sets the sheet's max and peek heights to the same value. The LaancStep2 routes, the
     * LaancStep2Airbus routes, and wide layouts get the full allowedSheetSize, which defaults to
     * 0.dp. All other steps get the card height, floored at the default peek height.
     */
    internal fun calculateSheetSize(
        step: String? = AirspaceScreen.Advisory.route,
        widthExpanded: Boolean,
        sheetMaxHeight: MutableState<Dp>,
        screenCardHeight: MutableState<Dp>,
        sheetPeekHeight: MutableState<Dp>,
        configuration: Configuration,
        allowedSheetSize: Dp = 0.dp
    ) {
        sheetMaxHeight.value =
            if ((step == AirspaceScreen.LaancStep2.route || step == AirspaceScreen.LaancStep2Airbus.route) || widthExpanded) {
                allowedSheetSize
            } else {
                // A card shorter than the default peek height is raised to that default, so the
                // sheet never collapses below it.
                screenCardHeight.value.coerceAtLeast(AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight)
            }

        sheetPeekHeight.value =
            if ((step == AirspaceScreen.LaancStep2.route || step == AirspaceScreen.LaancStep2Airbus.route) || widthExpanded) {
                allowedSheetSize
            } else {
                screenCardHeight.value.coerceAtLeast(AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight)
            }

        Log.d("AirspaceFragment", "calculateSheetSize: LAANC Step = $step")
        Log.d(
            "AirspaceFragment",
            "calculateSheetSize: sheetMaxHeight = ${sheetMaxHeight.value}  |  sheetPeekHeight = ${sheetPeekHeight.value}  |  fullSheetHeight = ${allowedSheetSize.value}"
        )
    }

    /**
     * Runs a location search biased toward the current map point. It is used both by text entry
     * and by any caller that passes its own result callback.
     */
    internal fun searchAndUpdateLocationBar(
        locationText: String,
        searchCallback: ((SearchResult) -> Unit)? = null
    ) {
        Log.d(TAG, "searchAndUpdateLocationBar: [$locationText]")
        (activity as? MainActivity)?.let { ma ->

            // Get current point from airspaceViewModel location or device location
            var pointOfInterest: Point? = ma.airspaceViewModel?.mapState?.value?.location?.toPoint()
            if (pointOfInterest == null) {
                pointOfInterest = ma.locationViewModel?.deviceLocation?.value?.toPoint()
            }

            // Nothing is searched when the host is not MainActivity or the activity has no
            // airspaceViewModel. The results are delivered through LocationSearchCallback.
            ma.airspaceViewModel?.search(
                locationText,
                false,
                SearchOptions(pointOfInterest),
                LocationSearchCallback(ma, this, searchCallback)
            )
        }
    }

    // -- MainActivityFragment --------------------------------------------------------------------------------------------------

    override fun getFragment(): Fragment = this

    /**
     * This fragment needs no gesture detection from the activity.
     */
    override fun needsGesturesDetection() = false

    /**
     * This fragment asks the activity to show the location input bar.
     */
    override fun needsLocationInput() = true

    /**
     * No fragment-specific back handling is done here.
     */
    override fun onBackPressedCallback() {

    }

    /**
     * No private data is held that needs clearing.
     */
    override fun clearPrivateData() {

    }

    /**
     * Returning false leaves touch events for the activity's normal dispatch.
     */
    override fun onTouchDispatch(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Registers this fragment as both the text-entry handler and the touch handler for the
     * current-location button, and clears any focus left over from a previous screen.
     */
    override fun setLocationWidget(widget: CanIFlyLocation) {
        this.locationWidget = widget
        this.locationWidget?.clearFocus()
        this.locationWidget?.setOnLocationEnteredHandler(this)
        this.locationWidget?.setCurrentLocationTouchHandler(this)
    }

    // -- CanIFlyLocation --------------------------------------------------------------------------------------------------

    /*
    - Called when the user submits text in the location bar. Searches for the entered text and updates the location from the result.
     */
    override fun onLocationEnter(locationText: String?) {
        // The widget is defocused before the null check, so focus is dropped even when no text was
        // submitted.
        locationWidget?.defocus()
        if (locationText == null) return
        // The result is handled only if the host is still MainActivity and the fragment still has
        // a view. A result that arrives after the view is destroyed is discarded.
        searchAndUpdateLocationBar(locationText) { result ->
            val ma = (activity as? MainActivity) ?: return@searchAndUpdateLocationBar
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                handleLocationEnter(result, ma)
            }
        }
    }

    /* - Called when the current location button is touched. Shows a "finding location" hint in the location bar and requests a one-time device location update, which then updates the location. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the initial press triggers a lookup. Move and up events return false, so one tap
        // sends one location request.
        if (event.action != MotionEvent.ACTION_DOWN)
            return false

        locationWidget?.let {
            // Shows the "finding location" hint while the request is running. If the fragment is
            // detached, the bar is set to an empty string instead.
            val locationText = context?.getString(R.string.common_finding_location) ?: ""
            it.setLocationText(locationText)
        }

        Log.d(TAG,"Got onTouch event:" + event.action)
        (activity as? MainActivity)?.locationViewModel?.requestOneTimeLocationUpdate(object : ValueCallback<Location?> {
            override fun callback(value: Location?) {
                Log.d(TAG, "onTouch - requestOneTimeLocationUpdate: [$value]")
                // The activity is checked again inside the callback because the fix can arrive
                // after the fragment has been detached.
                if (activity is MainActivity) {
                    (activity as? MainActivity)?.let { ma ->
                        if (value != null) {
                            // A null fix is ignored silently, and an invalid fix is only logged.
                            // In either case the bar keeps showing the finding-location hint.
                            if (value.isValid()) {
                                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                    handleTouchLocation(ma, value, this@AirspaceFragment)
                                }
                            } else {
                                Log.e("LocationExtensions", "Location not valid: $value")
                            }
                        }
                    }
                }
            }
        })

        // Calls performClick so the touch also counts as a click for accessibility services, and
        // returns true to consume the press.
        v.performClick()
        return true
    }

    // -- Static Fields --------------------------------------------------------------------------------------------------

    companion object {
        /**
         * Used as the log tag and returned as the fragment tag to the activity.
         */
        const val TAG = "AirspaceFragment"
    }

    // -- Getters / Setters --------------------------------------------------------------------------------------------------

    override fun getFragmentTag() = TAG
}

/**
 * For a start route, pops back to the existing back-stack entry. It navigates with restoreState
 * only when that route is not on the stack. Other screens are navigated to with launchSingleTop,
 * so repeated calls do not stack duplicates.
 */
fun NavHostController.handleNavigationChange(navScreen: NavScreen) {
	if (navScreen.startRoute) {
		if (!this.popBackStack(navScreen.route, false)) {
			this.navigate(navScreen.route) { restoreState = true }
		}
	} else {
		this.navigate(navScreen.route) { launchSingleTop = true; restoreState = true }
	}
}

/**
 * Routes a NavigationPair through the same logic using only its target screen.
 */
fun NavHostController.handleNavigationChange(navigationPair: NavigationPair) = handleNavigationChange(navigationPair.targetScreen)
