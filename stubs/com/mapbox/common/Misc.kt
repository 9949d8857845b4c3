// Stand-in for Mapbox Common (com.mapbox.common, part of the Mapbox Maps SDK, which isn't served by the
// registries here); written from the app's callers: telemetry switch and subscription handles.
package com.mapbox.common

/** The handle a subscription returns; cancel() ends it. */
fun interface Cancelable {
    fun cancel()
}

/** The stand-in collects nothing; it keeps the state the app sets. */
object TelemetryUtils {
    @Volatile
    private var eventsCollection = true

    @JvmStatic
    fun setEventsCollectionState(enableCollection: Boolean, callback: ResultCallback?) {
        eventsCollection = enableCollection
        callback?.run(true)
    }
}
