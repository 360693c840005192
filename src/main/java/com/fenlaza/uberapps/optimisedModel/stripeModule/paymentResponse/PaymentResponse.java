/*
 * Maps a payment intent's id, status and charges, and Gson ignores keys not declared here. Reading
 * a seller message takes getCharges().getData().get(i).getOutcome().getSellerMessage(); any link
 * in that chain is null when its key is missing, and the list can be empty.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A Stripe PaymentIntent as POST /v1/payment_intents returns it: id, status (e.g.
 * "requires_capture", "succeeded") and the charges list.
 */
public class PaymentResponse implements Serializable {

    /**
     * Stripe's list object holding the intent's charges under "data".
     */
    public static class Charges implements Serializable {
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("charges")
    @Expose
    private Charges charges;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Charges getCharges() {
        return charges;
    }
}
