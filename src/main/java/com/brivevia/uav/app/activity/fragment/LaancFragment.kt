/*
 * Hosts a Compose screen listing recent LAANC requests inside a MainActivity, and keeps two
 * location sources in step with the location-bar widget. onCreateView builds the screen only when
 * the host activity is a MainActivity with an airspace view model. It then mirrors the legacy
 * CanIflyViewModel location into the airspace map state and back, writing only when the values
 * differ. Laanc pushes the user's auth data and starts a debounced fetch of recent requests on
 * first composition and on refresh, and the fetch callbacks clear a shared loading flag. Typed
 * text and a touch on the widget's current-location control both end in a search: its display text
 * goes back to the widget and its coordinate moves the map.
 */
package com.brivevia.uav.app.activity.fragment

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.helper.AppInfoUtil
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.widget.CanIFlyLocation
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isNotEqualTo
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.prettyPrint
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.extensions.debounceCoroutine
import com.brivevia.uav.core.common.location.SearchViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceLaancList
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.LaancRequest
import com.mapbox.search.SearchOptions
import com.mapbox.search.result.SearchResult

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LaancFragment : Hilt_LaancFragment(),
	MainActivity.MainActivityFragment,
	CanIFlyLocation.OnLocationEnterHandler,
	View.OnTouchListener {
	companion object {
		const val TAG = "LaancFragment"
	}

	/**
	 * Activity-scoped, so it is shared with other screens of the same activity. It is assigned
	 * only in onCreateView when the host is a MainActivity, and stays null otherwise.
	 */
	var legacyViewModel: CanIflyViewModel? = null
	private var locationWidget : CanIFlyLocation? = null

	/**
	 * Called from Laanc on every recomposition with whether a request is selected. The detail view
	 * shows a back button and hides the navigation bar; the list shows the drawer button and the
	 * navigation bar.
	 */
	fun setupDetailView(inDetailView : Boolean) {
		val activity = (activity as MainActivity)
		if(inDetailView) {
			activity.useBackButton()
			activity.airspaceViewModel.showNavigationBar(false)
		} else {
			activity.useDrawerButton()
			activity.airspaceViewModel.showNavigationBar(true)
		}
		activity.customizeStatusBar()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val composeView = ComposeView(requireActivity()).apply {
			// Dispose of the Composition when the view's LifecycleOwner
			// is destroyed
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
		}

		(activity as? MainActivity)?.airspaceViewModel?.also { model ->
			legacyViewModel = ViewModelProvider(requireActivity()).get(CanIflyViewModel::class.java)
			// Copies each legacy location update into the map state unless it already equals the
			// map's location. Together with the collector below, the inequality checks let the two
			// models converge instead of re-posting the same value to each other.
			viewLifecycleOwner.lifecycleScope.launch {
				this@LaancFragment.legacyViewModel?.currentLocation?.also { currentLocation ->
					currentLocation.observe(viewLifecycleOwner) { newLocation ->
						if (newLocation.isNotEqualTo(model.mapState.value.location)) {
							model.updateMapState(newLocation, debugTag = "legacy - currentLocation: [${newLocation.prettyPrint()}]")
						}
					}
				}
			}

			// collectLatest drops work for a superseded map state. The location is pushed to the
			// legacy model only when it differs from that model's current value.
			viewLifecycleOwner.lifecycleScope.launch {
				model.mapState.collectLatest { mapState ->
					if(mapState.location.isNotEqualTo(this@LaancFragment.legacyViewModel?.currentLocation?.value))
						this@LaancFragment.legacyViewModel?.UpdateLocation(mapState.location)
				}
			}

			// Content is set only inside this block, so a host without an airspace view model gets
			// an empty ComposeView.
			composeView.setContent {
				Laanc(model)
			}
		}

		return composeView
	}


	@Composable
	private fun Laanc(model: AirspaceViewModel) {
		AirDataTheme(false) {
			val scope: CoroutineScope = rememberCoroutineScope()
			val currentConfiguration = LocalConfiguration.current

			// Runs on every recomposition. The flag is passed as 1 or 0, and a missing
			// registration number is sent as an empty string.
			model.updateAuth(
				AppSession.getUserHash(),
				if (AppSession.getLoggedInUser().personalInfo.isAirbusAvailable) 1 else 0,
				AppSession.getLoggedInUser().personalInfo.registrationNumber ?: ""
			)
			// Survives configuration changes; it is set before each fetch and cleared in the fetch
			// callbacks.
			var loading = rememberSaveable { mutableStateOf(false)}

			// Debounced wrapper around the recent-requests fetch; the Unit argument only triggers
			// it. On completion it re-emits a copy of the current mission state so observers
			// recompose, then clears loading.
			val debounceRecentLaanc = debounceCoroutine(scope = scope) { item: Unit ->
				model.requestRecentLaanc(
					online = true,
					targetSdk = AppInfoUtil.getTargetSdk(),
					deviceWidth = currentConfiguration.screenWidthDp.toString()
				) {
					//Update UI
					model.updateLaancMissionState(model.laancMissionState.value.copy(), "debounceRecentLaanc")
					scope.launch {
						loading.value = false
					}
				}
			}
			val state = model.laancMissionState.collectAsStateWithLifecycle()
			setupDetailView(state.value.selected != null)
			AirspaceLaancList(
				isEnabled = loading.value,
				laancMissionState = state.value,
				onUpdateState = { cloneState ->
					Log.d(TAG, "onUpdateState requests size: ${cloneState.requests.size}")
					model.updateLaancMissionState(cloneState, "onUpdateState")
				},
				onSelect = { request : LaancRequest, viewDetails : Boolean ->
					if(viewDetails) {
						// Viewing details refetches with keepSelected, so the chosen request stays
						// selected. Only after the fetch does it set the title and hide the data
						// tabs.
						loading.value = true

						model.requestRecentLaanc(
							online = true,
							keepSelected = true,
							targetSdk = AppInfoUtil.getTargetSdk(),
							deviceWidth = currentConfiguration.screenWidthDp.toString()
						) {
							//Update UI
							viewLifecycleOwner.lifecycleScope.launch {
								(activity as? MainActivity)?.apply {
									this.changeTitle(request.title)
									this.setDataTabVisibility(View.GONE)
								}
							}
							scope.launch {
								loading.value = false
							}
						}

					} else {
						// Selecting without details skips the fetch: it sets the title and hides
						// the tabs at once.
						viewLifecycleOwner.lifecycleScope.launch {
							(activity as? MainActivity)?.apply {
								this.changeTitle(request.title)
								this.setDataTabVisibility(View.GONE)
							}
						}
						scope.launch {
							loading.value = false
						}
					}
				},
				onDismiss = {
					(activity as? MainActivity)?.apply {
						// Dismiss sets skipToggleDataTabs to true, and refresh below sets it back
						// to false. The flag is read by MainActivity.
						this.skipToggleDataTabs = true
						this.changeTitle("")
						this.setDataTabVisibility(View.VISIBLE)
					}
				},
				onRefresh = {
					(activity as? MainActivity)?.apply {
						this.skipToggleDataTabs = false
					}
					loading.value = true
					debounceRecentLaanc(Unit)
				},
			)
			// Keyed on Unit, so it runs once when Laanc enters composition and starts the first
			// fetch with the loading flag set.
			LaunchedEffect(Unit) {
				loading.value = true
				debounceRecentLaanc(Unit)
			}
		}
	}

	override fun getFragment(): Fragment {
		return this
	}

	/**
	 * This fragment becomes both the text-entry handler and the touch handler of the widget.
	 */
	override fun setLocationWidget(widget: CanIFlyLocation) {
		locationWidget = widget
		locationWidget?.clearFocus()
		locationWidget?.setOnLocationEnteredHandler(this)
		locationWidget?.setCurrentLocationTouchHandler(this)
	}

	override fun getFragmentTag(): String {
		return "RecentLaancFragment"
	}

	override fun clearPrivateData() {
	}

	override fun needsGesturesDetection(): Boolean {
		return false
	}

	override fun needsLocationInput(): Boolean {
		return false
	}

	override fun onBackPressedCallback() {
	}

	override fun onTouchDispatch(ev: MotionEvent?): Boolean {
		return false
	}

	override fun onLocationEnter(locationText: String?) {
		// Defocuses even for null input; a null text then ends here without a search.
		locationWidget?.defocus()

		if (locationText == null) return
		searchAndUpdateLocationBar(locationText) { searchResult ->
			val mainActivity = (activity as? MainActivity) ?: return@searchAndUpdateLocationBar
			lifecycleScope.launch {
				searchResult.coordinate?.toLocation()?.apply {
					// An invalid coordinate is logged and the map stays where it is.
					if(this.isValid())
						mainActivity.airspaceViewModel?.updateMapState(this, AirDataConstants.DEFAULT_ZOOM_IN)
					else
						Log.e("LocationExtensions", "Location not valid: $this")
				}
			}
		}
	}

	private fun searchAndUpdateLocationBar(locationText: String, searchCallback: ((SearchResult) -> Unit)? = null) {
		Log.d(TAG, "searchAndUpdateLocationBar: [$locationText]")
		val mainActivity = (activity as? MainActivity) ?: return
		val searchViewModel = (mainActivity.airspaceViewModel as? SearchViewModel) ?: return
		// Results are biased toward the device's last known location, or left unbiased when it is
		// unknown.
		val proximity = mainActivity.locationViewModel?.deviceLocation?.value?.toPoint()
		val searchOptions = SearchOptions(
			proximity = proximity,
		)
		searchViewModel.search(query = locationText, options = searchOptions, valueCallback = object : ValueCallback<SearchResult> {
			override fun callback(result: SearchResult) {
				if (result != null) {
					// Example: name "Denver" with fullAddress "Denver, Colorado, United States"
					// shows the full address. A null fullAddress shows only "Denver". A
					// fullAddress that does not contain the name shows "name - fullAddress".
					val containResultCountryExtent: Boolean = result.fullAddress?.contains(result.name) == true
					val displayText = if (containResultCountryExtent) {
						result.fullAddress
					} else if (result.fullAddress == null) {
						result.name
					} else {
						"${result.name} - ${result.fullAddress}"
					}
					locationWidget?.setLocationText(displayText)
					searchCallback?.invoke(result)
				}
			}
		})
	}

	override fun onTouch(v: View, event: MotionEvent): Boolean {
		// Only ACTION_DOWN is handled and consumed; every other action returns false so normal
		// handling continues.
		if (event.action == MotionEvent.ACTION_DOWN) {
			Log.d(TAG, "Got onTouch event:" + event.action)
			(activity as? MainActivity)?.apply {
				// A valid one-time fix both searches with the location's printed text, to fill the
				// location bar, and moves the map at the default zoom-in level.
				this.locationViewModel?.requestOneTimeLocationUpdate(object: ValueCallback<Location?> {
					override fun callback(value: Location?) {
						Log.d(TAG, "onTouch - requestOneTimeLocationUpdate: [$value]")
						val mainActivity = (activity as? MainActivity) ?: return
						value?.let { location ->
							if(location.isValid()) {
								this@LaancFragment.lifecycleScope.launch {
									searchAndUpdateLocationBar(location.prettyPrint(trimTo = -1))
								}
								mainActivity.airspaceViewModel?.updateMapState(location, AirDataConstants.DEFAULT_ZOOM_IN)
							} else {
								Log.e("LocationExtensions", "Location not valid: $location")
							}
						}
					}
				})
			}
			// Calls performClick because the touch is consumed here, so click handling still fires
			// for the view.
			v.performClick()
			return true
		}
		return false
	}
}
