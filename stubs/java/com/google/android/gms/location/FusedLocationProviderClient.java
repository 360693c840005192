// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location is off
// the class path; the real one locates only through the Google Play services app). It hands on to
// android.location.LocationManager: the last location is the newest known fix of the GPS, network and
// fused providers, and updates come from the GPS and network providers, each fix handed to the
// callback as it arrives.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one LocationManager listener for each callback, matched by identity, so asking again with
 * the same callback first drops its old listener, and removal detaches it.
 */
public class FusedLocationProviderClient {
    private static final String[] UPDATE_PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final String[] LAST_PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new IdentityHashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private LocationManager manager() {
        // the device's one location service, as Play services reads it, whatever screen asks
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        LocationManager lm = manager();
        if (lm == null) {
            return Tasks.forResult(null);
        }
        try {
            List<String> all = lm.getAllProviders();
            Location best = null;
            for (String provider : LAST_PROVIDERS) {
                if (!all.contains(provider)) {
                    continue;
                }
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos()
                        || (l.getElapsedRealtimeNanos() == best.getElapsedRealtimeNanos() && l.getTime() > best.getTime()))) {
                    best = l;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The request argument is never read in this stub: every fix from the GPS and network
     * providers goes to the callback at once, whatever interval or priority the request sets,
     * unlike Play services, which honours them.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        LocationManager lm = manager();
        if (lm == null) {
            return Tasks.forException(new IllegalStateException("no location manager"));
        }
        Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            List<String> all = lm.getAllProviders();
            for (String provider : UPDATE_PROVIDERS) {
                if (all.contains(provider)) {
                    // Every fix is handed on as it comes: a test or a try sets the position.
                    lm.requestLocationUpdates(provider, 0L, 0f, listener, target);
                }
            }
        } catch (SecurityException e) {
            lm.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        LocationManager lm = manager();
        if (listener != null && lm != null) {
            lm.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
