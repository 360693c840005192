/*
 * Collects card details, creates a Stripe payment method with the SDK, then attaches it to the
 * logged-in user's Stripe customer with a direct form POST to Stripe's attach endpoint. A
 * successful attach opens a non-cancelable dialog. If the screen was opened with the
 * "addPaymentMethod" extra, its OK button sends the method id to the user-profile service, stores
 * the returned user and restarts the main screen; otherwise it just finishes. The flag
 * isAddingPaymentMethod spans both the create and the attach calls so repeated taps cannot start
 * overlapping requests. The flag isUpdateProfile does the same for the profile call.
 */
package com.fenlaza.uberapps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityAddPaymentMethodBinding;
import com.fenlaza.uberapps.databinding.ContentAddPaymentMethodBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class AddPaymentMethodActivity extends BaseCompatActivity {
    private static final String TAG = AddPaymentMethodActivity.class.getSimpleName();

    private ActivityAddPaymentMethodBinding binding;
    private ContentAddPaymentMethodBinding contentBinding;
    Stripe stripe;

    /**
     * True while createPaymentMethod or the attach request is in flight; the click handler and
     * displayAlert return early while it is set, and every callback clears it.
     */
    private boolean isAddingPaymentMethod = false;
    /**
     * Read once from the intent; when true the screen is mandatory: the back arrow is hidden, back
     * presses are ignored, and a successful attach continues to updateProfile instead of
     * finishing.
     */
    private boolean addPaymentMethod = false;
    /**
     * Guards updateProfile against a second call while the first is pending; reset in its response
     * callback.
     */
    private boolean isUpdateProfile;
    private Controller controller;
    /**
     * The last card params read on click, kept in a field so displayAlert can rerun the
     * create-and-attach flow with the same card.
     */
    private PaymentMethodCreateParams params;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddPaymentMethodBinding.inflate(getLayoutInflater());
        // Binds the included content layout from the already inflated root, so both bindings refer
        // to views in the same hierarchy set as content below.
        contentBinding = ContentAddPaymentMethodBinding.bind(binding.contentAddPaymentLayout);
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        addPaymentMethod = getIntent().getBooleanExtra("addPaymentMethod", false);

        binding.tvTitle.setText(Localizer.getLocalizerString("k_r35_s1_add_payment_method"));
        contentBinding.btnAdd.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        //Initialize the stripe SDK
        stripe = new Stripe(getApplicationContext(), PaymentConfiguration.getInstance(this).getPublishableKey());

        contentBinding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The widget yields null when the entered card is incomplete or invalid, in which
                 // case the tap does nothing.
                 params = contentBinding.cardInputWidget.getPaymentMethodCreateParams();
                if (params != null) {
                   // Checked after reading params, so a second tap during a pending request is
                   // dropped rather than queued.
                   if (isAddingPaymentMethod) {
                        return;
                    }
                    isAddingPaymentMethod = true;
                    showProgress();
                    stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(PaymentMethod paymentMethod) {
                            // Cleared before attaching; attachPaymentMethodToCustomer sets it
                            // again and reshows progress for its own request.
                            isAddingPaymentMethod = false;
                            hideProgress();
                            Log.d(TAG, "onSuccess: " + paymentMethod);
                            // A result without an id ends the flow silently, with no dialog.
                            if (paymentMethod != null && paymentMethod.id != null) {
                                attachPaymentMethodToCustomer(paymentMethod.id);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            isAddingPaymentMethod = false;
                            hideProgress();
                            Log.e(TAG, "onError: " + e.getMessage(), e);
                            showMessage(e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);
                        }
                    });
                }
            }
        });
        if (addPaymentMethod) {
            binding.ivBack.setVisibility(View.GONE);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A constant of "0" means test mode, which reveals the localized test-card panel; any
        // other value leaves it hidden.
        if (controller.getConstantsValueForKey("is_stripe_live").equalsIgnoreCase("0")){
            contentBinding.tvTestCardTitle.setVisibility(View.VISIBLE);
            contentBinding.layoutTestCard.setVisibility(View.VISIBLE);

            contentBinding.tvTestCardTitle.setText(Localizer.getLocalizerString("k_s12_test_crd_dts"));
            contentBinding.tvTestCardLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_cnum"));
            contentBinding.tvExpiryLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_expry"));
            contentBinding.tvCVVLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_cvv"));
            contentBinding.tvPincodeLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_pin"));
        }
    }

    @Override
    public void onBackPressed() {
        // In mandatory mode back is swallowed, so the screen can only be left through the success
        // path.
        if (!addPaymentMethod){
            super.onBackPressed();
        }
    }

    /**
     * Attaches the method to the customer id held by the controller. Volley sends getParams as a
     * form-encoded body ("customer"), and getHeaders adds Basic auth. The response listener treats
     * any JSON body as success and passes the id on to showMessage.
     */
    private void attachPaymentMethodToCustomer(String paymentMethodId) {
        isAddingPaymentMethod = true;
        showProgress();

        StringRequest request = new StringRequest(Request.Method.POST, String.format("https://api.stripe.com/v1/payment_methods/%s/attach", paymentMethodId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgress();
                isAddingPaymentMethod = false;
                Log.d(TAG, "attachPaymentMethodToCustomer: onResponse: " + response);
                try {
                    // Parsed only to confirm the body is JSON; a non-JSON body falls into the
                    // catch and shows the failure dialog.
                    JSONObject json = new JSONObject(response);
                    showMessage(Localizer.getLocalizerString("k_r35_s1_payment_method_added_success"), Localizer.getLocalizerString("k_33_success"), true, paymentMethodId);
                } catch (Exception e) {
                    Log.e(TAG, "attachPaymentMethodToCustomer: onResponse: " + e.getMessage(), e);
                    showMessage(e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAddingPaymentMethod = false;
                hideProgress();
                Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse: " + error);
                try {
                    // Three tiers: a JSON body with error.message shows that message; any other
                    // body is shown raw; no network response at all shows the generic retry text.
                    if (error != null && error.networkResponse != null) {
                        String data = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The instanceof test skips bodies where "error" is a plain string
                            // rather than an object.
                            if (jsonObject.has("error") && jsonObject.get("error") instanceof JSONObject) {
                                JSONObject errorJson = jsonObject.getJSONObject("error");
                                if (errorJson.has("message") && !errorJson.isNull("message")) {
                                    showMessage(errorJson.getString("message"), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                        // Reached when the body is not JSON or lacks a usable error.message.
                        Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse:data: " + new String(error.networkResponse.data));
                        showMessage(new String(error.networkResponse.data), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);
                    } else {
                        showMessage(Localizer.getLocalizerString("k_r9_s6_plz_try_again"), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                    showMessage(Localizer.getLocalizerString("k_r9_s6_plz_try_again") + "\n" + e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false, null);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("customer", controller.getStripeCustomerId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth with the looked-up constant as username and an empty password, hence
                // the trailing colon: a value "k" becomes "k:" before encoding.
                String httpPostBody = controller.getConstantsValueForKey(controller.getSkey()) + ":";
                // NO_WRAP keeps the encoded value on one line, since a line break would corrupt
                // the header.
                String authString = Base64.encodeToString(httpPostBody.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Basic " + authString);
                return params;
            }
        };

        WebService.excuteRequest(this, request);
    }

    /**
     * Sends the user's api_key and user_id with pay mode "Card" and the new method id, asking for
     * full details back. A parsed UserModel replaces the logged user. Then MainScreenActivity
     * starts with NEW_TASK|CLEAR_TOP, and finishAffinity closes this activity and those below it
     * in the task.
     */
    private void updateProfile(String paymentMethodId) {
        if (isUpdateProfile) {
            return;
        }
        isUpdateProfile = true;

        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("u_pay_mode", "Card");
        params.put("pay_method", paymentMethodId);
        params.put("is_return_details", "1");

        showProgress();
        WebService.excuteRequest(this, params, "https://api.rideshare.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {

            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                isUpdateProfile = false;
                hideProgress();
                if (isSuccess) {
                    if (object != null) {
                        // If parsing yields null, progress is hidden but the user stays on this
                        // screen with no message.
                        UserModel model = UserModel.parseResponseModel(object.toString(), UserModel.class);
                        if (model != null) {
                            controller.setLoggedUser(model);
                            Intent mainIntent = new Intent(AddPaymentMethodActivity.this, MainScreenActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            finishAffinity();
                        }
                    } else {
                        Toast.makeText(getApplication(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Only a failure without a VolleyError shows a toast here; failures carrying
                    // an error show nothing from this callback.
                    if (error == null) {
                        Toast.makeText(AddPaymentMethodActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Non-cancelable, so the user must press OK; on failure OK only dismisses, leaving the card
     * form for another attempt.
     */
    private void showMessage(String message, String title, boolean success, String paymentMethodId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (success) {
                    // A null id, as on every failure call, never reaches updateProfile.
                    if (addPaymentMethod && paymentMethodId != null){
                        updateProfile(paymentMethodId);
                    }else {
                        finish();
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * On success, reruns createPaymentMethod and attach with the stored params. It is skipped if a
     * request is already pending or no card was ever entered. On failure only the message is
     * toasted; details are only logged. Errors from this create call are logged without any
     * dialog.
     */
    private void displayAlert(@NonNull String message, @Nullable String details, boolean isSucess) {
        Log.d(TAG, "displayAlert: " + details);
        if (isSucess) {
            if (isAddingPaymentMethod) {
                return;
            }
            if (params != null) {
                isAddingPaymentMethod = true;
                showProgress();
                stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                    @Override
                    public void onSuccess(PaymentMethod paymentMethod) {
                        isAddingPaymentMethod = false;
                        hideProgress();
                        Log.d(TAG, "onSuccess: " + paymentMethod);
                        if (paymentMethod != null && paymentMethod.id != null) {
                            attachPaymentMethodToCustomer(paymentMethod.id);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        isAddingPaymentMethod = false;
                        hideProgress();
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                    }
                });
            }
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @NonNull
        private final WeakReference<AddPaymentMethodActivity> activityRef;

        PaymentResultCallback(@NonNull AddPaymentMethodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            // The flag and progress are reset before the reference check, so they are cleared even
            // when the activity is gone.
            isAddingPaymentMethod = false;
            hideProgress();
            final AddPaymentMethodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // Only Succeeded and RequiresPaymentMethod lead to an alert; any other status just
            // ends with progress hidden.
            if (status == StripeIntent.Status.Succeeded) {
                // Payment completed successfully
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                activity.displayAlert("Payment completed",
                        gson.toJson(paymentIntent),
                        true
                );
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                // Payment failed
                activity.displayAlert("Payment failed",
                        Objects.requireNonNull(paymentIntent.getLastPaymentError()).getMessage(),
                        false
                );
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            isAddingPaymentMethod = false;
            hideProgress();
            final AddPaymentMethodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.displayAlert("Error",
                    e.toString(),
                    false
            );
        }
    }

}
