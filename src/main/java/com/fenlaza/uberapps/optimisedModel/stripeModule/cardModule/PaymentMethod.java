/*
 * Wraps Stripe's list reply; getData returns the list Gson built, which is null if "data" is
 * absent and empty if the customer has no methods.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Stripe's list of a customer's payment methods (GET /v1/payment_methods): the methods are under
 * "data".
 */
public class PaymentMethod implements Serializable {
    @SerializedName("data")
    List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
