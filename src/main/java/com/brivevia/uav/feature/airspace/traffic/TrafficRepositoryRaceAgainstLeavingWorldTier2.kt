package com.brivevia.uav.feature.airspace.traffic

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Runs [request] but cancels it as soon as the viewport stops being one the world tier can
 * serve. Returns null in that case.
 */
private suspend fun <T : Any> TrafficRepository.raceAgainstLeavingWorldTier(
    request: suspend () -> TracksClient.FeedResult<T>,
): TracksClient.FeedResult<T>? = coroutineScope {
    val fetch = async { request() }
    // The watcher shares this scope, so finally must cancel it or coroutineScope never returns.
    val watcher = launch { watchLeavingWorldTier(fetch) }
    try {
        // The watcher's cancel makes await throw CancellationException, which becomes null.
        fetch.await()
    } catch (e: CancellationException) {
        coroutineContext.ensureActive() // the enclosing scope itself was cancelled — don't swallow it
        null
    } finally {
        watcher.cancel()
    }
}
