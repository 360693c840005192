// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, not served; Google Pay
// is billing). isReadyToPay answers false (not ready) and loadPaymentData fails: nothing is ever paid.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        if (request == null) {
            throw new NullPointerException("request must not be null");
        }
        // Google's client instead asks Google Play services whether this user and device can pay
        // with Google Pay.
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (request == null) {
            throw new NullPointerException("request must not be null");
        }
        // Google's client instead starts the Google Pay flow, which yields the payment data the
        // user chose.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Google Pay is not available on this device")));
    }
}
