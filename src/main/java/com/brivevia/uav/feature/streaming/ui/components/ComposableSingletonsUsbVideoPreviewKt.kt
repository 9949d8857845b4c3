/*
 * Holds shared composable lambdas for the USB video preview: fullscreen enter and exit icons with
 * their accessibility descriptions, and a UsbVideoPreview given a remembered SurfaceView state
 * holder.
 */
package com.brivevia.uav.feature.streaming.ui.components

import android.view.SurfaceView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Wrapped in `object` (not top-level `internal val`) so each lambda is a JVM static field.
object ComposableSingletonsUsbVideoPreviewKt {
    @JvmField
    internal val lambda1 = composableLambdaInstance(-1717539624, false) @Composable {
        Icon(
            imageVector = Icons.Rounded.Fullscreen,
            contentDescription = "Enter fullscreen"
        )
    }

    @JvmField
    internal val lambda2 = composableLambdaInstance(4729418, false) @Composable {
        Icon(
            imageVector = Icons.Rounded.FullscreenExit,
            contentDescription = "Exit fullscreen"
        )
    }

    /**
     * remember keeps one MutableState across recompositions, starting at null, so a SurfaceView
     * stored into it is not lost when this lambda recomposes; without remember, each recomposition
     * would hand UsbVideoPreview a fresh holder set to null.
     */
    @JvmField
    internal val lambda3 = composableLambdaInstance(1094473760, false) @Composable {
        val videoView = remember { mutableStateOf<SurfaceView?>(null) }
        UsbVideoPreview(videoView = videoView)
    }
}
