/*
 * Draws a polygon area from an element's control points as a translucent fill plus a separate
 * outline polyline in the line manager. Each update() reads the current point positions and closes
 * the ring. On the first call with three or more points it creates both annotations; after that it
 * moves them, then pushes both to their managers. getGeoJson reports the fill's geometry once it
 * exists.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects;

import com.brivevia.uav.app.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.util.ArrayList;
import java.util.List;

public class FlightArea extends FlightPlanElement {
    private PolygonAnnotation area;
    private PolylineAnnotation outline;

    @Override
    protected void update() {
        List<Point> controlPoints = getControlPointsAsLatLng();
        if (controlPoints.size() < 3) {
            // can't draw polygon with less than 3 control points
            // also we do not delete existing area
            return;
        }
        // close the ring
        controlPoints.add(controlPoints.get(0));
        // A polygon takes a list of rings; only one outer ring is given, so the area has no holes.
        List<List<Point>> points = new ArrayList<List<Point>>();
        points.add(controlPoints);
        if (area == null) {
            PolygonAnnotationOptions opts = new PolygonAnnotationOptions()
                .withPoints(points)
                .withDraggable(false)
                .withFillColor(getAnnotationColor(R.color.polygon_inner))
                .withFillOpacity(0.3);
            area = myManager().create(opts);
            // The outline reuses the closed list, so with A, B, C it also draws the side from C
            // back to A.
            PolylineAnnotationOptions plOpts = new PolylineAnnotationOptions()
                .withPoints(controlPoints)
                .withDraggable(false)
                .withLineWidth(3)
                .withLineColor(getAnnotationColor(R.color.polygon_outer));
            outline = getLineManager().create(plOpts);
        }
        else {
            area.setPoints(points);
            outline.setPoints(controlPoints);
        }
        myManager().update(area);
        getLineManager().update(outline);
    }

    public String getGeoJson() {
        if (area != null) {
            com.mapbox.geojson.Geometry geometry = area.getGeometry();
            return geometry.toJson();
        }
        return "n/a";
    }

    @Override
    protected PolygonAnnotationManager myManager() {
        return getFillManager();
    }
}
