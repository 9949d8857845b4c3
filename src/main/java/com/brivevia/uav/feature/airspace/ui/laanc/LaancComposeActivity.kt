/*
 * Runs the LAANC flow as its own screen. A caller builds the launch Intent with createIntent, and
 * onCreate reads the same extras back using matching defaults. Before any UI is composed, onCreate
 * pushes the auth and altitude values into AirspaceViewModel, so the first laancState collected
 * already holds them. The composed UI then collects the view models' StateFlows and sets the map
 * location once, from the intent or from a one-shot device fix. It picks a map style from prefs
 * and hands everything to LaancFlowScreen, whose exit callback finishes the activity.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.extensions.luminance
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Standalone Activity for the LAANC flow.
 *
 * This activity hosts the [LaancFlowScreen] composable and provides
 * all necessary dependencies via Hilt dependency injection.
 */
@AndroidEntryPoint
class LaancComposeActivity : Hilt_LaancComposeActivity() {

    /**
     * Hilt fills this during super.onCreate, so it must not be read before that call; it both
     * supplies and stores the map style.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Its sharedIsCalAvailable is read again on each recomposition of the content block.
     */
    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * viewModels() creates these lazily on first access and scopes them to this activity, so they
     * survive configuration changes.
     */
    private val airspaceViewModel: AirspaceViewModel by viewModels()
    private val networkStateViewModel: NetworkStateViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()

    companion object {
        private const val TAG = "LaancComposeActivity"

        // Intent extras
        const val EXTRA_LATITUDE = "latitude"
        // These keys are shared by createIntent and onCreate, so renaming one side makes onCreate
        // fall back to its defaults.
        const val EXTRA_LONGITUDE = "longitude"
        const val EXTRA_USER_HASH = "user_hash"
        const val EXTRA_REG_NUMBER = "reg_number"
        const val EXTRA_MAX_ALTITUDE = "max_altitude"

        /**
         * Creates an Intent to launch this activity.
         */
        fun createIntent(
            context: Context,
            latitude: Double,
            longitude: Double,
            userHash: String,
            regNumber: String = "",
            maxAltitude: Int = 400
        ): Intent {
            // The defaults here (empty registration, altitude 400) match the fallbacks onCreate
            // uses when an extra is missing.
            return Intent(context, LaancComposeActivity::class.java).apply {
                putExtra(EXTRA_LATITUDE, latitude)
                putExtra(EXTRA_LONGITUDE, longitude)
                putExtra(EXTRA_USER_HASH, userHash)
                putExtra(EXTRA_REG_NUMBER, regNumber)
                putExtra(EXTRA_MAX_ALTITUDE, maxAltitude)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because Hilt injection and view model access depend on it.
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge display with transparent status and navigation bars
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )

        // Drop translucent bar flags and let the window draw fully transparent system bars
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // With this false, content draws behind the system bars and the composables must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Extract intent extras
        val lat = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        // A missing coordinate becomes 0.0, which the LaunchedEffect below treats as having no
        // coordinates.
        val lng = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
        // A null extra becomes an empty string, so a missing hash skips the auth update below.
        val userHash = intent.getStringExtra(EXTRA_USER_HASH) ?: ""
        val regNumber = intent.getStringExtra(EXTRA_REG_NUMBER) ?: ""
        val maxAltitude = intent.getIntExtra(EXTRA_MAX_ALTITUDE, 400)

        // Only the first 8 characters of the hash are logged.
        Log.d(TAG, "onCreate: lat=$lat, lng=$lng, userHash=${userHash.take(8)}..., regNumber=$regNumber, maxAlt=$maxAltitude")

        // Set authentication in the ViewModel
        if (userHash.isNotEmpty()) {
            // The Airbus LAANC flag is always passed as 0 from this screen.
            airspaceViewModel.updateAuth(
                auth = userHash,
                useAirbusLaanc = 0,
                regNumber = regNumber
            )
        }

        // Apply the max altitude from the intent when it is within the allowed range
        if (maxAltitude in 1..400) {
            // Only height is replaced in a copy of the current state, so other fields survive. For
            // example, 250 sets height to 250f, while 0 or 401 leave it unchanged. A missing extra
            // defaults to 400 and so still sets height to 400.
            val currentLaancState = airspaceViewModel.laancState.value
            airspaceViewModel.updateLaancState(
                currentLaancState.copy(height = maxAltitude.toFloat()),
                "LaancComposeActivity:maxAltitude"
            )
        }

        setContent {
            AirDataTheme(false) {
                // Icon lightness comes from the surface color; for example, a surface luminance of
                // 0.9 gives lightIcons = true.
                CustomizeStatusBar(
                    Color.Transparent,
                    lightIcons = MaterialTheme.colorScheme.surface.luminance() > 0.5f
                )
                // Collect states
                val networkStatus by networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED and resumes afterwards.
                val mapState by airspaceViewModel.mapState.collectAsStateWithLifecycle()
                val laancState by airspaceViewModel.laancState.collectAsStateWithLifecycle()
                val airspaceState by airspaceViewModel.airspaceState.collectAsStateWithLifecycle()
                val mapStatePaused by airspaceViewModel.mapStatePaused.collectAsStateWithLifecycle()

                // Set initial location from intent or request device location
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once when the content enters composition, not on
                    // recomposition. Either coordinate being exactly 0.0 triggers the device
                    // lookup, so lat 0.0 with lng 10.0 still asks for the device location.
                    if (lat == 0.0 || lng == 0.0) {
                        Log.d(TAG, "No coordinates in intent, requesting device location")
                        locationViewModel.requestOneTimeLocationUpdate { location ->
                            if (location != null) {
                                Log.d(TAG, "Got device location: lat=${location.latitude}, lng=${location.longitude}")
                                // mapState is read when the callback fires, so only location and
                                // zoom are overwritten. A null location leaves the map state
                                // untouched.
                                val newMapState = airspaceViewModel.mapState.value.copy(
                                    location = location,
                                    zoom = 13.5
                                )
                                airspaceViewModel.updateMapState(newMapState, "LaancComposeActivity:deviceLocation")
                            }
                        }
                    } else {
                        // Only latitude and longitude are set on this Location; the provider name
                        // is just a label.
                        val location = Location("network").apply {
                            latitude = lat
                            longitude = lng
                        }
                        Log.d(TAG, "Setting initial location from intent: lat=$lat, lng=$lng")
                        val newMapState = airspaceViewModel.mapState.value.copy(
                            location = location,
                            zoom = 13.5
                        )
                        airspaceViewModel.updateMapState(newMapState, "LaancComposeActivity:intent")
                    }
                }

                // Get saved style
                val savedStyle = prefs.getSavedMapboxStyle()
                // Any saved value not recognized as satellite falls back to the normal style URL.
                // Prefs is read on each recomposition of this block.
                val mapboxStyle = if (AirDataConstants.isMapboxSatelliteStyle(this, savedStyle))
                    AirDataConstants.mapboxStyleSatUrl(this)
                else
                    AirDataConstants.mapboxStyleNormalUrl(this)

                // Main content
                Surface(
                    modifier = Modifier.Companion.fillMaxSize(),
                    color = MaterialTheme.colorScheme.surfaceContainerLow
                ) {
                    // The style callback only persists the choice, and exiting simply finishes
                    // this activity.
                    LaancFlowScreen(
                        airspaceViewModel = airspaceViewModel,
                        mapState = mapState,
                        laancState = laancState,
                        airspaceState = airspaceState,
                        mapStatePaused = mapStatePaused,
                        isOnline = networkStatus.isOnline,
                        isCalAvailable = sessionProvider.sharedIsCalAvailable,
                        userHash = userHash,
                        savedMapboxStyle = mapboxStyle,
                        onMapboxStyleChanged = { newStyle ->
                            prefs.setSavedMapboxStyle(newStyle)
                        },
                        onExit = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    /**
     * Only forwards to the superclass, so back presses follow the default activity path.
     */
    @Deprecated("Use onBackPressedDispatcher instead", ReplaceWith("onBackPressedDispatcher"))
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
