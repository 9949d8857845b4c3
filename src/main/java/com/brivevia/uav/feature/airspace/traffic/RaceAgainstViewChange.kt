package com.brivevia.uav.feature.airspace.traffic

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs [request] with a viewport-change waiter alongside it. As soon as
 * either finishes, the other is cancelled. Returns the request's result
 * if it landed first, or `null` if the viewport changed materially away
 * from [requestView] and the in-flight request was preempted.
 *
 * If the enclosing scope itself is cancelled while waiting on the
 * request, the cancellation is rethrown.
 */
private suspend fun TrafficRepository.raceAgainstViewChange(
    requestView: TrafficRepository.ViewBox?,
    request: suspend () -> TracksClient.FeedResult,
): TracksClient.FeedResult? = coroutineScope {
    // Any exception from request other than CancellationException passes through the catch below
    // and fails the whole scope, which also cancels the waiter.
    val deferred = async { request() }
    val waiter = launch {
        // Suspends until the first view that differs materially from the
        // one the request was made for, then preempts the request.
        viewFlow.first { box ->
            box != null && TrafficRepository.viewChangedMaterially(requestView, box)
        }
        // Cancelling only this child leaves the enclosing scope active, so await() below throws
        // CancellationException and ensureActive() lets the null return through.
        deferred.cancel()
    }
    try {
        deferred.await()
    } catch (ce: CancellationException) {
        // Either the enclosing scope was cancelled, in which case
        // ensureActive() rethrows, or the viewport waiter preempted the
        // request, in which case null is returned.
        coroutineContext.ensureActive()
        null
    } finally {
        // Tear down the waiter on every path so it doesn't stay parked
        // on the view flow.
        waiter.cancel()
    }
}
