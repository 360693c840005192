/*
 * Runs the Log in tab and sends every successful login through onLoginResponse. onViewCreated
 * labels the views and wires the buttons. Log in goes through onSignIn's checks to login. Google
 * sign-in returns by way of the activity to onActivityResult, and Facebook reads the SDK's stored
 * token; both social paths call DeviceTokenService and end in onSocialLoginResponse. All three
 * paths share the isCalling flag and the single progress dialog: each raises them before its
 * request, and each callback lowers them before reading the result.
 */
package com.fenlaza.uberapps.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.Resetpassword;
import com.fenlaza.uberapps.activity.SignInSignUpMainActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.FragmentSignInBinding;
import com.fenlaza.uberapps.grepixutils.DeviceTokenService;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The Log in tab: mobile number and password (userapi/login), or a Google or Facebook id linked to
 * an account (DeviceTokenService's social logins). A signed-in user is saved and taken to the main
 * screen.
 */
public class SignInFragment extends Fragment {
    private static final String TAG = SignInFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The Google sign-in intent is started from the activity, which forwards its result here.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Set in onCreateView; onViewCreated and every later handler reach the views through it.
     */
    private FragmentSignInBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    /**
     * True while a login request is out. Only onSignIn checks it, and it returns at once so a
     * second tap on Log in sends no second request. Every response callback resets it.
     */
    private boolean isCalling;

    public SignInFragment() {
    }

    public static SignInFragment newInstance(String param1, String param2) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the server constants that bound phone and password length, and keeps the
        // signed-in user.
        controller = Controller.getInstance();
        // One dialog is made here and reused by every request; each callback dismisses it.
        progressDialog = new CustomProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.labelField.setText(Localizer.getLocalizerString("k_1_s1_mobile"));
        // A phone keyboard still offers symbols such as + and #, so onSignIn also checks for
        // digits only.
        binding.signinPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.signinPhone.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.pasText.setText(Localizer.getLocalizerString("k_s1_password"));
        binding.forgotpsw.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.signinDones1.setText(Localizer.getLocalizerString("k_r6_s1_log_in"));
        binding.googlebn.setText(Localizer.getLocalizerString("k_s1_google"));
        binding.facebookbn.setText(Localizer.getLocalizerString("k_s1_facebook"));
        // No LinkedIn client is part of the app, so its row stays hidden.
        binding.linkedIn.setVisibility(View.GONE);
        binding.linkedinbn.setVisibility(View.GONE);
        binding.linkedInImg.setVisibility(View.GONE);

        binding.signinPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any space is stripped at once and the error is shown, so " ab c" becomes "abc".
                // The setText call fires this watcher again, but the new text has no space, so the
                // second pass changes nothing.
                String password = s.toString();
                if (password.contains(" ")) {
                    binding.signinPassword.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    binding.signinPassword.setText(password.replaceAll(" ", ""));
                }
            }
        });

        binding.signinDones1.setOnClickListener(v -> onSignIn());
        binding.forgotpsw.setOnClickListener(v -> startActivity(new Intent(getActivity(), Resetpassword.class)));
        // Google and Facebook each have two views bound to the same handler.
        binding.googleplus.setOnClickListener(v -> signInWithGoogle());
        binding.googlebn.setOnClickListener(v -> signInWithGoogle());
        binding.facebookbns.setOnClickListener(v -> signInWithFacebook());
        binding.facebookbn.setOnClickListener(v -> signInWithFacebook());
    }

    /**
     * Checks the fields in a fixed order (country code, then phone, then password) and marks only
     * the first one that fails; login runs only when all of them pass. Each limit comes from a
     * server constant, so each key must hold a whole number or parseInt throws. With limits of 8
     * and 12, "0123456789" has 10 digits and passes.
     */
    private void onSignIn() {
        if (isCalling) {
            return;
        }
        // The phone is trimmed but the password is not, because the watcher has already removed
        // its spaces.
        String phone = binding.signinPhone.getText().toString().trim();
        String password = binding.signinPassword.getText().toString();
        int minPassword = Integer.parseInt(controller.getConstantsValueForKey("min_password_length"));
        // With matches() the whole text must be digits, so "+4412" and "12 34" both fail.
        Pattern pattern = Pattern.compile("\\d+");
        // A country code of 0 is treated as none chosen.
        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.signinPhone.setError(Localizer.getLocalizerString("k_r9_s1_plz_enter_valid_cc"));
            binding.signinPhone.requestFocus();
        } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
            binding.signinPhone.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.signinPhone.requestFocus();
        } else if (password.length() < minPassword) {
            // minPassword is the format argument, so the number shown follows the server constant,
            // whatever the key's name says.
            binding.signinPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), minPassword));
            binding.signinPassword.requestFocus();
        } else {
            // The country code goes as plain digits, so 44 becomes "44" with no plus sign. The
            // phone passes through Utils.removedFirstZeroMobileNumber first.
            login(Utils.removedFirstZeroMobileNumber(phone), binding.ccp.getSelectedCountryCodeAsInt() + "", password);
        }
    }

    /**
     * Sends the number, code and password under the server's field names; a success goes on to
     * onLoginResponse.
     */
    private void login(String phone, String cCode, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        params.put("u_password", password);
        // Raised before the request so that onSignIn ignores taps made during the call.
        isCalling = true;
        progressDialog.showDialog();
        // A refusal (wrong password, unknown number) is shown by WebService with the server's
        // message; only a failure without an answer is reported here.
        WebService.excuteRequest(getActivity(), params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/login?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                        // Reset first, whatever the outcome, so a failed attempt can be retried.
                        isCalling = false;
                        progressDialog.dismiss();
                        if (success) {
                            onLoginResponse(response.toString());
                        } else if (error == null && getActivity() != null) {
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The Google client is held by SignInSignUpMainActivity; when it is null or the fragment is
     * detached, the tap does nothing.
     */
    private void signInWithGoogle() {
        if (getActivity() != null && SignInSignUpMainActivity.mGoogleSignInClient != null) {
            getActivity().startActivityForResult(SignInSignUpMainActivity.mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    /**
     * Uses the Facebook login the SDK holds on this device; the id must be linked to an account on
     * the server.
     */
    private void signInWithFacebook() {
        // The token is read only after the SDK is set up; an SDK that is not initialized counts as
        // no login.
        AccessToken token = FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
        // A missing or expired token only shows a retry message; no Facebook login is started from
        // here.
        if (token == null || token.isExpired()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            return;
        }
        isCalling = true;
        progressDialog.showDialog();
        // Only the Facebook user id is passed on.
        DeviceTokenService.loginWithFacebook(controller, token.getUserId(), this::onSocialLoginResponse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in did not complete, for example
                // when the user backs out, so the flag and dialog are raised only after it
                // succeeds.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                isCalling = true;
                progressDialog.showDialog();
                DeviceTokenService.loginWithGoogleId(controller, account.getId(), this::onSocialLoginResponse);
            } catch (ApiException e) {
                Log.e(TAG, "Google sign-in failed: " + e.getStatusCode(), e);
                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The social logins send no alert of their own, so a refusal's message is shown here.
     */
    private void onSocialLoginResponse(Object response, boolean isSuccess, VolleyError error) {
        isCalling = false;
        progressDialog.dismiss();
        if (isSuccess) {
            onLoginResponse(response.toString());
            return;
        }
        // The default message stands when there is no server body to read.
        String message = Localizer.getLocalizerString("k_28_s2_internet_error");
        // An error reply with a body is read as JSON, so a body like {"message":"No account"}
        // shows "No account". A body that is not JSON or has no message key keeps the default and
        // is logged.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                message = new JSONObject(new String(error.networkResponse.data)).getString("message");
            } catch (Exception e) {
                Log.e(TAG, "onSocialLoginResponse: " + e.getMessage(), e);
            }
        }
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the reply into a UserModel. A null model, a model with no user id, or a detached
     * fragment stops here, and the retry toast is shown only while the fragment is attached.
     */
    private void onLoginResponse(String response) {
        UserModel user = UserModel.parseResponseModel(response, UserModel.class);
        if (user == null || user.getUserId() == null || getActivity() == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        controller.setLoggedUser(user);
        Intent intent = new Intent(getActivity(), MainScreenActivity.class);
        // NEW_TASK with CLEAR_TASK drops the current task's activities, so Back from the main
        // screen does not return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
