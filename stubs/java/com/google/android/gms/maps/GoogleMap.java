// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps is off the class path; the real
// map draws only through the Google Play services app). This map records what the code draws (markers,
// polylines, camera, the listeners it sets), draws it on its fragment's view,
// and tells the camera-idle listener after each camera move. Tests read it through the getters.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    static final double TILE_DP = 256.0;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Old camera-change callback; the code implements it but never registers it. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private OnCameraIdleListener onCameraIdleListener;
    private boolean idlePending;
    private int nextId;
    private View view;

    GoogleMap() {
    }

    void attachView(View view) {
        this.view = view;
    }

    // ---- drawing ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + (nextId++), options);
        markers.add(marker);
        onShapeChanged();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, "pl" + (nextId++), options);
        polylines.add(polyline);
        onShapeChanged();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        for (Polyline p : new ArrayList<>(polylines)) {
            p.remove();
        }
    }

    /** Called by Marker.remove. */
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        onShapeChanged();
    }

    /** Called by Polyline.remove. */
    public void onPolylineRemoved(Polyline polyline) {
        polylines.remove(polyline);
        onShapeChanged();
    }

    /** Called when a marker or polyline changes, so the view redraws. */
    public void onShapeChanged() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** The animation is not played: the camera lands at once, then the idle listener is told. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        DisplayMetrics dm = (view != null ? view.getResources() : Resources.getSystem()).getDisplayMetrics();
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
        cameraPosition = update.apply(cameraPosition, w, h, dm.density);
        onShapeChanged();
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Returns false when the style is not a JSON array of style rules, as the real map does. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /** The stand-in draws no my-location dot. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    // ---- what was recorded, for tests ----

    /** The markers on the map now (removed ones are gone). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The polylines on the map now (removed ones are gone). */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    // ---- Web Mercator helpers (world coordinates 0..1) ----

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitudeOf(double worldY) {
        double n = Math.PI - 2.0 * Math.PI * worldY;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
