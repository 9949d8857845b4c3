/*
 * Draws an open polyline through an element's control points in the order they were added, using
 * the shared line manager. update() waits for at least two points and creates the line on that
 * first call; afterwards it only moves the vertices. getGeoJson returns the line geometry, or
 * "n/a" before it exists.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects;

import com.brivevia.uav.app.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.util.List;

public class FlightPath extends FlightPlanElement {
    private PolylineAnnotation path;

    @Override
    protected void update() {
        List<Point> controlPoints = getControlPointsAsLatLng();
        if (controlPoints.size() < 2) {
            // can't draw path with less than 2 control points
            // also we do not delete existing path
            return;
        }
        if (path == null) {
            PolylineAnnotationOptions opts = new PolylineAnnotationOptions()
                .withPoints(controlPoints)
                .withDraggable(false)
                .withLineWidth(4)
                .withLineColor(getAnnotationColor(R.color.polyline));
            path = myManager().create(opts);
        }
        else {
            // Unlike FlightArea the ring is not closed, so points A, B, C draw only the sides A–B
            // and B–C.
            path.setPoints(controlPoints);
        }
        myManager().update(path);
    }

    public String getGeoJson() {
        if (path != null) {
            com.mapbox.geojson.Geometry geometry = path.getGeometry();
            return geometry.toJson();
        }
        return "n/a";
    }

    @Override
    protected PolylineAnnotationManager myManager() {
        return getLineManager();
    }
}
