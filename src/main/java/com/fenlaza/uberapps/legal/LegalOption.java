/*
 * Holds one legal entry (title, icon path and link URL) and builds it from JSON with Gson, which
 * maps keys named like the fields. For example, {"title":"Terms"} gives a LegalOption whose url
 * and iconUrlPath are null.
 */
package com.fenlaza.uberapps.legal;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class LegalOption implements Serializable {
    private static final String TAG = "LegalOption";

    private String title;
    private String iconUrlPath;
    private String url;

    public LegalOption(String title) {
        this.title = title;
    }

    public LegalOption(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Null input returns null. Otherwise the object is serialised back to text and parsed by the
     * String overload.
     */
    public static LegalOption parseLegalOption(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        return parseLegalOption(jsonObject.toString());
    }

    /**
     * Gson errors are logged and turned into null, so callers must check for null rather than
     * catch.
     */
    public static LegalOption parseLegalOption(String jsonString) {
        if (jsonString == null) return null;
        try {
            return new Gson().fromJson(jsonString, LegalOption.class);
        } catch (Exception e) {
            Log.e(TAG, "parseLegalOption: " + e.getMessage(), e);
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
