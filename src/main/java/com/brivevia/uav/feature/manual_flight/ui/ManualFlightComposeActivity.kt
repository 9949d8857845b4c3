/*
 * Hosts the manual flight screen in Compose and builds the timer action for its top bar. onCreate
 * sets up transparent edge-to-edge system bars, reads the user extras from the launching intent
 * and registers ManualFlightViewModel as a lifecycle observer. It then composes a tree that
 * collects the view model's flows, holds remembered UI flags and passes all of it to
 * ManualFlightContent. loadManualFlight is started once when that content first enters
 * composition. createTopBarActions returns one of two action composables depending on whether the
 * timer is active, and both toggle the same showTimerBottomSheet flag.
 */
package com.brivevia.uav.feature.manual_flight.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.extensions.asDurationWithSeconds
import com.brivevia.uav.core.common.extensions.formatAsAnnotatedString
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManualFlightComposeActivity : Hilt_ManualFlightComposeActivity() {
    /**
     * Hilt fills this field during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Scoped to this activity, and internal so other code in the same module can reach it through
     * the activity.
     */
    internal val locationViewModel: LocationViewModel by viewModels()

    private val networkStateViewModel: NetworkStateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. SystemBarStyle.light asks for dark bar icons, and both
        // scrims are transparent so nothing is painted over the content.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)
        // The translucent flags make the system draw its own tint, and statusBarColor and
        // navigationBarColor are ignored while they are set, so they are cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Permite que a janela desenhe o fundo das barras do sistema
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Transparent bar colors let the decor background set below show through behind the bars.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Paints the area behind the transparent bars with a light fixed color, which matches the
        // dark icons requested above.
        window.decorView.setBackgroundColor(Color.parseColor("#EFF4F7"))

        // The contrast-enforcement setters exist only from API 29. Without them the system may
        // still add a translucent scrim behind the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        // Diz ao sistema que o conteúdo deve ocupar toda a tela (sem respeitar insets automáticos)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing extra becomes an empty string, and the lock defaults to false, so
        // loadManualFlight never receives null.
        val userHashKey = intent.getStringExtra(USER_HASH_KEY) ?: ""
        val userId = intent.getStringExtra(USER_ID_KEY) ?: ""
        val userName = intent.getStringExtra(USER_NAME_KEY) ?: ""
        val userManualEntryLock = intent.getBooleanExtra(USER_MANUAL_ENTRY_LOCK_KEY, false)

        // viewModels() returns the same activity-scoped instance across configuration changes.
        // Each recreated activity has a new lifecycle, so the observer is registered once per
        // lifecycle.
        val manualFlightViewModel: ManualFlightViewModel by viewModels()
        lifecycle.addObserver(manualFlightViewModel)
        setContent {
            // Scope tied to this composition, handed down so content code can launch coroutines
            // such as sheet animations.
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current

            // Variable to control the menu
            val expanded = remember { mutableStateOf(false) }
            // Variable control bluetooth panel
            val isBluetoothPanelVisible = remember { mutableStateOf<String?>(null) }
            val mapZoomLevel = remember { mutableStateOf(false) }

            // Flag para ícone de registro em tempo real
            val isRecordingModeEnabled = remember { mutableStateOf(false) }
            val countryImages = remember { mutableStateOf(false) }

            // Lifecycle-aware collection pauses while the activity is below STARTED. The flows
            // collected with collectAsState below keep collecting regardless.
            val networkStatus by networkStateViewModel.networkStatus.collectAsStateWithLifecycle()

            // Keyed on Unit, so it runs once per composition entry. A recreated activity composes
            // again and calls loadManualFlight again.
            LaunchedEffect(Unit) {
                loadManualFlight(
                    manualFlightViewModel = manualFlightViewModel,
                    userId = userId,
                    userHashKey = userHashKey,
                    userName = userName,
                    userManualEntryLock = userManualEntryLock,
                    activity = this@ManualFlightComposeActivity
                )
            }

            val manualFlightLogState by manualFlightViewModel.manualFlightLogState.collectAsState()
            val timerState by manualFlightViewModel.timerState.collectAsState()

            // Flag para filtrar registros
            val isApplyFilter = remember { mutableStateOf(false) }
            // remember keeps the object read at first composition, so later reassignment of the
            // view model property would not be seen here.
            val isLoading = remember { manualFlightViewModel.isLoading }
            val isRestoring = remember { manualFlightViewModel.isRestoring }

            // Em modo de edição manual o bottom sheet não muda de estado
            val isManualEditMode = remember { mutableStateOf(false) }

            // Each time the sheet asks whether it may change state, confirmValueChange reads
            // isManualEditMode.value, so every drag, expand or dismiss is refused while edit mode
            // is on. The lambda is remembered, so it is built once but still sees the current
            // flag.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = false,
                confirmValueChange = remember { { _: SheetValue -> !isManualEditMode.value } }
            )

            val drones by manualFlightViewModel.drones.collectAsState()
            val batteries by manualFlightViewModel.batteries.collectAsState()
            val searchSuggestions by manualFlightViewModel.searchSuggestions.collectAsState()

            // Survives configuration changes and process recreation. Prefs is read only for the
            // initial value, and later pref changes are not picked up here.
            val savedMapboxStyle = rememberSaveable {
                mutableStateOf<String?>(manualFlightViewModel.prefs.getSavedMapboxStyle())
            }

            AirDataTheme(false) {
                // Arguments are positional, so their order must match ManualFlightContent's
                // parameter order exactly.
                ManualFlightContent(
                    timerState,
                    mapZoomLevel,
                    countryImages,
                    expanded,
                    isBluetoothPanelVisible,
                    sheetState,
                    manualFlightViewModel,
                    isLoading,
                    isRestoring,
                    manualFlightLogState,
                    savedMapboxStyle,
                    isApplyFilter,
                    coroutineScope,
                    networkStatus,
                    this@ManualFlightComposeActivity,
                    isRecordingModeEnabled,
                    userManualEntryLock,
                    searchSuggestions,
                    drones,
                    batteries,
                    isManualEditMode
                )
            }
        }
    }

    /**
     * Intent extra keys that the caller must use when starting this activity. Values missing under
     * them fall back to the defaults read in onCreate.
     */
    companion object {
        // Tag para uso com logs e outros
        const val TAG = "ManualFlightCompose"

        const val USER_HASH_KEY ="user_hash_key"
        const val USER_ID_KEY ="user_id_key"
        const val USER_NAME_KEY ="user_name_key"
        const val USER_MANUAL_ENTRY_LOCK_KEY ="user_manual_entry_lock"
    }
}

/**
 * Reads timerState.value once when called, so the returned single-element list is fixed to one
 * variant, and the function has to be called again when the timer's active state changes.
 */
fun createTopBarActions(
    timerState: State<TimerState>,
    showTimerBottomSheet: MutableState<Boolean>
): List<@Composable () -> Unit> {
    return when (timerState.value.isActive) {
        true -> listOf(
            {
                // The Row, the Text and the IconButton each toggle the sheet flag. A tap is
                // handled by the innermost clickable, so one tap flips it once, for example from
                // false to true.
                Row(modifier = Modifier
                    .clickable {
                        showTimerBottomSheet.value = !showTimerBottomSheet.value
                    }, verticalAlignment = Alignment.CenterVertically) {
                    // Reads timerState.value inside the composable, so the elapsed time shown
                    // updates on recomposition. The two SpanStyles are passed to
                    // formatAsAnnotatedString for the parts of the duration.
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .wrapContentHeight(align = Alignment.CenterVertically)
                            .clickable {
                                showTimerBottomSheet.value = !showTimerBottomSheet.value
                            },
                        text = timerState.value.elapsedTime.asDurationWithSeconds()
                            .formatAsAnnotatedString(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 16.sp
                                )
                            ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The TimerOff icon is shown while a timer runs. Pressing it only toggles the
                    // sheet and does not stop the timer itself.
                    IconButton(
                        onClick = { showTimerBottomSheet.value = !showTimerBottomSheet.value },
                        modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically),
                    ) {
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.Outlined.TimerOff,
                            contentDescription = "Sync with storage",
                        )
                    }
                }
            }
        )

        // With no active timer, only a Timer icon button is shown, and it toggles the same sheet
        // flag.
        false -> listOf(
            {
                IconButton(
                    onClick = { showTimerBottomSheet.value = !showTimerBottomSheet.value },
                    modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically),
                ) {
                    Icon(
                        modifier = Modifier,
                        imageVector = Icons.Outlined.Timer,
                        contentDescription = "Sync with storage",
                    )
                }
            }
        )
    }
}
