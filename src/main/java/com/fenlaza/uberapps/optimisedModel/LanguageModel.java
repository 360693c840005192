/*
 * Holds one language as Gson maps it from the server, plus a local check flag for the language
 * list. The two flag getters turn a missing value into "0", so callers can compare with equals
 * without a null check, while code and name stay null when their keys are absent.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language the app offers ("Language" in commonapi/getallinone). active and is_default are "1"
 * or "0"; isChecked is the selection shown in the language list, not server data.
 */
public class LanguageModel extends BaseModel {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("is_default")
    @Expose
    private String isDefault;

    /**
     * Has no Expose or SerializedName, so a Gson built to require Expose leaves it at false, and
     * only setisChecked changes it.
     */
    private boolean isChecked = false;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * "0" when the server sends none.
     */
    public String getActive() {
        return active == null ? "0" : active;
    }

    /**
     * "0" when the server sends none.
     */
    public String getIsDefault() {
        return isDefault == null ? "0" : isDefault;
    }

    public boolean getisChecked() {
        return isChecked;
    }

    public void setisChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
