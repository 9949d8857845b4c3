// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), which isn't served by the registries here; written
// from the app's callers. A plain View that draws nothing: it owns a MapboxMap (camera, style, sources,
// layers, images, annotations) and the plugins the app reaches through getPlugin / the plugin
// extensions; touches go to the gestures plugin (pan, tap, annotation drag).
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.maps.plugin.Plugins;

public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap;
    private final Plugins plugins;

    public MapView(Context context) {
        this(context, new MapInitOptions(context));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap();
        plugins = new Plugins(this, mapboxMap);
    }

    public MapView(Context context, MapInitOptions mapInitOptions) {
        super(context);
        mapboxMap = new MapboxMap();
        plugins = new Plugins(this, mapboxMap);
        if (mapInitOptions.getCameraOptions() != null) mapboxMap.setCamera(mapInitOptions.getCameraOptions());
        if (mapInitOptions.getStyleUri() != null) mapboxMap.loadStyle(mapInitOptions.getStyleUri());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public MapboxMap getMapboxMapDeprecated() {
        return mapboxMap;
    }

    /** A plugin by its id (MAPBOX_GESTURES_PLUGIN_ID, MAPBOX_ANNOTATION_PLUGIN_ID, ...); null if unknown. */
    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        return (T) plugins.get(id);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mapboxMap.setViewportSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return plugins.getGestures().onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        mapboxMap.onDestroy();
    }
}
