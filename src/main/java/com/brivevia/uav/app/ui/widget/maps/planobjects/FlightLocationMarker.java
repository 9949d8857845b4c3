/*
 * Shows one location as a single draggable control-point symbol, with no shape drawn around it.
 * Further control points are ignored. moveToLocation repositions the symbol either through a full
 * updateElement pass that notifies the update listener, or through a symbol-manager update alone
 * that skips the listener.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;

import java.util.List;

public class FlightLocationMarker extends FlightPlanElement {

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
        myManager().update(getControlPoints().get(0));
    }

    public String getGeoJson() {
        return "n/a";
    }

    public void moveToLocation(Point loc, boolean keepCamera) {
        if (getControlPointsAsLatLng().size() != 1) {
            return;
        }
        (getControlPoints().get(0)).setPoint(loc);
        if (!keepCamera) {
            updateElement();
        }
        else {
            myManager().update(getControlPoints().get(0));
        }
    }

    public void moveToLocation(Point loc) {
        moveToLocation(loc, false);
    }

    /**
     * Throws IndexOutOfBoundsException if no control point has been added yet.
     */
    public Point getLocation() {
        return getControlPoints().get(0).getPoint();
    }

    @Override
    protected PointAnnotationManager myManager() {
        return getSymbolManager();
    }
}
