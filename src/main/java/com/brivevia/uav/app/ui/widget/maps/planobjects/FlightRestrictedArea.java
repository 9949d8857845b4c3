/*
 * Marks a restricted zone as a circle around one control point, drawn in the shared circle manager
 * beneath the draggable symbols. Later control points are ignored. update() creates the circle on
 * its first call and afterwards only moves its centre. getGeoJson appends the radius to the point
 * geometry.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects;

import com.brivevia.uav.app.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions;

import java.util.List;

public class FlightRestrictedArea extends FlightPlanElement {
    private CircleAnnotation area;
    /**
     * Read only when the circle is created, so changing it afterwards would not resize an existing
     * circle.
     */
    private float radius = 100;

    public FlightRestrictedArea() {
    }

    @Override
    public void addControlPoint(Point loc) {
        if (getControlPoints().size() == 0) {
            super.addControlPoint(loc);
        }
    }

    @Override
    protected void update() {
        List<Point> controlPoints = getControlPointsAsLatLng();
        if (controlPoints.size() != 1) {
            return;
        }
        if (area == null) {
            CircleAnnotationOptions opts = new CircleAnnotationOptions()
                .withPoint(controlPoints.get(0))
                .withCircleColor(getAnnotationColor(R.color.circle_inner))
                .withCircleOpacity(0.4)
                .withCircleStrokeColor(getAnnotationColor(R.color.circle_outer))
                .withCircleStrokeWidth(2.0)
                .withCircleRadius(radius)
                .withDraggable(false);
            area = myManager().create(opts);
        }
        else {
            area.setPoint(controlPoints.get(0));
        }
        myManager().update(area);
    }

    @Override
    public String getGeoJson() {
        if (area != null) {
            com.mapbox.geojson.Geometry geometry = area.getGeometry();
            // Gives the point JSON followed by, for example, " Radius: 100.0", since the float 100
            // is stored and returned as a double.
            return geometry.toJson() + " Radius: " + area.getCircleRadius();
        }
        return "n/a";
    }

    @Override
    protected CircleAnnotationManager myManager() {
        return getCircleManager();
    }
}
