// Stand-in for com.google.android.gms.maps.model.JointType (play-services-maps is off the class path):
// how polyline segments are joined.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int ROUND = 2;

    private JointType() {
    }
}
