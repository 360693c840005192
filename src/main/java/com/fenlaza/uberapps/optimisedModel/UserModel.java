/*
 * Holds one user record bound to JSON by Gson: each field maps to a snake_case key through
 * @SerializedName and carries @Expose, apart from per_json. Values are all kept as raw strings,
 * and every setter stores its argument unchanged. Several getters normalize on read instead: they
 * turn null, empty or literal "null" text into either Java null or the string "0". One getter
 * picks between a live and a dev Stripe customer id from a caller-supplied server id, and a
 * trailing string field is reached only through getUcns and setUcns.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, including ones holding numbers, coordinates, flags and timestamps such
 * as rating, u_lat, u_wallet and is_new, so any numeric or boolean conversion is left to the
 * caller.
 */
public class UserModel extends BaseModel {
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("comp_id")
    private String compId;
    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    /**
     * Raw "fire_id" value as received; getFireId and getFire_id never return it directly when it
     * is blank or the text "null".
     */
    @Expose
    @SerializedName("fire_id")
    private String fireId;
    @Expose
    @SerializedName("fire_password")
    private String firePassword;
    @Expose
    @SerializedName("ref_id")
    private String refId;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("u_name")
    private String uName;
    @Expose
    @SerializedName("u_fname")
    private String uFname;
    @Expose
    @SerializedName("u_lname")
    private String uLname;
    /**
     * Raw "u_email" value; getUEmail hides empty or "null" text by returning null.
     */
    @Expose
    @SerializedName("u_email")
    private String uEmail;
    @Expose
    @SerializedName("u_password")
    private String uPassword;
    @Expose
    @SerializedName("c_code")
    private String cCode;
    @Expose
    @SerializedName("u_phone")
    private String uPhone;
    @Expose
    @SerializedName("u_street")
    private String uStreet;
    @Expose
    @SerializedName("u_address")
    private String uAddress;
    @Expose
    @SerializedName("u_city")
    private String uCity;
    @Expose
    @SerializedName("u_state")
    private String uState;
    @Expose
    @SerializedName("u_country")
    private String uCountry;
    @Expose
    @SerializedName("u_pax_details")
    private String uPaxDetails;
    @Expose
    @SerializedName("u_zip")
    private String uZip;
    @Expose
    @SerializedName("u_lat")
    private String uLat;
    @Expose
    @SerializedName("u_lng")
    private String uLng;
    @Expose
    @SerializedName("u_degree")
    private String uDegree;
    @Expose
    @SerializedName("image_id")
    private String imageId;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("rating_count")
    private String ratingCount;
    @Expose
    @SerializedName("u_device_type")
    private String uDeviceType;
    @Expose
    @SerializedName("u_device_token")
    private String uDeviceToken;
    @Expose
    @SerializedName("u_is_available")
    private String uIsAvailable;
    @Expose
    @SerializedName("u_last_loggedin")
    private String uLastLoggedin;
    /**
     * Five contact slots and three email slots below are independent fields; nothing here keeps
     * them ordered or deduplicated.
     */
    @Expose
    @SerializedName("emergency_contact_1")
    private String emergencyContact1;
    @Expose
    @SerializedName("emergency_contact_2")
    private String emergencyContact2;
    @Expose
    @SerializedName("emergency_contact_3")
    private String emergencyContact3;
    @Expose
    @SerializedName("emergency_contact_4")
    private String emergencyContact4;
    @Expose
    @SerializedName("emergency_contact_5")
    private String emergencyContact5;

    @Expose
    @SerializedName("emergency_email_1")
    private String emergencyEmail1;
    @Expose
    @SerializedName("emergency_email_2")
    private String emergencyEmail2;
    @Expose
    @SerializedName("emergency_email_3")
    private String emergencyEmail3;

    /**
     * Raw "u_wallet" value; its getters substitute "0" for absent data rather than null.
     */
    @Expose
    @SerializedName("u_wallet")
    private String uWallet;
    @Expose
    @SerializedName("os_ver")
    private String osVer;
    @Expose
    @SerializedName("app_ver")
    private String appVer;
    @Expose
    @SerializedName("dev_type")
    private String devType;
    @Expose
    @SerializedName("pay_method")
    private String payMethod;
    @Expose
    @SerializedName("u_pay_mode")
    private String uPayMode;
    /**
     * Paired with stripeCustIdDev under key stripe_dev_cust_id; getStripe_cust_id(String) chooses
     * which of the two to return.
     */
    @Expose
    @SerializedName("stripe_cust_id")
    private String stripeCustId;

    @Expose
    @SerializedName("stripe_cust_json")
    private String stripeCustJson;
    @Expose
    @SerializedName("active")
    private String active;
    @Expose
    @SerializedName("u_fbid")
    private String uFbid;
    @Expose
    @SerializedName("u_google_id")
    private String uGoogleId;
    @Expose
    @SerializedName("u_apple_id")
    private String uAppleId;
    @Expose
    @SerializedName("u_language")
    private String uLanguage;
    /**
     * Raw "is_new" value; getIsNew reports "0" when it is missing.
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("is_delete")
    private String isDelete;
    @Expose
    @SerializedName("u_created")
    private String uCreated;
    @Expose
    @SerializedName("u_modified")
    private String uModified;
    @Expose
    @SerializedName("u_profile_image_path")
    private String uProfileImagePath;
    /**
     * Raw "unread_noti" value; getUnreadNoti reports "0" when it is missing.
     */
    @Expose
    @SerializedName("unread_noti")
    private String unreadNoti;

    @Expose
    @SerializedName("stripe_dev_cust_id")
    private String stripeCustIdDev;

    /**
     * Raw "is_reward" value; getIsReward reports "0" when it is missing.
     */
    @Expose
    @SerializedName("is_reward")
    private String is_reward;

    private String per_json = null;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Delegates to getFire_id, so both names give the same filtered result.
     */
    public String getFireId() {
        return getFire_id();
    }

    /**
     * Stores the value unchanged, so setting "null" keeps that text in the field and in serialized
     * JSON; only the getter masks it.
     */
    public void setFireId(String fireId) {
        this.fireId = fireId;
    }

    public String getFire_id() {
        // The null test must come first or isEmpty would throw; equalsIgnoreCase rejects "null",
        // "NULL" and "Null" alike. Examples: null gives null, "" gives null, "NULL" gives null,
        // "abc123" gives "abc123".
        if (fireId != null && !fireId.isEmpty() && !fireId.equalsIgnoreCase("null")) {
            return fireId;
        }
        return null;
    }

    public String getFirePassword() {
        return firePassword;
    }

    public void setFirePassword(String firePassword) {
        this.firePassword = firePassword;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUFname() {
        return uFname;
    }

    public void setUFname(String uFname) {
        this.uFname = uFname;
    }

    public String getULname() {
        return uLname;
    }

    public void setULname(String uLname) {
        this.uLname = uLname;
    }

    public String getUEmail() {
        // Same filter as getFire_id: a null, empty or any-case "null" email comes back as null, so
        // callers need only a null check before using it.
        if (uEmail != null && !uEmail.isEmpty() && !uEmail.equalsIgnoreCase("null")) {
            return uEmail;
        }
        return null;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public String getUPassword() {
        return uPassword;
    }

    public void setUPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public String getCCode() {
        return cCode;
    }

    public void setCCode(String cCode) {
        this.cCode = cCode;
    }

    public String getUPhone() {
        return uPhone;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public String getUStreet() {
        return uStreet;
    }

    public void setUStreet(String uStreet) {
        this.uStreet = uStreet;
    }

    public String getUAddress() {
        return uAddress;
    }

    public void setUAddress(String uAddress) {
        this.uAddress = uAddress;
    }

    public String getUCity() {
        return uCity;
    }

    public void setUCity(String uCity) {
        this.uCity = uCity;
    }

    public String getUState() {
        return uState;
    }

    public void setUState(String uState) {
        this.uState = uState;
    }

    public String getUCountry() {
        return uCountry;
    }

    public void setUCountry(String uCountry) {
        this.uCountry = uCountry;
    }

    public String getUPaxDetails() {
        return uPaxDetails;
    }

    public void setUPaxDetails(String uPaxDetails) {
        this.uPaxDetails = uPaxDetails;
    }

    public String getUZip() {
        return uZip;
    }

    public void setUZip(String uZip) {
        this.uZip = uZip;
    }

    public String getULat() {
        return uLat;
    }

    public void setULat(String uLat) {
        this.uLat = uLat;
    }

    public String getULng() {
        return uLng;
    }

    public void setULng(String uLng) {
        this.uLng = uLng;
    }

    public String getUDegree() {
        return uDegree;
    }

    public void setUDegree(String uDegree) {
        this.uDegree = uDegree;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getUDeviceType() {
        return uDeviceType;
    }

    public void setUDeviceType(String uDeviceType) {
        this.uDeviceType = uDeviceType;
    }

    public String getUDeviceToken() {
        return uDeviceToken;
    }

    public void setUDeviceToken(String uDeviceToken) {
        this.uDeviceToken = uDeviceToken;
    }

    public String getUIsAvailable() {
        return uIsAvailable;
    }

    public void setUIsAvailable(String uIsAvailable) {
        this.uIsAvailable = uIsAvailable;
    }

    public String getULastLoggedin() {
        return uLastLoggedin;
    }

    public void setULastLoggedin(String uLastLoggedin) {
        this.uLastLoggedin = uLastLoggedin;
    }

    public String getEmergencyContact1() {
        return emergencyContact1;
    }

    public void setEmergencyContact1(String emergencyContact1) {
        this.emergencyContact1 = emergencyContact1;
    }

    public String getEmergencyContact2() {
        return emergencyContact2;
    }

    public void setEmergencyContact2(String emergencyContact2) {
        this.emergencyContact2 = emergencyContact2;
    }

    public String getEmergencyContact3() {
        return emergencyContact3;
    }

    public void setEmergencyContact3(String emergencyContact3) {
        this.emergencyContact3 = emergencyContact3;
    }

    public String getEmergencyContact4() {
        return emergencyContact4;
    }

    public void setEmergencyContact4(String emergencyContact4) {
        this.emergencyContact4 = emergencyContact4;
    }

    public String getEmergencyContact5() {
        return emergencyContact5;
    }

    public void setEmergencyContact5(String emergencyContact5) {
        this.emergencyContact5 = emergencyContact5;
    }


    public String getEmergencyEmail1() {
        return emergencyEmail1;
    }

    public void setEmergencyEmail1(String emergencyEmail1) {
        this.emergencyEmail1 = emergencyEmail1;
    }

    public String getEmergencyEmail2() {
        return emergencyEmail2;
    }

    public void setEmergencyEmail2(String emergencyEmail2) {
        this.emergencyEmail2 = emergencyEmail2;
    }

    public String getEmergencyEmail3() {
        return emergencyEmail3;
    }

    public void setEmergencyEmail3(String emergencyEmail3) {
        this.emergencyEmail3 = emergencyEmail3;
    }

    public String getUWallet() {
        // Delegates to getU_wallet, so this name never returns null either.
        return getU_wallet();
    }

    public void setUWallet(String uWallet) {
        this.uWallet = uWallet;
    }

    public String getU_wallet() {
        // Uses case-sensitive equals, unlike the other getters, so only lowercase "null" is
        // replaced. Examples: null gives "0", "" gives "0", "null" gives "0", "NULL" gives "NULL",
        // "12.50" gives "12.50".
        if (uWallet != null && !uWallet.equals("") && !uWallet.equals("null"))
            return uWallet;
        else
            return "0";
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getPayMethod() {
        // Delegates to getPay_method, so blank or "null" pay methods come back as null.
        return getPay_method();
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPay_method() {
        // Short-circuit order guards against a null payMethod; any-case "null" and empty strings
        // both yield null.
        if (payMethod != null && !payMethod.isEmpty() && !payMethod.equalsIgnoreCase("null")) {
            return payMethod;
        }
        return null;
    }

    public String getUPayMode() {
        return uPayMode;
    }

    public void setUPayMode(String uPayMode) {
        this.uPayMode = uPayMode;
    }

    public String getStripeCustId() {
        return stripeCustId;
    }

    public void setStripeCustId(String stripeCustId) {
        this.stripeCustId = stripeCustId;
    }

    /**
     * Only a server_id of "1" selects the stripe_cust_id value; any other string, including "" or
     * "2", selects stripe_dev_cust_id. A null server_id throws NullPointerException because
     * equalsIgnoreCase is called on it. Neither branch filters blank or "null" ids.
     */
    public String getStripe_cust_id(String server_id) {
        if (server_id.equalsIgnoreCase("1")) {
            return getStripe_cust_id();
        } else {
            return getStripe_cust_id_dev();
        }
    }

    /**
     * Private helper kept under the same name as the public overload; Java tells them apart by
     * parameter count.
     */
    private String getStripe_cust_id() {
        return stripeCustId;
    }

    /**
     * Returns the dev id raw, possibly null, since no setter for stripeCustIdDev exists here and
     * it is filled only by deserialization.
     */
    private String getStripe_cust_id_dev() {
        return stripeCustIdDev;
    }

    public String getStripeCustJson() {
        return stripeCustJson;
    }

    public void setStripeCustJson(String stripeCustJson) {
        this.stripeCustJson = stripeCustJson;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getUFbid() {
        return uFbid;
    }

    public void setUFbid(String uFbid) {
        this.uFbid = uFbid;
    }

    public String getUGoogleId() {
        return uGoogleId;
    }

    public void setUGoogleId(String uGoogleId) {
        this.uGoogleId = uGoogleId;
    }

    /**
     * Reads a field declared further down; Java allows members to be used before their declaration
     * in the class body.
     */
    public String getuLinkedInId() {
        return uLinkedInId;
    }

    public void setuLinkedInId(String uLinkedInId) {
        this.uLinkedInId = uLinkedInId;
    }

    /**
     * Bound to key "u_linkedin_id" and included like the other exposed fields, despite sitting
     * after the accessors.
     */
    @Expose
    @SerializedName("u_linkedin_id")
    private String uLinkedInId;

    public String getUAppleId() {
        return uAppleId;
    }

    public void setUAppleId(String uAppleId) {
        this.uAppleId = uAppleId;
    }

    public String getULanguage() {
        // Calls the method uLanguage(), not the field; Java keeps method and field names in
        // separate namespaces, so the shared name does not clash.
        return uLanguage();
    }

    public void setULanguage(String uLanguage) {
        this.uLanguage = uLanguage;
    }

    public String uLanguage() {
        // Returns the language code only when it is non-empty and not any-case "null"; otherwise
        // null, e.g. "en" gives "en" and "" gives null.
        if (uLanguage != null && !uLanguage.isEmpty() && !uLanguage.equalsIgnoreCase("null")) {
            return uLanguage;
        }
        return null;

    }

    public String getIsNew() {
        // Checks "null" before emptiness, which gives the same outcome as the other getters;
        // missing values default to "0" instead of null, so the result is never null.
        if (isNew != null && !isNew.equalsIgnoreCase("null") && !isNew.isEmpty()) {
            return isNew;
        }
        return "0";

    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getUCreated() {
        return uCreated;
    }

    public void setUCreated(String uCreated) {
        this.uCreated = uCreated;
    }

    public String getUModified() {
        return uModified;
    }

    public void setUModified(String uModified) {
        this.uModified = uModified;
    }

    public String getUProfileImagePath() {
        return uProfileImagePath;
    }

    public void setUProfileImagePath(String uProfileImagePath) {
        this.uProfileImagePath = uProfileImagePath;
    }


    public String getUnreadNoti() {
        // Defaults to "0" for null, empty or any-case "null" input, e.g. "3" gives "3" and null
        // gives "0", so callers always receive a non-null count string.
        if (unreadNoti != null && !unreadNoti.isEmpty() && !unreadNoti.equalsIgnoreCase("null")) {
            return unreadNoti;
        }
        return "0";
    }

    public void setUnreadNoti(String unreadNoti) {
        this.unreadNoti = unreadNoti;
    }


    /**
     * Calls the getter up to three times; the short-circuit || stops at the null test before
     * equalsIgnoreCase could throw. A path of only spaces is not treated as empty, and any-case
     * "null" is.
     */
    public boolean isProfileImagePathEmpty() {
        return getUProfileImagePath() == null
                || getUProfileImagePath().equalsIgnoreCase("null")
                || getUProfileImagePath().equalsIgnoreCase("");
    }

    public String getIsReward() {
        // Same pattern as getIsNew: null, empty or any-case "null" gives "0", otherwise the raw
        // value, e.g. "1" gives "1".
        if (is_reward != null && !is_reward.equalsIgnoreCase("null") && !is_reward.isEmpty()) {
            return is_reward;
        }
        return "0";
    }

    /**
     * Stores the value unchanged; the "0" default is applied only when read through getIsReward.
     */
    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public String getUcns() {
        // Reads per_json, returning null for absent, empty or any-case "null" content, e.g. "{}"
        // gives "{}" and "null" gives null.
        if (per_json != null && !per_json.equalsIgnoreCase("null") && !per_json.isEmpty()) {
            return per_json;
        }
        return null;
    }

    /**
     * Stores the argument as is; the filtering in getUcns is the only normalization this field
     * gets.
     */
    public void setUcns(String per_json) {
        this.per_json = per_json;
    }

}
