/*
 * Sets up or refreshes a full-screen map view when invoked from a coroutine. On the first call,
 * while the shared flag is false, it places the camera at the saved snapshot or at the device
 * location, then starts map initialization. That initialization reports completion through a
 * callback that sets both the external setter and the local flag, so later calls take the refresh
 * path instead. The refresh path waits for the map style, then clears the style-switching flag and
 * reapplies KML geometry, storing any clicked annotation as the selection.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.models.PointAnnotationData
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import kotlinx.coroutines.CoroutineScope

class MapStyleInitializer(
    private val fsIsThisInitialized: MutableState<Boolean>,
    private val lastCamera: MutableState<Pair<Point, Double>?>,
    private val fsMapView: MapView,
    private val context: Context,
    private val onUpdateCamera: (Point, Double?) -> Unit,
    private val currentStyleUrl: MutableState<String>,
    private val isSwitchingStyle: MutableState<Boolean>,
    private val mapState: MapState,
    private val fsPointAnnotationManager: PointAnnotationManager,
    private val onUpdateMapState: (MapState) -> Unit,
    private val loading: MutableState<Boolean>,
    private val location: Location,
    private val setFsInitialized: (Boolean) -> Unit,
    private val selectedAnnotation: MutableState<PointAnnotationData?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!fsIsThisInitialized.value) {
            // First initialization
            if (lastCamera.value != null) {
                // The snapshot pair holds the center point first and the zoom second.
                fsMapView.mapboxMap.setCamera(
                    CameraOptions.Builder()
                        .center(lastCamera.value!!.first)
                        .zoom(lastCamera.value!!.second)
                        .build()
                )
            } else {
                // Without a snapshot, the camera falls back to the given location at a fixed zoom
                // of 13.5.
                fsMapView.mapboxMap.setCamera(
                    CameraOptions.Builder()
                        .center(location.toPoint())
                        .zoom(13.5)
                        .build()
                )
            }

            initializeMap(fsMapView, context, onUpdateCamera, { setFsInitialized(it); fsIsThisInitialized.value = it }, currentStyleUrl.value)
        } else {
            val map = fsMapView.mapboxMap
            // When waitForStyle returns false, no geometry is applied and isSwitchingStyle keeps
            // its current value.
            if (waitForStyle(map)) {
                isSwitchingStyle.value = false
                // useSnapshotCamera is true only when a camera snapshot exists.
                applyKmlGeometry(
                    context = context,
                    mapView = fsMapView,
                    mapboxMap = map,
                    mapState = mapState,
                    pointAnnotationManager = fsPointAnnotationManager,
                    onAnnotationClick = { selectedAnnotation.value = it },
                    onUpdateMapState = onUpdateMapState,
                    loading = loading,
                    useSnapshotCamera = (lastCamera.value != null)
                )
            }
        }
    }
}
