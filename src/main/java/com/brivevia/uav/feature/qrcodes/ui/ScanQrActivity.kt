/*
 * Shows a QR scanning screen that first draws with no camera and, once camera permission is held
 * and the injected helper reports the camera ready, replaces its whole content with a screen bound
 * to that helper. onCreate sets up an edge-to-edge window, draws the camera-less screen and then
 * either starts the camera or asks for permission. Every onPause releases the camera and clears
 * cameraStarted, and onResume starts it again when permission is held, with cameraStarts keying
 * the rebuilt preview. A scanned URI is passed to a web view activity named by class string,
 * guarded by hasOpenedBrowser, after which this activity finishes.
 */
package com.brivevia.uav.feature.qrcodes.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.key
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.helpers.CameraUtil
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ScanQrActivity : Hilt_ScanQrActivity() {

    companion object {
        private const val TAG = "ScanQrActivity"
    }

    /**
     * Filled by the generated Hilt base class during super.onCreate, so it is read only after that
     * call, as in startCamera and onPause.
     */
    @Inject
    lateinit var cameraHelper: CameraHelper

    @Inject
    lateinit var prefs: Prefs

    // Guards against opening the QR code page more than once
    private var hasOpenedBrowser : Boolean = false

    // Whether the camera has been started since it was last released
    private var cameraStarted : Boolean = false

    // Counts camera starts; the preview is keyed on it, so a restart binds the camera again
    private var cameraStarts : Int = 0

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires; a grant starts the camera, while a denial logs and
     * closes the screen.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startCamera() else {
                // TODO: Better than just finish?
                Log.e(TAG, "Camera permission denied")
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate with transparent light styles for both bars, so the window
        // is already edge-to-edge when content is set.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        // Clear translucent system bar flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Add the key flag enabling draw behind system bars
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Make system bars transparent
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // With this off, content is laid out under the status and navigation bars, and the
        // composables must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // This first content passes a null cameraHelper so the screen shows while permission is
        // pending; startCamera's callback later replaces the whole composition.
        setContent {
            val scrollState = rememberScrollState()
            AirDataTheme(false) {

                CustomizeStatusBar(color = MaterialTheme.colorScheme.surfaceContainerLow)

                // Null when the launching intent carries no such extra.
                val error = intent.getStringExtra("extra_qr_error")

                ScanQrScreen(
                    cameraHelper = null,
                    error = error,
                    onOpenBrowser = { qrUri ->
                        if(!hasOpenedBrowser) {
                            // Set before launching so a second scan result, arriving before finish
                            // takes effect, is ignored.
                            hasOpenedBrowser = true

                            // The target is named by class string within this app's package, so a
                            // rename of that activity is not caught at compile time.
                            val intent = Intent()
                            intent.setClassName(
                                this@ScanQrActivity,
                                "com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity"
                            )
                            intent.putExtra(
                                "extra_title", "AirData QR Code"
                            )
                            intent.putExtra(
                                "extra_from_live_streaming",
                                true
                            )
                            intent.putExtra(
                                "extra_html_content_or_url", qrUri.toString()
                            )
                            startActivity(intent)

                            // Finishing here keeps the scanner out of the back stack behind the
                            // web page.
                            finish()
                        }
                    },
                    onFinish = {
                        finish()
                    },
                    onBackPress = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    scrollState = scrollState,
                    title = "Scan AirData QR Code",
                )
            }
        }

        // Runs after setContent so the camera-less screen is visible while the permission dialog
        // is up.
        checkCameraPermissionAndStartCamera()
    }

    private fun checkCameraPermissionAndStartCamera() {

        // Without a camera nothing starts and the null-helper screen stays; onResume makes the
        // same check, so no camera starts later either.
        if (!CameraUtil.hasCamera(this)) {
            return
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // Set before the asynchronous start so onResume does not start a second time; for example,
        // with permission already granted, onCreate starts the camera, and the onResume that
        // follows sees true and skips.
        cameraStarted = true
        // Pre-increment gives 1 on the first start and 2 after one pause and resume; this captured
        // value keys the screen below.
        val start = ++cameraStarts
        // Read again because the content set here replaces the content built in onCreate.
        val error = intent.getStringExtra("extra_qr_error")

        cameraHelper.startCamera(
            context = this,
            onCameraInitialized = {
                setContent {
                    val scrollState = rememberScrollState()
                    AirDataTheme(false) {

                        CustomizeStatusBar(color = MaterialTheme.colorScheme.surfaceContainerLow)

                        // A new key makes Compose drop the old screen's state and build it afresh,
                        // so the preview binds to the newly started camera rather than keeping the
                        // released one.
                        key(start) {
                            ScanQrScreen(
                                cameraHelper = cameraHelper,
                                error = error,
                                onOpenBrowser = { qrUri ->
                                    if(!hasOpenedBrowser) {
                                        hasOpenedBrowser = true

                                        val intent = Intent()
                                        intent.setClassName(
                                            this,
                                            "com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity"
                                        )
                                        intent.putExtra(
                                            "extra_title",
                                            "AirData QR Code"
                                        )
                                        intent.putExtra(
                                            "extra_from_live_streaming",
                                            true
                                        )
                                        intent.putExtra(
                                            "extra_html_content_or_url",
                                            qrUri.toString()
                                        )
                                        startActivity(intent)

                                        finish()
                                    }
                                },
                                onFinish = {
                                    finish()
                                },
                                onBackPress = {
                                    finish()
                                },
                                scrollState = scrollState,
                                title = "Scan AirData QR Code",
                            )
                        }
                    }
                }
            },
            onFailure = { exception ->
                Log.e(TAG, "Camera initialization failed", exception)
                finish()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Restarts after a pause only when no start is pending and both the camera and its
        // permission are present; permission is never requested from here.
        if (!cameraStarted && CameraUtil.hasCamera(this) &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        // Released on every pause, including when a dialog or another activity covers this one, so
        // the camera is not held while the screen is not in the foreground.
        cameraHelper.releaseCamera()
        cameraStarted = false
    }
}
