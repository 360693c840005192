/*
 * Maps the "response" JSON array to a list of DriverModel for Gson; getDrivers returns that list,
 * or null if absent.
 */
package com.fenlaza.uberapps.optimisedModel.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.DriverModel;

import java.util.ArrayList;

public class DriverResponse extends BaseResponse {
    @SerializedName("response")
    private ArrayList<DriverModel> drivers;

    public ArrayList<DriverModel> getDrivers() {
        return drivers;
    }
}
