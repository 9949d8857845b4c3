package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.helpers.LocationDialogUtils
import com.brivevia.uav.core.common.helpers.LocationUtils
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.core.common.interfaces.PreflightFormSelection
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import androidx.compose.material3.MaterialTheme
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.brivevia.uav.core.common.R as CoreCommonR

@AndroidEntryPoint
class ChecklistFlowActivity : Hilt_ChecklistFlowActivity() {

    @Inject
    lateinit var prefs: Prefs

    /**
     * Navigation waiting on the location prompt; cleared just before it runs.
     */
    private var pendingHubNavigation: (() -> Unit)? = null

    /** Whether the system location request has already been made by this activity. */
    private var hasRequestedLocationPermission = false

    /**
     * Read later by the fill screen's callbacks to choose between returning to the hub and
     * finishing.
     */
    internal var isHubMode = false

    internal var missionHash: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; the window flags below then override what it set.
        enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Force transparent status and navigation bars after super.onCreate.
        window.apply {
            @Suppress("DEPRECATION")
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }
        // Content draws behind the system bars. With the Scaffold insets set to zero, each screen
        // handles its own insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        isHubMode = intent.getBooleanExtra(EXTRA_HUB, false)
        val formTypesToFill = intent.getStringArrayExtra(EXTRA_TYPES)?.toList() ?: emptyList()
        // A blank hash counts as absent, so the types extra decides the start screen.
        val directFormHash = intent.getStringExtra(EXTRA_FORM_HASH)?.ifBlank { null }
        missionHash = intent.getStringExtra(EXTRA_MISSION_HASH)
        val explicitTitle = intent.getStringExtra(EXTRA_TITLE)

        // Need at least something to do; bail otherwise.
        if (!isHubMode && directFormHash == null && formTypesToFill.isEmpty()) {
            // The return keeps setContent from running on a finishing activity; finish() still
            // plays the slide-out animation.
            finish()
            return
        }

        // Pick the initial nav destination:
        // - hub mode: drop the user on the split-screen sidebar + list.
        // - single direct form: open the fill screen immediately.
        // - single type: straight to selectForm picker for that type.
        // - multi: show the type picker first.
        val initialDest = when {
            // Order matters: hub mode wins over a direct hash, and a direct hash wins over the
            // types list.
            isHubMode -> ROUTE_HUB
            directFormHash != null -> "$ROUTE_FILL_PREFIX$directFormHash"
            // A single type skips the type picker; its string becomes the typeId argument of the
            // form picker.
            formTypesToFill.size == 1 -> "$ROUTE_FORM_PREFIX${formTypesToFill.first()}"

            else -> ROUTE_TYPE
        }

        // Prefetch hub data as soon as the activity opens.
        if (isHubMode) prefetchHubData()

        setContent {
            AirDataTheme(darkTheme = false) {
                Scaffold(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                ) { innerPadding ->
                    val navController = rememberNavController()

                    // Forward: the new screen slides in from the start over 400 ms while the old
                    // one fades out in 50 ms. Back: the top screen slides out to the end while the
                    // revealed one fades in over 400 ms.
                    NavHost(
                        navController = navController,
                        startDestination = initialDest,
                        modifier = Modifier.padding(innerPadding),

                        // Horizontal slide animation.
                        enterTransition = {
                            slideIntoContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                                animationSpec = tween(400),
                            )
                        },
                        exitTransition = {
                            fadeOut(animationSpec = tween(durationMillis = 50))
                        },
                        popEnterTransition = {
                            fadeIn(animationSpec = tween(400))
                        },
                        popExitTransition = {
                            slideOutOfContainer(
                                towards = AnimatedContentTransitionScope.SlideDirection.End,
                                animationSpec = tween(400),
                            )
                        }
                    ) {
                        composable(ROUTE_HUB) { entry ->
                            ChecklistFlowEntryHub(this@ChecklistFlowActivity, navController)(entry)
                        }
                        composable(ROUTE_TYPE) { entry ->
                            ChecklistFlowEntryTypes(formTypesToFill, this@ChecklistFlowActivity, navController)(entry)
                        }
                        composable(
                            "$ROUTE_FORM_PREFIX{type}?$ARG_REF_ID={$ARG_REF_ID}&$ARG_REF_NAME={$ARG_REF_NAME}",
                            arguments = listOf(
                                navArgument("type") { type = NavType.StringType },
                                navArgument(ARG_REF_ID) { type = NavType.StringType; defaultValue = "" },
                                navArgument(ARG_REF_NAME) { type = NavType.StringType; defaultValue = "" },
                            )
                        ) { entry ->
                            ChecklistFlowEntryForm(navController, this@ChecklistFlowActivity)(entry)
                        }
                        composable(
                            "$ROUTE_REF_PREFIX{type}",
                            arguments = listOf(navArgument("type") { type = NavType.StringType })
                        ) { entry ->
                            ChecklistFlowEntryReference(navController, this@ChecklistFlowActivity)(entry)
                        }
                        composable(
                            "$ROUTE_MISSION_PREFIX{formHash}?$ARG_FORM_NAME={$ARG_FORM_NAME}",
                            arguments = listOf(
                                navArgument("formHash") { type = NavType.StringType },
                                navArgument(ARG_FORM_NAME) { type = NavType.StringType; defaultValue = "" },
                            )
                        ) { entry ->
                            ChecklistFlowEntryArgs(this@ChecklistFlowActivity, navController)(entry)
                        }
                        composable(
                            "$ROUTE_FILL_PREFIX{formHash}?$ARG_MISSION={$ARG_MISSION}&$ARG_MISSION_NAME={$ARG_MISSION_NAME}",
                            arguments = listOf(
                                navArgument("formHash") { type = NavType.StringType },
                                navArgument(ARG_MISSION) { type = NavType.StringType; defaultValue = "" },
                                navArgument(ARG_MISSION_NAME) { type = NavType.StringType; defaultValue = "" },
                            )
                        ) { entry ->
                            ChecklistFlowEntryFill(this@ChecklistFlowActivity, explicitTitle.orEmpty(), navController)(entry)
                        }
                    }
                }
            }
        }
    }

    /** Reference most recently picked in the reference picker. Recorded
     *  together with the form name when a pre-flight checklist is submitted. */
    internal var lastPickedReference: ChecklistFormReference? = null

    /**
     * Called after a checklist was submitted successfully.
     * Persists the per-type submit timestamp and, for pre-flight, records the
     * reference↔form pairing; a post-flight submit clears that record.
     */
    internal fun onChecklistSubmitted(formTypeId: Int, formName: String) {
        // One timestamp, shared by whichever field the type selects.
        val now = System.currentTimeMillis()
        val userPrefs = prefs.getUserPrefs()
        val provider = FeatureInitializer.getChecklistListProvider()
        // Type ids outside 1 to 4 store nothing.
        when (formTypeId) {
            FORM_TYPE_PREFLIGHT -> {
                userPrefs.setLastPreflightSubmitTimestamp(now)
                // The pairing is written only when a reference was picked in the reference picker
                // during this activity. The direct-form and default-reference paths leave it null
                // and record nothing.
                lastPickedReference?.let { picked ->
                    provider?.recordPreflightFormSelection(
                        PreflightFormSelection(
                            referenceId = picked.id,
                            referenceName = picked.name,
                            formName = formName,
                        )
                    )
                }
            }

            FORM_TYPE_POSTFLIGHT -> {
                userPrefs.setLastPostflightSubmitTimestamp(now)
                // Drop the recorded pre-flight selection once the post-flight is submitted.
                provider?.clearPreflightFormSelection()
            }

            FORM_TYPE_PREDEPLOYMENT -> userPrefs.setLastPredeploymentSubmitTimestamp(now)
            FORM_TYPE_RISKASSESSMENT -> userPrefs.setLastRiskAssessmentSubmitTimestamp(now)
        }
    }

    /** Warms the provider's forms of every hub type, so the pickers open on fresh lists. */
    private suspend fun ChecklistListProvider.fetchHubData(context: Context) {
        listOf("pre_deployment", "risk_assessment", "pre_flight", "post_flight").forEach { type ->
            runCatching { listChecklistForms(type) }
        }
    }

    /** Loads the hub data through the checklist provider in the background. */
    private fun prefetchHubData() {
        // No provider means no prefetch. The fetch is cancelled with lifecycleScope when the
        // activity is destroyed.
        val provider = FeatureInitializer.getChecklistListProvider() ?: return
        lifecycleScope.launch { provider.fetchHubData(this@ChecklistFlowActivity) }
    }

    /** For post-flight, opens the form whose name matches the last recorded
     *  pre-flight selection when one is found; otherwise opens the
     *  reference picker for [type]. */
    internal fun enterTypeFromHub(nav: NavHostController, type: String) {
        // Only post-flight tries to resume the recorded pre-flight session; every other type goes
        // to the reference picker.
        if (type == "post_flight") {
            // The lookup suspends, so navigation waits for it in lifecycleScope and is dropped if
            // the activity is destroyed first.
            lifecycleScope.launch {
                val matchedFormId = findPostflightSessionMatch()
                if (matchedFormId != null) {
                    nav.navigate(ROUTE_FILL_PREFIX + matchedFormId)
                } else {
                    nav.navigate(ROUTE_REF_PREFIX + type)
                }
            }
        } else {
            nav.navigate(ROUTE_REF_PREFIX + type)
        }
    }

    /** Returns the id of the post-flight form named like the form of the
     *  last recorded pre-flight selection, or null when there is none. */
    private suspend fun findPostflightSessionMatch(): String? {
        val provider = FeatureInitializer.getChecklistListProvider() ?: return null
        val selection = provider.getPreflightFormSelection() ?: return null
        // "0" stands for a pre-flight without a reference.
        val referenceId = if (selection.referenceId == "0") null else selection.referenceId
        // A failing lookup counts as no match, so the caller falls back to the reference picker.
        val forms = runCatching {
            provider.listChecklistForms("post_flight", referenceId, selection.referenceName)
        }.getOrNull()
        // Exact name match; the first one wins when names repeat, and an empty list gives null.
        return forms.orEmpty().firstOrNull { it.name == selection.formName }?.id
    }

    /** Shows the precise-location prompt when needed before running
     *  [onProceed]; otherwise runs it right away. */
    internal fun checkAndHandleLocationPermissions(onProceed: () -> Unit) {
        val hasLocationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        // Any exception while reading the flag counts as false, which turns off the permission
        // part of the prompt.
        val isPolicyAllowed = runCatching { FeatureInitializer.sessionProvider.sharedIsEnterprise }.getOrDefault(false)

        val hasPermission = LocationUtils.hasPreciseLocationPermission(this)
        val isLocationEnabled = LocationUtils.isLocationEnabled(this)
        val preciseLocationDontAskAgain = prefs.getPreciseLocationDontAskAgain()

        // Location services being off always prompts. Otherwise the prompt needs SDK 23 or higher
        // (all that hasLocationPermission checks), the enterprise flag, no "don't ask again"
        // opt-out and a missing precise-location permission.
        if ((hasLocationPermission && isPolicyAllowed && !preciseLocationDontAskAgain && !hasPermission) || !isLocationEnabled) {
            // Store the callback to execute after the permission result
            pendingHubNavigation = onProceed
            LocationDialogUtils.showPreciseLocationDialog(
                context = this@ChecklistFlowActivity,
                onDialogResult = { granted ->
                    if (!granted || processLocationPermissionResult()) {
                        pendingHubNavigation = null
                        onProceed()
                    }
                },
                showDontAskAgainCheckbox = true,
                onDontAskAgainCheckedChange = { prefs.setPreciseLocationDontAskAgain(it) }
            )
        } else {
            onProceed()
        }
    }

    /** Requests the location permission or shows the matching instructions dialog.
     *  Returns true if all checks pass, false if the user must grant permissions/enable location. */
    private fun processLocationPermissionResult(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+ runtime permission flow
            val isLocationPermitted = ContextCompat.checkSelfPermission(this@ChecklistFlowActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (!isLocationPermitted) {
                // The system request is made on the first ask and while a rationale is offered;
                // otherwise the app-settings instructions are shown instead.
                if (!hasRequestedLocationPermission || ActivityCompat.shouldShowRequestPermissionRationale(this@ChecklistFlowActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    hasRequestedLocationPermission = true
                    ActivityCompat.requestPermissions(
                        this@ChecklistFlowActivity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_FINE_LOCATION
                    )
                } else {
                    // No rationale to show - show instructional dialog unless "Don't ask again" enabled
                    if (!prefs.getPreciseLocationDontAskAgain()) {
                        LocationDialogUtils.showPreciseLocationRequiredManualInstructionsDialog(
                            context = this@ChecklistFlowActivity,
                            onDialogResult = {
                                // Open app settings so user can grant the permission
                                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // The package URI opens this app's own details page, where the
                                    // permission can be granted.
                                    data = Uri.fromParts("package", packageName, null)
                                })
                            }
                        )
                    }
                }
                // False leaves the pending callback in place, so the system dialog's result
                // decides whether it runs.
                return false
            }
        } else {
            // API < 23: permissions granted at install, check permission and location enabled
            val hasPermission = LocationUtils.hasPreciseLocationPermission(this@ChecklistFlowActivity)
            val isLocationEnabled = LocationUtils.isLocationEnabled(this@ChecklistFlowActivity)

            // Before API 23 the permission comes at install, so permission and location services
            // are checked together and one dialog covers either. The opt-out suppresses it, but
            // false is returned when the dialog is skipped too.
            if ((!hasPermission || !isLocationEnabled) && !prefs.getPreciseLocationDontAskAgain()) {
                LocationDialogUtils.showPreciseLocationRequiredManualInstructionsDialogSdk22AndLower(
                    context = this@ChecklistFlowActivity,
                    onDialogResult = {
                        // Open location settings for pre-23 devices
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                )
                return false
            }
        }
        return true
    }

    /** Handles the result of the system permission dialog and runs the
     *  pending navigation, prompting first if location is still unavailable. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val hasPermission = LocationUtils.hasPreciseLocationPermission(this@ChecklistFlowActivity)
        val isLocationEnabled = LocationUtils.isLocationEnabled(this@ChecklistFlowActivity)
        // Snapshot taken before the dialog, so its confirm button still runs this navigation after
        // the field has been cleared.
        val savedCallback = pendingHubNavigation

        // Location services being off opens the dialog for any request code, while the permission
        // is only judged for REQUEST_FINE_LOCATION. With another code and location on, nothing
        // runs and the pending callback stays stored.
        if ((requestCode == REQUEST_FINE_LOCATION && !hasPermission) || !isLocationEnabled) {
            // Permission denied OR location is off - show dialog
            LocationDialogUtils.showPreciseLocationRequiredDialog(
                context = this@ChecklistFlowActivity,
                onDialogResult = {
                    // Clear the saved callback and proceed
                    pendingHubNavigation = null
                    savedCallback?.invoke()
                },
                showDontAskAgainCheckbox = true,
                onDontAskAgainCheckedChange = { prefs.setPreciseLocationDontAskAgain(it) }
            )
            return
        }
        // Permission granted and location on: run the saved navigation once and drop it.
        if (requestCode == REQUEST_FINE_LOCATION) {
            pendingHubNavigation = null
            savedCallback?.invoke()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the slide applies to this exit. Every finish path,
        // including the early return in onCreate, gets it.
        overridePendingTransition(CoreCommonR.anim.slide_in_left, CoreCommonR.anim.slide_out_right)
    }

    companion object {
        const val EXTRA_TYPES = "types"
        const val EXTRA_HUB = "hub"

        /** Direct-link form open. When set, the activity skips the type +
         *  reference pickers and goes straight to the fill screen for the
         *  given form hash. */
        const val EXTRA_FORM_HASH = "form_hash"

        /** Optional mission hash forwarded by the caller. */
        const val EXTRA_MISSION_HASH = "mission_hash"

        /** Optional title forwarded by the caller. */
        const val EXTRA_TITLE = "title"

        private const val ARG_FORM_NAME = "formName"
        private const val ARG_MISSION = "mission"
        private const val ARG_MISSION_NAME = "missionName"
        private const val ARG_REF_ID = "refId"
        private const val ARG_REF_NAME = "refName"
        private const val ROUTE_HUB = "hub"
        private const val ROUTE_TYPE = "selectType"
        private const val ROUTE_FILL_PREFIX = "fill/"
        private const val ROUTE_FORM_PREFIX = "selectForm/"
        private const val ROUTE_REF_PREFIX = "selectReference/"
        private const val ROUTE_MISSION_PREFIX = "selectMission/"
        /**
         * Compared with the type id reported by the fill screen on submit.
         */
        private const val FORM_TYPE_PREFLIGHT = 1
        private const val FORM_TYPE_POSTFLIGHT = 2
        private const val FORM_TYPE_PREDEPLOYMENT = 3
        private const val FORM_TYPE_RISKASSESSMENT = 4

        /**
         * Starts the activity in split-screen "hub" mode.
         */
        @JvmStatic
        fun startHub(context: Context) {
            val intent = Intent(context, ChecklistFlowActivity::class.java).apply {
                putExtra(EXTRA_HUB, true)
                // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without it
                // startActivity throws.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Starts the activity scoped to the supplied checklist types.
         * Used when the caller already knows the type and doesn't want the
         * user to re-pick.
         */
        fun startForTypes(
            context: Context,
            types: List<String>,
            missionHash: String?,
            title: String? = null
        ) {
            start(
                context = context,
                types = types,
                directFormHash = null,
                missionHash = missionHash,
                title = title
            )
        }

        /**
         * Starts the activity bound to a specific form hash. Bypasses the
         * type + reference pickers and goes straight into the form.
         */
        fun startForForm(
            context: Context,
            formHash: String,
            missionHash: String?,
            title: String? = null
        ) {
            // Empty types plus a hash makes the fill screen the start destination.
            start(
                context = context,
                types = emptyList(),
                directFormHash = formHash,
                missionHash = missionHash,
                title = title
            )
        }

        private fun start(
            context: Context,
            types: List<String>,
            directFormHash: String?,
            missionHash: String?,
            title: String?
        ) {
            val intent = Intent(context, ChecklistFlowActivity::class.java).apply {
                if (types.isNotEmpty()) {
                    // The extra is left out for an empty list; onCreate reads a missing extra as
                    // an empty list.
                    putExtra(EXTRA_TYPES, types.toTypedArray())
                }
                // Null values are stored as such and read back as null. With no hub flag, no
                // non-blank hash and no types, onCreate finishes at once.
                putExtra(EXTRA_FORM_HASH, directFormHash)
                putExtra(EXTRA_MISSION_HASH, missionHash)
                putExtra(EXTRA_TITLE, title)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        // Checklist types that are tied to a mission.
        internal val MISSION_SCOPED_TYPES = setOf(
            "pre_deployment",
            "risk_assessment"
        )

        /**
         * Matched against requestCode in onRequestPermissionsResult.
         */
        private const val REQUEST_FINE_LOCATION = 1
    }
}
