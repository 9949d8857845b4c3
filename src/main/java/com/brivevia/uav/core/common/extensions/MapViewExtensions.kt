/*
 * Two setup routines configure Mapbox MapView plugins, and both turn off the location puck and its
 * pulsing, the compass, the scale bar, and the rotation and pitch gestures. The plain variant also
 * hides attribution and logo. The mission variant keeps attribution and logo visible and
 * explicitly enables scrolling, pinch scroll, pinch zoom, double-tap zoom in and double-touch zoom
 * out. Each routine only changes plugin settings, holds no state of its own and needs no
 * particular call order.
 */
package com.brivevia.uav.core.common.extensions

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

internal fun MapView.initializeMapView() {
    this.location.apply {
        this.updateSettings {
            enabled = false
            pulsingEnabled = false
        }
    }
    this.compass.apply { enabled = false }
    this.scalebar.apply { enabled = false }
    this.attribution.apply { enabled = false }
    this.logo.apply { enabled = false }
    this.gestures.apply { rotateEnabled = false }
    this.gestures.apply { pitchEnabled = false }
}

internal fun MapView.initializeMissionMapView() {
    this.location.apply {
        this.updateSettings {
            enabled = false
            pulsingEnabled = false
        }
    }
    this.compass.apply { enabled = false }
    this.scalebar.apply { enabled = false }
    this.attribution.apply { enabled = true }
    this.logo.apply { enabled = true }
    this.gestures.apply { doubleTapToZoomInEnabled = true }
    this.gestures.apply { doubleTouchToZoomOutEnabled = true }
    this.gestures.apply { scrollEnabled = true }
    this.gestures.apply { rotateEnabled = false }
    this.gestures.apply { pitchEnabled = false }
    this.gestures.apply { pinchScrollEnabled = true }
    this.gestures.apply { pinchToZoomEnabled = true }
}
