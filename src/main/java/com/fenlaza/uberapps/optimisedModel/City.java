/*
 * Holds one city record from a server response and answers whether a map point lies inside the
 * city's boundary. parse reads each known key from a JSON object, and when a geofence_json string
 * is present it keeps that text and flattens its coordinate arrays into one LatLng list;
 * parseCities applies parse to every element of a response. Two point-in-polygon tests read that
 * list: isPoint counts crossings on raw degrees, while containsLocation works in radians with
 * wrapped longitudes and a great-circle or rhumb-line edge model. Java serialization drops the
 * LatLng list and rebuilds it from the stored JSON text on read.
 */
package com.fenlaza.uberapps.optimisedModel;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class City implements Serializable {
    /**
     * Latitudes here are in radians, so intersects treats a value at or beyond plus or minus this
     * bound as a pole.
     */
    private static final double HALF_PI = Math.PI / 2;

    private String city_id;
    private String country_id;
    private String city_name;
    private String city_code;
    /**
     * Stays "0" unless parse finds a country_code key or the one-argument constructor overwrites
     * it.
     */
    private String country_code = "0";
    private String city_cur;
    private String pg_cur;
    private String city_comm;
    private String city_active;
    private String city_tax;
    private String city_created;
    private String city_modified;
    /**
     * Flattened boundary points derived from geoFenceJson. It is null when no boundary was parsed,
     * and writeObject sets it to null while writing so it never reaches the stream.
     */
    private ArrayList<LatLng> geoFenceCords;
    private String airport;
    /**
     * Raw boundary text kept alongside the parsed points, because readObject rebuilds
     * geoFenceCords from it.
     */
    private String geoFenceJson;
    private String city_pay_options;
    private String city_dist_unit;
    private ArrayList<Airport> airports;

    public City() {
    }

    public City(String city_name) {
        this.city_name = city_name;
        this.country_code = city_name;
    }


    /**
     * Copies each key only if it is present, so absent keys leave fields at their defaults.
     * getString throws JSONException for a present key it cannot read, and that exception reaches
     * the caller. The Airport value goes through setAirport, which parses it into the airports
     * list.
     */
    public static City parse(JSONObject object) throws JSONException {
        City city = new City();
        if (object.has("city_id"))
            city.setCity_id(object.getString("city_id"));
        if (object.has("country_id"))
            city.setCountry_id(object.getString("country_id"));
        if (object.has("city_name"))
            city.setCity_name(object.getString("city_name"));
        if (object.has("city_code"))
            city.setCity_code(object.getString("city_code"));
        if (object.has("country_code"))
            city.setCountry_code(object.getString("country_code"));
        if (object.has("city_cur"))
            city.setCity_cur(object.getString("city_cur"));
        if (object.has("pg_cur"))
            city.setPg_cur(object.getString("pg_cur"));
        if (object.has("city_comm"))
            city.setCity_comm(object.getString("city_comm"));
        if (object.has("city_active"))
            city.setCity_active(object.getString("city_active"));
        if (object.has("city_tax"))
            city.setCity_tax(object.getString("city_tax"));
        if (object.has("city_created"))
            city.setCity_created(object.getString("city_created"));
        if (object.has("city_modified"))
            city.setCity_modified(object.getString("city_modified"));
        if (object.has("city_pay_options"))
            city.setCity_pay_options(object.getString("city_pay_options"));
        if (object.has("city_dist_unit"))
            city.setCity_dist_unit(object.getString("city_dist_unit"));
        if (object.has("Airport"))
            city.setAirport(object.getString("Airport"));

        Log.d("City", "parse: " + city.getCity_name());

        // The boundary is parsed only when the key holds real text. A JSON null and the literal
        // string "null" are both skipped, leaving geoFenceJson and geoFenceCords null.
        if (object.has("geofence_json") && !object.isNull("geofence_json") && object.getString("geofence_json") != null && !object.getString("geofence_json").equalsIgnoreCase("null")) {
            city.setGeoFenceJson(object.getString("geofence_json"));
            Log.d("City", "parse: geoFenceJson: " + city.getGeoFenceJson());
            city.setGeoFenceCords(parseGeoFenceCords(object.getString("geofence_json")));
            if (city.getGeoFenceCords() != null)
                Log.d("City", "parse: geoFenceCords: " + city.getGeoFenceCords().size());
        }

        return city;
    }

    /**
     * Returns null for null, blank or "null" input, and otherwise a list that may be empty. Three
     * array levels are walked and every innermost [lng, lat] pair is appended, so all rings and
     * polygons merge into one flat list. For a GeometryCollection only the first geometry is read.
     */
    public static ArrayList<LatLng> parseGeoFenceCords(String response) {
        JSONArray array = null;
        JSONObject jsonObject = null;
        if (response != null && !response.trim().isEmpty() && !response.equals("null")) {
            ArrayList<LatLng> cords = new ArrayList<>();
            LatLng cord;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getString("type").equals("GeometryCollection")) {
                    JSONArray geometries = jsonObject.getJSONArray("geometries");
                    if (geometries != null && geometries.length() > 0) {
                        array = geometries.getJSONObject(0).getJSONArray("coordinates");
                    }
                } else {
                    array = jsonObject.getJSONArray("coordinates");
                }
                if (array != null) {
                    JSONArray arry2, arry3;
                    for (int i = 0; i < array.length(); i++) {
                        arry2 = array.getJSONArray(i);
                        for (int j = 0; j < arry2.length(); j++) {
                            arry3 = arry2.getJSONArray(j);
                            for (int k = 0; k < arry3.length(); k++) {
                                JSONArray point = arry3.getJSONArray(k);
                                // GeoJSON positions put longitude first, so index 1 becomes the
                                // latitude; [77.5, 12.9] yields LatLng(12.9, 77.5).
                                cord = new LatLng(point.getDouble(1), point.getDouble(0));
                                cords.add(cord);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
            // A JSONException part way through ends the walk, and the points gathered before it
            // are still returned.
            return cords;
        } else
            return null;
    }

    /**
     * Walks the same structure as parseGeoFenceCords, but each top-level entry of the coordinates
     * array becomes its own list, so an outer array with two entries gives two lists. It returns
     * an empty list, never null, for missing input. Any exception stops parsing and keeps only the
     * lists already completed.
     */
    public static ArrayList<ArrayList<LatLng>> parseGeoFenceCordsList(String response) {
        JSONArray array = null;

        JSONObject jsonObject;

        ArrayList<ArrayList<LatLng>> ares = new ArrayList<>();
        if (response != null && !response.trim().isEmpty() && !response.equals("null")) {
            try {
                jsonObject = new JSONObject(response);

                if (jsonObject.getString("type").equals("GeometryCollection")) {
                    JSONArray geometries = jsonObject.getJSONArray("geometries");
                    if (geometries != null && geometries.length() > 0) {
                        array = geometries.getJSONObject(0).getJSONArray("coordinates");
                    }
                } else {
                    array = jsonObject.getJSONArray("coordinates");
                }

                LatLng cord;
                if (array != null) {
                    JSONArray arry2, arry3;
                    for (int i = 0; i < array.length(); i++) {
                        ArrayList<LatLng> cords = new ArrayList<>();
                        arry2 = array.getJSONArray(i);
                        for (int j = 0; j < arry2.length(); j++) {
                            arry3 = arry2.getJSONArray(j);
                            for (int k = 0; k < arry3.length(); k++) {
                                JSONArray point = arry3.getJSONArray(k);
                                cord = new LatLng(point.getDouble(1), point.getDouble(0));
                                cords.add(cord);
                            }
                        }
                        ares.add(cords);
                    }
                }
            } catch (Exception e) {
            }
        }
        return ares;
    }

    /**
     * Accepts either a bare JSON array of cities or an object whose status equals OK (ignoring
     * case) and whose response key holds that array; any other status yields an empty list. The
     * branch is chosen by the first character, so text starting with whitespace is parsed as an
     * array. A JSONException is logged, and the cities parsed before it are returned.
     */
    public static ArrayList<City> parseCities(String response) {
        ArrayList<City> cities = new ArrayList<>();
        try {
            if (response != null) {
                JSONArray citiesArray = null;
                if (response.startsWith("{")) {
                    JSONObject object = new JSONObject(response);
                    if (object.has("status") && !object.isNull("status") && object.getString("status").equalsIgnoreCase("OK")) {
                        if (object.has("response"))
                            citiesArray = object.getJSONArray("response");
                    }
                } else {
                    citiesArray = new JSONArray(response);
                }
                if (citiesArray != null && citiesArray.length() > 0) {
                    for (int i = 0; i < citiesArray.length(); i++) {
                        JSONObject jsonObject = citiesArray.getJSONObject(i);
                        City city = City.parse(jsonObject);
                        cities.add(city);
                    }
                }
            }
        } catch (JSONException ex) {
            Log.e("City", "parseCities: " + ex.getMessage(), ex);
        }
        return cities;
    }

    /**
     * Remainder that is never negative for positive m: mod(-1, 360) gives (-1 + 360) % 360 = 359,
     * where plain % would give -1.
     */
    static double mod(double x, double m) {
        return (x % m + m) % m;
    }

    /**
     * Maps x into [min, max), and values already in range are returned untouched. Example:
     * wrap(190, -180, 180) = mod(370, 360) - 180 = -170.
     */
    static double wrap(double x, double min, double max) {
        return (x >= min && x < max) ? x : mod(x - min, max - min) + min;
    }

    /**
     * Mercator y for a latitude in radians, ln(tan(lat/2 + pi/4)). It is 0 at the equator and
     * grows without bound toward the poles.
     */
    static double mercator(double in) {
        return Math.log(Math.tan(in * 0.5 + Math.PI / 4));
    }

    /**
     * Interpolates Mercator y linearly in longitude between latA at longitude 0 and latB at
     * longitude lng. The fourth argument, named latC, receives the point's offset longitude from
     * intersects.
     */
    private static double mercatorLatRhumb(final double latA, final double latB, final double lng, final double latC) {
        return (mercator(latA) * (lng - latC) + mercator(latB) * latC) / lng;
    }

    /**
     * Tangent of latitude, at the longitude given as the fourth argument, on the great circle
     * through (latA, 0) and (latB, lng). intersects reaches it only with lng neither 0 nor -pi,
     * and wrap never yields +pi, so sin(lng) is nonzero.
     */
    private static double tanLatGC(final double latA, final double latB, final double lng, final double latC) {
        return (Math.tan(latA) * Math.sin(lng - latC) + Math.tan(latB) * Math.sin(latC)) / Math.sin(lng);
    }

    /**
     * Reports whether the meridian segment running from the point (latC, lngC) south to the South
     * Pole crosses the edge from (latA, 0) to (latB, lng). Longitudes are already offset so the
     * edge starts at 0, and all values are radians. The early returns settle cheap cases in order,
     * and later tests rely on the earlier ones having failed.
     */
    private static boolean intersects(final double latA, final double latB, final double lng, final double latC,
                                      final double lngC, final boolean geodesic) {
        // Both ends on the same side of lng.
        if ((lngC >= 0 && lngC >= lng) || (lngC < 0 && lngC < lng)) {
            return false;
        }
        // Point is the South Pole.
        if (latC <= -HALF_PI) {
            return false;
        }
        // Any segment end is a pole.
        if (latA <= -HALF_PI || latB <= -HALF_PI ||
                latA >= HALF_PI || latB >= HALF_PI) {
            return false;
        }
        // An edge whose offset longitude is -pi is never counted.
        if (lng <= -Math.PI) {
            return false;
        }
        // Straight-line latitude of the edge at lngC in plain lat-lng space, a cheap first
        // estimate checked against the point before the curved-edge comparison.
        double linearLat = (latA * (lng - lngC) + latB * lngC) / lng;
        // Northern hemisphere and point under lat-lng line.
        if (latA >= 0 && latB >= 0 && latC < linearLat) {
            return false;
        }
        // Southern hemisphere and point above lat-lng line.
        if (latA <= 0 && latB <= 0 && latC >= linearLat) {
            return true;
        }
        // North Pole.
        if (latC >= HALF_PI) {
            return true;
        }
        // Compare lat-lng slopes.
        return geodesic ?
                Math.tan(latC) >= tanLatGC(latA, latB, lng, lngC) :
                mercator(latC) >= mercatorLatRhumb(latA, latB, lng, lngC);
    }

    /**
     * Even-odd crossing test on raw degrees, with longitude as x and latitude as y. Each edge
     * whose longitude span straddles the point toggles result when the edge's latitude at that
     * longitude is below the point. Example: for the square (0,0),(0,10),(10,10),(10,0) and point
     * (5,5), only the edge along latitude 0 crosses longitude 5 below the point, giving one
     * toggle, so the point is inside.
     */
    public static boolean isPoint(LatLng point, ArrayList<LatLng> geoFenceCords) {

        ArrayList<LatLng> polyPoints = new ArrayList<>();
        polyPoints.addAll(geoFenceCords);
        int i, j;
        boolean result = false;
        for (i = 0, j = polyPoints.size() - 1; i < polyPoints.size(); j = i++) {
            if ((polyPoints.get(i).longitude < point.longitude && polyPoints.get(j).longitude >= point.longitude)
                    || (polyPoints.get(j).longitude < point.longitude && polyPoints.get(i).longitude >= point.longitude)) {
                // The straddle condition guarantees the two longitudes differ, so this division is
                // never by zero.
                if (polyPoints.get(i).latitude + (point.longitude - polyPoints.get(i).longitude) /
                        (polyPoints.get(j).longitude - polyPoints.get(i).longitude) *
                                (polyPoints.get(j).latitude - polyPoints.get(i).latitude) < point.latitude) {
                    result = !result;
                }
            }
        }
        return result;
    }

    /**
     * Returns false when no boundary was parsed instead of passing null to the static test.
     */
    public boolean isPoint(LatLng point) {
        if (getGeoFenceCords() == null)
            return false;
        return isPoint(point, getGeoFenceCords());
    }

    /**
     * Spherical even-odd test. It walks edges from the previous vertex to each vertex in turn,
     * offsetting longitudes by the edge's start, and counts edges crossed by the segment from the
     * point south to the pole; an odd count means inside. A null or empty boundary gives false.
     * geodesic picks great-circle edges, otherwise rhumb lines.
     */
    public boolean containsLocation(LatLng point, boolean geodesic) {
        if (geoFenceCords != null) {
            int size = geoFenceCords.size();
            if (size == 0) {
                return false;
            }
            final double lat3 = Math.toRadians(point.latitude);
            final double lng3 = Math.toRadians(point.longitude);
            // Starting from the last vertex closes the polygon: the first edge runs from the last
            // vertex to the first.
            final LatLng prev = geoFenceCords.get(size - 1);
            double lat1 = Math.toRadians(prev.latitude);
            double lng1 = Math.toRadians(prev.longitude);
            int nIntersect = 0;
            for (final LatLng point2 : geoFenceCords) {
                // Wrapping into [-pi, pi) keeps edges across the 180th meridian short: a point at
                // 179 degrees and a vertex at -179 differ by about 2 degrees, not 358.
                final double dLng3 = wrap(lng3 - lng1, -Math.PI, Math.PI);
                // Special case: point equal to vertex is inside.
                if (lat3 == lat1 && dLng3 == 0) {
                    return true;
                }
                double lat2 = Math.toRadians(point2.latitude);
                double lng2 = Math.toRadians(point2.longitude);
                // Offset longitudes by -lng1.
                if (intersects(lat1, lat2, wrap(lng2 - lng1, -Math.PI, Math.PI), lat3, dLng3, geodesic)) {
                    ++nIntersect;
                }
                lat1 = lat2;
                lng1 = lng2;
            }
            // Tests the low bit of the count: 3 crossings gives 1, which is inside; 2 gives 0,
            // which is outside.
            return (nIntersect & 1) != 0;
        }
        return false;
    }

    /**
     * LatLng is not serializable, so the coordinates are written as null and rebuilt from
     * geoFenceJson when read back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The finally block restores the list even if writing throws, so the live object keeps its
        // points.
        ArrayList<LatLng> cords = geoFenceCords;
        geoFenceCords = null;
        try {
            out.defaultWriteObject();
        } finally {
            geoFenceCords = cords;
        }
    }

    /**
     * Rebuilds points only from geoFenceJson; if that is null, blank or "null", geoFenceCords
     * stays null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (geoFenceCords == null)
            geoFenceCords = parseGeoFenceCords(geoFenceJson);
    }

    public String getCityId() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCity_cur() {
        return city_cur;
    }

    public void setCity_cur(String city_cur) {
        this.city_cur = city_cur;
    }

    public String getPg_cur() {
        return pg_cur;
    }

    public void setPg_cur(String pg_cur) {
        this.pg_cur = pg_cur;
    }

    public String getCity_comm() {
        return city_comm;
    }

    public void setCity_comm(String city_comm) {
        this.city_comm = city_comm;
    }

    public String getCity_active() {
        return city_active;
    }

    public void setCity_active(String city_active) {
        this.city_active = city_active;
    }

    public String getCity_tax() {
        return city_tax;
    }

    public void setCity_tax(String city_tax) {
        this.city_tax = city_tax;
    }

    public String getCity_created() {
        return city_created;
    }

    public void setCity_created(String city_created) {
        this.city_created = city_created;
    }

    public String getCity_modified() {
        return city_modified;
    }

    public void setCity_modified(String city_modified) {
        this.city_modified = city_modified;
    }

    public String getGeoFenceJson() {
        return geoFenceJson;
    }

    public void setGeoFenceJson(String geoFenceJson) {
        this.geoFenceJson = geoFenceJson;
    }

    public ArrayList<LatLng> getGeoFenceCords() {
        return geoFenceCords;
    }

    public void setGeoFenceCords(ArrayList<LatLng> geoFenceCords) {
        this.geoFenceCords = geoFenceCords;
    }

    public String getCity_pay_options() {
        return city_pay_options;
    }

    public void setCity_pay_options(String city_pay_options) {
        this.city_pay_options = city_pay_options;
    }

    public String getCity_dist_unit() {
        return city_dist_unit;
    }

    public void setCity_dist_unit(String city_dist_unit) {
        this.city_dist_unit = city_dist_unit;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        // Null, empty or literal "null" text leaves the current airports list unchanged; otherwise
        // the list is replaced by what Airport.parseAirports returns.
        if (airport != null && !airport.isEmpty() && !airport.equalsIgnoreCase("null")) {
            setAirports(Airport.parseAirports(airport));
        }
    }

    public ArrayList<Airport> getAirports() {
        return airports;
    }

    public void setAirports(ArrayList<Airport> airports) {
        this.airports = airports;
    }
}
