// Stand-in for the Mapbox Maps SDK layer property values (com.mapbox.maps.extension.style.layers.properties),
// which aren't served by the registries here; written from the app's callers.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }
enum class LineJoin(val value: String) { BEVEL("bevel"), ROUND("round"), MITER("miter") }
enum class LineCap(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }
enum class IconRotationAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }
enum class CirclePitchAlignment(val value: String) { MAP("map"), VIEWPORT("viewport") }
