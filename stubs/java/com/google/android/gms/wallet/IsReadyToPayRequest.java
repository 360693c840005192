// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet, not served): the
// JSON request asking whether Google Pay can be used.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        }
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("isReadyToPayRequestJson is not a JSON object", e);
        }
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
