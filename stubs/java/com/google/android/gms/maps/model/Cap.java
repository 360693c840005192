// Stand-in for com.google.android.gms.maps.model.Cap (play-services-maps is off the class path): the
// shape drawn at a polyline's start or end.
package com.google.android.gms.maps.model;

public class Cap {
    private final int type;

    protected Cap(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
