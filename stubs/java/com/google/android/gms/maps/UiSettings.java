// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps is off the class path): the
// map's own controls, which the stand-in does not draw.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
