/*
 * Holds composable lambdas as file-level values so callers can reuse the same instances; most just
 * point at ComposableSingletonsOkToFlyScreen-named values, while lambda_7 defines its own content.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal val lambda_1: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen1

internal val lambda_2: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen4

/**
 * The RowScope receiver means lambda_3 and lambda_4 fit only slots that expect RowScope content,
 * such as a Row's content.
 */
internal val lambda_3: @androidx.compose.runtime.Composable
RowScope.() -> Unit = ComposableSingletonsOkToFlyScreen5

internal val lambda_4: @androidx.compose.runtime.Composable
RowScope.() -> Unit = ComposableSingletonsOkToFlyScreen6

@Suppress("ktlint:standard:property-naming")
internal val lambda_5: @Composable (List<TabPosition>) -> Unit = ComposableSingletonsOkToFlyScreen7

internal val lambda_6: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen8

/**
 * Shows black 16sp text taken from T for the cif_tab_conditions resource id.
 */
internal val lambda_7: @Composable () -> Unit = {
    Text(
        text = T(R.string.cif_tab_conditions),
        color = Color.Black,
        fontSize = 16.sp,
    )
}

internal val lambda_8: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen10

internal val lambda_9: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen11

internal val lambda_10: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen2

internal val lambda_11: @Composable () -> Unit = ComposableSingletonsOkToFlyScreen3
