// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps is off the class
// path): camera moves to a point, a point and zoom, or a box fitted into the map view (Web Mercator).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * The real factory throws a NullPointerException when called before Maps is initialized; these
     * stub methods never do, and they can be called at any time.
     */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, w, h, d) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing), "target " + latLng);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h, d) ->
                new CameraPosition(latLng, GoogleMap.clampZoom(zoom), current.tilt, current.bearing),
                "target " + latLng + " zoom " + zoom);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h, d) -> {
            int innerW = w - 2 * padding;
            int innerH = h - 2 * padding;
            if (innerW <= 0 || innerH <= 0) {
                throw new IllegalStateException("View size is too small after padding is applied.");
            }
            double north = GoogleMap.worldY(bounds.northeast.latitude);
            double south = GoogleMap.worldY(bounds.southwest.latitude);
            double west = GoogleMap.worldX(bounds.southwest.longitude);
            double east = GoogleMap.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double tile = GoogleMap.TILE_DP * d;
            double zoomX = east > west ? log2(innerW / (tile * (east - west))) : GoogleMap.MAX_ZOOM;
            double zoomY = south > north ? log2(innerH / (tile * (south - north))) : GoogleMap.MAX_ZOOM;
            float zoom = GoogleMap.clampZoom((float) Math.min(zoomX, zoomY));
            LatLng center = new LatLng(GoogleMap.latitudeOf((north + south) / 2.0),
                    GoogleMap.longitudeOf((west + east) / 2.0));
            return new CameraPosition(center, zoom, 0f, 0f);
        }, "bounds " + bounds + " padding " + padding);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2.0);
    }
}
