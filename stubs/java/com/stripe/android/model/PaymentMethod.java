// Stand-in for com.stripe.android.model.PaymentMethod (Stripe Android SDK: no closure of it links here): a
// payment method made by Stripe.createPaymentMethod, with the card's brand, last four digits and expiry.
package com.stripe.android.model;

/**
 * Stripe's PaymentMethod also has billing details and a customer id, which this stub leaves out.
 */
public final class PaymentMethod {
    public final String id;
    public final Long created;
    public final boolean liveMode;
    public final String type;
    public final Card card;

    public PaymentMethod(String id, Long created, boolean liveMode, String type, Card card) {
        this.id = id;
        this.created = created;
        this.liveMode = liveMode;
        this.type = type;
        this.card = card;
    }

    @Override
    public String toString() {
        return "PaymentMethod(id=" + id + ", created=" + created + ", liveMode=" + liveMode
                + ", type=" + type + ", card=" + card + ")";
    }

    public static final class Card {
        public final String brand;
        public final String last4;
        public final Integer expiryMonth;
        public final Integer expiryYear;

        public Card(String brand, String last4, Integer expiryMonth, Integer expiryYear) {
            this.brand = brand;
            this.last4 = last4;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
        }

        @Override
        public String toString() {
            return "Card(brand=" + brand + ", last4=" + last4 + ", expiryMonth=" + expiryMonth
                    + ", expiryYear=" + expiryYear + ")";
        }
    }
}
