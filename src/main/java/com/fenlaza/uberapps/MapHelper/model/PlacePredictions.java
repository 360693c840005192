/*
 * Gson fills places from the reply's "predictions" array, and getPlaces returns null when that key
 * is missing. The constructor and setter let code build or replace the list without a reply.
 */
package com.fenlaza.uberapps.MapHelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A Google Place Autocomplete reply: the "predictions" array, each with description and
 * place_id.
 */
public class PlacePredictions {

    @SerializedName("predictions")
    private ArrayList<PlaceAutoComplete> places;

    public PlacePredictions(ArrayList<PlaceAutoComplete> places) {
        this.places = places;
    }

    public ArrayList<PlaceAutoComplete> getPlaces() {
        return places;
    }

    public void setPlaces(ArrayList<PlaceAutoComplete> places) {
        this.places = places;
    }
}
