/*
 * Holds one charge with only its outcome mapped; Gson ignores any other keys of the charge.
 * getOutcome and getSellerMessage each return null when their key is absent, so callers check each
 * step.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One charge of a payment intent; only its outcome is read.
 */
public class Datum implements Serializable {

    /**
     * The charge's outcome; seller_message explains it to the merchant.
     */
    public static class Outcome implements Serializable {
        @SerializedName("seller_message")
        @Expose
        private String sellerMessage;

        public String getSellerMessage() {
            return sellerMessage;
        }
    }

    @SerializedName("outcome")
    @Expose
    private Outcome outcome;

    public Outcome getOutcome() {
        return outcome;
    }
}
