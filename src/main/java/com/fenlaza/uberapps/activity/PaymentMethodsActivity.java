/*
 * Lists the Stripe card payment methods saved for the signed-in customer and lets the user choose
 * one as the profile's pay method, detach one, or add one through a separate add-card screen or
 * through Google Pay. onResume fetches the list from the Stripe REST API and pre-selects the row
 * whose id matches the user's stored pay_method. Tapping a row fills selectedMethod,
 * isGooglePayment and selectedCard together, and the continue button sends that id to the profile
 * endpoint. When opened from a ride flow, a successful update returns the choice to the caller as
 * an activity result instead of only closing. The Google Pay path runs isReadyToPay, then
 * loadPaymentData, then Stripe createPaymentMethod, then attach, and isAddingPaymentMethod blocks
 * a second attach while one is running.
 */
package com.fenlaza.uberapps.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.gson.Gson;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.swipereveallayout.ViewBinderHelper;
import com.fenlaza.uberapps.databinding.ActivityPaymentMethodsBinding;
import com.fenlaza.uberapps.databinding.ContentPaymentMethodsBinding;
import com.fenlaza.uberapps.databinding.FragStripeActionsheetBinding;
import com.fenlaza.uberapps.databinding.PaymentMethodsListItemNewBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Card;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Data;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.PaymentMethod;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodsActivity extends BaseCompatActivity {

    private final static String TAG = "PaymentMethodsActivity";
    private Controller controller;
    /**
     * Stripe payment method id of the highlighted row. Null means nothing is chosen, and the
     * continue button then shows a toast instead of calling updateProfile.
     */
    private String selectedMethod = null;
    /**
     * Set only together with selectedMethod and selectedCard: by changeSelection on a tap, and by
     * the match loop in getPaymentMethods. It is forwarded to the caller in the ride-flow result.
     */
    private boolean isGooglePayment = false;
    private Card selectedCard = null;

    /**
     * Re-entry guard for updateProfile. A second tap on continue while a profile request is
     * pending is ignored, and the response callback clears the flag on every outcome.
     */
    private boolean isUpdateProfile = false;
    /**
     * Read from the launching intent. isRideLater and isFromCreateTrip are never used here except
     * to be echoed back in the ride-flow result.
     */
    private boolean isFromRide = false;
    private boolean isRideLater = false;
    private boolean isFromCreateTrip = false;

    /**
     * Lets the automatic jump to the add-card screen for an empty list happen once per activity
     * instance. Without it, every onResume reload of an empty list would reopen that screen.
     */
    private boolean isCreatedFirstTime = false;

    private ContentPaymentMethodsBinding paymentMethodsBinding;
    private ActivityPaymentMethodsBinding binding;
    private PaymentMethodAdapter adapterPaymentMethods;
    /**
     * Holds the last parsed list response. Its data list is handed to the adapter by reference.
     */
    private PaymentMethod myPaymentMethods = null;
    private Stripe stripe;
    private PaymentsClient paymentsClient;
    /**
     * Set from the Google Pay result through the attach call. It is cleared in the attach
     * callbacks and in the Stripe onError path, so a duplicate result delivered meanwhile is
     * dropped.
     */
    private boolean isAddingPaymentMethod = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentMethodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paymentMethodsBinding = ContentPaymentMethodsBinding.bind(binding.contentPaymentLayout);
        // onResume always runs after onCreate, so the first getPaymentMethods call sees this flag
        // as true.
        isCreatedFirstTime = true;
        controller = ((Controller) getApplication());
        isFromRide = getIntent().getBooleanExtra("isFromRide", false);
        isRideLater = getIntent().getBooleanExtra("isRideLater", false);
        isFromCreateTrip = getIntent().getBooleanExtra("isFromCreateTrip", false);

        // This Stripe client is used only to turn Google Pay data into a payment method. Listing,
        // detaching and attaching go through Volley requests that build their own Basic auth
        // header.
        stripe = new Stripe(getApplicationContext(), PaymentConfiguration.getInstance(this).getPublishableKey());
        // Google Pay environment follows the Stripe live/test mode
        int type;
        // The comparison ignores case. Any value other than "1" selects the Google Pay test
        // environment.
        if (controller.getConstantsValueForKey("is_stripe_live").equalsIgnoreCase("1")) {
            type = WalletConstants.ENVIRONMENT_PRODUCTION;
        } else {
            type = WalletConstants.ENVIRONMENT_TEST;
        }
        paymentsClient = Wallet.getPaymentsClient(this, new Wallet.WalletOptions.Builder().setEnvironment(type).build());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_r35_s1_payment_methods"));

        // Only the label differs between the two flows. The click handler is the same, and the
        // ride flag changes behaviour inside updateProfile.
        if (isFromRide) {
            paymentMethodsBinding.btnContinue.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        } else {
            paymentMethodsBinding.btnContinue.setText(Localizer.getLocalizerString("k_r35_s1_make_as_default"));
        }

        paymentMethodsBinding.btnAdd.setText(Localizer.getLocalizerString("k_r35_s1_add_card"));
        paymentMethodsBinding.listPaymentMethods.setLayoutManager(new LinearLayoutManager(this));
        paymentMethodsBinding.listPaymentMethods.setItemAnimator(new DefaultItemAnimator());
        adapterPaymentMethods = new PaymentMethodAdapter(this);
        paymentMethodsBinding.listPaymentMethods.setAdapter(adapterPaymentMethods);

        // Pull-to-refresh reloads the list. The spinner is stopped in both the success and error
        // callbacks of getPaymentMethods.
        paymentMethodsBinding.srlRefresh.setOnRefreshListener(this::getPaymentMethods);

        paymentMethodsBinding.btnContinue.setOnClickListener(view -> {
            if (selectedMethod != null) {
                updateProfile(selectedMethod, false);
            } else {
                Toast.makeText(PaymentMethodsActivity.this, Localizer.getLocalizerString("k_r35_s1_please_select_payment_method"), Toast.LENGTH_SHORT).show();
            }
        });
        // The add button opens the card form directly. The action sheet that also offers Google
        // Pay is shown by showPaymentMethodOptions.
        paymentMethodsBinding.btnAdd.setOnClickListener(view -> openAddPaymentMethod());

        binding.ivBack.setOnClickListener(view -> onBackPressed());
    }


    /**
     * Shows the action sheet that chooses between the card form and Google Pay. The fragment keeps
     * this activity so its buttons can call openAddPaymentMethod or openAddGooglePayment.
     */
    private void showPaymentMethodOptions() {
        StripeActionSheetDialog stripeActionSheetDialog = new StripeActionSheetDialog(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        stripeActionSheetDialog.show(fragmentTransaction, "stripeActionSheetDialog");
        stripeActionSheetDialog.setCancelable(false);
    }

    /**
     * The index is the adapter position stored in the tapped row's tag, and it must be in range
     * because getItem returns null otherwise. For example, tapping the third row passes 2, copies
     * that item's id, wallet flag and card, and redraws the rows so only row 2 is checked.
     */
    private void changeSelection(int index) {
        selectedMethod = adapterPaymentMethods.getItem(index).getId();
        isGooglePayment = adapterPaymentMethods.getIsGooglePayment(index);
        selectedCard = adapterPaymentMethods.getItem(index).getCard();
        adapterPaymentMethods.setSelectedIndex(index);
    }


    /**
     * isRefresh=false comes from the continue button and finishes the screen on success.
     * isRefresh=true is used after detaching the current default: it never finishes, and it
     * reloads the list once the response arrives.
     */
    private void updateProfile(String id, boolean isRefresh) {
        if (isUpdateProfile)
            return;


        // Set before the request is queued, so a double tap cannot send two updates.
        isUpdateProfile = true;
        showProgress();
        Map<String, String> mapData = new HashMap<>();
        mapData.put("api_key", controller.getLoggedUser().getApiKey());
        mapData.put("user_id", controller.getLoggedUser().getUserId());
        // u_pay_mode=Card is sent only for a user-chosen default outside the ride flow. The
        // clearing call after a detach sends only pay_method.
        if (!isRefresh && !isFromRide) {
            mapData.put("u_pay_mode", "Card");
        }
        mapData.put("pay_method", id);
        // The response is parsed into a UserModel and replaces the logged user. Later
        // getPaymentMethods calls therefore pre-select by the new pay_method.
        mapData.put("is_return_details", "1");
        showProgress();

        WebService.excuteRequest(this, mapData, "https://api.rides.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", (response, isSuccessfullyRetrieved, errorType) -> {
            // Cleared first so that every outcome, including parse failures and errors, releases
            // the re-entry guard.
            isUpdateProfile = false;
            hideProgress();
            if (isSuccessfullyRetrieved) {
                UserModel userDetail = UserModel.parseResponseModel(response.toString(), UserModel.class);
                if (userDetail != null) {
                    controller.setLoggedUser(userDetail);
                    // If the response does not parse to a UserModel, the screen stays open, with
                    // no message.
                    if (!isRefresh) {

                        // In the ride flow, the caller receives the id, wallet flag, card, pay
                        // mode and the two echoed ride flags. Outside it, the screen simply
                        // closes.
                        if (isFromRide) {
                            Intent intent = new Intent();
                            intent.putExtra("paymentMethod", id);
                            intent.putExtra("isGooglePayment", isGooglePayment);
                            intent.putExtra("selectedCard", selectedCard);
                            intent.putExtra("payMode", "Card");
                            intent.putExtra("isRideLater", isRideLater);
                            intent.putExtra("isFromCreateTrip", isFromCreateTrip);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }

            } else if (errorType == null) {
                // A toast appears only when the failure carries no errorType. Other failures
                // produce no message from this callback.
                Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }
            // Runs whether or not the update worked, so a detached card disappears from the list
            // even if clearing the profile failed.
            if (isRefresh) {
                getPaymentMethods();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a card added in AddPaymentMethodActivity shows
        // up without a manual refresh.
        getPaymentMethods();
    }

    private void getPaymentMethods() {
        showProgress();
        // Only card-type methods are requested, and at most 100 of them, so a customer with more
        // cards sees the first 100 only.
        String apiUrl = "https://api.stripe.com/v1/payment_methods?customer=%s&type=card&limit=100";

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                String.format(apiUrl, controller.getStripeCustomerId()),
                response -> {
                    hideProgress();
                    paymentMethodsBinding.srlRefresh.setRefreshing(false);
                    Log.d(TAG, "onResponse: " + response);
                    // Gson maps the Stripe list JSON onto PaymentMethod, whose getData holds one
                    // Data entry per payment method.
                    myPaymentMethods = new Gson().fromJson(response, PaymentMethod.class);
                    // The selection is reset before matching, so an index from the previous list
                    // cannot point at a different card in the new one.
                    adapterPaymentMethods.setSelectedIndex(-1);
                    selectedMethod = null;
                    isGooglePayment = false;
                    selectedCard = null;

                    // The loop selects the row whose id equals the stored pay_method. For example,
                    // a stored pay_method "pm_B" with data [pm_A, pm_B] selects index 1 and copies
                    // its wallet flag and card. If nothing matches, no row is selected.
                    if (controller != null && controller.getLoggedUser() != null && controller.getLoggedUser().getPay_method() != null) {
                        for (int i = 0; i < myPaymentMethods.getData().size(); i++) {
                            Data item = myPaymentMethods.getData().get(i);
                            if (item.getId() != null && item.getId().equals(controller.getLoggedUser().getPay_method())) {
                                adapterPaymentMethods.setSelectedIndex(i);
                                selectedMethod = item.getId();
                                isGooglePayment = Utils.getIsGooglePayment(item);
                                selectedCard = item.getCard();
                                break;
                            }
                        }
                    }

                    // The selection is set before the data, and both calls notify the adapter, so
                    // the rows are redrawn with the matching radio checked.
                    if (myPaymentMethods != null) {
                        adapterPaymentMethods.setDataPaymentMethods(myPaymentMethods.getData());
                    }

                    // An empty first load sends the user straight to the add-card form. The flag
                    // is then cleared, so coming back with still no cards keeps this screen.
                    if (adapterPaymentMethods.getItemCount() == 0) {
                        if (isCreatedFirstTime) {
                            startActivity(new Intent(PaymentMethodsActivity.this, AddPaymentMethodActivity.class));
                            isCreatedFirstTime = false;
                        }
                    }

                },
                error -> {
                    // On error the list keeps its previous contents. The failure is only logged
                    // and the user sees no message.
                    paymentMethodsBinding.srlRefresh.setRefreshing(false);
                    hideProgress();
                    Log.d(TAG, "onErrorResponse: " + error);
                    if(error != null) {
                        Log.d(TAG, "onErrorResponse: " + error.networkResponse);
                        if(error.networkResponse != null)
                            Log.d(TAG, "onErrorResponse: " + new String(error.networkResponse.data));
                    }


                }) {
            // Volley asks for headers when the request is sent, so the key is read from the
            // controller's constants at that moment.
            @Override
            public Map<String, String> getHeaders() {
                // Stripe secret key as the basic auth user name with an empty password
                String secretKey = controller.getConstantsValueForKey(controller.getSkey()) + ":";
                // NO_WRAP keeps the encoded credentials on a single line with no trailing newline,
                // which an HTTP header value needs.
                String bas64EncodedSecreteKey = Base64.encodeToString(secretKey.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic " + bas64EncodedSecreteKey);
                return headers;
            }
        };

        WebService.excuteRequest(this, stringRequest);
    }


    /**
     * Detaches a payment method from the Stripe customer. If the detached id equals the profile's
     * pay_method (ignoring case), the profile is cleared through updateProfile(" ", true), which
     * reloads the list afterwards. Otherwise the list is reloaded directly.
     */
    public void deleteCard(String cardId) {
        showProgress();
        String apiUrl = "https://api.stripe.com/v1/payment_methods/%s/detach";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                String.format(apiUrl, cardId),
                response -> {
                    hideProgress();
                    Log.d(TAG, "onResponse: " + response);
                    if (cardId.equalsIgnoreCase(controller.getLoggedUser().getPay_method())) {
                        updateProfile(" ", true);
                    } else
                        getPaymentMethods();

                },
                error -> {
                    // A failed detach is only logged. The list is not reloaded, so the card stays
                    // visible.
                    hideProgress();
                    if (error != null && error.networkResponse != null) {
                        Log.d(TAG, "onErrorResponse: " + new String(error.networkResponse.data));
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {
                String secretKey = controller.getConstantsValueForKey(controller.getSkey()) + ":";
                String bas64EncodedSecreteKey = Base64.encodeToString(secretKey.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic " + bas64EncodedSecreteKey);
                return headers;
            }

        };

        WebService.excuteRequest(this, stringRequest);

    }

    /**
     * Confirmation before detaching. Because the dialog is not cancelable, only the yes or no
     * buttons close it, and only yes calls deleteCard with the id taken from the row's tag.
     */
    public void deleteCardDialog(final String customerSource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_r35_s1_detach_card"));
        builder.setMessage(Localizer.getLocalizerString("k_r35_s1_detach_card_text"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialogInterface, i) -> {
            deleteCard(customerSource);
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.show();
    }


    private void openAddPaymentMethod() {
        startActivity(new Intent(this, AddPaymentMethodActivity.class));
    }

    /**
     * The branch depends only on task.isSuccessful(), and the Boolean result of the task is not
     * read. Any exception inside the listener is swallowed, so a failure there leaves no message.
     */
    private void openAddGooglePayment() {
        try {
            IsReadyToPayRequest request = createIsReadyToPayRequest();
            paymentsClient.isReadyToPay(request).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    try {
                        if (task.isSuccessful()) {
                            loadGooglePayment();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s5_no_google_pay_option"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "isReadyToPay: " + e.getMessage(), e);
        }
    }

    /**
     * Uses the same auth methods and card networks as createPaymentDataRequest, so the readiness
     * check matches what the payment sheet will be asked for.
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {
        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");

        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");

        JSONObject isReadyToPayRequest = new JSONObject();
        isReadyToPayRequest.put("allowedAuthMethods", allowedAuthMethods);
        isReadyToPayRequest.put("allowedCardNetworks", allowedCardNetworks);

        return IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString());
    }

    /**
     * Passed to AutoResolveHelper and matched in onActivityResult to recognise the Google Pay
     * sheet's result.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;

    private void loadGooglePayment() {
        PaymentDataRequest request = createPaymentDataRequest();
        if (request != null) {
            // AutoResolveHelper shows the Google Pay sheet and delivers its outcome to
            // onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), this, LOAD_PAYMENT_DATA_REQUEST_CODE);
        } else {
            Log.d(TAG, "payWithGoogle: paymentDataRequest is null");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google Pay request code is handled here. A cancel is just logged.
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            onGooglePayResult(data);
                        }
                        break;
                    case RESULT_CANCELED:
                        Log.d(TAG, "onActivityResult: Activity.RESULT_CANCELED");
                        break;
                    // On a Google Pay error, the status is only logged, and the user sees a fixed
                    // localized dialog.
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        Log.d(TAG, "onActivityResult: " + status);
                        if (status != null) {
                            Log.d(TAG, "onActivityResult: " + status.getStatusMessage());
                            String errorMessage = String.format(Locale.ENGLISH, "Error code: %d", status.getStatusCode());

                            showMessage(Localizer.getLocalizerString("k_3_s5_google_pay_error"), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Turns the Google Pay result into a Stripe payment method and then attaches it to the
     * customer. A null PaymentData or a run already in progress returns early, with no message.
     */
    private void onGooglePayResult(@NonNull Intent data) {
        PaymentData paymentData = PaymentData.getFromIntent(data);
        if (paymentData == null)
            return;

        if (isAddingPaymentMethod)
            return;

        isAddingPaymentMethod = true;
        showProgress();
        try {
            // The token inside paymentData follows the tokenization specification taken from
            // GooglePayConfig in createPaymentDataRequest, which lets Stripe's createFromGooglePay
            // read it.
            PaymentMethodCreateParams googlePayparams = PaymentMethodCreateParams.createFromGooglePay(new JSONObject(paymentData.toJson()));
            stripe.createPaymentMethod(googlePayparams, new ApiResultCallback<com.stripe.android.model.PaymentMethod>() {
                @Override
                public void onSuccess(@Nullable com.stripe.android.model.PaymentMethod paymentMethod) {
                    Log.d(TAG, "onSuccess: " + paymentMethod);
                    hideProgress();
                    // Attachment starts only when Stripe returns an id, and
                    // attachPaymentMethodToCustomer sets the guard flag again before queuing its
                    // request.
                    if (paymentMethod != null && paymentMethod.id != null) {
                        Log.d(TAG, "onSuccess: " + paymentMethod.toString());
                        attachPaymentMethodToCustomer(paymentMethod.id);
                    }
                }

                @Override
                public void onError(@NonNull Exception e) {
                    Log.d(TAG, "onSuccess: " + e.getMessage());
                    isAddingPaymentMethod = false;
                    hideProgress();
                    showMessage(e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a POST to attach the new payment method to the stored Stripe customer id. On success,
     * the confirmation dialog is created with isRefresh=true, so pressing OK reloads the list.
     */
    private void attachPaymentMethodToCustomer(String paymentMethodId) {
        isAddingPaymentMethod = true;
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                String.format("https://api.stripe.com/v1/payment_methods/%s/attach", paymentMethodId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The guard is released before parsing, so a malformed body still allows
                        // another attempt.
                        hideProgress();
                        isAddingPaymentMethod = false;
                        Log.d(TAG, "attachPaymentMethodToCustomer: onResponse: " + response);

                        try {
                            // fails on a response that is not JSON
                            JSONObject jsonObject = new JSONObject(response);
                            showMessage(Localizer.getLocalizerString("k_r35_s1_payment_method_added_success"), Localizer.getLocalizerString("k_r35_s1_payment_successful"), true);
                        } catch (Exception e) {
                            Log.e(TAG, "attachPaymentMethodToCustomer: onResponse: " + e.getMessage(), e);
                            showMessage(e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAddingPaymentMethod = false;
                hideProgress();
                Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse: " + error);
                // A Stripe error body such as {"error":{"message":"Your card was declined."}}
                // shows that message. A body in any other shape is shown raw. A failure with no
                // network response shows the localized try-again text.
                try {
                    if (error != null && error.networkResponse != null) {
                        String dataString = new String(error.networkResponse.data);
                        try {
                            JSONObject errorJson = new JSONObject(dataString);

                            // The instanceof check avoids getJSONObject throwing when "error" is
                            // present but is a string or another non-object value.
                            if (errorJson.has("error")) {
                                if (errorJson.get("error") instanceof JSONObject) {
                                    JSONObject errorObject = errorJson.getJSONObject("error");
                                    if (errorObject.has("message") && !errorObject.isNull("message")) {
                                        showMessage(errorObject.getString("message"), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);

                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                        Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse:data: " + new String(error.networkResponse.data));
                        showMessage(new String(error.networkResponse.data), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                    } else {
                        showMessage(Localizer.getLocalizerString("k_r9_s6_plz_try_again"), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                    showMessage(Localizer.getLocalizerString("k_r9_s6_plz_try_again") + "\n" + e.getMessage(), Localizer.getLocalizerString("k_3_s5_add_card_failed"), false);
                }
            }
        }) {
            // Volley sends these params as a form-encoded body, which is how the customer id
            // reaches Stripe's attach call.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("customer", controller.getStripeCustomerId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String secretKey = controller.getConstantsValueForKey(controller.getSkey()) + ":";
                String bas64EncodedSecreteKey = Base64.encodeToString(secretKey.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic " + bas64EncodedSecreteKey);
                return headers;
            }
        };

        WebService.excuteRequest(this, stringRequest);
    }

    /**
     * Non-cancelable alert, so the user must press OK. When isRefresh is true, OK also reloads the
     * payment method list, which is used after a successful attach.
     */
    private void showMessage(String message, String title, boolean isRefresh) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            if(isRefresh) {
                getPaymentMethods();
            }
        });
        builder.show();
    }

    /**
     * Builds a Google Pay API version 2 request with a single CARD method. It asks for a minimal
     * billing address with phone and for the email. If any JSON step fails it returns null, and
     * loadGooglePayment then only logs.
     */
    private PaymentDataRequest createPaymentDataRequest() {
        try {
            GooglePayConfig googlePayConfig = new GooglePayConfig(PaymentMethodsActivity.this);
            // Stripe's GooglePayConfig supplies the gateway tokenization block, built from the
            // publishable key held by PaymentConfiguration.
            JSONObject tokenizationSpecification = googlePayConfig.getTokenizationSpecification();


            JSONObject cardPaymentMethod = new JSONObject()
                    .put("type", "CARD")
                    .put("parameters",
                            new JSONObject()
                                    .put("allowedAuthMethods",
                                            new JSONArray()
                                                    .put("PAN_ONLY")
                                                    .put("CRYPTOGRAM_3DS")
                                    )

                                    .put("allowedCardNetworks",
                                            new JSONArray()
                                            .put("AMEX")
                                            .put("DISCOVER")
                                            .put("MASTERCARD")
                                            .put("VISA")
                                    )

                                    .put("billingAddressRequired", true)
                                    .put("billingAddressParameters",
                                            new JSONObject()
                                                    .put("format", "MIN")
                                                    .put("phoneNumberRequired", true)
                                    )
                    )
                    .put("tokenizationSpecification", tokenizationSpecification);

            // The fixed 1.00 USD FINAL amount is what the sheet displays. The code after the sheet
            // only creates and attaches a payment method and does not charge it.
            JSONObject transactionInfo = new JSONObject()
                    .put("totalPrice", "1.00")
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", "USD");


            JSONObject paymentDataRequest = new JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0)
                    .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                    .put("transactionInfo", transactionInfo)
                    .put("merchantInfo",
                            new JSONObject().put("merchantName", "Sample Merchant Ltd")
                    )
                    .put("emailRequired", true);

            return PaymentDataRequest.fromJson(paymentDataRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Full-screen action sheet with card, Google Pay and cancel choices. It keeps the activity
     * passed in, so its buttons can start the matching add flow.
     */
    public static class StripeActionSheetDialog extends DialogFragment {

        private final PaymentMethodsActivity activity;
        private FragStripeActionsheetBinding actionsheetBinding;

        public StripeActionSheetDialog(PaymentMethodsActivity activity) {
            this.activity = activity;
        }


        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            actionsheetBinding = FragStripeActionsheetBinding.inflate(inflater, container, false);
            RelativeLayout root = actionsheetBinding.getRoot();
            handleView(actionsheetBinding);
            return root;
        }

        /**
         * Each choice dismisses the sheet before calling into the activity. Tapping the background
         * view also dismisses it.
         */
        public void handleView(FragStripeActionsheetBinding binding) {
            binding.tvPaymentMethod.setText(Localizer.getLocalizerString("k_r35_s1_payment_methods"));
            binding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            binding.actionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.openAddPaymentMethod();
                }
            });
            binding.actionGoogle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.openAddGooglePayment();

                }
            });
            binding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A frameless translucent style lets the sheet overlay the list instead of appearing
            // as a framed dialog.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }


    /**
     * A non-static inner class, so rows can call the activity's changeSelection and
     * deleteCardDialog directly.
     */
    public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodsViewHolder> {
        /**
         * Position of the checked row, where -1 means no row is checked. Every change triggers a
         * full redraw, so the old row is unchecked as the new one is checked.
         */
        int selectedIndex = -1;
        private List<Data> dataPaymentMethods = new ArrayList<>();
        private Context context;
        /**
         * Rows are bound to this helper by payment method id, so any swipe state it keeps follows
         * the item rather than the recycled row view.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();

        public PaymentMethodAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        /**
         * The list passed in is stored as it is, not copied, and every row is redrawn.
         */
        public void setDataPaymentMethods(List<Data> dataPaymentMethods) {
            this.dataPaymentMethods = dataPaymentMethods;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PaymentMethodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PaymentMethodsListItemNewBinding listItemNewBinding = PaymentMethodsListItemNewBinding.inflate(LayoutInflater.from(context), parent, false);
            return new PaymentMethodsViewHolder(listItemNewBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentMethodsViewHolder holder, int position) {
            // Positions outside the current list are skipped, leaving the row unbound instead of
            // throwing.
            if (dataPaymentMethods != null && position >= 0 && position < dataPaymentMethods.size()) {
                Data item = dataPaymentMethods.get(position);
                binderHelper.bind(holder.listItemNewBinding.swipeLayout, item.getId());
                holder.bind(item);
            }
        }

        @Override
        public int getItemCount() {
            return dataPaymentMethods.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returns null for -1 (no selection) or a position past the end, so callers must check
         * before using the result.
         */
        public Data getItem(int position) {
            if (position == -1 || position >= dataPaymentMethods.size())
                return null;

            return dataPaymentMethods.get(position);
        }


        /**
         * True when the card's wallet type contains "google_pay". For example, "google_pay" gives
         * true, "apple_pay" gives false, and a card with no wallet leaves "" and gives false. An
         * exception while reading is logged and treated as not Google Pay.
         */
        public boolean getIsGooglePayment(int position) {
            String walletType = "";
            try {
                Data item = getItem(position);
                if (item != null && item.getCard() != null && item.getCard().getWallet() != null && item.getCard().getWallet().getType() != null) {
                    walletType = item.getCard().getWallet().getType();
                }
            } catch (Exception e) {
                Log.e(TAG, "getIsGooglePayment: " + e.getMessage(), e);
            }

            return !walletType.isEmpty() && walletType.contains("google_pay");
        }


        class PaymentMethodsViewHolder extends RecyclerView.ViewHolder {
            private PaymentMethodsListItemNewBinding listItemNewBinding;

            public PaymentMethodsViewHolder(PaymentMethodsListItemNewBinding listItemNewBinding) {
                super(listItemNewBinding.getRoot());
                this.listItemNewBinding = listItemNewBinding;
            }

            /**
             * By default the row shows the masked number, so last4 "4242" becomes "**** **** ****
             * 4242". A wallet card replaces that text further down.
             */
            public void bind(Data data) {
                Card card = data.getCard();
                listItemNewBinding.cardLastDigits.setText(String.format("**** **** **** %s", card.getLast4()));


                // The radio reflects selectedIndex. Because selection changes redraw every row,
                // only one radio is checked at a time.
                if (selectedIndex == getBindingAdapterPosition()) {
                    listItemNewBinding.radio1.setChecked(true);
                } else {
                    listItemNewBinding.radio1.setChecked(false);
                }

                // The position is stored in the tag at bind time. Selection and data changes call
                // notifyDataSetChanged, which rebinds the rows and keeps the tag current.
                listItemNewBinding.frontLayout.setTag(getBindingAdapterPosition());
                listItemNewBinding.frontLayout.setOnClickListener(view -> {
                    int val = (int) view.getTag();
                    changeSelection(val);
                });

                // The delete button carries the payment method id. The swipe row is closed before
                // the confirmation dialog opens.
                listItemNewBinding.tvDeleteCard.setTag(data.getId());
                listItemNewBinding.tvDeleteCard.setOnClickListener(view -> {
                    String tag = (String) view.getTag();
                    listItemNewBinding.swipeLayout.close(true);
                    deleteCardDialog(tag);
                });
                listItemNewBinding.tvDeleteCard.setText(Localizer.getLocalizerString("k_r35_s1_detach"));


                String walletType = "";
                if (card != null && card.getWallet() != null && card.getWallet().getType() != null) {
                    walletType = card.getWallet().getType();
                }

                // A Google Pay card shows the Google mark and label at 20sp. Any other wallet
                // shows "brand (type)" at 18sp. A card with no wallet keeps the masked number and
                // hides the mark.
                if (!walletType.isEmpty()) {
                    if (walletType.contains("google_pay")) {
                        listItemNewBinding.googleMark.setVisibility(View.VISIBLE);
                        listItemNewBinding.cardLastDigits.setText(R.string.google_pay);
                        listItemNewBinding.cardLastDigits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        listItemNewBinding.googleMark.setVisibility(View.GONE);
                        listItemNewBinding.cardLastDigits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        listItemNewBinding.cardLastDigits.setText(String.format("%s (%s)", card.getBrand(), walletType));
                    }
                } else {
                    listItemNewBinding.googleMark.setVisibility(View.GONE);
                }
            }

        }
    }

}
