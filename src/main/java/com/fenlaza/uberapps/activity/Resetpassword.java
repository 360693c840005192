/*
 * Runs the forgot-password flow: it checks the entered mobile number, asks the server about it,
 * and then moves to an OTP screen carrying a locally generated 4-digit code. `onResetPassword`
 * validates the input and hands the number to `resetPasswordPhoneAuth`, which posts it with the
 * selected country code. The server callback either stops with a message or continues to the OTP
 * step. When the `otp_off` constant is "0", the code is first texted through the Retrofit
 * `sendOtp` call and `openOtpPage` runs only after that call succeeds. The `isCalling` flag and
 * the single progress dialog are shared across these asynchronous steps.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityResetpasswordBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Resetpassword extends BaseCompatActivity {
    private ActivityResetpasswordBinding binding;
    protected static final String TAG = Resetpassword.class.getSimpleName();
    /**
     * One progress dialog serves both the account check and the SMS send, through
     * `showProgress`/`hideProgress` and direct calls.
     */
    private CustomProgressDialog dialog;
    Controller controller;

    /**
     * True from just before the account request is sent until its callback starts, so repeated
     * taps cannot start a second request.
     */
    private boolean isCalling;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so that `showProgress` and `hideProgress` always have a dialog to work
        // with.
        dialog = new CustomProgressDialog(this);
        binding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();


        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.rpBtResetPassword.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        binding.textView15.setText(Localizer.getLocalizerString("k_5_s3_restore_your_password_via_mobile"));

        binding.rpBtResetPassword.setOnClickListener(view -> onResetPassword());

        binding.signinPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.signinPhone.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.labelField.setText(Localizer.getLocalizerString("k_1_s1_mobile"));
        binding.ivBack.setOnClickListener(view -> onBackPressed());

    }

    private String genrateOtp() {
        SecureRandom rnd = new SecureRandom();
        // `nextInt(9000)` yields 0 to 8999, so adding 1000 gives 1000 to 9999 and the code always
        // has exactly four digits (0 becomes 1000, 8999 becomes 9999).
        int number = rnd.nextInt(9000) + 1000;
        return String.valueOf(number);
    }

    public void onResetPassword() {
        // Taps made while a request is pending are ignored without any message.
        if (!isCalling) {
            String phone = binding.signinPhone.getText().toString().trim();
            // `matches()` must cover the whole string, so "12 34", "+4412" or an empty string all
            // fail and only plain digits pass.
            Pattern pattern = Pattern.compile("\\d+");

            // A country code of 0 is treated as no selection and blocks the request.
            if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_r9_s1_plz_enter_valid_cc"), Toast.LENGTH_LONG).show();
                binding.signinPhone.requestFocus();
            } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                    phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                binding.signinPhone.requestFocus();
            } else {
                // Only input that passed all three checks gets here; the trimmed number goes
                // through `Utils.removedFirstZeroMobileNumber` before it is sent.
                resetPasswordPhoneAuth(Utils.removedFirstZeroMobileNumber(phone));
            }
        }
    }

    private void resetPasswordPhoneAuth(final String u_phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_phone", u_phone);
        params.put("c_code", binding.ccp.getSelectedCountryCodeAsInt() + "");

        System.out.println("Params : " + params);

        // The flag is set before the request starts, and the callback clears it first on every
        // outcome.
        isCalling = true;
        showProgress();
        WebService.excuteRequest(this, params,
                "https://api.host.example/webservices/1.1.0/index.php/userapi/uservalidate?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                        // Cleared and hidden before the response is read, so a parse failure below
                        // cannot leave the screen locked or the dialog showing.
                        isCalling = false;
                        hideProgress();
                        if (success) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // A missing "status" key leaves an empty string, which never
                                // equals "OK", so the flow goes on to the OTP branch.
                                String status = "";
                                if (jsonObject.has("status")) {
                                    status = jsonObject.getString("status");
                                }
                                if (status != null)
                                    status = status.trim();

                                // "response" is read in two shapes. A boolean sets
                                // `isDetailAvailable`, and an object is kept as JSON text for
                                // `openOtpPage`; any other shape leaves both at their defaults.
                                boolean isDetailAvailable = false;
                                if (jsonObject.has("response") && !jsonObject.isNull("response") &&
                                        jsonObject.get("response") instanceof Boolean)
                                    isDetailAvailable = jsonObject.getBoolean("response");

                                String userObject = "";
                                if (jsonObject.has("response") && !jsonObject.isNull("response") &&
                                        jsonObject.get("response") instanceof JSONObject)
                                    userObject = jsonObject.getJSONObject("response").toString();

                                // Only the pair "OK" plus `response == true` stops the flow here
                                // with this message; every other combination continues to the OTP
                                // step.
                                if (status != null && status.equalsIgnoreCase("OK") && isDetailAvailable) {
                                    Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The code is generated once, before the branch, so the same
                                    // value reaches `OTPActivity` whether or not an SMS is sent.
                                    String otp = genrateOtp();
                                    if (!controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {  // OTP disabled: open the next page without sending a message
                                        openOtpPage(userObject, otp, u_phone);
                                    } else {
                                        dialog.showDialog();
                                        // A final copy is needed because `userObject` is
                                        // reassigned above, so the anonymous `Callback` cannot
                                        // capture it directly.
                                        final String finalUserObject = userObject;
                                        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                                        // The country code digits and the phone are joined with no
                                        // separator, for example 91 and "9876543210" give
                                        // "919876543210".
                                        String number = binding.ccp.getSelectedCountryCodeAsInt() + u_phone;
                                        apiInterface.sendOtp(otpMessage(otp), number).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                // The OTP page opens only on a successful HTTP
                                                // response. Error responses and transport failures
                                                // show a retry message and stay on this screen.
                                                if (response.isSuccessful()) {
                                                    dialog.dismiss();
                                                    Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                                    openOtpPage(finalUserObject, otp, u_phone);
                                                } else {
                                                    Log.e("responseError", "" + response.errorBody().toString());
                                                    Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                t.printStackTrace();
                                                Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged; the user sees no message, and the
                                // already-cleared `isCalling` lets them try again.
                                Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                            }
                        } else {
                            // A message is shown only when the failure carries no `VolleyError`.
                            if (error == null)
                                Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Opens `OTPActivity` only when `result` parses to a user with a non-null id. An empty or
     * unparsable string, such as when the server answered with a boolean, returns without any
     * feedback.
     */
    private void openOtpPage(String result, String otp, String phone) {
        UserModel userInfo = UserModel.parseModel(result, UserModel.class);
        if (userInfo != null && userInfo.getUserId() != null) {
            Intent intent = new Intent(this, OTPActivity.class);
            Bundle extras = new Bundle();
            extras.putString("otp", otp);
            extras.putString("user_id", userInfo.getUserId());
            extras.putString("api_key", userInfo.getApiKey());
            // The extras pass the OTP, the parsed user's id and API key, and the same country code
            // and normalised phone that were sent to the server.
            extras.putBoolean("isFromResetPassword", true);
            extras.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            extras.putString("u_phone", phone);

            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    private String otpMessage(String otp) {
        // The localised template receives the OTP as its first argument and the app name as its
        // second, so its placeholders must accept two strings in that order.
        return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, getString(R.string.app_name));
    }

    /**
     * Overrides the base activity's progress hooks so they drive this screen's single
     * `CustomProgressDialog`.
     */
    @Override
    public void showProgress() {
        dialog.showDialog();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }



}
