package com.brivevia.uav.shizuku.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivevia.uav.core.common.components.sheetscaffold.ScrollableScaffoldWithDynamicTopBarElevation
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import rikka.shizuku.Shizuku

/**
 * Interactive setup screen for connecting the app to a Shizuku service.
 * This screen allows users to request permission, open Shizuku, and review status text;
 * the service is bound once permission has been granted.
 */
class ShizukuSetup : ComponentActivity() {
    private val shizukuViewModel: ShizukuViewModel by viewModels()
    private var autoRequestedPermission = false

    /**
     * Registered as a property initializer, because activity result launchers must be registered
     * before the activity reaches STARTED. This launcher is used only for the pre-v11 runtime
     * permission.
     */
    private val permissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        shizukuViewModel.setHasPermission(hasPermission = granted)
        if (granted) {
            shizukuViewModel.bindShizuku()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the one-time auto-request flag, so recreating the activity (e.g. on rotation)
        // doesn't prompt the user again.
        autoRequestedPermission = savedInstanceState?.getBoolean(STATE_AUTO_REQUESTED) == true

        // Create the lifecycle observer to register/unregister Shizuku listeners and provide the activity context.
        val shizukuLifecycleObserver = ShizukuUtil.ShizukuLifecycleObserver()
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
        // Syncs the ViewModel before setContent so the first frame shows real status. Loading is
        // cleared only after these reads.
        shizukuViewModel.setHasPermission(ShizukuUtil.hasShizukuPermission(this))
        shizukuViewModel.setIsBound(shizukuViewModel.isShizukuServiceBound())
        shizukuViewModel.setIsLoading(false)

        setContent {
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
                            // State is re-read on every resume because the user may start Shizuku
                            // or change its permission in another app while this screen is paused.
                            OnResumeEffect {
                                shizukuViewModel.setIsRunning(ShizukuUtil.isShizukuRunning())
                                shizukuViewModel.setHasPermission(ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup))
                                shizukuViewModel.setIsBound(shizukuViewModel.isShizukuServiceBound())
                                // Covers permission granted outside this screen, for example in
                                // the Shizuku app, by binding when the user returns.
                                if (
                                    ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup) &&
                                    !shizukuViewModel.isShizukuServiceBound()
                                ) {
                                    shizukuViewModel.bindShizuku()
                                }
                                // Asks without a tap at most once per activity, including after
                                // recreation. It only asks while Shizuku is running and permission
                                // is still missing.
                                if (!autoRequestedPermission &&
                                    ShizukuUtil.isShizukuRunning() &&
                                    !ShizukuUtil.hasShizukuPermission(context = this@ShizukuSetup)
                                ) {
                                    // Set before the request goes out, so a resume caused by the
                                    // permission dialog closing doesn't ask a second time.
                                    autoRequestedPermission = true
                                    requestShizukuAuthorization(userInitiated = false)
                                }
                            }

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

    private fun requestShizukuAuthorization(userInitiated: Boolean) {
        // Any exception from the Shizuku calls is logged. On a tap the Shizuku app is opened
        // instead, so the button still responds.
        runCatching {
            when {
                // Shizuku's legacy pre-v11 server is granted through a regular runtime permission.
                Shizuku.isPreV11() -> {
                    permissionRequestLauncher.launch("moe.shizuku.manager.permission.API_V23")
                }
                // Permission was denied permanently; open the manager only when the user asked for it.
                Shizuku.shouldShowRequestPermissionRationale() -> {
                    // An automatic request never leaves this screen; only a tap may open the
                    // Shizuku app.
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
            if (userInitiated) {
                openShizukuApp()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag that onCreate reads back.
        outState.putBoolean(STATE_AUTO_REQUESTED, autoRequestedPermission)
    }

    // Helper function to open the Shizuku app
    private fun openShizukuApp() {
        val shizukuPackageName = "moe.shizuku.privileged.api"
        // Returns null when the package isn't installed or has no launcher activity; the call then
        // does nothing.
        val launchIntent = packageManager.getLaunchIntentForPackage(shizukuPackageName)
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
    }

    companion object {
        const val TAG = "ShizukuSetup"
        private const val STATE_AUTO_REQUESTED = "auto_requested_shizuku_permission"
        /**
         * Passed to Shizuku.requestPermission; the result listener above ignores the request code,
         * so the value only has to be an int.
         */
        private const val REQUEST_SHIZUKU_PERMISSION = 7101
    }
}
