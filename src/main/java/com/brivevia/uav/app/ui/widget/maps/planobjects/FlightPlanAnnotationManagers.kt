/*
 * Creates one annotation manager per shape kind (polygon, polyline, circle and point) on a map's
 * annotation plugin, each through a single call to the SDK's create extension. The object keeps no
 * references to what it returns, so the caller must hold on to and reuse the managers.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects

import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

/**
 * The annotation managers FlightPlanElement shares, created on the map's annotation plugin through the
 * SDK's Kotlin extension functions.
 */
object FlightPlanAnnotationManagers {
    @JvmStatic
    fun polygons(plugin: AnnotationPlugin): PolygonAnnotationManager = plugin.createPolygonAnnotationManager()

    @JvmStatic
    fun polylines(plugin: AnnotationPlugin): PolylineAnnotationManager = plugin.createPolylineAnnotationManager()

    @JvmStatic
    fun circles(plugin: AnnotationPlugin): CircleAnnotationManager = plugin.createCircleAnnotationManager()

    @JvmStatic
    fun points(plugin: AnnotationPlugin): PointAnnotationManager = plugin.createPointAnnotationManager()
}
