/*
 * Hosts the mission screen. Hilt injects its services, the mission view model is registered as a
 * lifecycle observer, and the window is drawn edge to edge behind transparent bars. It then sets
 * Compose content that receives the activity and the mission hash it was launched with. The
 * package helpers read the public view models through this activity.
 */
package com.brivevia.uav.feature.mission.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.view.WindowCompat
import coil.ImageLoader
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.nio.charset.StandardCharsets
import javax.inject.Inject

@AndroidEntryPoint
class MissionComposeActivity : Hilt_MissionComposeActivity() {

    companion object {
        const val TAG = "MissionComposeActivity"
        /**
         * Intent extra key for the mission hash to open at launch; when the extra is absent, null
         * is passed as the initial hash.
         */
        const val EXTRA_MISSION_HASH = "extra_mission_hash"
    }

    @Inject lateinit var checklistNavigator: ChecklistNavigator
    @Inject lateinit var prefs: Prefs
    @Inject lateinit var logger: Logger
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Not private, so the package helpers for refresh, network sync and route tracking can reach
     * it through the activity.
     */
    val missionViewModel: MissionViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()
    val networkStateViewModel: NetworkStateViewModel by viewModels()

    // ===============================
    // Base64-url helpers (encoding without padding)
    // ===============================
    internal fun b64UrlEncodeNoPadding(input: String): String =
        Base64.encodeToString(
            input.toByteArray(StandardCharsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )

    /**
     * Reverses b64UrlEncodeNoPadding. The URL-safe alphabet uses '-' and '_' in place of '+' and
     * '/', and the bytes are read as UTF-8. Throws IllegalArgumentException on malformed input.
     */
    internal fun b64UrlDecodeToString(input: String): String {
        val bytes = Base64.decode(input, Base64.URL_SAFE or Base64.NO_WRAP)
        return String(bytes, StandardCharsets.UTF_8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the view model observe the activity lifecycle
        lifecycle.addObserver(missionViewModel)

        // ✅ Edge-to-edge + transparent bars
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Translucent flags would override the transparent bar colours set below, so they are
        // cleared and the window draws the bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        // Lets content lay out under the system bars, so composables must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val configuration = LocalConfiguration.current
            // remember keeps the first value read from the intent across recompositions; it is
            // null if the extra is missing.
            val missionHash = remember { intent.getStringExtra(EXTRA_MISSION_HASH) }

            // Touch the view model once so it is created with the first composition
            LaunchedEffect(Unit) {
                missionViewModel
            }

            AirDataTheme(darkTheme = false) {
                // MissionComposeContent returns a composable lambda, which the trailing () invokes
                // here.
                MissionComposeContent(
                    activity = this@MissionComposeActivity,
                    initialMissionHash = missionHash,
                    config = configuration
                )()
            }
        }
    }
}
