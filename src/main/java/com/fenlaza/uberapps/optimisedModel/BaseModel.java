/*
 * Static Gson helpers turn JSON text into model objects and back, and model classes extend this
 * base to share them. The base also makes them Serializable. parseModel is the single-object
 * primitive. parseModelList builds on it by splitting a JSON array. The parseResponse methods
 * first open an envelope object and read its "response" key, then call one of those two depending
 * on whether the value is an object or an array. Failures are logged, never thrown, and the
 * fallback is an empty list or null.
 */
package com.fenlaza.uberapps.optimisedModel;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseModel implements Serializable {
    private static final String TAG = "BaseModel";

    /**
     * Null input gives an empty list. A parse error, or an element that is not a JSON object,
     * stops the loop, and the elements already parsed are kept.
     */
    public static <T> List<T> parseModelList(String jsonString, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getJSONObject(i).toString();
                    T modelData = parseModel(json, clazz);
                    if (modelData != null)
                        list.add(modelData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseModelList: " + e.getLocalizedMessage());
            }
        }
        return list;
    }

    public static <T> T parseModel(String json, Class<T> clazz) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        }
        return null;
    }


    /**
     * This needs {"response": [...]}. A missing key, an object value, or unparsable text all give
     * an empty list, not null.
     */
    public static <T> List<T> parseResponseModelList(String jsonString, Class<T> clazz) {
        JSONObject jsonObject;
        if (jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("response")) {
                    if (jsonObject.get("response") instanceof JSONArray)
                        return parseModelList(jsonObject.getJSONArray("response").toString(), clazz);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseResponseModelList: " + e.getLocalizedMessage());
            }
        }
        return new ArrayList<>();
    }

    /**
     * This needs {"response": {...}}. An array or missing value, or unparsable text, gives null.
     */
    public static <T> T parseResponseModel(String jsonString, Class<T> clazz) {
        JSONObject jsonObject;
        if (jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("response")) {
                    if (jsonObject.get("response") instanceof JSONObject)
                        return parseModel(jsonObject.getJSONObject("response").toString(), clazz);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * This accepts either shape. For example, {"response":[{"a":1},{"a":2}]} returns the model for
     * {"a":1}. An empty array, or a missing or other-typed value, gives null. The log tag matches
     * parseResponseModel's.
     */
    public static <T> T parseResponseModelForSingleItem(String jsonString, Class<T> clazz) {
        JSONObject jsonObject;
        if (jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("response")) {
                    if (jsonObject.get("response") instanceof JSONObject)
                        return parseModel(jsonObject.getJSONObject("response").toString(), clazz);
                    else if (jsonObject.get("response") instanceof JSONArray) {
                        List<T> list = parseModelList(jsonObject.getJSONArray("response").toString(), clazz);
                        if (list.size() > 0)
                            return list.get(0);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    public static <T> String parseModelToString(T model) {
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    public static <T> String parseModelListToString(List<T> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
