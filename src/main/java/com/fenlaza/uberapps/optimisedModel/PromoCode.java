/*
 * Maps one promo code record from JSON through Gson, where each @SerializedName gives the JSON key
 * for its field. All fields are kept as strings. A few getters add defaults on top of the raw
 * values so the promo type and value read safely when missing, and isFixed classifies the promo
 * from its type.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCode extends BaseModel {
    @SerializedName("promo_id")
    @Expose
    private String promoId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    @SerializedName("promo_type")
    @Expose
    private String promoType;
    @SerializedName("promo_value")
    @Expose
    private String promoValue;
    /**
     * Dates are stored as the raw JSON strings; nothing in this class parses them.
     */
    @SerializedName("promo_start_date")
    @Expose
    private String promoStartDate;
    @SerializedName("promo_end_date")
    @Expose
    private String promoEndDate;
    /**
     * Limits and counts arrive as strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("promo_max_limit")
    @Expose
    private String promoMaxLimit;
    @SerializedName("user_usage_limit")
    @Expose
    private String userUsageLimit;
    @SerializedName("promo_total_usage")
    @Expose
    private String promoTotalUsage;
    @SerializedName("promo_status")
    @Expose
    private String promoStatus;
    @SerializedName("min_eligibility_amt")
    @Expose
    private String minEligibilityAmt;
    @SerializedName("max_discount")
    @Expose
    private String maxDiscount;
    /**
     * Flag values such as is_gift are kept as strings; no getter here turns them into booleans.
     */
    @SerializedName("is_gift")
    @Expose
    private String isGift;
    @SerializedName("is_visible")
    @Expose
    private String isVisible;
    @SerializedName("is_exclusive")
    @Expose
    private String isExclusive;
    @SerializedName("is_new_user")
    @Expose
    private String isNewUser;
    @SerializedName("is_delete")
    @Expose
    private String isDelete;
    @SerializedName("promo_created")
    @Expose
    private String promoCreated;
    @SerializedName("promo_modified")
    @Expose
    private String promoModified;
    /**
     * The JSON key is DiscountAmount, capitalised unlike the snake_case keys above, and Gson
     * matches it only with that exact spelling.
     */
    @SerializedName("DiscountAmount")
    @Expose
    private String discountAmount;

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Never returns null: a missing type becomes the empty string, which keeps isFixed from
     * failing on null.
     */
    public String getPromoType() {
        return promoType == null ? "" : promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    /**
     * A null, empty or literal "null" value reads as "0.0", so getPromoValueFloat sees a number.
     * Any other text is returned as stored.
     */
    public String getPromoValue() {
        if (promoValue == null
                || promoValue.isEmpty()
                || promoValue.equalsIgnoreCase("null"))
            return "0.0";
        else
            return promoValue;
    }

    /**
     * Example: "12.5" gives 12.5f, and a missing value gives 0.0f. Text that is not a number makes
     * Float.parseFloat throw NumberFormatException.
     */
    public float getPromoValueFloat() {
        return Float.parseFloat(getPromoValue());
    }

    public void setPromoValue(String promoValue) {
        this.promoValue = promoValue;
    }

    public String getPromoStartDate() {
        return promoStartDate;
    }

    public void setPromoStartDate(String promoStartDate) {
        this.promoStartDate = promoStartDate;
    }

    public String getPromoEndDate() {
        return promoEndDate;
    }

    public void setPromoEndDate(String promoEndDate) {
        this.promoEndDate = promoEndDate;
    }

    public String getPromoMaxLimit() {
        return promoMaxLimit;
    }

    public void setPromoMaxLimit(String promoMaxLimit) {
        this.promoMaxLimit = promoMaxLimit;
    }

    public String getUserUsageLimit() {
        return userUsageLimit;
    }

    public void setUserUsageLimit(String userUsageLimit) {
        this.userUsageLimit = userUsageLimit;
    }

    public String getPromoTotalUsage() {
        return promoTotalUsage;
    }

    public void setPromoTotalUsage(String promoTotalUsage) {
        this.promoTotalUsage = promoTotalUsage;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    public String getMinEligibilityAmt() {
        return minEligibilityAmt;
    }

    public void setMinEligibilityAmt(String minEligibilityAmt) {
        this.minEligibilityAmt = minEligibilityAmt;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(String isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getPromoCreated() {
        return promoCreated;
    }

    public void setPromoCreated(String promoCreated) {
        this.promoCreated = promoCreated;
    }

    public String getPromoModified() {
        return promoModified;
    }

    public void setPromoModified(String promoModified) {
        this.promoModified = promoModified;
    }

    /**
     * No default here, unlike getPromoValue: this returns null when the key was absent.
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Case-insensitive match on the exact text Fixed Amt, so "fixed amt" is true. "Fixed" is
     * false, and so is a missing type, which reads as "".
     */
    public boolean isFixed() {
        return getPromoType().equalsIgnoreCase("Fixed Amt");
    }
}
