// Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location is off the
// class path): a request to check that the device's location settings allow updates.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
