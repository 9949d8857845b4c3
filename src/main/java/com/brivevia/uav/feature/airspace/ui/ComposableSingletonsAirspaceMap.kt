package com.brivevia.uav.feature.airspace.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView

/**
 * Holder for the map content lambda.
 */
internal object ComposableSingletonsAirspaceMap {

    /**
     * The padding is ignored. Each invocation creates new MapInitOptions and a new MapView from
     * the current context.
     */
    val lambda1: @Composable (PaddingValues) -> Unit = { _ ->
        val context = LocalContext.current
        val initOptions = MapInitOptions(context)
        MapView(context, initOptions)
    }
}
