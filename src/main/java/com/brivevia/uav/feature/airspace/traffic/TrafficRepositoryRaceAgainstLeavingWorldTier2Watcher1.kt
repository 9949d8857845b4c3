/*
 * Cancels a pending fetch once the viewport moves to a box the world tier can't serve.
 */
package com.brivevia.uav.feature.airspace.traffic

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first

internal suspend fun TrafficRepository.watchLeavingWorldTier(fetch: Deferred<Any?>) {
    // Suspends until viewFlow emits such a box; a null box never matches.
    viewFlow.first { isLeavingWorldTier(it) }
    fetch.cancel()
}
