package com.brivevia.uav.app.activity.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult

/** Returns a [DisposableEffectResult] that releases the orientation lock when disposed. */
internal fun OrientationLockDisposable(activity: Activity): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() {
            // Sets unspecified rather than restoring any earlier value, so the system chooses
            // orientation again.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
