// Stand-in for com.stripe.android.ApiResultCallback (Stripe Android SDK: no closure of it links here):
// the answer of a Stripe call.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
