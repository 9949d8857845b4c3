/*
 * Base for flight-plan shapes on a Mapbox map: each instance keeps draggable point annotations as
 * control points, and subclasses draw their own annotation from these positions in update(). The
 * four annotation managers, the update listener and the drag handling are static and shared by all
 * elements. init must therefore run before any control point is added, and calling it again
 * replaces the managers. Adding or dragging a point goes through updateElement, which redraws the
 * owning element and then notifies the single global listener.
 */
package com.brivevia.uav.app.ui.widget.maps.planobjects;

import android.content.Context;
import android.util.Log;

import com.brivevia.uav.app.helper.Util;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.AnnotationManager;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FlightPlanElement {
    private static final String MAPBOX_ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID";
    protected static final String TAG = "FlightPlanElement";
    private static final String ID_IMAGE_CONTROL_POINT = "control_point";
    /**
     * Maps a symbol annotation id to the element whose control point it is, so the shared drag
     * listener knows which element to redraw or notify.
     */
    private static Map<Long,FlightPlanElement> eventSymbolTable = new HashMap();
    private List<PointAnnotation> controlPoints = new ArrayList();
    private static CircleAnnotationManager circleManager;
    public interface UpdateListener {
        public void onUpdate(FlightPlanElement element);
    }
    /**
     * Only one listener is held; setting another replaces it, and null turns notifications off.
     */
    private static UpdateListener updateListener = null;
    private static PolylineAnnotationManager lineManager;
    private static PointAnnotationManager symbolManager;
    private static PolygonAnnotationManager fillManager;
    private static Context context;
    protected Util.SimpleCallback dragListener;
    /**
     * Set while a drag event redraws an element, so a nested drag event during that call does not
     * start a second redraw; cleared after every drag event.
     */
    private static boolean elementIsUpdating = false;

    /**
     * Any managers held from an earlier call are removed from the plugin, new ones are created, and
     * then the drag listener is attached.
     */
    public static void init(Context ctx, MapView mapView, MapboxMap mapboxMap, Style style) {
        AnnotationPlugin plugin = mapView.getPlugin(MAPBOX_ANNOTATION_PLUGIN_ID);
        // Repeated init calls would otherwise leave the earlier managers registered with the
        // plugin.
        if (circleManager != null) plugin.removeAnnotationManager(circleManager);
        if (lineManager != null) plugin.removeAnnotationManager(lineManager);
        if (fillManager != null) plugin.removeAnnotationManager(fillManager);
        if (symbolManager != null) plugin.removeAnnotationManager(symbolManager);

        // Created in drawing order: areas under paths under circles under the draggable symbols.
        fillManager = FlightPlanAnnotationManagers.polygons(plugin);
        lineManager = FlightPlanAnnotationManagers.polylines(plugin);
        circleManager = FlightPlanAnnotationManagers.circles(plugin);
        symbolManager = FlightPlanAnnotationManagers.points(plugin);

        getSymbolManager().addDragListener(new OnPointAnnotationDragListener() {
            @Override
            public void onAnnotationDragStarted(Annotation<?> annotation) {
                Log.d(TAG, "Drag started");
            }

            @Override
            public void onAnnotationDragFinished(Annotation<?> annotation) {
                Log.d(TAG, "Drag finished");
                FlightPlanElement elem = eventSymbolTable.get(annotation.getId());
                if (elem!= null) {
                    if (elem.dragListener != null) {
                        elem.dragListener.callback();
                    }
                }
            }

            @Override
            public void onAnnotationDrag(Annotation<?> annotation) {
                Log.d(TAG, "Dragging");
                // Each drag step redraws the owning element so its shape follows the point while
                // it moves, and each step also notifies the update listener.
                FlightPlanElement elem = eventSymbolTable.get(annotation.getId());
                if (elem!= null) {
                    if (!elementIsUpdating) {
                        elementIsUpdating = true;
                        elem.updateElement();
                    }
                }
                elementIsUpdating = false;
            }
        });
    }

    private static void onUpdate(FlightPlanElement element) {
        if (updateListener != null) {
            updateListener.onUpdate(element);
        }
    }

    public static void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    protected static CircleAnnotationManager getCircleManager() {
        return circleManager;
    }

    protected static PolylineAnnotationManager getLineManager() {
        return lineManager;
    }

    protected static PolygonAnnotationManager getFillManager() {
        return fillManager;
    }

    protected static PointAnnotationManager getSymbolManager() {
        return symbolManager;
    }

    protected static String getAnnotationColor(int rgba) {
        return "";
    }

    /**
     * Subclasses return the shared manager that holds their shape, through which update() creates
     * and refreshes it.
     */
    protected abstract AnnotationManager myManager();

    /**
     * Each control point is a draggable symbol in the shared symbol manager; the element is
     * redrawn right after adding, so subclasses needing several points return early until enough
     * exist.
     */
    public void addControlPoint(Point loc) {
        PointAnnotationOptions opts = new PointAnnotationOptions()
            .withPoint(loc)
            .withDraggable(true)
            .withIconImage(ID_IMAGE_CONTROL_POINT)
            .withIconSize(1.0);
        PointAnnotation controlPoint = getSymbolManager().create(opts);
        getControlPoints().add(controlPoint);
        registerSymbolForEvents(controlPoint, this);
        updateElement();
    }

    /**
     * Called by updateElement; the implementations read getControlPointsAsLatLng and return
     * without drawing while the point count does not fit their shape.
     */
    protected abstract void update();

    protected void updateElement() {
        update();
        onUpdate(this);
    }

    /**
     * Deletes every annotation from all four shared managers, affecting all elements at once; init
     * must have run first.
     */
    public static void clearAllElements() {
        circleManager.deleteAll();
        lineManager.deleteAll();
        fillManager.deleteAll();
        symbolManager.deleteAll();
    }

    protected List<PointAnnotation> getControlPoints() {
        return controlPoints;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching the control
     * points, as FlightArea does when closing its ring.
     */
    public List<Point> getControlPointsAsLatLng() {
        List<Point> points = new ArrayList<Point>();
        for (PointAnnotation s : getControlPoints()) {
            points.add(s.getPoint());
        }
        return points;
    }

    public void setDragListener(Util.SimpleCallback listener) {
        this.dragListener = listener;
    }

    public abstract String getGeoJson();

    protected static void registerSymbolForEvents(PointAnnotation symbol, FlightPlanElement element) {
    }
}
