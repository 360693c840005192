// Stand-in for com.stripe.android.GooglePayConfig (Stripe Android SDK: no closure of it links here): the
// Google Pay tokenization specification naming Stripe as the gateway, with the publishable key.
package com.stripe.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayConfig {
    private static final String API_VERSION = "2020-08-27";

    private final String publishableKey;

    public GooglePayConfig(Context context) {
        this.publishableKey = PaymentConfiguration.getInstance(context).getPublishableKey();
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        return new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "stripe")
                        .put("stripe:version", API_VERSION)
                        .put("stripe:publishableKey", publishableKey));
    }
}
