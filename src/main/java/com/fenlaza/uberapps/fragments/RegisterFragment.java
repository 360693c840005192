/*
 * Runs the register form as a chain that passes one Bundle along. onRegister checks the fields and
 * fills the Bundle, validatePhone asks the server whether the number is free, sendOtp adds a
 * four-digit code and, when texting is on, sends it, and openOtpPage hands the Bundle to the next
 * screen. The isCalling flag and the single progress dialog are shared by both network calls: each
 * call sets them before it starts and each callback clears them first, so a tap on Join during a
 * request does nothing. Every click handler and callback reads and writes through the view binding
 * made in onCreateView, and the handlers are wired in onViewCreated.
 */
package com.fenlaza.uberapps.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.OTPActivity;
import com.fenlaza.uberapps.activity.SignInSignUpMainActivity;
import com.fenlaza.uberapps.activity.WebPageActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.FragmentRegisterBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.MyClickableSpan;
import com.fenlaza.uberapps.utils.Utils;
import com.fenlaza.uberapps.utils.Validations;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Register tab: checks the form, checks that the number is free (userapi/uservalidate), sends
 * an OTP to it and hands the details to OTPActivity, which registers the user once the code is
 * entered. Google or Facebook fill in the name (and Google the e-mail) from the account.
 */
public class RegisterFragment extends Fragment {
    private static final String TAG = RegisterFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the Google sign-in intent; onActivityResult acts only on results that carry
     * it.
     */
    private static final int RC_SIGN_IN = 9002;

    private FragmentRegisterBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    /**
     * True while the uservalidate or OTP request runs; onRegister returns at once while it is set.
     */
    private boolean isCalling;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance(String param1, String param2) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        // One dialog, made with the activity the fragment is attached to at creation, is shown and
        // dismissed by both requests.
        progressDialog = new CustomProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container; adding it here too would give the view two parents.
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btvRegisterFirstName.setText(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.btvRegisterLastName.setText(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.btvEmailId.setText(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.btvMobileNumber.setText(Localizer.getLocalizerString("k_1_s1_mobile"));
        binding.mobileNo.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.btvRegisterPass.setText(Localizer.getLocalizerString("k_s1_password"));
        binding.btvRegisterConfirmPass.setText(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.btvRegisterCurrency.setText(Localizer.getLocalizerString("k_18_s6_city"));
        binding.btvRegisterReferralID.setText(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.regBtJoin.setText(Localizer.getLocalizerString("k_16_s2_register"));
        binding.googlebn.setText(Localizer.getLocalizerString("k_s1_google"));
        binding.facebookbn.setText(Localizer.getLocalizerString("k_s1_facebook"));
        // No LinkedIn client is part of the app, so its row stays hidden.
        binding.linkedIn.setVisibility(View.GONE);
        binding.linkedinbn.setVisibility(View.GONE);
        binding.linkedInImg.setVisibility(View.GONE);

        // Referral and terms appear only when their features are on, as on the phone sign-up.
        binding.layoutReferral.setVisibility(WebService.check("erf") ? View.VISIBLE : View.GONE);
        // The same tnc check gates the terms check box in onRegister, and ref_id is only read
        // while layoutReferral is visible.
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);
        // The text shown is the HTML-converted terms sentence, a space and the title. The title is
        // also passed on its own with the span, and a click opens WebPageActivity with that title
        // and with the settings value for tnc as the url extra.
        Utils.customTextView(binding.tvTermsCondition, String.format("%s %s", HtmlCompat.fromHtml(Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), HtmlCompat.FROM_HTML_MODE_COMPACT),
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), new MyClickableSpan(true, true,
                getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(@NonNull View v) {
                startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title",
                        Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
            }
        });

        // Both the closed spinner and its drop-down rows use list_item_city, filled with
        // controller.getCityNames().
        ArrayAdapter<String> adapterCities = new ArrayAdapter<>(requireContext(), R.layout.list_item_city, controller.getCityNames());
        adapterCities.setDropDownViewResource(R.layout.list_item_city);
        binding.spCurrency.setAdapter(adapterCities);
        // With a single city there is nothing to choose: it is used without showing the picker.
        int cityRow = controller.getCities().size() == 1 ? View.GONE : View.VISIBLE;
        binding.layoutCurrency.setVisibility(cityRow);
        binding.btvRegisterCurrency.setVisibility(cityRow);
        binding.spCurrency.setVisibility(cityRow);
        binding.separatorCurrency.setVisibility(cityRow);

        // Both password fields lose their spaces as they are typed, so the value read in
        // onRegister has none.
        removeSpaces(binding.password);
        removeSpaces(binding.confirmPasswordReg);

        binding.regBtJoin.setOnClickListener(v -> onRegister());
        // googleplus and googlebn start the same Google flow, and facebookbns and facebookbn the
        // same Facebook fill, so either view of each pair works.
        binding.googleplus.setOnClickListener(v -> fillFromGoogle());
        binding.googlebn.setOnClickListener(v -> fillFromGoogle());
        binding.facebookbns.setOnClickListener(v -> fillFromFacebook());
        binding.facebookbn.setOnClickListener(v -> fillFromFacebook());
    }

    private void removeSpaces(EditText field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (password.contains(" ")) {
                    field.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    // Calling setText here fires this watcher again; that pass finds no space and
                    // stops, so there is no loop. Example: typing a space after "ab" turns "ab "
                    // back into "ab" and sets the error.
                    field.setText(password.replaceAll(" ", ""));
                }
            }
        });
    }

    private City selectedCity() {
        // Matches the hidden picker in onViewCreated: with one city the spinner selection is
        // ignored and that city is returned.
        if (controller.getCities().size() == 1) {
            return controller.getCities().get(0);
        }
        // Null when the spinner has no selection; otherwise the shown name is mapped back through
        // getCityFromName, whose result is returned as is.
        Object name = binding.spCurrency.getSelectedItem();
        return name == null ? null : controller.getCityFromName(name.toString());
    }

    /**
     * Checks stop at the first failure, so one message shows at a time.
     */
    private void onRegister() {
        if (isCalling) {
            return;
        }
        String firstName = binding.fName.getText().toString().trim();
        String lastName = binding.lName.getText().toString().trim();
        String email = binding.email.getText().toString().trim();
        String phone = binding.mobileNo.getText().toString().trim();
        // Whole-string match of one or more digits: "0987654321" passes, while "098 7654" or
        // "+9198765" fails.
        Pattern pattern = Pattern.compile("\\d+");

        // The check box is required only when the tnc feature is on, which is also the only case
        // in which its row is shown.
        if (WebService.check("tnc") && !binding.cbTermsCond.isChecked()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
            return;
        }
        if (firstName.isEmpty()) {
            showError(binding.fName, "k_18_s2_plz_enter_first_name");
            return;
        } else if (firstName.contains("  ")) {
            showError(binding.fName, "k_32_s2_spaces");
            return;
        }
        if (lastName.isEmpty()) {
            showError(binding.lName, "k_19_s2_plz_enter_last_name");
            return;
        } else if (lastName.contains("  ")) {
            showError(binding.lName, "k_32_s2_spaces");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(binding.email, "k_14_s3_plz_enter_valid_email");
            return;
        }
        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            showError(binding.mobileNo, "k_r9_s1_plz_enter_valid_cc");
            return;
        }
        // Both limits are read from the constants each time and parsed as int, so a non-numeric
        // value throws NumberFormatException. Example with min 8 and max 12: "1234567" fails on
        // length, while "123456789" passes.
        if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
            showError(binding.mobileNo, "k_21_s2_plz_enter_valid_mobile_number");
            return;
        }
        // When this returns false, onRegister stops and shows nothing itself.
        if (!Validations.isValidateUpdatePassword(getActivity(), binding.password, binding.confirmPasswordReg)) {
            return;
        }
        City city = selectedCity();
        if (city == null) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_r17_s2_plz_sel_cur"), Toast.LENGTH_LONG).show();
            return;
        }

        // One Bundle carries everything the OTP screen receives. validatePhone reads the phone and
        // country code from it, and sendOtp adds the otp before it is passed on.
        Bundle extras = new Bundle();
        extras.putBoolean("isFromResetPassword", false);
        extras.putString("u_fname", firstName);
        extras.putString("u_lname", lastName);
        extras.putString("u_email", email);
        // Not trimmed, unlike the other fields; the watcher has already removed any spaces.
        extras.putString("u_password", binding.password.getText().toString());
        // The picker's code as a decimal string, so 91 becomes "91", with no plus sign.
        extras.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
        // The number is stored after Utils.removedFirstZeroMobileNumber, and both uservalidate and
        // the SMS use this stored form, not the typed one.
        extras.putString("u_phone", Utils.removedFirstZeroMobileNumber(phone));
        extras.putString("city_id", city.getCityId());
        // Empty when the referral row is hidden, even if refId holds text.
        extras.putString("ref_id", binding.layoutReferral.getVisibility() == View.VISIBLE ? binding.refId.getText().toString().trim() : "");
        validatePhone(extras);
    }

    private void showError(EditText field, String key) {
        field.setError(Localizer.getLocalizerString(key));
        field.requestFocus();
    }

    /**
     * uservalidate answers the user when the number is taken, and true when it is free.
     */
    private void validatePhone(Bundle extras) {
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", extras.getString("u_phone"));
        params.put("c_code", extras.getString("u_country_code"));
        // Set before the request starts; the callback clears it on every path, whether the request
        // succeeded or not.
        isCalling = true;
        progressDialog.showDialog();
        WebService.excuteRequest(getActivity(), params,
                "https://api.host.example/webservices/1.1.0/index.php/userapi/uservalidate?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                        isCalling = false;
                        progressDialog.dismiss();
                        // The fragment may have been detached while the request ran. Without an
                        // activity there is no context for toasts or the next step, so the
                        // callback stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        if (success) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // Only a JSON object under "response" means the number is taken; a
                                // missing key or any other value type moves on to sendOtp.
                                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                                    showError(binding.mobileNo, "k_41_s2_phone_no_exist");
                                } else {
                                    sendOtp(extras);
                                }
                            } catch (Exception e) {
                                // A body that is not valid JSON is only logged. No message shows,
                                // and because isCalling is already false, Join can be tapped
                                // again.
                                Log.e(TAG, "validatePhone: " + e.getMessage(), e);
                            }
                        } else if (error == null) {
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * With otp_off other than "0" no message is sent and the OTP page fills the code in itself.
     */
    private void sendOtp(Bundle extras) {
        // nextInt(9000) gives 0 to 8999, so adding 1000 yields 1000 to 9999, always four digits; a
        // draw of 0 gives "1000".
        String otp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
        // Stored before the otp_off check, so the OTP screen receives the code on both paths.
        extras.putString("otp", otp);
        if (!controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            openOtpPage(extras);
            return;
        }
        isCalling = true;
        progressDialog.showDialog();
        // The localized template gets the code as its first argument and the app name as its
        // second.
        String message = String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The recipient is the country code and phone joined with nothing between them: "91" and
        // "9876543210" give "919876543210".
        apiInterface.sendOtp(message, extras.getString("u_country_code") + extras.getString("u_phone")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isCalling = false;
                progressDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                // Only an HTTP 2xx status counts as sent; any other status keeps the user on this
                // form with a retry message.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    openOtpPage(extras);
                } else {
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrived or it could not be read. The same flag and
                // dialog reset as in onResponse runs, followed by a retry message.
                Log.e(TAG, "sendOtp: " + t.getMessage(), t);
                isCalling = false;
                progressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openOtpPage(Bundle extras) {
        // Every field gathered in onRegister, plus otp, reaches OTPActivity as extras.
        Intent intent = new Intent(getActivity(), OTPActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void fillFromGoogle() {
        // The shared Google client is a static field on SignInSignUpMainActivity; when it or the
        // activity is missing, the tap does nothing.
        if (getActivity() != null && SignInSignUpMainActivity.mGoogleSignInClient != null) {
            getActivity().startActivityForResult(SignInSignUpMainActivity.mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    /**
     * Uses the Facebook profile the SDK holds for the login on this device.
     */
    private void fillFromFacebook() {
        // The profile is read only once the SDK is initialised. With no SDK or no logged-in
        // profile, the user gets a retry message and no field changes.
        Profile profile = FacebookSdk.isInitialized() ? Profile.getCurrentProfile() : null;
        if (profile == null) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            return;
        }
        // No e-mail is taken from the profile, so passing null leaves the email field as it is.
        fill(profile.getFirstName(), profile.getLastName(), null);
    }

    private void fill(String firstName, String lastName, String email) {
        // A null part keeps the field's current text instead of clearing it.
        if (firstName != null) binding.fName.setText(firstName);
        if (lastName != null) binding.lName.setText(lastName);
        if (email != null) binding.email.setText(email);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. getResult throws ApiException when sign-in failed or
        // was cancelled, and in that case only a retry message shows.
        if (requestCode == RC_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                fill(account.getGivenName(), account.getFamilyName(), account.getEmail());
            } catch (ApiException e) {
                Log.e(TAG, "Google sign-in failed: " + e.getStatusCode(), e);
                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
