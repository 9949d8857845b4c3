package com.brivevia.uav.feature.streaming.screen_capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import androidx.activity.result.contract.ActivityResultContract

/**
 * Contract for requesting screen capture permission from MediaProjectionManager
 * Shows system permission dialog and returns the result Intent
 * needed to create MediaProjection, or null if denied
 */
class ScreenCaptureContract : ActivityResultContract<Void?, Intent?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                as MediaProjectionManager
        return mediaProjectionManager.createScreenCaptureIntent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent
        } else {
            null
        }
    }
}
