// Stand-in for the Baidu map SDK's BaiduMap (not served by any registry). Baidu's renderer and
// tiles are not here: the map keeps its status (centre, zoom 4..21), its overlays, info windows
// and the user's location, which its MapView draws on a plain ground, and it reports status
// changes, touches and marker taps to the listeners on the main thread, as the SDK does. Overlays
// may be added from any thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** reason: 1 a gesture, 3 a change made by the app. */
        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 4;
    private static final float MAX_ZOOM = 21;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    final List<InfoWindow> infoWindows = new CopyOnWriteArrayList<>();
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    volatile MyLocationData myLocation;
    private volatile boolean myLocationEnabled;
    private volatile boolean trafficEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    /** Removes every overlay and info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindows.clear();
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.bounds != null ? projection.fit(update.bounds, status.zoom) : update.status;
        LatLng target = next.target != null ? next.target : status.target;
        float zoom = Float.isNaN(next.zoom) ? status.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        moveTo(new MapStatus(target, zoom), 3);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Moves at once through setMapStatus, unlike Baidu's map, which animates to the new
        // status; listeners then hear start, change and finish together.
        setMapStatus(update);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        if (!infoWindows.contains(infoWindow)) {
            infoWindows.add(infoWindow);
        }
        changed();
    }

    public void hideInfoWindow(InfoWindow infoWindow) {
        infoWindows.remove(infoWindow);
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        changed();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        // Only the flag is kept and nothing draws traffic, whereas Baidu's map shows its live
        // traffic layer.
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            // The callback is posted at once because nothing loads here; Baidu's map calls it when
            // the map has finished loading.
            main.post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    void changed() {
        view.postInvalidate();
    }

    /** A finger on the map (from MapView): first to the touch listener. */
    void touched(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** The user dragged the map by (dx, dy) pixels; the last step of a drag has finished = true. */
    void dragged(float dx, float dy, boolean first, boolean finished) {
        if (!uiSettings.gesturesEnabled) {
            return;
        }
        android.graphics.Point centre = new android.graphics.Point(
                Math.round(width() / 2f - dx), Math.round(height() / 2f - dy));
        MapStatus next = new MapStatus(projection.fromScreenLocation(centre), status.zoom);
        status = next;
        changed();
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            if (first) {
                listener.onMapStatusChangeStart(next);
                listener.onMapStatusChangeStart(next, 1);
            }
            listener.onMapStatusChange(next);
            if (finished) {
                listener.onMapStatusChangeFinish(next);
            }
        }
    }

    /** A tap at (x, y): the topmost marker whose picture covers it is clicked. */
    void tapped(float x, float y) {
        OnMarkerClickListener listener = markerListener;
        if (listener == null) {
            return;
        }
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add(0, (Marker) overlay);
            }
        }
        markers.sort((a, b) -> b.zIndex - a.zIndex);
        for (Marker marker : markers) {
            if (MapView.iconBounds(this, marker).contains(Math.round(x), Math.round(y))) {
                listener.onMarkerClick(marker);
                return;
            }
        }
    }

    private void moveTo(MapStatus next, int reason) {
        status = next;
        changed();
        main.post(() -> {
            OnMapStatusChangeListener listener = statusListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(next);
                listener.onMapStatusChangeStart(next, reason);
                listener.onMapStatusChange(next);
                listener.onMapStatusChangeFinish(next);
            }
        });
    }
}
