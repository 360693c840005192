/*
 * Holds one saved address in the shape Gson reads and writes, with the SerializedName keys naming
 * the JSON fields. Values are set only through the constructors; there are no setters.
 */
package com.fenlaza.uberapps.recentFavAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.BaseModel;

/**
 * A saved address, kept on the device (recent drops and favourites). addressType is the kind
 * Utils maps to a chip and icon (3 is the one with a custom name); a recent address has type 0
 * and no name.
 */
public class FavAddressModel extends BaseModel {

    /**
     * 0 for a recent address, 1 home, 2 work, 3 other, matching the address constants in Utils.
     */
    @SerializedName("address_type")
    @Expose
    private int addressType;
    @SerializedName("address_type_name")
    @Expose
    private String addressTypeName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    /**
     * A recent address gets type 0 and a null name, so Utils gives it no chip (View.NO_ID) and the
     * history icon.
     */
    public FavAddressModel(String address, double lat, double lng) {
        this(0, null, address, lat, lng);
    }

    public FavAddressModel(int addressType, String addressTypeName, String address, double lat, double lng) {
        this.addressType = addressType;
        this.addressTypeName = addressTypeName;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
