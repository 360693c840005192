// Stand-in for com.stripe.android.model.StripeIntent (Stripe Android SDK: no closure of it links here):
// what a payment intent's status can be.
package com.stripe.android.model;

public interface StripeIntent {

    enum Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }

    String getId();

    Status getStatus();
}
