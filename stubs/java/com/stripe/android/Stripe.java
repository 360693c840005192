// Stand-in for com.stripe.android.Stripe (Stripe Android SDK: no closure of it links here; Stripe is
// billing). createPaymentMethod sends the typed card to Stripe as the SDK does (POST
// api.stripe.com/v1/payment_methods with the publishable key, on a background thread) and answers on
// the main thread with the payment method Stripe made, or Stripe's error message. A Google Pay answer
// is turned into a payment method locally. No payment is ever confirmed here, so onPaymentResult
// finds none.
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class Stripe {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String API_BASE = "https://api.stripe.com";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one.");
        }
        this.publishableKey = publishableKey;
    }

    public void createPaymentMethod(final PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        if (params.getCard() == null) {
            main.post(() -> {
                try {
                    callback.onSuccess(makePaymentMethod(params));
                } catch (Exception e) {
                    callback.onError(e);
                }
            });
            return;
        }
        new Thread(() -> {
            try {
                PaymentMethod method = postCard(params.getCard());
                main.post(() -> callback.onSuccess(method));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }, "stripe-create-payment-method").start();
    }

    /** POST /v1/payment_methods type=card, as the SDK sends it; Stripe's error message is thrown. */
    private PaymentMethod postCard(PaymentMethodCreateParams.Card card) throws Exception {
        String form = "type=card"
                + "&" + URLEncoder.encode("card[number]", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(card.getNumber()), "UTF-8")
                + "&" + URLEncoder.encode("card[exp_month]", "UTF-8") + "=" + card.getExpiryMonth()
                + "&" + URLEncoder.encode("card[exp_year]", "UTF-8") + "=" + card.getExpiryYear()
                + "&" + URLEncoder.encode("card[cvc]", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(card.getCvc()), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(API_BASE + "/v1/payment_methods").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(80000);
            connection.setRequestProperty("Authorization", "Bearer " + publishableKey);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            JSONObject body;
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                body = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
            if (code >= 400) {
                JSONObject error = body.optJSONObject("error");
                throw new Exception(error != null ? error.optString("message", "Stripe error " + code) : "Stripe error " + code);
            }
            JSONObject c = body.getJSONObject("card");
            return new PaymentMethod(body.getString("id"), body.optLong("created"), body.optBoolean("livemode"), body.optString("type"),
                    new PaymentMethod.Card(c.optString("brand"), c.optString("last4"), c.optInt("exp_month"), c.optInt("exp_year")));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Returns false: no payment confirmation was started through this stand-in, so this result is not Stripe's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        // This stub always returns false, whatever the request code, while the SDK's Stripe
        // returns true and delivers the PaymentIntentResult when the code is its own payment
        // request code.
        return false;
    }

    /** A payment method from a Google Pay answer (its card network and details). */
    private PaymentMethod makePaymentMethod(PaymentMethodCreateParams params) throws Exception {
        // Google Pay data never reaches Stripe in this stub: the id comes from newId() and the
        // fields from the card info, while the SDK sends the Google Pay token to Stripe to create
        // the payment method.
        if (!publishableKey.startsWith("pk_")) {
            throw new Exception("Invalid API Key provided: " + publishableKey);
        }
        long created = System.currentTimeMillis() / 1000L;
        boolean live = publishableKey.startsWith("pk_live_");
        JSONObject googlePay = params.getGooglePayPaymentData();
        if (googlePay != null) {
            try {
                JSONObject info = googlePay.getJSONObject("paymentMethodData").optJSONObject("info");
                String network = info != null ? info.optString("cardNetwork", "unknown") : "unknown";
                String last4 = info != null ? info.optString("cardDetails", null) : null;
                return new PaymentMethod(newId(), created, live, "card",
                        new PaymentMethod.Card(network.toLowerCase(), last4, null, null));
            } catch (JSONException e) {
                throw new Exception("Invalid Google Pay payment data", e);
            }
        }
        throw new Exception("No card was given");
    }

    private static String newId() {
        StringBuilder sb = new StringBuilder("pm_");
        for (int i = 0; i < 24; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }
}
