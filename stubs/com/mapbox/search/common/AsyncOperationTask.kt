// Stand-in for the Mapbox Search SDK (com.mapbox.search), which isn't served by the registries here:
// the handle of a running search.
package com.mapbox.search.common

interface AsyncOperationTask {
    val isDone: Boolean
    val isCancelled: Boolean
    fun cancel()
}
