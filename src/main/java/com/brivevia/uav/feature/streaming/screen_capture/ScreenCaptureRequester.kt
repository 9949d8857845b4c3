package com.brivevia.uav.feature.streaming.screen_capture

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * Composable that integrates screen capture permission request
 * Use this in your UI to trigger the permission flow
 *
 * Example:
 * ```
 * ScreenCaptureRequester(
 *     onCaptureApproved = { intent ->
 *         // Start capturing with the returned intent
 *     },
 *     onCaptureDenied = {
 *         // Handle denial
 *     }
 * )
 * ```
 *
 * @param onCaptureApproved Callback with the Intent from MediaProjectionManager
 * @param onCaptureDenied Callback if user denies permission
 */
@Composable
fun ScreenCaptureRequester(
    onCaptureApproved: (Intent?) -> Unit,
    onCaptureDenied: () -> Unit,
) {
    val launcher = rememberLauncherForActivityResult(
        contract = ScreenCaptureContract(),
        onResult = { intent ->
            if (intent != null) {
                onCaptureApproved(intent)
            } else {
                onCaptureDenied()
            }
        }
    )

    val context = LocalContext.current
    Button(
        onClick = {
            launcher.launch(null)
        }
    ) {
        Text(T(R.string.common_request_screen_capture))
    }
}
