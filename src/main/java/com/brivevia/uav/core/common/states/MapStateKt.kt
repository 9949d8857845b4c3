@file:JvmName("MapStateKt")

package com.brivevia.uav.core.common.states

/**
 * Compares enum names. Only None counts as marker mode, so View is neither marker nor edit.
 */
fun MapState.inMarkerMode() : Boolean {
    return this.mapGeometryState.geometryMode.name == MapGeometryState.GeometryMode.None.name
}

fun MapState.inEditMode() : Boolean {
    return this.mapGeometryState.geometryMode.name == MapGeometryState.GeometryMode.Edit.name
}

fun MapState.needsPolygon(): Boolean {
    return this.mapGeometryState.mapGeometry.geometry == null || this.mapGeometryState.refreshGeometry
}
