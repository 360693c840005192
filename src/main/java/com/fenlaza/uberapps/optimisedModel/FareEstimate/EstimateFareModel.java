/*
 * Holds one fare-estimate payload as Gson reads it: each JSON key named in a @SerializedName
 * annotation fills the matching field, and the nested "extra_charges" object becomes an
 * ExtraChargesModel. Every money value stays a String exactly as received, so callers must parse
 * it and handle null, since Gson leaves a field null when its key is absent. The class only stores
 * and returns values and computes no total from the parts. Java serialization of an estimate also
 * writes its nested ExtraChargesModel, which is why that class must stay Serializable too.
 */
package com.fenlaza.uberapps.optimisedModel.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EstimateFareModel implements Serializable {

    @SerializedName("promo_code")
    @Expose
    private String promoCode;

    @SerializedName("promo_id")
    @Expose
    private String promoId;

    @SerializedName("trip_base_fare")
    @Expose
    private String tripBaseFare;

    @SerializedName("trip_share_discount")
    @Expose
    private String tripShareDiscount;

    @SerializedName("trip_pay_amount")
    @Expose
    private String tripPayAmount;

    /**
     * Sits beside tripPayAmount so both amounts, with and without the promo, arrive in one
     * response; nothing here checks that they differ or that a promo code is set.
     */
    @SerializedName("trip_pay_amount_without_promo")
    @Expose
    private String tripPayAmountWithoutPromo;

    /**
     * The JSON key is spelled "commision", as is the one below, while the field says "Commission";
     * only the annotation string must match the payload, so the Java name can change but the key
     * cannot.
     */
    @SerializedName("trip_driver_commision")
    @Expose
    private String tripDriverCommission;

    @SerializedName("trip_comp_commision")
    @Expose
    private String tripCompCommission;

    @SerializedName("trip_promo_amt")
    @Expose
    private String tripPromoAmt;

    @SerializedName("tax_amt")
    @Expose
    private String taxAmt;

    @SerializedName("adjust_amt")
    @Expose
    private String adjustAmt;

    @SerializedName("toll_charges")
    @Expose
    private String tollCharges;

    /**
     * Unlike the other fields this key holds a JSON object; if the payload sends a plain string
     * here, Gson throws and the whole estimate fails to parse.
     */
    @SerializedName("extra_charges")
    @Expose
    private ExtraChargesModel extraChargesModel;

    @SerializedName("referral_discount")
    @Expose
    private String referralDiscount;

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getTripBaseFare() {
        return tripBaseFare;
    }

    public void setTripBaseFare(String tripBaseFare) {
        this.tripBaseFare = tripBaseFare;
    }

    public String getTripShareDiscount() {
        return tripShareDiscount;
    }

    public void setTripShareDiscount(String tripShareDiscount) {
        this.tripShareDiscount = tripShareDiscount;
    }

    public String getTripPayAmount() {
        return tripPayAmount;
    }

    public void setTripPayAmount(String tripPayAmount) {
        this.tripPayAmount = tripPayAmount;
    }

    public String getTripPayAmountWithoutPromo() {
        return tripPayAmountWithoutPromo;
    }

    public void setTripPayAmountWithoutPromo(String tripPayAmountWithoutPromo) {
        this.tripPayAmountWithoutPromo = tripPayAmountWithoutPromo;
    }

    public String getTripDriverCommission() {
        return tripDriverCommission;
    }

    public void setTripDriverCommission(String tripDriverCommission) {
        this.tripDriverCommission = tripDriverCommission;
    }

    public String getTripCompCommission() {
        return tripCompCommission;
    }

    public void setTripCompCommission(String tripCompCommission) {
        this.tripCompCommission = tripCompCommission;
    }

    public String getTripPromoAmt() {
        return tripPromoAmt;
    }

    public void setTripPromoAmt(String tripPromoAmt) {
        this.tripPromoAmt = tripPromoAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getAdjustAmt() {
        return adjustAmt;
    }

    public void setAdjustAmt(String adjustAmt) {
        this.adjustAmt = adjustAmt;
    }

    public ExtraChargesModel getExtraChargesModel() {
        return extraChargesModel;
    }

    public void setExtraChargesModel(ExtraChargesModel extraChargesModel) {
        this.extraChargesModel = extraChargesModel;
    }

    public String getReferralDiscount() {
        return referralDiscount;
    }

    public void setReferralDiscount(String referralDiscount) {
        this.referralDiscount = referralDiscount;
    }

    public String getTollCharges() {
        return tollCharges;
    }

    public void setTollCharges(String tollCharges) {
        this.tollCharges = tollCharges;
    }
}
