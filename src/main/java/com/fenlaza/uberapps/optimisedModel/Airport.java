/*
 * Represents an airport record parsed from JSON and checks whether a device location falls inside
 * an airport's circular zone. The parsing runs from parseAirports, which splits a JSON array, to
 * parseAirport, which maps each element with Gson. isInAirport then walks the resulting list,
 * comparing the distance from each airport's lat/lng centre against its radius in kilometres.
 * Coordinates and radius are stored as strings and turned into numbers only at check time. The
 * getters substitute "0" for absent values. A private helper flattens a GeoJSON geofence string
 * into a list of points.
 */
package com.fenlaza.uberapps.optimisedModel;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.activity.MainScreenActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Airport implements Serializable {


    private static final String TAG = "Airport";
    @Expose
    @SerializedName("airport_id")
    private String airportId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    @Expose
    @SerializedName("airport_name")
    private String airportName;
    @Expose
    @SerializedName("short_name")
    private String shortName;
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lng")
    private String lng;

    @Expose
    @SerializedName("geofencing")
    private String geofencing;

    @Expose
    @SerializedName("active")
    private String active;

    @Expose
    @SerializedName("is_delete")
    private String isDelete;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("radius")
    private String radius;

    /**
     * This returns the first airport, in list order, whose centre is within its radius of the
     * given location, or null for a null or empty list or no match. Overlapping zones therefore
     * resolve to the earlier entry.
     */
    public static Airport isInAirport(ArrayList<Airport> airports, Location location) {
        if (airports != null && airports.size() > 0) {
            for (Airport airport : airports) {
                // getRadius returns "0" rather than null when the radius is missing. Such an
                // airport still reaches the distance test, where it matches only a location
                // exactly at its centre.
                if (airport.getRadius() != null) {
                    // This builds a Location from the airport's centre. Double.parseDouble here,
                    // and on the radius below, throws NumberFormatException for non-numeric
                    // strings, and nothing in this method catches it.
                    Location location1 = MainScreenActivity.setLocationData(Double.parseDouble(airport.getLat()), Double.parseDouble(airport.getLng()), 0);
                    // radius is given in kilometres, distanceTo returns metres
                    if (location1.distanceTo(location) <= Double.parseDouble(airport.getRadius()) * 1000) {
                        // For example, a radius of "2.5" allows 2500 m, so a device 1800 m from
                        // the centre matches and the search stops here.
                        return airport;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This never returns null. Malformed input, or an element that is not a JSON object, is logged
     * and ends the loop early, and any airports already collected are still returned.
     */
    public static ArrayList<Airport> parseAirports(String data) {
        ArrayList<Airport> airports = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text so it can go through the same Gson
                    // path as a single airport.
                    String json = jsonArray.getJSONObject(i).toString();
                    Airport airport = parseAirport(json);
                    if (airport != null) {
                        airports.add(airport);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parseAirports: " + e.getMessage(), e);
        }
        return airports;
    }

    /**
     * This returns null, after logging, when Gson throws on malformed JSON. It also returns null
     * when Gson yields no object, as with null or empty input.
     */
    public static Airport parseAirport(String data) {
        try {
            Gson gson = new Gson();
            Airport airport = gson.fromJson(data, Airport.class);

            if (airport != null) {
                return airport;
            }
        } catch (Exception e) {
            Log.e(TAG, "parseAirport: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * For null, blank or exactly "null" input this returns null. Otherwise it returns a list,
     * which may be empty or partial, because a JSONException stops reading but keeps the points
     * found so far.
     */
    private static ArrayList<LatLng> parseGeoFenceCords(String data) {
        ArrayList<LatLng> latLngs = null;
        if (data != null && !data.trim().isEmpty() && !data.equals("null")) {
            latLngs = new ArrayList<>();
            try {
                JSONArray jsonArray = null;
                JSONObject gsoen = new JSONObject(data);
                String type = gsoen.getString("type");
                // For a GeometryCollection, only the first geometry's coordinates are read, and
                // any further geometries are ignored.
                if (type.equals("GeometryCollection")) {
                    JSONArray jsonArray1 = gsoen.getJSONArray("geometries");
                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(0);
                        jsonArray = jsonObject.getJSONArray("coordinates");
                    }
                } else {
                    jsonArray = gsoen.getJSONArray("coordinates");
                }
                if (jsonArray != null) {
                    // The three loops expect coordinates nested four deep, as in
                    // [polygon][ring][point][lng, lat]. All points of all polygons and rings are
                    // appended to one flat list, so ring boundaries are not kept.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        for (int j = 0; j < jsonArray.getJSONArray(k).length(); j++) {
                            for (int i = 0; i < jsonArray.getJSONArray(k).getJSONArray(j).length(); i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(k).getJSONArray(j).getJSONArray(i);
                                // GeoJSON stores points as [lng, lat]
                                LatLng position = new LatLng(jsonArray1.getDouble(1), jsonArray1.getDouble(0));
                                latLngs.add(position);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "parseGeoFenceCords: " + e.getMessage(), e);
            }
        }
        return latLngs;
    }

    public String getAirportId() {
        return airportId;
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * A missing, empty or "null" latitude is reported as "0", so isInAirport places such an
     * airport at 0°. This check is case-sensitive, unlike the one in AdBanner.
     */
    public String getLat() {
        if (lat == null || lat.isEmpty() || lat.equals("null")) {
            return "0";
        }
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * This uses the same "0" substitution as getLat, for longitude.
     */
    public String getLng() {
        if (lng == null || lng.isEmpty() || lng.equals("null")) {
            return "0";
        }
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getGeofencing() {
        return geofencing;
    }

    public void setGeofencing(String geofencing) {
        this.geofencing = geofencing;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * Returning "0" means a missing radius never reaches parseDouble as null. The result always
     * parses unless the stored text is non-numeric.
     */
    public String getRadius() {
        if (radius == null || radius.isEmpty() || radius.equals("null")) {
            return "0";
        }
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
