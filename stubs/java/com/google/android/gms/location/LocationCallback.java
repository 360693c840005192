// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location is off the class
// path): receives location updates from FusedLocationProviderClient.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
