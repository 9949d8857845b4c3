/*
 * Suspends, polling every 150 ms, while the view model reports a pending forecast for the date
 * offset. It returns only once that ends.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableIntState
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import kotlinx.coroutines.delay

internal suspend fun waitForPendingForecast(
    canIflyViewModel: CanIflyViewModel,
    dateOffset: MutableIntState
) {
    // The offset is reread on each pass, so changing the day switches which forecast is waited on.
    while (canIflyViewModel.isPending(dateOffset.intValue)) {
        delay(150L)
    }
}
