// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.dsl), which isn't served by the registries here:
// the camera options builder DSL the app calls.
package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions

inline fun cameraOptions(block: CameraOptions.Builder.() -> Unit): CameraOptions =
    CameraOptions.Builder().apply(block).build()
