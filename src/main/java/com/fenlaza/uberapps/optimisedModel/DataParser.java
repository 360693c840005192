/*
 * Unwraps the response key of a server JSON reply in three forms: as a raw map entry, as a
 * JSONObject, or as a JSONArray. parseSingleTrip uses the map form to build one TripHistoryModel
 * from either shape. Parse failures are printed and turned into an empty map or null rather than
 * thrown.
 */
package com.fenlaza.uberapps.optimisedModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {
    private static final String TAG = "DataParser";

    /**
     * The map holds at most the single key response, whose value is whatever JSONObject.get
     * returns, such as a JSONObject, JSONArray or string. Empty, null or unparsable input gives an
     * empty map.
     */
    public static Map<String, Object> parseResponseObject(String response) {
        Map<String, Object> map = new HashMap<>();
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("response")) {
                    map.put("response", jsonObject.get("response"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns null when the reply has no response key, when that value is not an object, or when
     * parsing fails.
     */
    public static JSONObject parseResponseJSONObject(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                    return jsonObject.getJSONObject("response");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Mirrors parseResponseJSONObject, but accepts only an array value.
     */
    public static JSONArray parseResponseJSONArray(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONArray) {
                    return jsonObject.getJSONArray("response");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * An array response yields its first element through parseModelList, or null if the array is
     * empty. An object response goes through parseModel, and anything else returns null.
     */
    public static TripHistoryModel parseSingleTrip(String response) {
        Map<String, Object> modelMap = parseResponseObject(response);
        TripHistoryModel model = null;
        if (modelMap.containsKey("response") && modelMap.get("response") instanceof JSONArray) {
            List<TripHistoryModel> modelList = TripHistoryModel.parseModelList(modelMap.get("response").toString(), TripHistoryModel.class);
            if (modelList.size() > 0)
                model = modelList.get(0);
        } else if (modelMap.containsKey("response") && modelMap.get("response") instanceof JSONObject) {
            model = TripHistoryModel.parseModel(modelMap.get("response").toString(), TripHistoryModel.class);
        }
        return model;
    }
}
