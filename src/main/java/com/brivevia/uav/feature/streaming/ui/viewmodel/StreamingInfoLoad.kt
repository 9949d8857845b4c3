/*
 * Optionally flags the UI as loading, then runs streamingInfoFetch on the IO dispatcher. manual
 * defaults to empty, which the fetch treats as a plain refresh.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

internal suspend fun StreamViewModel.streamingInfoLoad(
    useLoader: Boolean = false,
    manual: String = ""
) {
    if (useLoader) {
        _uiState.update {
            it.copy(
                loading = true,
            )
        }
    }
    withContext(Dispatchers.IO) {
        streamingInfoFetch(manual)
    }
}
