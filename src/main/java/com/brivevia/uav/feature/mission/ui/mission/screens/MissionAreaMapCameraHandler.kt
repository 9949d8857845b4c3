package com.brivevia.uav.feature.mission.ui.mission.screens

import com.mapbox.geojson.Point

// Ignores camera changes (center and zoom)
internal val missionAreaMapCameraHandler: (Point, Double) -> Unit = { _, _ -> }
