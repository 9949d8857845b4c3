/*
 * Geometry helpers around Mapbox types: averaging points, building a bounding box around a
 * location, turning polygon vertices into draggable point annotations, and converting between
 * Mapbox Points and [longitude, latitude] number pairs.
 */
package com.brivevia.uav.core.common.extensions

import android.location.Location
import android.util.Log
import com.brivevia.uav.core.common.models.MapGeometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Point.fromLngLat
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.Polygon.fromLngLats
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

private const val TAG = "MapboxExtensions"

/**
 * Plain average of latitudes and longitudes. An empty list divides 0.0 by zero and yields a point
 * with NaN coordinates.
 */
fun computeCentroid(points: List<Point>): Point {
    val length = points.size
    var latitude = 0.0
    var longitude = 0.0
    for (point in points) {
        latitude += point.latitude()
        longitude += point.longitude()
    }
    return Point.fromLngLat(longitude / length, latitude / length)
}

/**
 * Builds an axis-aligned box that extends the given distance north, south, east and west of the
 * location. Example: 1000 m gives aD = 1000 / 6378100 ≈ 1.568e-4 rad, so deltaLatitude ≈ 0.00898°.
 */
fun createPolygonBox(location: Location, distance: Double): Polygon {

    val lat = location.latitude
    val lon = location.longitude

    // Zero or negative distance throws IllegalArgumentException.
    require(distance > 0) { "Distance needs to be greater than 0 : $distance" }
    val radLatitude = Math.toRadians(lat)
    val aD = distance / (1E3 * 6378.1)
    // Offsets reached by moving the given distance north (bearing 0) and east (bearing 90 degrees)
    val radDeltaLatitude = abs(asin(sin(radLatitude) * cos(aD) +
            sin(aD) * cos(radLatitude) * cos(0.0)) - radLatitude)
    // The longitude offset is roughly aD / cos(latitude), so the box widens in degrees away from
    // the equator: at 60° latitude it is about twice deltaLatitude.
    val radDeltaLongitude =
        abs(atan2(sin(Math.toRadians(90.0)) * sin(aD) * cos(radLatitude), cos(aD) - sin(radLatitude) * sin(radLatitude)))
    val deltaLatitude = Math.toDegrees(radDeltaLatitude)
    val deltaLongitude = Math.toDegrees(radDeltaLongitude)
    val minLongitude = lon - deltaLongitude
    val maxLongitude = lon + deltaLongitude
    val minLatitude = lat - deltaLatitude
    val maxLatitude = lat + deltaLatitude
    val lngLats: MutableList<List<Point>> = mutableListOf()
    val pointsCoordinates: MutableList<Point> = mutableListOf()
    // The ring runs SW, SE, NE, NW and back to SW, so the first and last positions match and the
    // ring is closed.
    pointsCoordinates.add(fromLngLat(minLongitude, minLatitude))
    pointsCoordinates.add(fromLngLat(maxLongitude, minLatitude))
    pointsCoordinates.add(fromLngLat(maxLongitude, maxLatitude))
    pointsCoordinates.add(fromLngLat(minLongitude, maxLatitude))
    pointsCoordinates.add(fromLngLat(minLongitude,minLatitude)) // close polygon
    lngLats.add(pointsCoordinates)

    return fromLngLats(lngLats)
}

/**
 * Replaces every point annotation on this manager with draggable handles for the outer ring's
 * distinct vertices. toSet keeps first-seen order and drops the repeated closing vertex, so a
 * closed square with five positions yields four vertices and eight annotations.
 */
fun PointAnnotationManager.makeDraggable(polygon: Polygon): List<PointAnnotation> {
    // Delete all existing annotations
    this.clearAllPointAnnotations()

    //Get all the vertices of the Polygon
    val verticesList: List<Point> = polygon.outer()?.coordinates()?.toSet()?.toList() ?: listOf()

    // Create point annotations for each vertex that is draggable
    val pointOptionsList = mutableListOf<PointAnnotationOptions>()

    Log.d(TAG, "makeDraggable - Creating draggable points...")
    verticesList.forEachIndexed { index, point ->
        Log.d(TAG, "makeDraggable: Point #$index: [${point.latitude()}, ${point.longitude()}]")

        // Each vertex gets two draggable annotations at the same point: a visible icon at 0.25
        // size, then a fully transparent one at 0.75 size. The returned list alternates in that
        // order.
        val draggableAnnotationOptions = PointAnnotationOptions()
            .withPoint(point)
            .withIconOpacity(0.75)
            .withIconImage("ad_control_point")
            .withIconSize(0.25)
            .withDraggable(true)

        pointOptionsList.add(draggableAnnotationOptions)

        val annotationOptions = PointAnnotationOptions()
            .withPoint(point)
            .withIconOpacity(0.0)
            .withIconImage("ad_control_point")
            .withIconSize(0.75)
            .withDraggable(true)

        pointOptionsList.add(annotationOptions)
    }

    return this.create(pointOptionsList)
}

fun PolylineAnnotationManager.clearAllPolylineAnnotations() {
    this.delete(this.annotations)
}

fun PolygonAnnotationManager.clearAllPolygonAnnotations() {
    this.delete(this.annotations)
}

/**
 * Deletes the annotations the manager currently holds; makeDraggable relies on this to start from
 * an empty manager.
 */
fun PointAnnotationManager.clearAllPointAnnotations() {
    this.delete(this.annotations)
}

/**
 * Reads only the first ring, with index 0 as longitude and index 1 as latitude. Deduplication
 * removes the repeated closing vertex, so the resulting ring ends at the last distinct vertex.
 * Null coordinates give an empty ring.
 */
fun MapGeometry.FeatureGeometry.toMapboxPolygon(): Polygon {
    val vertices = this.coordinates?.get(0)?.toSet()?.toList() ?: listOf()
    return Polygon.fromLngLats(listOf(vertices.map { point -> Point.fromLngLat(point[0], point[1]) }))
}

/**
 * Writes only the outer ring as [longitude, latitude] pairs and keeps every position, including
 * the closing one.
 */
fun Polygon.toFeatureGeometry(): MapGeometry.FeatureGeometry? {
    val vertices = this.coordinates().get(0) ?: return null
    return MapGeometry.FeatureGeometry(coordinates = listOf(vertices.map { vertex -> listOf(vertex.longitude(), vertex.latitude()) }))
}

/**
 * Uses the list as a single ring exactly as given; no closing vertex is added.
 */
fun verticesToPolygon(vertices: List<Point>): Polygon {
    return Polygon.fromLngLats(listOf(vertices))
}

/**
 * Pairs are ordered [longitude, latitude], matching toListPoint below.
 */
fun List<Point>.toListListDouble() : List<List<Double>> {
    return this.map { point -> listOf(point.longitude(), point.latitude()) }.toMutableList()
}

fun List<List<Double>>.toListPoint() : List<Point> {
    return this.map { vertex -> Point.fromLngLat(vertex[0], vertex[1]) }
}
