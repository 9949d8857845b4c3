package com.brivevia.uav.app.activity.screens

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.feature.qrcodes.ui.CornerBracketsBox
import com.brivevia.uav.feature.qrcodes.ui.effects.ScanningEffect
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity

private const val TAG = "ScanQrScreen"

/**
 * ScanQrScreen - Bridge composable for QR code scanning
 * 
 * This composable:
 * - Requests camera permission
 * - Initializes CameraHelper when screen is active
 * - Releases CameraHelper when screen is inactive
 * - Bridges to feature/qrcodes ScanQrScreen
 */
@Composable
fun ScanQrScreen(
    networkStateViewModel: NetworkStateViewModel,
    cameraHelper: CameraHelper,
    isActive: Boolean = true, // Whether this screen is visible/active
    bottomPadding: Dp = 0.dp // Dynamic padding for bottom controls
) {
    val context = LocalContext.current
    // Keeps repeated detections from opening more than one WebView. It is cleared only when the
    // screen becomes active again, so the next scan needs the screen to be hidden and shown again.
    var hasOpenedBrowser by remember { mutableStateOf(false) }
    // This stays false if onError fires, so the black overlay keeps covering the preview after a
    // failed start.
    var cameraReady by remember { mutableStateOf(false) }
    // The permission is read once, on first composition. Later it changes only through the
    // launcher result.
    var cameraPermissionGranted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == 
            PackageManager.PERMISSION_GRANTED
        )
    }
    
    // Camera permission launcher
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        cameraPermissionGranted = granted
        // isActive is checked again because the permission result arrives later. If the screen was
        // hidden meanwhile, starting the camera here would leave it open until the screen is shown
        // and hidden again or is disposed.
        if (granted && isActive) {
            cameraHelper.startCamera(
                context = context,
                onCameraInitialized = {
                    Log.d(TAG, "Camera initialized after permission grant")
                    cameraReady = true
                },
                onFailure = { exception ->
                    Log.e(TAG, "Camera initialization failed", exception)
                }
            )
        }
    }
    
    // Initialize or release camera based on isActive
    LaunchedEffect(isActive) {
        if (isActive) {
            // Clear opened browser flag when screen becomes active
            hasOpenedBrowser = false
            
            // Without permission the camera is not started here. The launcher callback starts it
            // once the permission is granted.
            if (cameraPermissionGranted) {
                // Initialize camera when screen becomes visible
                cameraHelper.startCamera(
                    context = context,
                    onCameraInitialized = {
                        Log.d(TAG, "Camera initialized")
                        cameraReady = true
                    },
                    onFailure = { exception ->
                        Log.e(TAG, "Camera initialization failed", exception)
                    }
                )
            } else {
                // Request permission
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            // Reset camera ready state when screen becomes inactive
            cameraReady = false
            // Release camera when screen becomes invisible
            cameraHelper.releaseCamera()
        }
    }
    
    // The LaunchedEffect releases the camera only when isActive turns false. Leaving composition
    // while still active would otherwise keep the camera open.
    DisposableEffect(Unit) {
        onDispose {
            // Always release camera when composable is disposed
            cameraHelper.releaseCamera()
        }
    }
    
    // Always show a black placeholder behind the camera preview
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // Camera preview in background layer (only when active, at zIndex 0)
        if (isActive) {
            // The preview stays composed but has alpha 0 until onReady, so nothing from it shows
            // before the camera is ready.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(0f)
                    .graphicsLayer { alpha = if (cameraReady) 1f else 0f },
                contentAlignment = Alignment.TopStart
            ) {
                // The scanner gets null instead of the helper while the permission is missing.
                com.brivevia.uav.feature.qrcodes.ui.ScanQrScreen(
                    cameraHelper = if (cameraPermissionGranted) cameraHelper else null,
                    onOpenBrowser = { uri ->
                        if (!hasOpenedBrowser) {
                            // The flag is set before starting the activity, so callbacks that
                            // arrive before the screen goes inactive are ignored.
                            hasOpenedBrowser = true
                            // Open in app's WebView (not external browser)
                            val intent = Intent(context, QrCodeWebViewComposeActivity::class.java).apply {
                                putExtra("extra_title", 
                                    LocalizationHelper.get(context, R.string.qrcode_title)
                                )
                                putExtra("extra_from_live_streaming", false)
                                // The URI is passed as a string. The WebView screen opens it
                                // instead of an external browser.
                                putExtra("extra_html_content_or_url", uri.toString())
                            }
                            context.startActivity(intent)
                        }
                    },
                    // Embedded in the main screen: there is nothing to finish or go back from.
                    onFinish = { },
                    onBackPress = { }
                )
            }
        }
        
        // Black background overlay (visible on top of camera until camera is ready)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding)
                // Camera is at zIndex(0f) and will be above the overlay
                // Overlay at zIndex(1f) when not ready (on top of camera), zIndex(-1f) when ready (behind camera)
                .zIndex(if (isActive && cameraReady) -1f else 1f)
                .graphicsLayer { alpha = if (isActive && cameraReady) 0f else 1f }
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // Scanning frame while the screen is active
            if (isActive) {
                // This frame sits inside the overlay, so its alpha drops to 0 along with the
                // overlay once the camera is ready.
                Box(
                    modifier = Modifier.size(250.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CornerBracketsBox(color = MaterialTheme.colorScheme.primary)
                    
                    // Scanning line animation
                    ScanningEffect(
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }
            }
        }
    }
}
