/*
 * Tops up the logged-in user's wallet. The entered amount is checked, a payment method is picked
 * in PaymentMethodsActivity, and the card is charged by a POST to the Stripe payment_intents
 * endpoint. On a succeeded status, the amount is recorded on the app server and WalletActivity
 * opens. isPayingWithCard blocks a second charge while one is in flight. onResume refreshes the
 * logged user each time the screen shows, and every network step uses the one progress dialog.
 */
package com.fenlaza.uberapps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityAddMoneyBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse.PaymentResponse;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddMoneyActivity extends BaseCompatActivity {
    private static final String TAG = AddMoneyActivity.class.getSimpleName();
    private ActivityAddMoneyBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    /**
     * This is true from the moment a charge request is queued until its success or error callback
     * runs, and a payWithCard call in that window returns without sending.
     */
    private boolean isPayingWithCard;
    /**
     * This code matches the result from PaymentMethodsActivity back to onActivityResult.
     */
    private static final int GET_PAYMENT_METHOD_REQUEST_CODE = 142;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressDialog=new CustomProgressDialog(AddMoneyActivity.this);
        controller=((Controller)getApplicationContext());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_4_s10_add_money"));

        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.desc.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_3_s5_add_money"));

        // An amt extra pre-fills the field with its absolute value, so -12.5 shows as 12.5.
        if(getIntent().hasExtra("amt")){
            double amount=getIntent().getDoubleExtra("amt", 0);
            binding.amount.setText(String.valueOf(Math.abs(amount)));
        }

        binding.addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is truncated to an int only to test for zero, so an entry of 0.5
                // becomes 0 and is rejected, as is empty or unparsable text.
                int amt = 0;
                try {
                    if (!binding.amount.getText().toString().isEmpty()) {
                        amt = (int) Double.parseDouble(binding.amount.getText().toString());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "payWithCard: " + e.getMessage(), e);
                }

                if (amt == 0) {
                    Toast.makeText(AddMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // No charge happens here; it starts only after a method comes back in
                // onActivityResult.
                selectPaymentMethod();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and a null paymentMethod extra also
        // does nothing.
        if (requestCode == GET_PAYMENT_METHOD_REQUEST_CODE && resultCode == RESULT_OK) {
            String paymentMethod = data.getStringExtra("paymentMethod");
            if (paymentMethod != null) {
                payWithCard(paymentMethod);
            }
        }
    }

    private void selectPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        startActivityForResult(intent, GET_PAYMENT_METHOD_REQUEST_CODE);
    }

    /**
     * Charges the entered amount to paymentMethod in minor currency units. It rereads the amount
     * field instead of relying on the earlier check, and it returns silently when there is no
     * controller or logged user.
     */
    private void payWithCard(String paymentMethod) {
        if (controller == null) {
            return;
        }
        if (controller.getLoggedUser() == null) {
            return;
        }
        int total = 0;
        try {
            if (!binding.amount.getText().toString().isEmpty()) {
                // Math.round converts to minor units, so 12.345 becomes 1234.5, which rounds to
                // 1235. A product that floating point leaves just below a whole number, as with
                // 10.1 times 100, still gives 1010.
                total = (int) Math.round(Double.parseDouble(binding.amount.getText().toString()) * 100);
            }
        } catch (Exception e) {
            Log.e(TAG, "payWithCard: " + e.getMessage(), e);
        }

        if (total == 0) {
            Toast.makeText(AddMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing or blank method, or the literal text null, opens the picker instead of
        // charging, and its result is not awaited.
        if (paymentMethod == null || paymentMethod.trim().isEmpty() || paymentMethod.equals("null")) {
            Intent intent = new Intent(this, PaymentMethodsActivity.class);
            intent.putExtra("isFromRide", true);
            startActivity(intent);
            return;
        }

        // This guard stops repeated taps or results from sending a second charge while the first
        // is pending.
        if (isPayingWithCard) {
            return;
        }
        isPayingWithCard = true;
        showProgress();
        // This effectively final copy lets the anonymous getParams read the total.
        int finalTotal = total;
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://api.stripe.com/v1/payment_intents",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The flag clears before parsing, so a later attempt is allowed even when
                        // the response cannot be parsed.
                        hideProgress();
                        isPayingWithCard = false;
                        Log.d(TAG, "payWithCard: onResponse: " + response);
                        try {
                            PaymentResponse paymentResponse = new Gson().fromJson(response, PaymentResponse.class);
                            if (paymentResponse != null) {
                                // Only a succeeded status leads to the server record, and any
                                // other status ends here with no message shown.
                                if (paymentResponse.getStatus().equals("succeeded")) {
                                    if (paymentResponse.getCharges() != null &&
                                            paymentResponse.getCharges().getData() != null &&
                                            paymentResponse.getCharges().getData().size() > 0 &&
                                            paymentResponse.getCharges().getData().get(0).getOutcome() != null)
                                        paymentResponse.getCharges().getData().get(0).getOutcome().getSellerMessage();
                                    else
                                        paymentResponse.getStatus();
                                    // Records the top-up on the app server from whatever is still
                                    // in the amount field.
                                    addMoneyWithoutTrip(response);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "payWithCard: onResponse: " + e.getMessage(), e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isPayingWithCard = false;
                        hideProgress();
                        Log.d(TAG, "payWithCard: onErrorResponse: " + error);
                        try {
                            // Only an HTTP error with a body gets a dialog, and failures without a
                            // response are only logged. The body is parsed as JSON, showing
                            // error.message when present and the raw body otherwise.
                            if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                                Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse:data: " + new String(error.networkResponse.data));
                                JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data));
                                if (jsonObject.has("error") && jsonObject.getJSONObject("error").has("message")) {
                                    showMessage(jsonObject.getJSONObject("error").getString("message"), Localizer.getLocalizerString("k_r35_s1_payment_failed"), false);
                                } else {
                                    showMessage(new String(error.networkResponse.data), Localizer.getLocalizerString("k_r35_s1_payment_failed"), false);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form fields set amount in minor units and the currency from the user's city.
                // With confirm and off_session set, Stripe creates and confirms the payment intent
                // in this single request.
                Map<String, String> params = new HashMap<>();
                params.put("customer", controller.getStripeCustomerId());
                params.put("payment_method", paymentMethod);
                params.put("amount", "" + finalTotal);
                params.put("currency", controller.currencyPGUnit(controller.getLoggedUser().getCityId()));
                params.put("off_session", "true");
                params.put("confirm", "true");
                params.put("statement_descriptor", "Wallet Recharge");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The value resolved from getSkey is the Basic auth username, with an empty
                // password. NO_WRAP keeps the encoded header on one line.
                String creds = String.format("%s:%s", controller.getConstantsValueForKey(controller.getSkey()), "");
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Sending is asynchronous, so this method returns before either listener runs.
        WebService.excuteRequest(this, strRequest);
    }

    /**
     * Records the already charged amount on the app server. The server receives the amount field
     * text unchanged, such as 12.50, and not the minor-unit total sent to Stripe.
     */
    private void addMoneyWithoutTrip(String message) {

        progressDialog.showDialog();

        // If the field was cleared after the charge, nothing is recorded and only a generic error
        // shows.
        if(binding.amount.getText().length()==0)
        {
            progressDialog.dismiss();
            Toast.makeText(AddMoneyActivity.this, Localizer.getLocalizerString("k_2_s18_errors"), Toast.LENGTH_SHORT).show();
            return;
        }

        String desc=binding.desc.getText().toString();
        // A blank description is replaced with Recharge, so the transaction always carries one.
        if(desc.trim().isEmpty()){
            desc="Recharge";
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("total_amt", binding.amount.getText().toString());
        param.put("trans_description",desc);
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("user_id", controller.getLoggedUser().getUserId());

        WebService.excuteRequest(this, param, "https://app.rideservice.example/webservices/1.1.0/index.php/transactionapi/addtranswithouttrip", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object responseString, boolean isSuccess, VolleyError error) {
                progressDialog.dismiss();

                // On success the fields clear and the wallet opens, and finish removes this screen
                // so Back does not return to it.
                if(isSuccess){
                    Toast.makeText(AddMoneyActivity.this, Localizer.getLocalizerString("k_5_s18_mny_add"), Toast.LENGTH_SHORT).show();
                    binding.amount.setText("");
                    binding.desc.setText("");
                    startActivity(new Intent(AddMoneyActivity.this,WalletActivity.class));
                    finish();
                }else{

                    progressDialog.dismiss();
                    Toast.makeText(AddMoneyActivity.this, Localizer.getLocalizerString("k_2_s18_errors"), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Reloads the profile and replaces the logged user with the first parsed model. It does
     * nothing when offline, and a failed or empty response keeps the old user.
     */
    private void reSignIn(){

        if(!controller.isOnline(this)){
            return;
        }
        showProgress();
        controller.getUserProfile((response, isSuccess, error) -> {
            hideProgress();
            if(isSuccess){
                List<UserModel> userModelList = UserModel.parseResponseModelList(response.toString(), UserModel.class);
                if (userModelList.size() > 0) {
                    controller.setLoggedUser(userModelList.get(0));
                }

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so after a payment method is picked,
        // the charge starts before this refresh completes.
        reSignIn();
    }

    /**
     * The dialog is not cancelable, so it closes only through its OK button.
     */
    private void showMessage(String message, String title, final boolean success) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        // set dialog message
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // show alert
        alertDialogBuilder.show();
    }

    @Override
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: " + e.getMessage(), e);
        }
    }

    @Override
    public void hideProgress() {
        // Dismiss errors are also only logged, which lets both Volley callbacks call this
        // unconditionally.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: " + e.getMessage(), e);
        }
    }
}
