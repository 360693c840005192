/*
 * Parses a JSON bounds object whose northeast and southwest entries each hold lat and lng numbers
 * into two LatLng corners, exposed through getters.
 */
package com.fenlaza.uberapps.MapHelper.adapter;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Bounds {

    LatLng latLngNortheast;
    LatLng latLngSouthWest;

    public Bounds(JSONObject obj) throws JSONException {

        // getJSONObject and getDouble throw JSONException when a corner or coordinate is missing,
        // so construction fails instead of leaving a corner null.
        JSONObject objNorthEast = obj.getJSONObject("northeast");
        latLngNortheast = new LatLng(objNorthEast.getDouble("lat"),objNorthEast.getDouble("lng"));

        JSONObject objSouthWest = obj.getJSONObject("southwest");
        latLngSouthWest = new LatLng(objSouthWest.getDouble("lat"),objSouthWest.getDouble("lng"));

    }

    public LatLng getLatLngNortheast() {
        return latLngNortheast;
    }

    public LatLng getLatLngSouthWest() {
        return latLngSouthWest;
    }

}
