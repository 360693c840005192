/*
 * Lets a user set a new password for the account named by the "user_id" and "api_key" intent
 * extras. Spaces are stripped from both password fields as they are typed. Save validates both
 * fields, then posts the new password to the profile-update endpoint. On success it clears the
 * task and opens the sign-in screen; on any failure it shows a generic network error.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityUpdatePasswordBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Validations;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassword extends BaseCompatActivity {
    /**
     * Both stay empty when the matching extra is absent, and the request is then sent with empty
     * values.
     */
    String user_id = "";
    String apiKey = "";
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private ActivityUpdatePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressDialog = new CustomProgressDialog(this);
        controller = (Controller) getApplication();
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        if (getIntent().hasExtra("api_key")) {
            apiKey = getIntent().getStringExtra("api_key");
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.editBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProfile();
            }
        });
        binding.editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Calling setText here runs this watcher again. The second pass finds no spaces and
            // stops, so "ab c" shows the error and becomes "abc" after one extra pass.
            @Override public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (password.length() > 0 && password.contains(" ")) {
                    binding.editNewPassword.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String newPassword = password.replaceAll(" ", "");
                    binding.editNewPassword.setText(newPassword);
                }
            }
        });
        binding.editConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Works the same way as the new-password watcher, so neither field can keep a space.
            @Override public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (password.length() > 0 && password.contains(" ")) {
                    binding.editConfirmPassword.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String newPassword = password.replaceAll(" ", "");
                    binding.editConfirmPassword.setText(newPassword);
                }
            }
        });
        binding.tvTitle.setText(Localizer.getLocalizerString("k_19_s6_update_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.editNewPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.editConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
    }

    /**
     * The button is disabled before validation to block repeated taps. It is re-enabled right away
     * if validation fails, or in the request callback if validation passes.
     */
    public void saveProfile() {
        binding.editBtSave.setEnabled(false);
        if (Validations.isValidateUpdatePassword(this, binding.editNewPassword, binding.editConfirmPassword)) {
            updateProfile();
        } else {
            binding.editBtSave.setEnabled(true);
        }
    }

    private void updateProfile() {
        progressDialog.showDialog();
        Map<String, String> params = new HashMap<String, String>();

        params.put("api_key", apiKey);
        // Only the new-password field is sent; the confirm field is used only in validation.
        params.put("u_password", binding.editNewPassword.getText().toString());
        params.put("user_id", user_id);
        // "0" is sent for is_send_email on every request.
        params.put("is_send_email", String.valueOf(0));

        // Only the parameter names are logged, never the password or the api key
        Log.e("updatePASSWORD", "" + params.keySet());
        WebService.excuteRequest(UpdatePassword.this, params, "https://app.tripservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override public void onUpdateDeviceTokenOnServer(Object error, boolean isDataUpdated, VolleyError volley_error) {
                // The dialog is dismissed and the button re-enabled on every outcome, success or
                // failure.
                progressDialog.dismiss();
                binding.editBtSave.setEnabled(true);
                if (isDataUpdated) {

                    Intent iLogin = new Intent(UpdatePassword.this, SignInSignUpMainActivity.class);
                    // Clearing the task leaves the sign-in screen as the only activity, so back
                    // cannot return to the update screen.
                    iLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(iLogin);
                    finish();
                    // The toast uses the application context because this activity has just been
                    // finished.
                    Toast.makeText(getApplication(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();

                } else {
                    // Every failure, whatever its cause, shows the same internet-error message.
                    Toast.makeText(UpdatePassword.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
