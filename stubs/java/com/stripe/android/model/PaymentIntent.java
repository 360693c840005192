// Stand-in for com.stripe.android.model.PaymentIntent (Stripe Android SDK: no closure of it links here):
// a payment's id, status and last error.
package com.stripe.android.model;

/**
 * Stripe's PaymentIntent also carries the amount, currency, client secret and more, which this
 * stub leaves out.
 */
public final class PaymentIntent implements StripeIntent {
    private final String id;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String id, Status status, Error lastPaymentError) {
        this.id = id;
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static final class Error {
        private final String code;
        private final String message;

        public Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
