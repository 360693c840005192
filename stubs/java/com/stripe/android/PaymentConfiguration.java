// Stand-in for com.stripe.android.PaymentConfiguration (Stripe Android SDK: no closure of it links here):
// the publishable key, set once with init() and kept in the app's preferences.
package com.stripe.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaymentConfiguration {
    private static final String PREFS = "com.stripe.android.PaymentConfiguration";
    private static final String KEY = "key_publishable_key";
    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static synchronized void init(Context context, String publishableKey) {
        // This stub stores any key as given, while Stripe's class rejects a blank key or a secret
        // key with IllegalArgumentException.
        instance = new PaymentConfiguration(publishableKey);
        prefs(context).edit().putString(KEY, publishableKey).apply();
    }

    public static synchronized PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            String key = prefs(context).getString(KEY, null);
            if (key == null) {
                throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
            }
            instance = new PaymentConfiguration(key);
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
