// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet, not served): the
// JSON request for a Google Pay payment method.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("paymentDataRequestJson cannot be null!");
        }
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("paymentDataRequestJson is not a JSON object", e);
        }
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
