/*
 * Category reply: it inherits status and message from BaseResponse and adds the category list, so
 * check getStatus before using getCatagories.
 */
package com.fenlaza.uberapps.optimisedModel.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.Catagories;

import java.util.ArrayList;

/**
 * Gson maps the "response" array to the category list; it is null when the key is absent.
 */
public class CategoryResponse extends BaseResponse {
    /**
     * An empty JSON array gives an empty list, not null.
     */
    @SerializedName("response")
    private ArrayList<Catagories> catagories;

    public ArrayList<Catagories> getCatagories() {
        return catagories;
    }
}
