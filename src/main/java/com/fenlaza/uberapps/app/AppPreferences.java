/*
 * Wraps one private SharedPreferences file with typed getters and setters, one key constant per
 * value. Most values are strings the callers have already serialised, such as server responses or
 * JSON. The trip-running flag is a boolean and the two OTP times are longs. Every write goes
 * through apply, so it is queued to disk in the background while later reads in the same process
 * already see it. addDownloadId is the only method that reads, changes and rewrites a stored
 * value, keeping one JSON object keyed by trip id.
 */
package com.fenlaza.uberapps.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlaza.uberapps.optimisedModel.BaseModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's stored state (Controller.pref): the logged-in user, the running trip, cached server
 * responses, localisation data and local lists. Everything survives a restart.
 */
public class AppPreferences {
    /**
     * Renaming the file, or any key below, makes the app lose whatever was stored under the old
     * name.
     */
    private static final String FILE_NAME = "rider_app_pref";

    private static final String LOGGED_USER = "logged_user";
    private static final String TRIP_STATUS = "trip_status";
    private static final String TRIP_ID = "trip_id";
    private static final String TRIP_RESPONSE = "trip_response";
    private static final String TRIP_RUNNING = "trip_running";
    private static final String LOG_DATA = "log_data";
    private static final String ESTIMATED_DETAILS = "estimated_details";
    private static final String CATEGORY_RESPONSE = "category_response";
    private static final String LOCALIZE_DATA = "localize_data";
    private static final String LOCALIZE_LANG = "localize_lang";
    private static final String LATEST_VERSION_LD = "latest_version_ld";
    private static final String SELECTED_LANGUAGE = "selected_language";
    private static final String FAV_DRIVERS_RESPONSE = "fav_drivers_response";
    private static final String FAV_ADDRESSES = "fav_addresses";
    private static final String RECENT_ADDRESSES = "recent_addresses";
    private static final String OTP_START_TIME = "otp_start_time";
    private static final String OTP_PAGE_START_TIME = "otp_page_start_time";
    private static final String DOWNLOADS = "downloads";

    /**
     * Opened with MODE_PRIVATE, so only this app reads or writes it.
     */
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Shared by all the string setters. Each call commits on its own through apply, and a later
     * write to the same key replaces the earlier one.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The logged-in user as the JSON object BaseModel.parseModel reads; null when logged out.
     */
    public String getLoggedUser() {
        return prefs.getString(LOGGED_USER, null);
    }

    public void setLoggedUser(String userJson) {
        // Removing the key on logout makes getLoggedUser return its null default again.
        if (userJson == null) {
            prefs.edit().remove(LOGGED_USER).apply();
        } else {
            put(LOGGED_USER, userJson);
        }
    }

    /**
     * The stored user's api_key, or null when no user is stored.
     */
    public String getApiKey() {
        // Parses the stored JSON on every call, so the key follows the latest setLoggedUser.
        UserModel user = BaseModel.parseModel(getLoggedUser(), UserModel.class);
        return user == null ? null : user.getApiKey();
    }

    public String getTripStatus() {
        return prefs.getString(TRIP_STATUS, null);
    }

    public void setTripStatus(String tripStatus) {
        put(TRIP_STATUS, tripStatus);
    }

    public String getTripid() {
        return prefs.getString(TRIP_ID, null);
    }

    public void setTripId(String tripId) {
        put(TRIP_ID, tripId);
    }

    public String getTripResponce() {
        return prefs.getString(TRIP_RESPONSE, null);
    }

    public void setTripResponce(String tripResponse) {
        put(TRIP_RESPONSE, tripResponse);
    }

    /**
     * False until a trip is first marked running.
     */
    public boolean getTripRunningStatus() {
        return prefs.getBoolean(TRIP_RUNNING, false);
    }

    public void setTripRunningStatus(boolean running) {
        prefs.edit().putBoolean(TRIP_RUNNING, running).apply();
    }

    public void setLogData(String logData) {
        put(LOG_DATA, logData);
    }

    public void setEstimatedDetails(String estimatedDetails) {
        put(ESTIMATED_DETAILS, estimatedDetails);
    }

    public String getCatagoryResponce() {
        return prefs.getString(CATEGORY_RESPONSE, null);
    }

    public void setCatagoryResponce(String categoryResponse) {
        put(CATEGORY_RESPONSE, categoryResponse);
    }

    public String getLocalizeData() {
        return prefs.getString(LOCALIZE_DATA, null);
    }

    public void setLocalizeData(String localizeData) {
        put(LOCALIZE_DATA, localizeData);
    }

    public String getLocalizeLang() {
        return prefs.getString(LOCALIZE_LANG, null);
    }

    public void setLocalizeLang(String localizeLang) {
        put(LOCALIZE_LANG, localizeLang);
    }

    public String getLatestVersionLD() {
        return prefs.getString(LATEST_VERSION_LD, null);
    }

    public void setLatestVersionLD(String version) {
        put(LATEST_VERSION_LD, version);
    }

    public void setSelectedLanguage(String language) {
        put(SELECTED_LANGUAGE, language);
    }

    public String getFavDriversResponse() {
        return prefs.getString(FAV_DRIVERS_RESPONSE, null);
    }

    public void setFavDriversResponse(String response) {
        put(FAV_DRIVERS_RESPONSE, response);
    }

    public String getFavAddresses() {
        return prefs.getString(FAV_ADDRESSES, null);
    }

    public void setFavAddresses(String addresses) {
        put(FAV_ADDRESSES, addresses);
    }

    public String getRecentAddresses() {
        return prefs.getString(RECENT_ADDRESSES, null);
    }

    public void setRecentAddresses(String addresses) {
        put(RECENT_ADDRESSES, addresses);
    }

    /**
     * Both OTP times read 0 when they were never stored.
     */
    public long getOtpStartTime() {
        return prefs.getLong(OTP_START_TIME, 0);
    }

    public void setOtpStartTime(long time) {
        prefs.edit().putLong(OTP_START_TIME, time).apply();
    }

    public long getOtpPageStartTime() {
        return prefs.getLong(OTP_PAGE_START_TIME, 0);
    }

    public void setOtpPageStartTime(long time) {
        prefs.edit().putLong(OTP_PAGE_START_TIME, time).apply();
    }

    /**
     * Records the invoice download of a trip: its DownloadManager id, last status and file name.
     * Each call replaces the trip's record; a null file name is left out.
     */
    public synchronized void addDownloadId(String tripId, long downloadId, int status, String fileName) {
        // The method is synchronized on this instance so two calls cannot both read the old
        // object, which would let one overwrite the other's trip record.
        try {
            // An absent value starts as an empty object. For example, the first call for trip "12"
            // stores {"12":{"download_id":…,"status":…,"file_name":…}}.
            JSONObject downloads = new JSONObject(prefs.getString(DOWNLOADS, "{}"));
            JSONObject record = new JSONObject();
            record.put("download_id", downloadId);
            record.put("status", status);
            // org.json removes the key when the value is null, which is how a null file name is
            // left out.
            record.put("file_name", fileName);
            // String.valueOf turns a null trip id into the key "null".
            downloads.put(String.valueOf(tripId), record);
            put(DOWNLOADS, downloads.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
