/*
 * Keeps a screen's trip-update receiver registered or removed according to the trip status, using
 * the app-local broadcast bus rather than system broadcasts.
 */
package com.fenlaza.uberapps.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Trip helpers shared by the screens.
 */
public class HelperMethods {

    /**
     * Action of the local broadcast the push handler sends for trip updates.
     */
    private static final String TRIP_NOTIFICATION_ACTION = "some_custom_id";

    /**
     * Keeps the screen's trip-notification receiver in step with the stored trip status: once a
     * driver has the trip (accept, arrive, begin) the route screen takes over and the receiver is
     * removed; otherwise it is registered, once.
     */
    public static void manageTripStatus(Activity activity, String tripStatus, BroadcastReceiver receiver) {
        if (activity == null || receiver == null) return;
        // LocalBroadcastManager delivers only within this app's process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Removing first keeps a second registration from delivering each broadcast twice.
        broadcastManager.unregisterReceiver(receiver);
        // Compared case-insensitively. A null or other status, such as request, counts as no
        // driver yet, so the receiver ends up registered. For example, "Begin" removes it and
        // "request" registers it again.
        boolean driverHasTrip = tripStatus != null && (tripStatus.equalsIgnoreCase("accept")
                || tripStatus.equalsIgnoreCase("arrive") || tripStatus.equalsIgnoreCase("begin"));
        if (!driverHasTrip) {
            broadcastManager.registerReceiver(receiver, new IntentFilter(TRIP_NOTIFICATION_ACTION));
        }
    }
}
