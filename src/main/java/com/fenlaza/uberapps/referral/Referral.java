/*
 * Gson-mapped model of one referral record: who referred whom, the type of each side, the status,
 * the validity dates and the attached reward. parseReferral fills the fields by name from the JSON
 * keys in the SerializedName annotations. parseUser and parseDriver extract only the referred
 * party from an org.json object. Being Serializable lets the object travel in Intent extras or
 * Bundles, which also requires the nested DriverModel and UserModel to be Serializable.
 */
package com.fenlaza.uberapps.referral;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Referral implements Serializable {

    /**
     * Expose only has an effect with a Gson built to exclude unexposed fields. The plain new
     * Gson() used below maps every field regardless.
     */
    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("from_id")
    @Expose
    private String fromId;
    @SerializedName("to_id")
    @Expose
    private String toId;
    @SerializedName("from_type")
    @Expose
    private String fromType;
    @SerializedName("to_type")
    @Expose
    private String toType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("st_dt")
    @Expose
    private String stDt;
    @SerializedName("et_dt")
    @Expose
    private String etDt;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    /**
     * "Driver" and "User" are mapped here directly. The referred party under "To" has no field and
     * is reached only through parseUser or parseDriver.
     */
    @SerializedName("Driver")
    @Expose
    private DriverModel driver;
    @SerializedName("User")
    @Expose
    private UserModel user;
    /**
     * Filled from the "From" key and typed as UserModel.
     */
    @SerializedName("From")
    @Expose
    private UserModel refDriver;
    @SerializedName("reward_id")
    @Expose
    private String rewardId;
    @SerializedName("reward_type")
    @Expose
    private String rewardType;
    @SerializedName("reward_discount")
    @Expose
    private String rewardDiscount;
    @SerializedName("reward_desc")
    @Expose
    private String rewardDesc;

    /**
     * Returns the "To" object as a UserModel only when "to_type" is exactly "user"
     * (case-sensitive) and "To" is a JSON object. Any other type, or a missing or non-object "To",
     * gives null. A missing "to_type" throws JSONException, which is printed, and null is
     * returned.
     */
    public static UserModel parseUser(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("to_type").equals("user")) {
                if (jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                    JSONObject jUser = jsonObject.getJSONObject("To");
                    Gson gson = new Gson();
                    return gson.fromJson(jUser.toString(), UserModel.class);
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirror of parseUser for "driver". For example, to_type "driver" with a "To" object gives a
     * DriverModel, while to_type "user" gives null here.
     */
    public static DriverModel parseDriver(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("to_type").equals("driver")) {
                if (jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                    JSONObject jDriver = jsonObject.getJSONObject("To");
                    Gson gson = new Gson();
                    return gson.fromJson(jDriver.toString(), DriverModel.class);
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the string cannot be parsed. Gson also returns null
     * for null or empty input, so callers must check the result for null.
     */
    public static Referral parseReferral(String strRef) {
        Referral referral = null;
        try {
            referral = new Gson().fromJson(strRef, Referral.class);
        } catch (Exception e) {
            Log.e("Referral", "parseReferral: " + e.getMessage(), e);
        }
        return referral;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStDt() {
        return stDt;
    }

    public void setStDt(String stDt) {
        this.stDt = stDt;
    }

    public String getEtDt() {
        return etDt;
    }

    public void setEtDt(String etDt) {
        this.etDt = etDt;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public DriverModel getDriver() {
        return driver;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getRefDriver() {
        return refDriver;
    }

    public void setRefDriver(UserModel refDriver) {
        this.refDriver = refDriver;
    }

    /**
     * The only getter here that substitutes a default: a missing reward type reads as "". This
     * lets the adapters call equalsIgnoreCase on it directly.
     */
    public String getRewardType() {
        return rewardType == null ? "" : rewardType;
    }

    public String getRewardDiscount() {
        return rewardDiscount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }
}
