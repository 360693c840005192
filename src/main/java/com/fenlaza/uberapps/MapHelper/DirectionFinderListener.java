/*
 * Callbacks a DirectionFinder drives: one start call before sending, then one success call
 * carrying the route list.
 */
package com.fenlaza.uberapps.MapHelper;

import android.os.Bundle;

import java.util.List;

/**
 * Receives the routes a DirectionFinder finds. It also carries the location-provider callbacks
 * (the ones android.location.LocationListener has) that the map screen implements with it.
 */
public interface DirectionFinderListener {
    /**
     * Called by DirectionFinder.execute before the request is built and queued.
     */
    void onDirectionFinderStart();

    /**
     * Called with every route found; an empty list means no route (an error or a status other
     * than OK).
     */
    void onDirectionFinderSuccess(List<Route> routes);

    void onProviderDisabled(String provider);

    void onProviderEnabled(String provider);

    void onStatusChanged(String provider, int status, Bundle extras);
}
