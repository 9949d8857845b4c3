/*
 * Drives the Shizuku onboarding screen: the activity reads Shizuku's running, permission and
 * binding state into ShizukuViewModel, and the Compose tree collects those flows to choose the
 * icon, headline and next action. Permission is requested in two ways. Legacy servers use a
 * runtime-permission launcher, and newer ones use Shizuku.requestPermission, whose answer comes
 * back through the lifecycle observer's listener. Both result paths record the answer and bind the
 * service once access is granted. On each resume the state is read again, an unbound but permitted
 * service is bound, and one automatic permission prompt is made per saved activity state.
 */
package com.brivevia.uav.shizuku.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brivevia.uav.core.common.components.AirDataButton
import com.brivevia.uav.core.common.components.sheetscaffold.ScrollableScaffoldWithDynamicTopBarElevation
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.helpers.DialogUtils
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.shizuku.R
import rikka.shizuku.Shizuku

/**
 * Interactive setup screen for connecting the app to a Shizuku service.
 * This screen allows users to request permission, open Shizuku, and review status text;
 * the service is bound once permission has been granted.
 */
class ShizukuSetup : ComponentActivity() {
    /**
     * Holds the shared state behind the screen; the activity writes to it and the composables only
     * collect from it.
     */
    private val shizukuViewModel: ShizukuViewModel by viewModels()
    /**
     * Ensures the permission prompt is raised without a tap at most once; it is saved and
     * restored, so recreating the activity does not prompt again.
     */
    private var autoRequestedPermission = false

    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * ActivityResult registration requires. Only the legacy pre-v11 path launches it, and its
     * result arrives here instead of the Shizuku listener.
     */
    private val permissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        shizukuViewModel.setHasPermission(hasPermission = granted)
        // Binding waits for a grant; a denial only updates the flag, so the screen falls back to
        // its authorization-needed state.
        if (granted) {
            shizukuViewModel.bindShizuku()
        }
    }

    /**
     * Seeds the ViewModel synchronously before setContent so that the first frame already reflects
     * Shizuku's real state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh launch has a null bundle, and the comparison turns that into false instead of a
        // null Boolean.
        autoRequestedPermission = savedInstanceState?.getBoolean(STATE_AUTO_REQUESTED) == true

        // Create the lifecycle observer to register/unregister Shizuku listeners and provide the activity context.
        val shizukuLifecycleObserver = ShizukuUtil.ShizukuLifecycleObserver()
        // Attached before the listener is set; the listener handles answers from
        // Shizuku.requestPermission, while the launcher above handles the legacy path.
        lifecycle.addObserver(shizukuLifecycleObserver)
        // Set up the listener for the result of the permission request.
        shizukuLifecycleObserver.setRequestPermissionResultListener { requestCode, grantResult ->
            // Update the ViewModel with the new permission status. This will trigger a UI update.
            // PackageManager.PERMISSION_GRANTED is 0, so we check if grantResult is equal to 0.
            shizukuViewModel.setHasPermission(hasPermission = grantResult == PackageManager.PERMISSION_GRANTED)

            // If permission was just granted, proceed with the automatic binding.
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // Automatically call bindShizuku() immediately after permission is granted.
                shizukuViewModel.bindShizuku()
            }
        }

        // Perform an initial check to set the initial state of the ViewModel.
        shizukuViewModel.setIsRunning(ShizukuUtil.isShizukuRunning())
        // The activity itself is passed as the context for the permission check.
        shizukuViewModel.setHasPermission(ShizukuUtil.hasShizukuPermission(this))
        // The bound state is asked of the ViewModel itself rather than of ShizukuUtil.
        shizukuViewModel.setIsBound(shizukuViewModel.isShizukuServiceBound())
        // Cleared right away, so the loading text only shows if something later sets the flag to
        // true again.
        shizukuViewModel.setIsLoading(false)

        setContent {
            // Captured once for use by the manual-link callback below.
            val ctx = LocalContext.current

            AirDataTheme(false) {
                CustomizeStatusBar(color = MaterialTheme.colorScheme.surfaceContainerLow)
                ScrollableScaffoldWithDynamicTopBarElevation(
                    title = "Shizuku Setup",
                    innerContents = { padding, scrollState ->
                        Surface(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(padding)
                                .fillMaxSize(),
                            color = MaterialTheme.colorScheme.background
                        ) {
                            // Because a newly added lifecycle observer is caught up to the current
                            // state, this block also runs on the first composition. It then runs
                            // again after every return from another app, such as coming back from
                            // the Shizuku manager after granting access.
                            OnResumeEffect {
                                shizukuViewModel.setIsRunning(ShizukuUtil.isShizukuRunning())
                                shizukuViewModel.setHasPermission(ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup))
                                shizukuViewModel.setIsBound(shizukuViewModel.isShizukuServiceBound())
                                // Permission is checked live instead of read from the ViewModel,
                                // so a grant made inside the Shizuku app leads to binding on the
                                // next resume.
                                if (
                                    ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup) &&
                                    !shizukuViewModel.isShizukuServiceBound()
                                ) {
                                    shizukuViewModel.bindShizuku()
                                }
                                // For example, on the first resume with Shizuku running and no
                                // permission, the flag flips to true and a non-user prompt is
                                // sent. A later resume, or a restore after rotation, skips this
                                // block.
                                if (!autoRequestedPermission &&
                                    ShizukuUtil.isShizukuRunning() &&
                                    !ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup)
                                ) {
                                    autoRequestedPermission = true
                                    requestShizukuAuthorization(userInitiated = false)
                                }
                            }

                            // Each collected value recomposes ShizukuScreen when its flow emits,
                            // so ViewModel updates from the result callbacks appear without
                            // further calls.
                            val isLoading by shizukuViewModel.isLoading().collectAsState()
                            val hasPermission by shizukuViewModel.hasPermission.collectAsState()
                            val isBound by shizukuViewModel.isBound().collectAsState()
                            val bindFailed by shizukuViewModel.bindFailed.collectAsState()
                            val isRunning by shizukuViewModel.isRunning().collectAsState()
                            ShizukuScreen(
                                isLoading = isLoading,
                                hasPermission = hasPermission,
                                isServiceConnected = isBound,
                                isHelperDisconnected = bindFailed,
                                isRunning = isRunning,
                                launcher = permissionRequestLauncher,
                                onOpenUserManualClick = {
                                    ctx.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                        // Opened with a generic view intent, so it resolves to
                                        // whichever installed app handles this web address.
                                        data = Uri.parse("https://app.vendor.example/vendor_app_shizuku_help")
                                    })
                                },
                                onOpenShizukuClick = {
                                    openShizukuApp()
                                },
                                onAuthorizeClick = {
                                    requestShizukuAuthorization(userInitiated = true)
                                }
                            )
                        }
                    },
                    onBackPressed = { finish() }
                )
            }
        }
    }

    /**
     * Picks a permission route that depends on the server version and the rationale state.
     * userInitiated separates taps from the automatic resume prompt, so the Shizuku app is only
     * opened after a tap.
     */
    private fun requestShizukuAuthorization(userInitiated: Boolean) {
        // Shizuku's static calls can throw, for example when no server is reachable, so the whole
        // choice is wrapped and failures are logged instead of crashing the screen.
        runCatching {
            when {
                // Shizuku's legacy pre-v11 server is granted through a regular runtime permission.
                Shizuku.isPreV11() -> {
                    // The result returns to the permissionRequestLauncher callback, not to the
                    // Shizuku listener.
                    permissionRequestLauncher.launch("moe.shizuku.manager.permission.API_V23")
                }
                // Permission was denied permanently; open the manager only when the user asked for it.
                Shizuku.shouldShowRequestPermissionRationale() -> {
                    // Asking again would not show a prompt here, so a tap sends the user to the
                    // manager instead.
                    if (userInitiated) {
                        openShizukuApp()
                    } else {
                        Log.i(TAG, "Shizuku permission denied for good; not opening Shizuku without a tap.")
                    }
                }
                else -> Shizuku.requestPermission(REQUEST_SHIZUKU_PERMISSION)
            }
        }.onFailure { throwable ->
            Log.w(TAG, "Shizuku permission request failed: ${throwable.message}")
            // A failed request falls back to the manager app only when tapped, which matches the
            // rationale branch above.
            if (userInitiated) {
                openShizukuApp()
            }
        }
    }

    /**
     * Persists the once-only auto-prompt flag that is read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_AUTO_REQUESTED, autoRequestedPermission)
    }

    // Helper function to open the Shizuku app
    private fun openShizukuApp() {
        // Package of the Shizuku manager app, also used by the dialog in ShizukuScreen.
        val shizukuPackageName = "moe.shizuku.privileged.api"
        val launchIntent = packageManager.getLaunchIntentForPackage(shizukuPackageName)
        // A null launch intent, such as when the package is absent or has no launcher entry, makes
        // the call a silent no-op.
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
    }

    /**
     * REQUEST_SHIZUKU_PERMISSION is the code passed to Shizuku.requestPermission and echoed back
     * to the listener, which ignores it.
     */
    companion object {
        const val TAG = "ShizukuSetup"
        private const val STATE_AUTO_REQUESTED = "auto_requested_shizuku_permission"
        private const val REQUEST_SHIZUKU_PERMISSION = 7101
    }
}

/**
 * Renders the screen purely from its flag parameters and reports taps through callbacks, so it
 * holds no Shizuku logic of its own and can be previewed with defaults.
 */
@Composable
fun ShizukuScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    hasPermission: Boolean = false,
    isServiceConnected: Boolean = false,
    isHelperDisconnected: Boolean = false,
    isRunning: Boolean = false,
    launcher: ActivityResultLauncher<String>? = null,
    onOpenUserManualClick: () -> Unit,
    onOpenShizukuClick: () -> Unit,
    onAuthorizeClick: () -> Unit = {}
) {
    val context = LocalContext.current

    // Shows an informational dialog before sending the user to the Shizuku app.
    val showDialog = remember { mutableStateOf(false) }

    // Root layout for the Shizuku setup screen.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Context instance used to open activities and query the package manager.
        val context = LocalContext.current

        // Branches between the initial loading state and the main setup content.
        if (isLoading) {
            // While loading, only this text is shown, with none of the status or action content.
            Text(
                text = T(R.string.common_loading),
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            // App branding shown at the top of the Shizuku setup screen.
            Image(
                painter = painterResource(id = R.drawable.ad_logo),
                contentDescription = T(R.string.shizuku_content_description_logo),
                modifier = Modifier
                    .size(100.dp)
                    .padding(10.dp)
            )

            // High-level instructions describing what must be completed in Shizuku.
            Text(
                text = T(R.string.shizuku_setup_instructions),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // Opens the user manual.
            AirDataButton(
                modifier = Modifier.padding(top = 20.dp),
                onClick = onOpenUserManualClick
            ) {
                Text(text = T(R.string.shizuku_button_user_manual))
            }

            // Separates introductory instructions from the current status section.
            HorizontalDivider(modifier = Modifier.padding(vertical = 30.dp))

            // Highlights which onboarding or readiness step is currently active.
            val step1Active = hasPermission && isServiceConnected
            // Connecting means running and permitted but not yet bound, with no bind failure. For
            // example, with running true, permission true, connected false and bindFailed false,
            // the screen shows the outline tint and the connecting headline. With bindFailed true
            // it shows the error tint and the issues headline.
            val step2Active = isRunning && hasPermission && !isServiceConnected && !isHelperDisconnected

            // Uses the Shizuku status as the primary summary icon for the screen.
            Icon(
                modifier = Modifier
                    .size(100.dp)
                    .rotate(if (step1Active) 0f else 45f),
                imageVector = if (step1Active) Icons.Rounded.CheckCircle else Icons.Rounded.AddCircle,
                contentDescription = if (step1Active) {
                    // The rotation also changes with this flag: the check icon stays upright, and
                    // the add icon is turned 45 degrees.
                    T(R.string.shizuku_content_description_active)
                } else {
                    T(R.string.shizuku_content_description_inactive)
                },
                tint = when {
                    // A fixed color is used for the ready state instead of a theme color, so it
                    // does not follow the colorScheme.
                    step1Active -> Color(0xFF2EE02A)
                    step2Active -> MaterialTheme.colorScheme.outline
                    else -> MaterialTheme.colorScheme.error
                }
            )

            // Displays the overall Shizuku integration status as a headline.
            Text(
                modifier = Modifier.padding(10.dp),
                text = when {
                    // The headline uses the same priority order as the tint: ready, then
                    // connecting, then issues.
                    step1Active -> T(R.string.shizuku_status_ready)
                    step2Active -> T(R.string.shizuku_status_connecting)
                    else -> T(R.string.shizuku_status_issues)
                },
                style = MaterialTheme.typography.titleLarge
            )

            // Provides the next action based on which status step still needs attention.
            if (isRunning && (!hasPermission || isServiceConnected)) {
                // Shown when Shizuku is running but the app still needs the user to authorize it.
                if (!hasPermission) {
                    // When Shizuku is running and bound, this branch is entered but renders
                    // nothing, so the ready state offers no action.
                    Text(
                        modifier = Modifier.padding(bottom = 10.dp),
                        text = T(R.string.shizuku_status_authorization_needed),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // Triggers the authorization action.
                    AirDataButton(
                        onClick = onAuthorizeClick,
                        backgroundColor = MaterialTheme.colorScheme.primary,
                        foregroundColor = MaterialTheme.colorScheme.onPrimary
                    ) {
                        Text(text = T(R.string.shizuku_button_authorize))
                    }

                    // Opens the Shizuku app.
                    TextButton(
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = onOpenShizukuClick
                    ) {
                        Text(text = T(R.string.shizuku_dialog_button_open_shizuku_app))
                    }
                }
            } else {
                // Shown before the helper service is fully connected or when Shizuku is not running.
                val statusText = if (!isRunning) {
                    // Not running outranks a bind failure. If Shizuku is stopped, this text shows
                    // even when isHelperDisconnected is true.
                    T(R.string.shizuku_status_not_running)
                } else if (isHelperDisconnected) {
                    T(R.string.shizuku_status_helper_not_connected)
                } else {
                    T(R.string.shizuku_status_connecting)
                }

                Text(
                    modifier = Modifier.padding(bottom = 10.dp),
                    text = statusText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                // Every state that reaches this branch, including not running, offers only the
                // route into the Shizuku app.
                AirDataButton(
                    onClick = onOpenShizukuClick,
                    backgroundColor = MaterialTheme.colorScheme.primary,
                    foregroundColor = MaterialTheme.colorScheme.onPrimary
                ) {
                    Text(text = T(R.string.shizuku_dialog_button_open_shizuku_app))
                }
            }

            // Confirmation dialog shown before handing control to the Shizuku app.
            DialogUtils.ShowComposeDialog(
                title = T(R.string.shizuku_dialog_authorization_required_title),
                message = T(R.string.shizuku_dialog_authorization_required_message),
                showDialogState = showDialog,
                positiveButtonText = T(R.string.shizuku_dialog_button_open_shizuku_app),
                onPositiveAction = {
                    showDialog.value = false

                    // Launches the installed Shizuku application.
                    val intent = context.packageManager.getLaunchIntentForPackage("moe.shizuku.privileged.api")
                    context.startActivity(intent)
                },
                negativeButtonText = T(R.string.common_cancel),
                onNegativeAction = {
                    showDialog.value = false
                }
            )
        }
    }
}

/**
 * Renders one checklist row for the Shizuku status section.
 *
 * The row shows whether a step is active alongside a short label.
 */
@Composable
fun StatusItem(
    modifier: Modifier = Modifier,
    title: String,
    isActive : Boolean
) {
    // StatusItem shows a filled check or close icon beside the title, with the theme's primary or
    // error tint.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val context = LocalContext.current

        // The content descriptions are the same strings as the summary icon's in ShizukuScreen, so
        // both read the same to accessibility services.
        Icon(
            imageVector = if (isActive) Icons.Filled.CheckCircle else Icons.Filled.Close,
            contentDescription = if (isActive) {
                T(R.string.shizuku_content_description_active)
            } else {
                T(R.string.shizuku_content_description_inactive)
            },
            tint = if (isActive) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.error
            }
        )
        
        Spacer(modifier = Modifier.width(8.dp))
        
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Runs [onResume] whenever the hosting lifecycle returns to the resumed state.
 */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    // The lifecycle owner is read from composition so the effect follows whichever owner hosts
    // this composable.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered once, so the observer keeps the onResume lambda from the first composition even
    // if later recompositions pass a new one.
    val observer = remember {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
    }

    // Keyed on the owner: if it changes, the observer is removed from the old lifecycle and added
    // to the new one, and leaving composition always removes it.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * With every flag left at its default, the preview shows the not-running state: error tint, the
 * issues headline, the not-running text and the open-Shizuku button.
 */
@ScreenPreviews
@Composable
fun ShizukuScreenPreview() {
    AirDataTheme {
        ShizukuScreen(
            modifier = Modifier,
            onOpenUserManualClick = {  },
            onOpenShizukuClick = {  }
        )
    }
}
