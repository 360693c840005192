/*
 * Wraps one activity to check whether a navigation app is installed and to open that app on a
 * destination. setDestination must be called before guideMe, which does nothing without it.
 * guideMe builds the app's own URI from the coordinates and limits the intent to that app's
 * package.
 */
package com.fenlaza.uberapps.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

/**
 * Hands a destination to an installed navigation app (Waze or Google Maps).
 */
public class NavigationApps {

    private static final String TAG = "NavigationApps";

    public enum Apps {
        WAZE("com.waze"),
        GOOGLE("com.google.android.apps.maps");

        private final String packageName;

        Apps(String packageName) {
            this.packageName = packageName;
        }
    }

    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final Activity activity;
    private Apps app;
    private LatLng destination;

    public NavigationApps(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the app's package is installed.
     */
    public boolean checkPackageOnly(Apps app) {
        try {
            // Flags 0 because only existence matters; NameNotFoundException means the package is
            // not installed.
            activity.getPackageManager().getPackageInfo(app.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public NavigationApps setDestination(Apps app, LatLng destination) {
        this.app = app;
        this.destination = destination;
        return this;
    }

    /**
     * Opens the chosen app on the destination; with navigate true it starts turn-by-turn
     * navigation, otherwise it only shows the place.
     */
    public void guideMe(boolean navigate) {
        if (app == null || destination == null) return;
        // Locale.ENGLISH keeps a dot as the decimal sign, and %f prints six decimals, so 12.5,
        // 77.25 becomes "12.500000,77.250000".
        String point = String.format(Locale.ENGLISH, "%f,%f", destination.latitude, destination.longitude);
        Uri uri;
        if (app == Apps.WAZE) {
            uri = Uri.parse("waze://?ll=" + point + (navigate ? "&navigate=yes" : ""));
        } else {
            // For Google Maps, google.navigation starts directions, while a geo URI with a q query
            // drops a pin at the point.
            uri = Uri.parse(navigate ? "google.navigation:q=" + point : "geo:" + point + "?q=" + point);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage skips the chooser and other map apps. If the app is missing, startActivity
        // throws ActivityNotFoundException, which is only logged.
        intent.setPackage(app.packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "guideMe: " + e.getMessage(), e);
        }
    }
}
