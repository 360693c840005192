/*
 * Holds one autocomplete suggestion: the description the adapter shows in each row, and its place
 * id, each behind a getter and setter.
 */
package com.fenlaza.uberapps.MapHelper.model;

public class PlaceAutoComplete {

    private String description;
    private String place_id;

    public String getPlaceDesc() {
        return description;
    }

    public void setPlaceDesc(String description) {
        this.description = description;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceID(String place_id) {
        this.place_id = place_id;
    }

}
