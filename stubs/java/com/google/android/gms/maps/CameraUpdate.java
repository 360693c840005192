// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps is off the class path): a
// camera move, worked out against the map's current camera and view size when applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Move move;
    private final String description;

    CameraUpdate(Move move, String description) {
        this.move = move;
        this.description = description;
    }

    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        return move.apply(current, widthPx, heightPx, density);
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
