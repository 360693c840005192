/*
 * Gson maps the two JSON fields onto the key and value. Because the value stays text, callers
 * parse numbers themselves, as SignInFragment does with Integer.parseInt.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One server constant ("Constant" in commonapi/getallinone): a key and its value as text.
 */
public class ConstantsModel extends BaseModel {

    @SerializedName("constant_key")
    @Expose
    private String constantKey;
    @SerializedName("constant_value")
    @Expose
    private String constantValue;

    public String getConstantKey() {
        return constantKey;
    }

    public String getConstantValue() {
        return constantValue;
    }
}
