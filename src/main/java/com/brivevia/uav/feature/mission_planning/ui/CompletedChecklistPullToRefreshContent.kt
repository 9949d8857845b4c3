/*
 * Wraps a composable body as a callable taking a BoxScope; the scope argument is ignored.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("DEPRECATION")
internal class CompletedChecklistPullToRefreshContent(
    private val body: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) = body()
}
