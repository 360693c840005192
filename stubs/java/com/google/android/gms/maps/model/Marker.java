// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is off the class path): a
// marker placed on a GoogleMap; changes and removal are recorded on that map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String id;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean flat;
    private float anchorU;
    private float anchorV;
    private boolean removed;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, String id, MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position is specified");
        }
        this.map = map;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.onMarkerRemoved(this);
        }
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
        map.onShapeChanged();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        map.onShapeChanged();
    }

    public float getRotation() {
        return rotation;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        map.onShapeChanged();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.onShapeChanged();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlat() {
        return flat;
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", position=" + position + ", title=" + title + ", rotation=" + rotation + "}";
    }
}
