/*
 * A plain holder that DirectionFinder.parseRoutes fills field by field. Every field except
 * duration_in_traffic is set on each route it returns.
 */
package com.fenlaza.uberapps.MapHelper;

import com.fenlaza.uberapps.MapHelper.adapter.Bounds;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One route of a Google Directions reply (its first leg), as DirectionFinder reads it.
 */
public class Route {

    /**
     * A leg's distance: value in metres, text as the server words it.
     */
    public static class Distance {
        public String text;
        public int value;

        public Distance(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }

    /**
     * A leg's duration: value in seconds, text as the server words it.
     */
    public static class Duration {
        public String text;
        public int value;

        public Duration(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }

    /**
     * Built by Bounds from the route's "bounds" object, not from the leg.
     */
    public Bounds bounds;
    /**
     * Taken from the first leg only, so these values describe the whole trip only for single-leg
     * routes.
     */
    public Distance distance;
    public Duration duration;
    /**
     * Null when the reply gives no traffic estimate.
     */
    public Duration duration_in_traffic;
    /**
     * Addresses are the server's text for the leg ends; the locations are built from its
     * start_location and end_location.
     */
    public String startAddress;
    public String endAddress;
    public LatLng startLocation;
    public LatLng endLocation;
    /**
     * The overview polyline as sent, and its decoded points.
     */
    public String encodedPoints;
    /**
     * Decoded once from encodedPoints when parsed; later changes to either field do not update the
     * other.
     */
    public List<LatLng> points;
}
