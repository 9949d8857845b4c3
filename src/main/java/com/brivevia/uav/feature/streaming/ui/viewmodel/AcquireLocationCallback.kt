package com.brivevia.uav.feature.streaming.ui.viewmodel

import android.location.Location
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.location.legacy.MyLocation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges [MyLocation.LocationResult.gotLocation] to the suspended
 * [kotlinx.coroutines.suspendCancellableCoroutine] continuation,
 * returning a `(lat, lng)` pair or `null` when the provider
 * produced no valid fix. Guards against the framework reporting
 * a fix after the coroutine has been cancelled.
 */
internal class AcquireLocationCallback(
    private val cont: CancellableContinuation<Pair<Double, Double>?>,
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        // A second resume would throw; after the first delivery or a cancellation, later callbacks
        // are ignored.
        if (!cont.isActive) return
        // A null or invalid fix resumes with null, so the caller is never left suspended.
        val pair = if (location != null && location.isValid()) {
            Pair(location.latitude, location.longitude)
        } else null
        cont.resume(pair)
    }
}
