package com.brivevia.uav.feature.airspace.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView

/**
 * Holder for the map content lambda.
 */
internal object ComposableSingletonsAirspaceMap {

    /**
     * The padding is ignored. The MapView is created once from the current context, shown in the
     * composition and destroyed when the content leaves it.
     */
    val lambda1: @Composable (PaddingValues) -> Unit = { _ ->
        val context = LocalContext.current
        val mapView = remember(context) {
            val initOptions = MapInitOptions(context)
            MapView(context, initOptions)
        }
        AndroidView(factory = { mapView })
        DisposableEffect(mapView) {
            onDispose { mapView.onDestroy() }
        }
    }
}
