// Stand-in for com.stripe.android.model.PaymentMethodCreateParams (Stripe Android SDK: no closure of it
// links here): what a payment method is made from, either a typed card or a Google Pay answer.
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentMethodCreateParams {
    private final Card card;
    private final JSONObject googlePayPaymentData;

    private PaymentMethodCreateParams(Card card, JSONObject googlePayPaymentData) {
        this.card = card;
        this.googlePayPaymentData = googlePayPaymentData;
    }

    public static PaymentMethodCreateParams create(Card card) {
        if (card == null) {
            throw new NullPointerException("card must not be null");
        }
        return new PaymentMethodCreateParams(card, null);
    }

    /** From the PaymentData JSON Google Pay returns (paymentMethodData.tokenizationData.token). */
    public static PaymentMethodCreateParams createFromGooglePay(JSONObject googlePayPaymentData) throws JSONException {
        JSONObject methodData = googlePayPaymentData.getJSONObject("paymentMethodData");
        // The token is read only so that a missing key throws JSONException, and its value is then
        // discarded; the Stripe SDK instead parses this token and builds card params from it,
        // while this stub keeps the raw Google Pay JSON and leaves getCard() null.
        methodData.getJSONObject("tokenizationData").getString("token");
        return new PaymentMethodCreateParams(null, googlePayPaymentData);
    }

    public Card getCard() {
        return card;
    }

    public JSONObject getGooglePayPaymentData() {
        return googlePayPaymentData;
    }

    /** The card as typed: number, expiry month and year, CVC. */
    public static final class Card {
        private final String number;
        private final Integer expiryMonth;
        private final Integer expiryYear;
        private final String cvc;

        public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }

        public String getNumber() {
            return number;
        }

        public Integer getExpiryMonth() {
            return expiryMonth;
        }

        public Integer getExpiryYear() {
            return expiryYear;
        }

        public String getCvc() {
            return cvc;
        }
    }
}
