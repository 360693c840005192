/*
 * Holds the user's current pickup and drop choices, each as a selected flag, an address and a
 * LatLng, plus a ride-sharing flag. The selection checks report a choice only when its address is
 * also present, and clearPickAndDropInfo resets everything through the two setters.
 */
package com.fenlaza.uberapps.optimisedModel;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.fenlaza.uberapps.utils.Utils;

public class PickDropSelectionModel {
    private boolean isPickUpSelected, isPickUpSearching;
    /**
     * Public and readable directly, but reading the field skips the address check that
     * isDropSelected() applies.
     */
    public boolean isDropSelected;
    public String pickUpAddress, dropAddress;
    public String pickUpAddressDetails, pickUpAddressSuburb;
    public boolean isPickUpDetailsEntered;
    public LatLng pickUpLatLng, dropUpLatLng;
    public boolean isRideSharing;

    public boolean isPickUpSearching() {
        return isPickUpSearching;
    }

    /**
     * True only when the flag is set and Utils.isNullOrEmpty does not report the pickup address as
     * null or empty.
     */
    public boolean isPickUpSelected() {
        if (isPickUpSelected && !Utils.isNullOrEmpty(pickUpAddress))
            return isPickUpSelected;
        else
            return false;
    }

    public String getPickupAddress() {
        return pickUpAddress;
    }

    public boolean isDropSelected() {
        if (isDropSelected && !Utils.isNullOrEmpty(dropAddress))
            return isDropSelected;
        else
            return false;
    }

    public void setPickUpSearching(boolean searching) {
        isPickUpSearching = searching;
    }

    public void setPickData(boolean selected, String pickUpAddress, String suburb, LatLng pickUpLatLng) {
        isPickUpSelected = selected;
        this.pickUpAddress = pickUpAddress;
        this.pickUpAddressSuburb = suburb;
        this.pickUpLatLng = pickUpLatLng;
        // Checked after the new address is stored, so selecting with an empty address also clears
        // the entered details.
        if (!isPickUpSelected()) {
            this.pickUpAddressDetails = null;
            this.isPickUpDetailsEntered = false;
        } else {
            Log.d("PickDropSelectionModel", "setPickData: " + pickUpAddress);
        }
    }

    public void setDropData(boolean selected, String dropAddress, LatLng dropUpLatLng) {
        isDropSelected = selected;
        this.dropAddress = dropAddress;
        this.dropUpLatLng = dropUpLatLng;
    }

    public void clearPickAndDropInfo() {
        setPickData(false, null, null, null);
        setDropData(false, null, null);
        this.isRideSharing = false;
    }
}
