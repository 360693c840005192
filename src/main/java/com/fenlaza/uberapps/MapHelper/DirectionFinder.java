/*
 * Builds a Directions query from the origin and destination text, sends it through the app's
 * shared Volley queue, and turns the JSON reply into Route objects for the listener. execute calls
 * onDirectionFinderStart first. After that, either the reply callback or the error callback
 * delivers a list to onDirectionFinderSuccess, so failures also arrive there as an empty list.
 * parseRoutes keeps only the first leg of each route and decodes the route's overview polyline
 * with decodePolyLine.
 */
package com.fenlaza.uberapps.MapHelper;

import android.util.Log;

import com.android.volley.Request;
import com.fenlaza.uberapps.MapHelper.adapter.Bounds;
import com.fenlaza.uberapps.app.Controller;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the Google Directions API for the routes between two places ("lat,lng" or an address)
 * and gives them to the listener.
 */
public class DirectionFinder {

    /**
     * Used both as the log tag and as the Volley tag set on each request, so every direction
     * request in the queue carries the same tag.
     */
    private static final String TAG = "DirectionFinder";
    private static final String DIRECTION_URL_API = "https://maps.googleapis.com/maps/api/directions/json?";

    /**
     * Fixed at construction, so one instance always sends the same query; calling execute again
     * repeats it.
     */
    private final DirectionFinderListener listener;
    private final String origin;
    private final String destination;

    public DirectionFinder(DirectionFinderListener listener, String origin, String destination) {
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Sends the request; the reply comes to the listener on the main thread. A failed request or
     * a status other than OK gives an empty route list.
     */
    public void execute() throws UnsupportedEncodingException {
        // This runs before createUrl is evaluated below. If encoding throws, the listener has
        // already had onDirectionFinderStart but gets no onDirectionFinderSuccess.
        listener.onDirectionFinderStart();
        // The body and params are both null, so this is a plain GET. The reply arrives as text and
        // is parsed here rather than by the request class.
        VolleyJSONRequest request = new VolleyJSONRequest(Request.Method.GET, createUrl(), null, null,
                response -> listener.onDirectionFinderSuccess(parseRoutes(response)),
                error -> {
                    // A network or HTTP error is only logged, and the listener sees it as "no
                    // routes".
                    Log.e(TAG, "execute: " + error);
                    listener.onDirectionFinderSuccess(new ArrayList<>());
                });
        request.setTag(TAG);
        Controller.volleyQueueInstance.addToRequestQueue(request);
    }

    /**
     * departure_time=now asks for duration_in_traffic, which the traffic estimate reads.
     */
    private String createUrl() throws UnsupportedEncodingException {
        // The API key is read from the controller's constants under "gkey". It is appended below
        // without URL encoding, unlike origin and destination.
        String gkey = Controller.getInstance().getConstantsValueForKey("gkey");
        // Origin and destination are URL-encoded. For example "12.9,77.6" becomes "12.9%2C77.6",
        // and spaces in an address become "+".
        return DIRECTION_URL_API
                + "origin=" + URLEncoder.encode(origin, "utf-8")
                + "&destination=" + URLEncoder.encode(destination, "utf-8")
                + "&departure_time=now"
                + "&key=" + gkey;
    }

    private List<Route> parseRoutes(String data) {
        List<Route> routes = new ArrayList<>();
        try {
            JSONObject jsonData = new JSONObject(data);
            // The status is compared case-insensitively. Any status other than OK, such as
            // ZERO_RESULTS, returns the still empty list after logging the server's error_message.
            if (!"OK".equalsIgnoreCase(jsonData.optString("status"))) {
                Log.e(TAG, "parseRoutes: status " + jsonData.optString("status") + " " + jsonData.optString("error_message"));
                return routes;
            }
            JSONArray jsonRoutes = jsonData.getJSONArray("routes");
            for (int i = 0; i < jsonRoutes.length(); i++) {
                JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
                // No waypoints are sent, so each route is read as having a single leg; further
                // legs would be ignored.
                JSONObject jsonLeg = jsonRoute.getJSONArray("legs").getJSONObject(0);
                Route route = new Route();

                route.bounds = new Bounds(jsonRoute.getJSONObject("bounds"));
                JSONObject jsonDistance = jsonLeg.getJSONObject("distance");
                route.distance = new Route.Distance(jsonDistance.getString("text"), jsonDistance.getInt("value"));
                JSONObject jsonDuration = jsonLeg.getJSONObject("duration");
                route.duration = new Route.Duration(jsonDuration.getString("text"), jsonDuration.getInt("value"));
                // optJSONObject returns null when the key is absent, which leaves
                // duration_in_traffic null instead of throwing.
                JSONObject jsonTraffic = jsonLeg.optJSONObject("duration_in_traffic");
                if (jsonTraffic != null) {
                    route.duration_in_traffic = new Route.Duration(jsonTraffic.getString("text"), jsonTraffic.getInt("value"));
                }
                route.startAddress = jsonLeg.getString("start_address");
                route.endAddress = jsonLeg.getString("end_address");
                route.startLocation = toLatLng(jsonLeg.getJSONObject("start_location"));
                route.endLocation = toLatLng(jsonLeg.getJSONObject("end_location"));
                route.encodedPoints = jsonRoute.getJSONObject("overview_polyline").getString("points");
                // A malformed polyline makes charAt throw inside decodePolyLine, and the catch
                // below handles that like any other parse failure.
                route.points = decodePolyLine(route.encodedPoints);

                // A route is added only after all its fields parse. A failure part-way through
                // leaves that route out, along with every route after it.
                routes.add(route);
            }
        } catch (Exception e) {
            // Routes already added are still returned. For example, if the second route lacks
            // "bounds", the listener gets a one-item list.
            Log.e(TAG, "parseRoutes: " + e.getMessage(), e);
        }
        return routes;
    }

    private static LatLng toLatLng(JSONObject location) throws org.json.JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }

    /**
     * Decodes Google's encoded polyline format (5-decimal points, zig-zag varints in 5-bit
     * chunks offset by 63).
     */
    private static List<LatLng> decodePolyLine(String poly) {
        // Latitude and longitude are running sums of deltas, one pair per point. Tracing "A?": 'A'
        // gives b=2, the low bit is clear, so lat=1; '?' gives 0, so lng=0. That yields the point
        // (0.00001, 0).
        List<LatLng> decoded = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < poly.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Subtracting 63 gives a value whose bit 0x20 means "another chunk follows" and
                // whose low five bits are data. Each chunk is placed five bits higher than the
                // last.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // An odd result is negative. For example, '@' gives result=1, which yields ~0 = -1,
            // i.e. -0.00001 degrees.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            // Coordinates are sent scaled by 100000, so the integer sums are divided back into
            // degrees.
            decoded.add(new LatLng(lat / 100000d, lng / 100000d));
        }
        return decoded;
    }
}
