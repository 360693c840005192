/*
 * Gson model of a card's brand, last four digits and wallet. getWallet is null for a card without
 * a wallet entry, and every field is null when its key is missing.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card of a Stripe payment method: brand, last four digits and, for a wallet card such as
 * Google Pay, the wallet.
 */
public class Card implements Serializable {
    @SerializedName("brand")
    String brand;
    @SerializedName("last4")
    String last4;
    @SerializedName("wallet")
    Wallet wallet;

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public Wallet getWallet() {
        return wallet;
    }
}
