/*
 * Helpers that connect Mapbox annotation managers and GeoJSON shapes with the app's MapGeometry
 * model. A Polygon is built either around a device Location by createPolygonBox or from a stored
 * FeatureGeometry by toMapboxPolygon. makeDraggable then clears a PointAnnotationManager and
 * places one draggable handle per distinct outer-ring vertex. verticesToPolygon and
 * toFeatureGeometry convert back, storing each position as [longitude, latitude].
 */
package com.brivevia.uav.feature.airspace

import android.location.Location
import android.util.Log
import com.brivevia.uav.core.common.models.MapGeometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import kotlin.math.cos
import kotlin.math.sin

fun PolygonAnnotationManager.clearAllPolygonAnnotations() {
    this.delete(this.annotations)
}

fun PointAnnotationManager.clearAllPointAnnotations() {
    this.delete(this.annotations)
}

fun PolylineAnnotationManager.clearAllPolylineAnnotations() {
    this.delete(this.annotations)
}

/**
 * Returns the plain arithmetic mean of the latitudes and longitudes, so a closed ring counts its
 * repeated first vertex twice. An empty list divides 0.0 by 0 and yields NaN coordinates. Example:
 * lng,lat (0,0) and (2,4) give (1,2).
 */
fun computeCentroid(points: List<Point>): Point {
    val nPoints = points.size
    var totalLatitude = 0.0
    var totalLongitude = 0.0
    points.forEach { point ->
        totalLatitude += point.latitude()
        totalLongitude += point.longitude()
    }

    val centroidLatitude = totalLatitude / nPoints
    val centroidLongitude = totalLongitude / nPoints

    return Point.fromLngLat(
        centroidLongitude,
        centroidLatitude
    )
}

/**
 * Creates a rectangular [Polygon] around a given center location.
 * `distance` is the offset in meters from the center to each side and must be greater than 0.
 */
fun createPolygonBox(location: Location, distance: Double): Polygon {
    val centerLatitude = location.latitude
    val centerLongitude = location.longitude

    require(distance > 0) { "Distance needs to be greater than 0 : $distance" }

    val coordinates = ArrayList<List<Point>>()
    val innerCoordinates = ArrayList<Point>()

    // Converts meters to an angular distance in radians: 6378.1 m gives 0.001 rad, about 0.0573
    // degrees.
    val distanceToCenter = distance / RADIUS_OF_EARTH_IN_METERS
    val radianCenterLat = Math.toRadians(centerLatitude)
    val sinRadianCenterLat = Math.sin(radianCenterLat)
    val cosRadianCenterLat = Math.cos(radianCenterLat)

    // Generate 5 points in total (the 5th closes the box), 1 for each corner
    for (i in 0..4) {
        // Latitude reached by moving due north (COS0 is 1); its difference from the center becomes
        // the box's latitude half-height.
        val newTargetLat = Math.asin(sinRadianCenterLat * Math.cos(distanceToCenter) + cosRadianCenterLat * Math.sin(distanceToCenter) * COS0)
        val newTargetLon = Math.abs(
            Math.atan2(
                SIN90 * Math.sin(distanceToCenter) * cosRadianCenterLat,
                Math.cos(distanceToCenter) - sinRadianCenterLat * sinRadianCenterLat
            )
        )

        // deltaLat and deltaLon do not depend on i, so every corner uses the same offsets and only
        // the signs differ.
        val deltaLat = Math.toDegrees(Math.abs(newTargetLat - radianCenterLat))
        val deltaLon = Math.toDegrees(newTargetLon)

        // Signs by index are 0 (-lat,-lon), 1 (-lat,+lon), 2 (+lat,+lon) and 3 (+lat,-lon). Index
        // 4 repeats index 0 and closes the ring counterclockwise.
        val lat = when (i) {
            2, 3 -> centerLatitude + deltaLat
            else -> centerLatitude - deltaLat
        }

        val lon = when (i) {
            1, 2 -> centerLongitude + deltaLon
            else -> centerLongitude - deltaLon
        }
        innerCoordinates.add(Point.fromLngLat(lon, lat))
    }
    coordinates.add(innerCoordinates)

    return Polygon.fromLngLats(coordinates)
}

/**
 * Create draggable points to adjust the boundaries of a polygon
 * @receiver PointAnnotationManager
 * @param polygon [Polygon]
 * @return [List] of [PointAnnotation] for UI mutation
 */
fun PointAnnotationManager.makeDraggable(polygon: Polygon): List<PointAnnotation> {
    // Removes every existing handle first, so handles from an earlier polygon do not remain on the
    // map.
    this.clearAllPointAnnotations()

    // takes the coordinates of the outer ring and drops duplicates (such as the closing point)
    val uniquePoints: List<Point> = polygon.outer()?.coordinates()?.toSet()?.toList() ?: emptyList()
    val pointAnnotationOptions: MutableList<PointAnnotationOptions> = mutableListOf()

    Log.d(TAG, "makeDraggable - Creating draggable points...")
    uniquePoints.forEachIndexed { idx, point ->
        Log.d(TAG, "makeDraggable: Point #$idx: [${point.latitude()}, ${point.longitude()}]")
        pointAnnotationOptions.add(
            PointAnnotationOptions()
                .withPoint(point)
                .withIconOpacity(0.75)
                .withIconImage("ad_control_point")
                .withIconSize(0.25)
                .withDraggable(true)
        )
    }

    return this.create(pointAnnotationOptions)
}

fun MapGeometry.FeatureGeometry.toMapboxPolygon(): Polygon {
    // Only the first ring is read. toSet drops repeated positions, including a closing point equal
    // to the first, and keeps first-seen order. Null coordinates give an empty ring.
    val listPoint = this.coordinates?.get(0)?.toSet()?.toList() ?: emptyList()
    val points = listPoint.toListPoint()

    return Polygon.fromLngLats(arrayListOf(points))
}

fun Polygon.toFeatureGeometry(): MapGeometry.FeatureGeometry? {
    // Only the outer ring is converted. A null first ring returns null, and a polygon with no
    // rings throws on the index access.
    return this.coordinates()[0]?.let { point ->
        MapGeometry.FeatureGeometry(coordinates = arrayListOf(point.toListListDouble()))
    }
}

fun verticesToPolygon(vertices: List<Point>): Polygon {
    return Polygon.fromLngLats(arrayListOf(vertices))
}

fun List<Point>.toListListDouble(): List<List<Double>> {
    return this.map {
        // GeoJSON order, longitude first, which toListPoint reads back the same way.
        listOf(it.longitude(), it.latitude())
    }.toMutableList()
}

fun List<List<Double>>.toListPoint(): List<Point> {
    return this.map {
        Point.fromLngLat(it[0], it[1])
    }
}

/**
 * Both evaluate to 1.0 and stand for the northward and eastward bearings in createPolygonBox.
 */
private val COS0 = cos(0.0)
private val SIN90 = sin(Math.toRadians(90.0))
const val RADIUS_OF_EARTH_IN_METERS = 6378100.0
const val TAG = "MapboxExtensions"

const val LAYER_FILL = "layer_fill"
const val LAYER_LINE = "layer_line"
const val LAYER_SYMBOL = "layer_symbol"
const val LAYER_LINE_INSET = "layer_line_inset"
const val SOURCE = "source"
