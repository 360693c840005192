/*
 * Gson target whose "response" JSON array becomes a list of ConstantsModel; getConstants returns
 * null when that key is absent.
 */
package com.fenlaza.uberapps.optimisedModel.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.ConstantsModel;

import java.util.ArrayList;

public class ConstantResponse extends BaseResponse {
    @SerializedName("response")
    private ArrayList<ConstantsModel> constants;

    public ArrayList<ConstantsModel> getConstants() {
        return constants;
    }
}
