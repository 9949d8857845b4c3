/*
 * Hosts a single shared Mapbox MapView inside a Compose Box and layers Compose controls over it: a
 * satellite/street style toggle, a fullscreen button and a popup for the selected point
 * annotation. All state comes in as MutableState holders owned by the caller, so reads here
 * recompose with them and writes are seen by the caller. The MapView is moved into a fresh
 * container view on creation and pulled back on each update if something else has taken it. Before
 * a style change or fullscreen toggle, the camera center and zoom are saved into lastCamera.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivevia.uav.core.common.models.PointAnnotationData
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import kotlinx.coroutines.Job

/**
 * The fullscreen state is split in two: resolvedFullScreen only picks the button icon, while
 * toggling goes through onToggleFullScreen or, when that is null, flips internalFullScreen.
 */
class MissionDetailMapViewAnimatedContent(
    private val containerModifier: Modifier,
    private val selectedAnnotation: MutableState<PointAnnotationData?>,
    private val mapView: MapView,
    private val isSatelliteStyle: MutableState<Boolean>,
    private val isSwitchingStyle: MutableState<Boolean>,
    private val currentStyleUrl: MutableState<String>,
    private val kmlApplyJob: MutableState<Job?>,
    private val lastCamera: MutableState<Pair<Point, Double>?>,
    private val onSavedMapboxStyleChanged: (String) -> Unit,
    private val onToggleFullScreen: (() -> Unit)?,
    private val internalFullScreen: MutableState<Boolean>,
    private val resolvedFullScreen: Boolean,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Box(
            modifier = containerModifier,
            contentAlignment = Alignment.Center,
        ) {
            AndroidView(
                factory = { ctx ->
                    val container = MissionDetailMapViewContainer(ctx).apply {
                        // Both the container and the map fill the AndroidView, so the map takes
                        // the whole Box behind the overlays.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        clipChildren = false
                        clipToPadding = false
                        (mapView.parent as? ViewGroup)?.removeView(mapView)
                        addView(mapView, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ))
                    }
                    container
                },
                update = { container ->
                    val existing = container.getChildAt(0)
                    if (existing != mapView) {
                        // A child other than mapView at index 0 is removed before the map is
                        // re-added, so the container keeps the map as its first child.
                        if (existing != null) {
                            (existing.parent as? ViewGroup)?.removeView(existing)
                        }
                        (mapView.parent as? ViewGroup)?.removeView(mapView)
                        // Index 0 puts the map back at the front of the child list, which matches
                        // what getChildAt(0) checks on the next update.
                        container.addView(mapView, 0, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ))
                    }
                }
            )

            // Toggle satellite / street style overlay
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Pending KML work is cancelled through kmlApplyJob, and the camera is saved
                // before the new style URL is reported, so it can be restored after the style
                // reloads.
                StyleToggleButton(
                    isSatelliteStyle = isSatelliteStyle,
                    isSwitchingStyle = isSwitchingStyle,
                    currentStyleUrl = currentStyleUrl,
                    onCancelPendingKml = { kmlApplyJob.value?.cancel() },
                    onStyleChanged = { styleUrl ->
                        val map = mapView.mapboxMap
                        val camera = map.cameraState
                        lastCamera.value = camera.center to camera.zoom
                        onSavedMapboxStyleChanged(styleUrl)
                    },
                )
            }


            // Toggle details/fullscreen button
            val elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp)
            // If onToggleFullScreen is non-null, invoke returns Unit, so the elvis branch is
            // skipped; only when it is null does run flip internalFullScreen.
            SmallFloatingActionButton(
                onClick = {
                    mapView.mapboxMap.cameraState.let {
                        lastCamera.value = it.center to it.zoom
                    }
                    onToggleFullScreen?.invoke()
                        ?: run { internalFullScreen.value = !internalFullScreen.value }
                },
                modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White,
                elevation = elevation,
            ) {
                // resolvedFullScreen is a constructor value, so the icon changes only when a new
                // instance is built with a new value.
                FullScreenIconContent(resolvedFullScreen)
            }

            // Point annotation popup
            val currentAnnotation = selectedAnnotation.value
            // Reading selectedAnnotation.value here subscribes this composition to it; null hides
            // the popup, missing name or description show as empty text, and dismiss clears the
            // selection.
            if (currentAnnotation != null) {
                MapPopup(
                    map = mapView.mapboxMap,
                    point = currentAnnotation.point,
                    name = currentAnnotation.name ?: "",
                    description = currentAnnotation.description ?: "",
                    onDismiss = { selectedAnnotation.value = null },
                )
            }
        }
    }
}
