/*
 * Pairs a payment method id with its Card; both are null when their keys are missing, and being
 * Serializable lets it be passed whole as an Intent extra.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Stripe payment method: its id ("pm_...") and card.
 */
public class Data implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("card")
    Card card;

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
