/*
 * Gson maps one entry of a geocoding result's address_components array into this object. Only
 * long_name and types are kept; other keys are ignored.
 */
package com.fenlaza.uberapps.MapHelper.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a geocoded address, e.g. a postal code: its long_name and types.
 */
public class AddressComponent {

    @SerializedName("long_name")
    private String longName;
    @SerializedName("types")
    private List<String> types;

    public String getLongName() {
        return longName;
    }

    public List<String> getTypes() {
        return types;
    }
}
