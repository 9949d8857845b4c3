// Stand-in for the Mapbox Maps SDK style DSL (com.mapbox.maps.extension.style), which isn't served by the
// registries here; written from the app's callers: style(uri) { } that MapboxMap.loadStyle takes.
package com.mapbox.maps.extension.style

class StyleExtension(val style: String)

class StyleExtensionBuilder(private val style: String) {
    fun build() = StyleExtension(style)
}

fun style(style: String, block: StyleExtensionBuilder.() -> Unit): StyleExtension =
    StyleExtensionBuilder(style).apply(block).build()
