/*
 * Wraps the "card" JSON key in a Card_ object, read and replaced through its getter and setter;
 * the field is null when the key is absent.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodOptions implements Serializable {

    @SerializedName("card")
    @Expose
    private Card_ card;

    public Card_ getCard() {
        return card;
    }

    public void setCard(Card_ card) {
        this.card = card;
    }
}
