// Stand-in for com.google.android.gms.maps.model.RoundCap (play-services-maps is off the class path):
// a semicircle at a polyline's start or end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
    }
}
