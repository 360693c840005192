/*
 * A Gson-mapped record that holds one driver together with the car fields sent alongside it, every
 * value kept as a String under the JSON key named in its @SerializedName. The getters differ in
 * how they report a missing value: several treat both Java null and the literal text "null" as
 * absent, then fall back to "", null or "0" depending on the getter, while others return the raw
 * field untouched. A few getters (getCategoryId, getdCourse, getCatName) write their fallback back
 * into the field, so later reads and any later serialization see the default. Several fields have
 * two setters with different spellings, and both write the same field. isDocVerified combines the
 * verified flag with the numeric value read through getdCourse.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

public class DriverModel extends BaseModel {

    @Expose
    @SerializedName("driver_id")
    private String driverId;
    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("company_id")
    private String companyId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    @Expose
    @SerializedName("c_code")
    private String cCode;
    /**
     * Stored as plain text in memory and sent back out under "fire_password" whenever this model
     * is serialized with its exposed fields.
     */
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
    @SerializedName("d_name")
    private String dName;
    @Expose
    @SerializedName("d_fname")
    private String dFname;
    @Expose
    @SerializedName("d_lname")
    private String dLname;
    @Expose
    @SerializedName("d_email")
    private String dEmail;
    @Expose
    @SerializedName("d_password")
    private String dPassword;
    @Expose
    @SerializedName("d_phone")
    private String dPhone;
    @Expose
    @SerializedName("d_dob")
    private String dDob;
    @Expose
    @SerializedName("d_abn")
    private String dAbn;
    @Expose
    @SerializedName("d_license_no")
    private String dLicenseNo;
    @Expose
    @SerializedName("d_license_lname")
    private String dLicenseLname;
    @Expose
    @SerializedName("d_bank_info")
    private String dBankInfo;
    @Expose
    @SerializedName("d_street")
    private String dStreet;
    @Expose
    @SerializedName("d_address")
    private String dAddress;
    @Expose
    @SerializedName("d_address_2")
    private String dAddress2;
    @Expose
    @SerializedName("d_city")
    private String dCity;
    @Expose
    @SerializedName("d_state")
    private String dState;
    @Expose
    @SerializedName("suburb")
    private String suburb;
    @Expose
    @SerializedName("d_country")
    private String dCountry;
    @Expose
    @SerializedName("d_zip")
    private String dZip;
    @Expose
    @SerializedName("skill")
    private String skill;
    @Expose
    @SerializedName("d_lang")
    private String dLang;
    /**
     * The service coordinates stay separate from dLat and dLng. Unlike getD_lat and getD_lng, no
     * getter in this class applies a "0" fallback to them.
     */
    @Expose
    @SerializedName("d_ser_lat")
    private String dSerLat;
    @Expose
    @SerializedName("d_ser_lng")
    private String dSerLng;
    @Expose
    @SerializedName("d_degree")
    private String dDegree;
    @Expose
    @SerializedName("d_age")
    private String dAge;
    @Expose
    @SerializedName("d_sex")
    private String dSex;
    @Expose
    @SerializedName("d_lat")
    private String dLat;
    @Expose
    @SerializedName("d_lng")
    private String dLng;
    @Expose
    @SerializedName("d_miles")
    private String dMiles;
    @Expose
    @SerializedName("image_id")
    private String imageId;
    @Expose
    @SerializedName("car_id")
    private String carId;
    @Expose
    @SerializedName("d_device_type")
    private String dDeviceType;
    @Expose
    @SerializedName("d_device_token")
    private String dDeviceToken;
    @Expose
    @SerializedName("d_rating")
    private String dRating;
    @Expose
    @SerializedName("d_rating_count")
    private String dRatingCount;
    @Expose
    @SerializedName("operation_hours")
    private String operationHours;
    @Expose
    @SerializedName("os_ver")
    private String osVer;
    @Expose
    @SerializedName("app_ver")
    private String appVer;
    @Expose
    @SerializedName("dev_type")
    private String devType;
    /**
     * No setter or getter here converts this flag to a number. getD_is_available only replaces
     * Java null with "0", so a literal "null" string is returned as it is.
     */
    @Expose
    @SerializedName("d_is_available")
    private String dIsAvailable;
    @Expose
    @SerializedName("d_is_verified")
    private String dIsVerified;
    @Expose
    @SerializedName("d_verified_refused_reason")
    private String dVerifiedRefusedReason;
    @Expose
    @SerializedName("d_is_delivery")
    private String dIsDelivery;
    @Expose
    @SerializedName("d_wallet")
    private String dWallet;
    @Expose
    @SerializedName("d_active")
    private String dActive;
    @Expose
    @SerializedName("d_language")
    private String dLanguage;
    @Expose
    @SerializedName("is_sharing")
    private String isSharing;
    @Expose
    @SerializedName("is_priority_queue")
    private String isPriorityQueue;
    @Expose
    @SerializedName("priority_queue_time")
    private String priorityQueueTime;
    @Expose
    @SerializedName("is_reward")
    private String isReward;
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("expired_drv_assets")
    private String expiredDrvAssets;
    @Expose
    @SerializedName("ncc_status")
    private String nccStatus;
    @Expose
    @SerializedName("stripe_acc_id")
    private String stripeAccId;
    @Expose
    @SerializedName("is_acc_comp")
    private String isAccComp;
    @Expose
    @SerializedName("is_delete")
    private String isDelete;
    @Expose
    @SerializedName("d_created")
    private String dCreated;
    @Expose
    @SerializedName("d_modified")
    private String dModified;
    @Expose
    @SerializedName("car_name")
    private String carName;
    @Expose
    @SerializedName("car_desc")
    private String carDesc;
    @Expose
    @SerializedName("car_reg_no")
    private String carRegNo;
    @Expose
    @SerializedName("car_model")
    private String carModel;
    @Expose
    @SerializedName("car_make")
    private String carMake;
    @Expose
    @SerializedName("vin_number")
    private String vinNumber;
    @Expose
    @SerializedName("car_color")
    private String carColor;
    @Expose
    @SerializedName("car_seats")
    private String carSeats;
    @Expose
    @SerializedName("car_status")
    private String carStatus;
    @Expose
    @SerializedName("is_default")
    private String isDefault;
    @Expose
    @SerializedName("active")
    private String active;
    @Expose
    @SerializedName("car_created")
    private String carCreated;
    @Expose
    @SerializedName("car_modified")
    private String carModified;
    @Expose
    @SerializedName("car_image_id")
    private String carImageId;
    @Expose
    @SerializedName("d_profile_image_path")
    private String dProfileImagePath;
    /**
     * These three image paths carry no Gson annotations. Gson's default field naming would read
     * keys spelled exactly like the fields, and a Gson set to include only exposed fields skips
     * them. This class has no setters for them.
     */
    private String d_license_image_path;
    private String d_rc_image_path;
    private String d_insurance_image_path;
    @Expose
    @SerializedName("d_car_image_path")
    private String dCarImagePath;
    /**
     * The initializer gives "0" whenever the object is built through its no-argument constructor.
     * Nothing in this class assigns the field afterwards, so it stays "0" unless deserialization
     * overwrites it.
     */
    private String d_acc_rate = "0";
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    /**
     * d_bearing and isOnline have no annotations, so they are filled through their setters, or by
     * Gson only when it is not limited to exposed fields.
     */
    private String d_bearing;
    private String isOnline;
    @Expose
    @SerializedName("d_course")
    private String dCourse;
    @SerializedName("dc_categ")
    private String[] dcCateg;
    @Expose
    @SerializedName("cat_name")
    private String catName;

    @Expose
    @SerializedName("fire_id")
    private String fireId;


    private static String[] getStringArrayFromJSONArray(JSONArray jsonarray) {

        if (jsonarray == null || jsonarray.length() == 0)
            return new String[0];

        String[] str = new String[jsonarray.length()];

        for (int i = 0; i < jsonarray.length(); i++) {
            try {
                str[i] = jsonarray.getString(i);
            } catch (Exception e) {

            }
        }

        return str;
    }

    public String[] getDcCateg() {
        return dcCateg;
    }

    public void setDcCateg(String[] dcCateg) {
        this.dcCateg = dcCateg;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public void setFirePassword(String firePassword) {
        this.firePassword = firePassword;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public void setdFname(String dFname) {
        this.dFname = dFname;
    }

    public void setdLname(String dLname) {
        this.dLname = dLname;
    }

    public void setdEmail(String dEmail) {
        this.dEmail = dEmail;
    }

    public void setdPassword(String dPassword) {
        this.dPassword = dPassword;
    }

    public void setdPhone(String dPhone) {
        this.dPhone = dPhone;
    }

    public void setdDob(String dDob) {
        this.dDob = dDob;
    }


    public void setdLicenseNo(String dLicenseNo) {
        this.dLicenseNo = dLicenseNo;
    }

    public void setdLicenseLname(String dLicenseLname) {
        this.dLicenseLname = dLicenseLname;
    }

    public void setdBankInfo(String dBankInfo) {
        this.dBankInfo = dBankInfo;
    }

    public void setdStreet(String dStreet) {
        this.dStreet = dStreet;
    }

    public void setdAddress(String dAddress) {
        this.dAddress = dAddress;
    }

    public void setdAddress2(String dAddress2) {
        this.dAddress2 = dAddress2;
    }

    public void setdCity(String dCity) {
        this.dCity = dCity;
    }

    public void setdState(String dState) {
        this.dState = dState;
    }

    public void setdCountry(String dCountry) {
        this.dCountry = dCountry;
    }

    /**
     * Both Java null and the text "null" in any letter case map to "". For example, "NULL" and
     * null both give "", while "Northside" is returned unchanged. An empty string already passes
     * through as "".
     */
    public String getSuburb() {
        if (suburb == null || suburb.equalsIgnoreCase("null"))
            return "";
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    /**
     * Uses the same null-or-"null" to "" rule as getSuburb. The rule lets callers concatenate or
     * display the value without a null check.
     */
    public String getD_state() {
        if (dState == null || dState.equalsIgnoreCase("null"))
            return "";
        return dState;
    }

    public String getD_address() {
        if (dAddress == null || dAddress.equalsIgnoreCase("null"))
            return "";
        return dAddress;
    }

    /**
     * Applies the same "" fallback as the address getters, so an absent date of birth reaches
     * callers as "", never null.
     */
    public String getD_dob() {
        if (dDob == null || dDob.equalsIgnoreCase("null"))
            return "";
        return dDob;
    }

    public String getD_abn() {
        if (dAbn == null || dAbn.equalsIgnoreCase("null"))
            return "";
        return dAbn;
    }


    /**
     * Returns "" for null or any-case "null", so a zip code typed as text is shown as blank rather
     * than the word null.
     */
    public String getD_zip() {
        if (dZip == null || dZip.equalsIgnoreCase("null"))
            return "";
        return dZip;
    }

    public void setdZip(String dZip) {
        this.dZip = dZip;
    }

    public void setdAbn(String dAbn) {
        this.dAbn = dAbn;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setdLat(String dLat) {
        this.dLat = dLat;
    }

    public void setdLng(String dLng) {
        this.dLng = dLng;
    }

    public void setdSerLat(String dSerLat) {
        this.dSerLat = dSerLat;
    }

    public void setdSerLng(String dSerLng) {
        this.dSerLng = dSerLng;
    }

    public void setdDegree(String dDegree) {
        this.dDegree = dDegree;
    }

    public void setdAge(String dAge) {
        this.dAge = dAge;
    }

    public void setdSex(String dSex) {
        this.dSex = dSex;
    }

    public void setdLang(String dLang) {
        this.dLang = dLang;
    }

    public void setdMiles(String dMiles) {
        this.dMiles = dMiles;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setdDeviceType(String dDeviceType) {
        this.dDeviceType = dDeviceType;
    }

    public void setdDeviceToken(String dDeviceToken) {
        this.dDeviceToken = dDeviceToken;
    }

    public void setdRating(String dRating) {
        this.dRating = dRating;
    }

    public void setdRatingCount(String dRatingCount) {
        this.dRatingCount = dRatingCount;
    }

    public void setOperationHours(String operationHours) {
        this.operationHours = operationHours;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setdIsAvailable(String dIsAvailable) {
        this.dIsAvailable = dIsAvailable;
    }

    public void setdIsVerified(String dIsVerified) {
        this.dIsVerified = dIsVerified;
    }

    public void setdVerifiedRefusedReason(String dVerifiedRefusedReason) {
        this.dVerifiedRefusedReason = dVerifiedRefusedReason;
    }

    public void setdIsDelivery(String dIsDelivery) {
        this.dIsDelivery = dIsDelivery;
    }

    public void setdWallet(String dWallet) {
        this.dWallet = dWallet;
    }

    public void setdActive(String dActive) {
        this.dActive = dActive;
    }

    public void setdLanguage(String dLanguage) {
        this.dLanguage = dLanguage;
    }

    public void setIsSharing(String isSharing) {
        this.isSharing = isSharing;
    }

    public void setIsPriorityQueue(String isPriorityQueue) {
        this.isPriorityQueue = isPriorityQueue;
    }

    public void setPriorityQueueTime(String priorityQueueTime) {
        this.priorityQueueTime = priorityQueueTime;
    }

    public void setIsReward(String isReward) {
        this.isReward = isReward;
    }

    public void setExpiredDrvAssets(String expiredDrvAssets) {
        this.expiredDrvAssets = expiredDrvAssets;
    }

    public void setNccStatus(String nccStatus) {
        this.nccStatus = nccStatus;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setdCreated(String dCreated) {
        this.dCreated = dCreated;
    }

    public void setdModified(String dModified) {
        this.dModified = dModified;
    }

    public void setdProfileImagePath(String dProfileImagePath) {
        this.dProfileImagePath = dProfileImagePath;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public void setCarRegNo(String carRegNo) {
        this.carRegNo = carRegNo;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarMake(String carMake) {
        this.carMake = carMake;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    /**
     * Unlike getSuburb, this getter reports absence as Java null and also treats an empty string
     * as absent. For example, "" becomes null, "null" becomes null, and "red" is returned. Callers
     * must null-check the result.
     */
    public String getCarColor() {

        if (carColor == null || carColor.isEmpty() || carColor.equalsIgnoreCase("null"))
            return null;

        return carColor;
    }

    public void setCarSeats(String carSeats) {
        this.carSeats = carSeats;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public void setActive(String active) {
        this.active = active;
    }
    public void setCarCreated(String carCreated) {
        this.carCreated = carCreated;
    }

    public void setCarModified(String carModified) {
        this.carModified = carModified;
    }

    public void setCarImageId(String carImageId) {
        this.carImageId = carImageId;
    }

    public void setdCarImagePath(String dCarImagePath) {
        this.dCarImagePath = dCarImagePath;
    }
    /**
     * Returns the raw field with no normalisation. isDCarImageUploaded and isCarImageNull apply
     * their own null, empty and "null" checks on top of it.
     */
    public String getD_car_image_path() {
        return dCarImagePath;
    }

    /**
     * Empty, null and any-case "null" all collapse to Java null, so callers can test one condition
     * for no language set.
     */
    public String getD_lang() {
        if (dLang == null || dLang.isEmpty() || dLang.equalsIgnoreCase("null")) {
            return null;
        }
        return dLang;
    }

    public String getCCode() {
        return cCode;
    }

    /**
     * This is an alternative spelling of setcCode; both write cCode. The last call made wins.
     */
    public void setC_code(String c_code) {
        this.cCode = c_code;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Same as setCityId. Both names write cityId, so either can be used.
     */
    public void setCity_id(String cityId) {
        this.cityId = cityId;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getD_wallet() {
        return dWallet;
    }

    public void setD_wallet(String d_wallet) {
        this.dWallet = d_wallet;
    }

    public String getCar_make() {
        return carMake;
    }

    public String getD_phone() {
        return dPhone;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getD_name() {
        return dName;
    }

    public String getD_fname() {
        return dFname;
    }

    public String getD_lname() {
        return dLname;
    }

    public String getD_email() {
        return dEmail;
    }

    public String getCar_id() {
        return carId;
    }

    public String getD_device_type() {
        return dDeviceType;
    }

    public String getD_device_token() {
        return dDeviceToken;
    }

    /**
     * The fallback here is "0", not "", so the result can be parsed as a number. Only the
     * lowercase text "null" is matched (equals, not equalsIgnoreCase), so for example "NULL" is
     * returned as it is.
     */
    public String getD_rating() {
        if (dRating == null || dRating.isEmpty()
                || dRating.equals("null")) {
            return "0";
        }

        return dRating;
    }

    /**
     * Follows the same "0" fallback and case-sensitive "null" match as getD_rating.
     */
    public String getD_rating_count() {
        if (dRatingCount == null || dRatingCount.isEmpty()
                || dRatingCount.equals("null")) {
            return "0";
        }

        return dRatingCount;
    }

    /**
     * Only Java null becomes "0". An empty string or "null" is returned unchanged.
     */
    public String getD_is_available() {

        if (dIsAvailable == null)
            return "0";

        return dIsAvailable;
    }

    public String getD_created() {
        return dCreated;
    }

    public String getD_modified() {
        return dModified;
    }

    public String getD_profile_image_path() {
        return dProfileImagePath;
    }

    public String getD_license_image_path() {
        return d_license_image_path;
    }

    public String getD_rc_image_path() {
        return d_rc_image_path;
    }

    /**
     * When categoryId is null, this stores "0" into the field before returning it. After the first
     * call the field itself holds "0", which a later serialization will send. The text "null" is
     * not replaced.
     */
    public String getCategoryId() {
        if (categoryId == null)
            categoryId = "0";
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public String getCarRegNo() {
        return carRegNo;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCar_created() {
        return carCreated;
    }

    public String getCar_modified() {
        return carModified;
    }

    /**
     * Missing coordinates read as "0" so callers can parse them. For example, null, "" and "NULL"
     * all give "0", while "-33.86" is returned as is.
     */
    public String getD_lat() {

        if (dLat == null || dLat.isEmpty() || dLat.equalsIgnoreCase("null"))
            return "0";

        return dLat;
    }

    public void setD_lat(String d_lat) {
        this.dLat = d_lat;
    }

    /**
     * Applies the same "0" fallback as getD_lat to the longitude.
     */
    public String getD_lng() {

        if (dLng == null || dLng.isEmpty() || dLng.equalsIgnoreCase("null"))
            return "0";

        return dLng;
    }

    public void setD_lng(String d_lng) {
        this.dLng = d_lng;
    }

    public String getD_bearing() {
        return d_bearing;
    }

    public void setD_bearing(String d_bearing) {
        this.d_bearing = d_bearing;
    }

    public String getD_degree() {
        return dDegree;
    }

    public void setD_degree(String d_degree) {
        this.dDegree = d_degree;
    }

    /**
     * This getter is private, so the insurance path is read only by isDInsuranceUploaded and
     * isDocUploaded inside this class.
     */
    private String getD_insurance_image_path() {
        return d_insurance_image_path;
    }

    public boolean isDLicenceUploaded() {
        return getD_license_image_path() == null
                || getD_license_image_path().equals("")
                || getD_license_image_path().equals("null");
    }

    public boolean isDrcUploaded() {
        return getD_rc_image_path() == null
                || getD_rc_image_path().equals("")
                || getD_rc_image_path().equals("null");
    }

    public boolean isDInsuranceUploaded() {
        return getD_insurance_image_path() == null
                || getD_insurance_image_path().equals("")
                || getD_insurance_image_path().equals("null");
    }

    public boolean isDCarImageUploaded() {
        return getD_car_image_path() == null
                || getD_car_image_path().equals("")
                || getD_car_image_path().equals("null");
    }

    /**
     * Requires dIsVerified to be "1" (any case) and the course value, truncated to an int, to
     * equal 100. For example, "100.0" gives 100 and passes, while "99.9" gives 99 and fails. A
     * value that does not parse leaves course at 0. Calling getdCourse also stores "0" into
     * dCourse when it was missing.
     */
    public boolean isDocVerified() {

        int course = 0;

        try {
            course = (int) Double.parseDouble(getdCourse());
        } catch (Exception e) {

        }

        if (dIsVerified == null)
            return false;

        return dIsVerified.equalsIgnoreCase("1") && course == 100;
    }

    /**
     * This checks only the verified flag, without the course condition that isDocVerified adds. A
     * null flag reads as false.
     */
    public boolean getD_is_verified() {
        if (dIsVerified == null)
            return false;
        else
            return dIsVerified.equalsIgnoreCase("1");
    }


    public boolean isDocUploaded() {
        return getD_license_image_path() == null
                || getD_license_image_path().equals("")
                || getD_license_image_path().equals("null")
                || getD_rc_image_path() == null
                || getD_rc_image_path().equals("")
                || getD_rc_image_path().equals("null")
                || getD_insurance_image_path() == null
                || getD_insurance_image_path().equals("")
                || getD_insurance_image_path().equals("null");
    }

    /**
     * Returns the raw profile path, or null, with no normalisation.
     */
    public boolean isProfileImagePathEmpty() {
        return getD_profile_image_path() != null;
    }

    public String getDriver_id() {
        return driverId;
    }

    /**
     * Unlike getApiKey, which returns the raw field, this maps null to "". It does not treat the
     * text "null" as absent.
     */
    public String getApi_key() {
        if (apiKey == null)
            return "";
        return apiKey;
    }

    public String getCompany_id() {
        return companyId;
    }

    /**
     * Null, any-case "null" and "" all become Java null, so callers test only for null to know no
     * bank details are stored.
     */
    public String getD_bank_info() {
        if (dBankInfo == null || dBankInfo.equalsIgnoreCase("null") || dBankInfo.isEmpty())
            return null;
        return dBankInfo;
    }

    /**
     * Uses the same three-way rule as getD_bank_info, so callers get either a non-empty id or
     * null.
     */
    public String getFireId() {

        if (fireId == null || fireId.isEmpty() || fireId.equalsIgnoreCase("null"))
            return null;

        return fireId;
    }

    public void setFireId(String fireId) {
        this.fireId = fireId;
    }

    /**
     * This is an alternative setter name for fireId, identical in effect to setFireId.
     */
    public void setFire_id(String fireId) {
        this.fireId = fireId;
    }

    public String getIs_priority_queue() {
        return isPriorityQueue;
    }

    public String getPriority_queue_time() {
        return priorityQueueTime;
    }

    /**
     * Any absent form (null, any-case "null", "") reads as "0".
     */
    public String getIsNew() {
        if (isNew == null || isNew.equalsIgnoreCase("null") || isNew.isEmpty())
            return "0";
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * Writes the same field as setIsNew.
     */
    public void setIs_new(String isNew) {
        this.isNew = isNew;
    }

    /**
     * Like getIsNew, every absent form falls back to "0".
     */
    public String getIs_reward() {
        if (isReward == null || isReward.equalsIgnoreCase("null") || isReward.isEmpty())
            return "0";
        return isReward;
    }

    public void setIs_reward(String isReward) {
        this.isReward = isReward;
    }

    /**
     * True when the car image path is null, empty or "null" in any case. For example, "NULL" gives
     * true here.
     */
    public boolean isCarImageNull() {
        return getD_car_image_path() == null || getD_car_image_path().isEmpty() || getD_car_image_path().equalsIgnoreCase("null");
    }

    /**
     * Falls back to "0" for null, any-case "null" and "". With the field's "0" initializer, the
     * result is "0" until deserialization supplies another value.
     */
    public String getD_acc_rate() {
        if (d_acc_rate == null || d_acc_rate.equalsIgnoreCase("null") || d_acc_rate.isEmpty())
            return "0";
        return d_acc_rate;
    }

    /**
     * Absent reasons read as "", so the result can be shown directly without a null check.
     */
    public String getD_verified_refused_reason() {
        if (dVerifiedRefusedReason == null || dVerifiedRefusedReason.equalsIgnoreCase("null")
                || dVerifiedRefusedReason.isEmpty())
            return "";
        return dVerifiedRefusedReason;
    }

    public String getExpired_drv_assets() {
        return this.expiredDrvAssets;
    }

    /**
     * Besides null, "" and any-case "null", the id "0" also counts as having no car. For example,
     * "0" gives true and "17" gives false.
     */
    public boolean isCarIdNullEmpty() {
        return getCar_id() == null || getCar_id().isEmpty() || getCar_id().equalsIgnoreCase("0") || getCar_id().equalsIgnoreCase("null");
    }

    public void setStripeAccId(String stripeAccId) {
        this.stripeAccId = stripeAccId;
    }

    public void setIsAccComp(String isAccComp) {
        this.isAccComp = isAccComp;
    }

    /**
     * This writes "0" back into dCourse when the value is null, empty or any-case "null", so the
     * field is changed by reading it. isDocVerified relies on this to always get a string it can
     * try to parse.
     */
    public String getdCourse() {

        if (dCourse == null || dCourse.isEmpty() || dCourse.equalsIgnoreCase("null")) {
            dCourse = "0";
        }

        return dCourse;
    }

    public void setdCourse(String dCourse) {
        this.dCourse = dCourse;
    }

    /**
     * Null, any-case "null" and "" all map to Java null. A non-null result is therefore a
     * non-empty account id.
     */
    public String getStripeAccountId() {
        if (stripeAccId == null || stripeAccId.equalsIgnoreCase("null") || stripeAccId.isEmpty())
            return null;

        return stripeAccId;
    }

    /**
     * Only the value "1" (any case) counts as completed, and null, "0" or any other text gives
     * false.
     */
    public boolean getIsStripeAccountCompleted() {
        return isAccComp != null && isAccComp.equalsIgnoreCase("1");
    }

    /**
     * This stores "" back into catName when it was null or any-case "null", so later reads and
     * serialization carry "" instead.
     */
    public String getCatName() {
        if (catName == null || catName.equalsIgnoreCase("null")) {
            catName = "";
        }
        return catName;
    }
}
