// Stand-in for com.google.android.gms.maps.model.Cap (play-services-maps is off the class path): the
// shape drawn at a polyline's start or end.
package com.google.android.gms.maps.model;

public class Cap {
    protected Cap() {
    }
}
