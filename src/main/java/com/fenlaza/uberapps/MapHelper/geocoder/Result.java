/*
 * Gson target for one entry of a geocoding reply's results. The nested Geometry and Location
 * classes follow the reply's nesting, and Location turns its two numbers into a map LatLng.
 */
package com.fenlaza.uberapps.MapHelper.geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One geocoding result: the formatted address, its parts and geometry.location.
 */
public class Result {

    /**
     * Only geometry.location is kept; the other geometry keys are ignored.
     */
    public static class Geometry {
        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        /**
         * Returns a new LatLng on each call. If lat or lng were missing, Gson leaves the primitive
         * at 0, so the point can come out as 0,0.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }
    }

    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;
    @SerializedName("geometry")
    private Geometry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
