// Stand-in for com.stripe.android.Stripe (Stripe Android SDK: no closure of it links here; Stripe is
// billing). createPaymentMethod turns the typed card (or the Google Pay answer) into a payment method
// locally: id "pm_" + a random id, brand, last four digits and expiry from the card; a card that fails
// its checks, or a key that is not a publishable key, is reported as an error. No payment is ever
// confirmed here, so onPaymentResult finds none.
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Calendar;

public class Stripe {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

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
        main.post(() -> {
            try {
                callback.onSuccess(makePaymentMethod(params));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Returns false: no payment confirmation was started through this stand-in, so this result is not Stripe's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        return false;
    }

    private PaymentMethod makePaymentMethod(PaymentMethodCreateParams params) throws Exception {
        if (!publishableKey.startsWith("pk_")) {
            throw new Exception("Invalid API Key provided: " + publishableKey);
        }
        long created = System.currentTimeMillis() / 1000L;
        boolean live = publishableKey.startsWith("pk_live_");
        PaymentMethodCreateParams.Card typed = params.getCard();
        if (typed != null) {
            String number = typed.getNumber() == null ? "" : typed.getNumber().replaceAll("[\\s-]", "");
            CardBrand brand = CardBrand.fromCardNumber(number);
            if (!CardBrand.isValidCardNumber(number)) {
                throw new Exception("Your card number is incorrect.");
            }
            Integer month = typed.getExpiryMonth();
            Integer year = typed.getExpiryYear();
            if (month == null || month < 1 || month > 12) {
                throw new Exception("Your card's expiration month is invalid.");
            }
            Calendar now = Calendar.getInstance();
            if (year == null || year < now.get(Calendar.YEAR)
                    || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)) {
                throw new Exception("Your card's expiration year is invalid.");
            }
            if (!brand.isValidCvc(typed.getCvc())) {
                throw new Exception("Your card's security code is invalid.");
            }
            return new PaymentMethod(newId(), created, live, "card",
                    new PaymentMethod.Card(brand.code, number.substring(number.length() - 4), month, year));
        }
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
