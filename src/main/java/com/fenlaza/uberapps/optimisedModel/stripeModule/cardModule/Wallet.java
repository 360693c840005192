package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only Gson mapping of a wallet object: the fields are package-private with no setters, so
 * only Gson or code in this package fills them. Each ObjectW field records only whether its JSON
 * key held an object, non-null then and null otherwise, since ObjectW keeps no content. toString
 * includes just dynamicLast4, googlePay and type, and googlePay prints through Object's default
 * toString, class name plus hash, because ObjectW does not override it.
 */
public class Wallet implements Serializable {
    @SerializedName("type")
    String  type;
    @SerializedName("dynamic_last4")
    String  dynamicLast4;
    @SerializedName("amex_express_checkout")
    ObjectW amexExpressCheckout;
    @SerializedName("apple_pay")
    ObjectW applePay;
    @SerializedName("google_pay")
    ObjectW googlePay;
    @SerializedName("masterpass")
    ObjectW masterpass;
    @SerializedName("samsung_pay")
    ObjectW samsungPay;
    @SerializedName("visa_checkout")
    ObjectW visaCheckout;


    public String getType() {
        return type;
    }

    public String getDynamicLast4() {
        return dynamicLast4;
    }

    public ObjectW getAmexExpressCheckout() {
        return amexExpressCheckout;
    }

    public ObjectW getApplePay() {
        return applePay;
    }

    public ObjectW getGooglePay() {
        return googlePay;
    }

    public ObjectW getMasterpass() {
        return masterpass;
    }

    public ObjectW getSamsungPay() {
        return samsungPay;
    }

    public ObjectW getVisaCheckout() {
        return visaCheckout;
    }

    @Override
    public String toString() {
        return "ClassPojo [dynamicLast4 = " + dynamicLast4 + ", google_pay = " + googlePay + ", type = " + type;
    }
}
