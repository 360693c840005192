/*
 * Looks up display texts by key in the localisation JSON that Controller keeps in its preferences.
 * The JSON is parsed once and reused until the stored string changes. Every failure path returns
 * the key itself, so a missing text shows as its key rather than as null.
 */
package com.fenlaza.uberapps.utils;

import android.preference.PreferenceManager;

import com.fenlaza.uberapps.app.Controller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's texts in the chosen language, from the localisation strings the splash stores
 * (Controller.setLocalizeData): an object of keys, each holding its text per language code
 * ({"k_...": {"en": "...", "fr": "..."}}) or one plain text.
 */
public final class Localizer {
    private static String cachedRaw;
    private static JSONObject cachedData;

    private Localizer() {
    }

    /**
     * The key's text in the language set in "localeString", else its English text, else the key.
     */
    public static String getLocalizerString(String key) {
        Controller controller = Controller.getInstance();
        if (key == null || controller == null || controller.pref == null) return key;
        JSONObject data = getData(controller.pref.getLocalizeData());
        if (data == null || !data.has(key) || data.isNull(key)) return key;

        JSONObject texts = data.optJSONObject(key);
        if (texts == null) {
            // The key holds a plain value, not a per-language object; optString gives its text
            // form.
            return data.optString(key, key);
        }
        String lang = PreferenceManager.getDefaultSharedPreferences(controller).getString("localeString", "en");
        // Take texts {"en":"Continue"} with localeString "fr". There is no French text, so the
        // English "Continue" is used; with no English either, the key comes back.
        String text = texts.optString(lang, null);
        if (text == null) {
            text = texts.optString("en", null);
        }
        return text == null ? key : text;
    }

    /**
     * The parsed strings, parsed again only when the stored text changes.
     */
    private static synchronized JSONObject getData(String raw) {
        if (raw == null) return null;
        if (!raw.equals(cachedRaw)) {
            try {
                cachedData = new JSONObject(raw);
            } catch (JSONException e) {
                cachedData = null;
            }
            // Stored even when parsing failed, so a broken string is not parsed again on every
            // lookup; its lookups all return the key.
            cachedRaw = raw;
        }
        return cachedData;
    }
}
