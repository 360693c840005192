// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location is off
// the class path): the answer of a location-settings check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
