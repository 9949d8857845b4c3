/*
 * Wraps a Mapbox map for showing and drawing flight plans. Construction inflates the layout,
 * builds the click listener and starts loading the satellite style. When a style finishes loading,
 * labels are localized, FlightPlanElement is initialized for that style, the click listeners are
 * registered again and the ready callback receives the camera center. startEditMode clears all
 * elements and opens a new FlightArea; after that, map taps and addControlPoint add points to it,
 * and taps are also passed to mapClickCallback. stopEditMode ends this and clears the elements
 * again.
 */
package com.brivevia.uav.app.ui.widget.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.ui.widget.maps.planobjects.FlightArea;
import com.brivevia.uav.app.ui.widget.maps.planobjects.FlightLocationMarker;
import com.brivevia.uav.app.ui.widget.maps.planobjects.FlightPlanElement;
import com.brivevia.uav.core.common.AirDataConstants;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.StyleExtensionsKt;
import com.brivevia.uav.core.localization.LocaleHelper;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import java.util.List;

public class FlightPlanView extends FrameLayout {

    /**
     * Each style carries a display name. getUrl resolves the style URL through the context:
     * SATELLITE gets the satellite URL and any other value gets the normal one.
     */
    public enum MapStyle {
        NORMAL("Topography"),
        SATELLITE("Satellite");

        private String name;
        MapStyle(String name) {
            this.name = name;
        }
        public String getUrl(Context context) {
            switch (this) {
                case SATELLITE:
                    return AirDataConstants.mapboxStyleSatUrl(context);
                default:
                    return AirDataConstants.mapboxStyleNormalUrl(context);
            }
        }

        public String getName() {
            return name;
        }
    }

    private static final String TAG = "FlightPlanView";
    private static final String[] types = {"Polygon", "Path", "Circle"};

    private MapView mapView;
    private MapboxMap mapboxMap;
    private boolean editMode = false;
    private boolean sceneLoaded = false;
    private boolean debugMode = false;
    private OnMapClickListener onMapClickListener;
    private OnMapClickListener editClickListener;
    private ValueCallback<Point> mapClickCallback;
    private ValueCallback<Point> mapIsReadyCallback;
    private FlightPlanElement editElement = null;
    private List<FlightPlanElement> elements;
    private MapStyle currentStyle = MapStyle.NORMAL;

    public FlightPlanView(Context context) {
        super(context);
        init();
    }

    public FlightPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FlightPlanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.flight_plan_view, this);
        mapView = findViewById(R.id.map_view);
        mapboxMap = mapView.getMapboxMap();
        // Built here but registered only after a style has loaded, so taps before then do not
        // reach edit mode. Returning false leaves the tap unconsumed for other listeners.
        onMapClickListener = new OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull Point point) {
                if(editMode) {
                    if(editElement != null)
                        editElement.addControlPoint(point);
                    if(mapClickCallback != null)
                        mapClickCallback.callback(point);
                }

                return false;
            }
        };
        // Starts loading the satellite style, not the NORMAL value that the field starts with.
        resetMapStyle();
    }

    private void updateMapStyle() {
        loadMapStyle(currentStyle.getUrl(getContext()));
    }

    private void loadMapStyle(String newStyleUrl) {
        // Loading is asynchronous. On success the ready steps run for the new style; on failure
        // only a log line is written and onMapIsReady does not run.
        mapView.getMapboxMap().loadStyleUri(newStyleUrl, (Style style) -> {
            Log.d(TAG, "Map loaded");
            StyleExtensionsKt.localizeLabels(style, LocaleHelper.getCurrentLocale(getContext()).getLanguage());
            onMapIsReady(style);
        }, (error) -> {
            Log.d(TAG, "Error while trying to load map style: " + error.getMessage());
        });
    }

    public String getCurrentStyleName() {
        return currentStyle.getName();
    }

    public void resetMapStyle() {
        switchMapStyle(MapStyle.SATELLITE);
    }

    public void switchMapStyle(MapStyle newStyle) {
        currentStyle = newStyle;
        updateMapStyle();
    }

    public void switchMapStyle() {
        // Cycles through the enum in declaration order: NORMAL (0) becomes (0+1)%2 = 1, SATELLITE,
        // and SATELLITE becomes (1+1)%2 = 0, NORMAL.
        int newIndex = (currentStyle.ordinal() + 1) % MapStyle.values().length;
        switchMapStyle(MapStyle.values()[newIndex]);
    }

    /**
     * Runs after every style load, including style switches, so each registration step here must
     * cope with being repeated.
     */
    private void onMapIsReady(Style style) {
        FlightPlanElement.init(getContext(), mapView, mapboxMap, style);
        GesturesPlugin gesturesPlugin = (GesturesPlugin)mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");

        if(gesturesPlugin != null) {
            gesturesPlugin.setRotateEnabled(false);
            // Removing the listener before adding it keeps it from being registered twice after a
            // style switch.
            gesturesPlugin.removeOnMapClickListener(onMapClickListener);
            gesturesPlugin.addOnMapClickListener(onMapClickListener);
            if (editClickListener != null) {
                // The previous edit listener is removed before a new one is made, so only the
                // latest one stays registered.
                gesturesPlugin.removeOnMapClickListener(editClickListener);
            }
            editClickListener = new OnMapClickListener() {
                @Override
                public boolean onMapClick(@NonNull Point point) {
                    // In edit mode this listener returns true, marking the tap as handled; if edit
                    // mode is on without an element, it is switched off here.
                    if (editMode) {
                        if (editElement == null) {
                            Log.e(TAG, "Edit mode was set but element being edited is null. Disabling edit mode.");
                            stopEditMode();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            gesturesPlugin.addOnMapClickListener(editClickListener);

            // The ready callback runs only when the gestures plugin is found, and it receives the
            // camera center at that moment.
            if(mapIsReadyCallback != null) {
                mapIsReadyCallback.callback(mapboxMap.getCameraState().getCenter());
            }
        }
    }

    /**
     * Builds a marker holding only the given point and returns it; this class keeps no reference
     * to the marker.
     */
    public FlightLocationMarker addLocationMarker(Point markerLocation) {
        FlightLocationMarker marker = new FlightLocationMarker();
        marker.addControlPoint(markerLocation);

        return marker;
    }

    /**
     * Moves the center while keeping the current zoom.
     */
    public void setCameraLocation(double longitude, double latitude) {
        CameraOptions cameraPosition = new CameraOptions.Builder()
                .zoom(mapboxMap.getCameraState().getZoom())
                .center(Point.fromLngLat(longitude, latitude))
                .build();
        mapboxMap.setCamera(cameraPosition);
    }

    public void setCameraLocation(double longitude, double latitude, double zoomFactor) {
        CameraOptions cameraPosition = new CameraOptions.Builder()
                .zoom(zoomFactor)
                .center(Point.fromLngLat(longitude, latitude))
                .build();
        mapboxMap.setCamera(cameraPosition);
    }

    public Point getCameraLocation() {
        return mapboxMap.getCameraState().getCenter();
    }


    public void setMapClickCallback(ValueCallback<Point> mapClickCallback) {
        this.mapClickCallback = mapClickCallback;
    }

    public void setMapIsReadyCallback(ValueCallback<Point> mapClickCallback) {
        this.mapIsReadyCallback = mapClickCallback;
    }

    /**
     * Clears all existing elements before starting a new empty FlightArea, which map taps and
     * addControlPoint then extend.
     */
    public void startEditMode() {
        editMode = true;
        FlightPlanElement.clearAllElements();
        editElement = new FlightArea();
        Log.d(TAG, "New area mode");
    }

    /**
     * Leaves edit mode, drops the edited element and calls clearAllElements again, as
     * startEditMode does.
     */
    public void stopEditMode() {
        editMode = false;
        editElement = null;
        FlightPlanElement.clearAllElements();
        Log.d(TAG, "Stopped editing");
    }

    /**
     * Has the same effect on the element as a map tap in edit mode, but does not call
     * mapClickCallback. Outside edit mode it logs an error and ignores the point.
     */
    public void addControlPoint(Point point) {
        if(editMode && editElement != null) {
            editElement.addControlPoint(point);
        } else {
            Log.e(TAG, "Adding control point while not in edit mode...");
        }
    }

    /**
     * Returns null outside edit mode or when no element is being edited; otherwise returns the
     * edited element's control points.
     */
    public List<Point> getAreaControlPoints() {
        List<Point> points = null;
        if(editMode && editElement != null) {
            points = editElement.getControlPointsAsLatLng();
        } else {
            Log.e(TAG, "Adding control point while not in edit mode...");
        }

        return points;
    }
}
