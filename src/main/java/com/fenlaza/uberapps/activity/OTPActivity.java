/*
 * Verifies a one-time code typed into a pin view against the code passed in the launching intent,
 * then either forwards to the password update or registers the user. onCreate reads the extras
 * into fields, labels the screen and wires the pin view. A completed entry goes through
 * onOtpEntered, which picks the branch. resendOtp and register both make network calls and share
 * the isCalling flag, so while one request is outstanding the other returns at once. After a
 * successful registration the user is stored in Controller and the task is replaced by
 * MainScreenActivity.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityOtpBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the OTP the previous screen generated and sent to u_country_code + u_phone. From
 * Resetpassword (isFromResetPassword) a right code opens UpdatePassword for user_id/api_key; from
 * RegisterFragment it registers the user with the details it was given and signs them in.
 */
public class OTPActivity extends BaseCompatActivity {
    private static final String TAG = OTPActivity.class.getSimpleName();

    private ActivityOtpBinding binding;
    private Controller controller;
    /**
     * The expected code. It stays empty when the extra is missing, and then onOtpEntered rejects
     * every entry.
     */
    private String otp = "";
    private String cCode = "";
    private String phone = "";
    private boolean isFromResetPassword;
    /**
     * Set before each network call and cleared in every callback path. While it is true, both
     * resendOtp and register return without doing anything.
     */
    private boolean isCalling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();

        // Falls back to an empty Bundle so the reads below get their defaults instead of failing
        // when the activity was started without extras.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        otp = extras.getString("otp", "");
        cCode = extras.getString("u_country_code", "");
        phone = extras.getString("u_phone", "");
        isFromResetPassword = extras.getBoolean("isFromResetPassword", false);

        binding.tvTitle.setText(Localizer.getLocalizerString(isFromResetPassword ? "k_1_s3_forgot_password" : "k_16_s2_register"));
        binding.nverification.setText(Localizer.getLocalizerString("k_s7_vfy_phone"));
        // Joins the message, a plus sign, the country code and the phone with no separator between
        // code and phone. For example, cCode "44" and phone "7000000000" end the text with
        // "+447000000000".
        binding.weHave.setText(String.format(Locale.ENGLISH, "%s +%s%s", Localizer.getLocalizerString("k_s7_sms_sent_msg"), cCode, phone));
        binding.enterSmsMessage.setText(Localizer.getLocalizerString("k_s7_sms_did_sent"));
        binding.reSendOtp.setText(Localizer.getLocalizerString("k_7_s12_resend_code"));
        binding.enterCode.setVisibility(View.GONE);
        binding.termsnconditions.setVisibility(View.GONE);
        binding.tripProgressbar.setVisibility(View.GONE);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.reSendOtp.setOnClickListener(v -> resendOtp());
        // One box per digit of the expected code, so "123456" gives six boxes. With no code the
        // view falls back to four.
        binding.pinview.setItemCount(otp.length() > 0 ? otp.length() : 4);
        binding.pinview.setOtpCompletionListener(this::onOtpEntered);

        // With the OTP switched off nothing was sent: the code fills itself in, as on the phone
        // sign-in page.
        if (!controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Skips the fill if the screen was closed during the 3000 ms delay, because the
                // posted runnable still runs after that.
                if (!isFinishing()) {
                    binding.pinview.setText(otp);
                }
            }, 3000);
        }
    }

    private void onOtpEntered(String code) {
        // A wrong entry clears the pin view so the user can type again. An empty expected code
        // fails here for any input.
        if (otp.isEmpty() || !otp.equals(code)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
            binding.pinview.setText("");
            return;
        }
        if (isFromResetPassword) {
            Intent intent = new Intent(this, UpdatePassword.class);
            // The user id and key pass through unchanged from this activity's own intent, and are
            // null when the launcher did not set them.
            intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
            intent.putExtra("api_key", getIntent().getStringExtra("api_key"));
            startActivity(intent);
            // Finishing removes this screen so Back from UpdatePassword does not return to code
            // entry.
            finish();
        } else {
            register(code);
        }
    }

    /**
     * Sends the same code again, as the reset and sign-up messages word it.
     */
    private void resendOtp() {
        // Nothing is resent while a call is running, or when otp_off is anything other than "0".
        // That matches the auto-fill case in onCreate.
        if (isCalling || !controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            return;
        }
        String key = isFromResetPassword ? "k_r25_s2_reset_otp_message" : "k_r25_s2_otp_message";
        // The localized template gets the stored code as its first argument and the app name as
        // its second.
        String message = String.format(Localizer.getLocalizerString(key), otp, getString(R.string.app_name));
        isCalling = true;
        showProgress();
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The number is sent as the country code followed directly by the phone, without the plus
        // sign shown on screen.
        apiInterface.sendOtp(message, cCode + phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks clear the flag and the progress first, so the user can retry
                // after any outcome.
                isCalling = false;
                hideProgress();
                if (response.isSuccessful()) {
                    Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "resendOtp: " + t.getMessage(), t);
                isCalling = false;
                hideProgress();
                Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void register(String code) {
        // Stops a second completed entry from registering again while the first request is
        // running.
        if (isCalling) {
            return;
        }
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        params.put("u_fname", intent.getStringExtra("u_fname"));
        params.put("u_lname", intent.getStringExtra("u_lname"));
        params.put("u_email", intent.getStringExtra("u_email"));
        params.put("u_password", intent.getStringExtra("u_password"));
        params.put("c_code", cCode);
        params.put("u_phone", phone);
        params.put("city_id", intent.getStringExtra("city_id"));
        // The typed code, which matched otp in onOtpEntered.
        params.put("otp", code);
        // ref_id is sent only when it is present and non-empty. The other extras are put as they
        // are, nulls included.
        String refId = intent.getStringExtra("ref_id");
        if (refId != null && !refId.isEmpty()) {
            params.put("ref_id", refId);
        }
        isCalling = true;
        showProgress();
        // A refusal is shown by WebService with the server's message.
        WebService.excuteRequest(this, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/registration?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                        isCalling = false;
                        hideProgress();
                        if (success) {
                            UserModel user = UserModel.parseResponseModel(response.toString(), UserModel.class);
                            // A success without a parsable user or a user id is treated as a
                            // failure and shows the generic retry message.
                            if (user != null && user.getUserId() != null) {
                                controller.setLoggedUser(user);
                                Intent main = new Intent(OTPActivity.this, MainScreenActivity.class);
                                // Clearing the task drops the earlier screens from the back stack,
                                // so Back cannot return to registration or to this screen.
                                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(main);
                                finish();
                            } else {
                                Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                            }
                        } else if (error == null) {
                            Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
