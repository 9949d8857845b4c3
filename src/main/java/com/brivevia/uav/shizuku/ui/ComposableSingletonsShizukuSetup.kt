/*
 * Holds prebuilt composable lambdas: four RowScope button labels, each rendering a localized
 * Shizuku string through T, and one that draws ShizukuScreen with fixed arguments; callers read
 * these JvmField vars directly.
 */
package com.brivevia.uav.shizuku.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.shizuku.R

internal object ComposableSingletonsShizukuSetup {
    @JvmField
    internal var lambda1: @Composable() (RowScope.() -> Unit) = @Composable ComposableLambda@{
        Text(T(R.string.shizuku_button_setup_guide))
    }

    @JvmField
    internal var lambda2: @Composable() (RowScope.() -> Unit) = @Composable ComposableLambda@{
        Text(T(R.string.shizuku_button_open_shizuku))
    }

    @JvmField
    internal var lambda3: @Composable() (RowScope.() -> Unit) = @Composable ComposableLambda@{
        Text(T(R.string.shizuku_button_fix_permission))
    }

    /**
     * Renders the same open-Shizuku label as lambda2.
     */
    @JvmField
    internal var lambda4: @Composable() (RowScope.() -> Unit) = @Composable ComposableLambda@{
        Text(T(R.string.shizuku_button_open_shizuku))
    }

    /**
     * Shows the screen as running, with setup actions hidden, manual open enabled, no runtime
     * status and no-op callbacks.
     */
    @JvmField
    internal var lambda5: @Composable() (() -> Unit) = @Composable ComposableLambda@{
        ShizukuScreen(
            isRunning = true,
            showSetupActions = false,
            manualOpenEnabled = true,
            runtimeStatus = null,
            onBack = {},
            onOpenShizuku = {}
        )
    }
}
