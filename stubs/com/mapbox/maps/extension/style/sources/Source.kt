// Stand-in for the Mapbox Maps SDK style sources (com.mapbox.maps.extension.style.sources), which aren't
// served by the registries here; written from the app's callers: add and find sources in the stand-in style.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    internal var style: Style? = null

    abstract fun getType(): String

    /** Tells the style that the source's data changed. */
    protected fun changed() {
        style?.onSourceChanged(this)
    }
}

fun Style.addSource(source: Source) = addStyleSourceObject(source)

fun Style.getSource(sourceId: String): Source? = styleSourceObject(sourceId)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
