/*
 * Fills the form from the controller's logged user, hides the rows this screen does not use, and
 * wires the back and save buttons. Saving validates the fields, then posts the names and e-mail.
 * isCalling blocks a second save until the reply comes back. A parsed profile replaces the logged
 * user and closes the screen.
 */
package com.fenlaza.uberapps.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityEditProfileBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Validations;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the logged user's first name, last name and e-mail (the phone number is shown, not
 * edited), saved through userapi/updateuserprofile; the returned profile replaces the stored one.
 */
public class EditProfileActivity extends BaseCompatActivity {

    private ActivityEditProfileBinding binding;
    private Controller controller;
    private boolean isCalling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The application object is the app's Controller, which holds the logged user read and
        // replaced here.
        controller = (Controller) getApplication();

        UserModel user = controller.getLoggedUser();
        // Without a logged user there is nothing to edit, and saveProfile relies on one existing,
        // so the screen closes before touching any field.
        if (user == null) {
            finish();
            return;
        }

        // Password, city and the other account rows belong to other screens.
        View[] unused = {binding.editChangePasswordLayout, binding.layoutPassword, binding.tilCurrentPassword,
                binding.tilNewPassword, binding.tilConfirmPassword, binding.tvEditProfileUpdatePass, binding.layoutCity,
                binding.tilCity, binding.tvLogout, binding.tvVerifyEmail, binding.editSwitch, binding.ratingBar1, binding.refId};
        // Hidden with GONE, so they take no space in the layout.
        for (View view : unused) {
            view.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(Localizer.getLocalizerString("k_r35_s1_edit"));
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        // editEmail gets the e-mail label text; the user's e-mail value goes into tilEmail's field
        // below.
        binding.editEmail.setText(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.mobileTitle.setText(Localizer.getLocalizerString("k_1_s1_mobile"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_1_s1_mobile"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));

        text(binding.tilFirstName.getEditText(), user.getUFname());
        text(binding.tilLastName.getEditText(), user.getULname());
        text(binding.tilEmail.getEditText(), user.getUEmail());
        // Country code "91" and phone "9876543210" give "+919876543210". A null, blank or "null"
        // code leaves the number bare.
        String mobileNumber = user.getUPhone() == null ? "" : user.getUPhone();
        if (user.getCCode() != null && !user.getCCode().equalsIgnoreCase("null") && !user.getCCode().trim().isEmpty()) {
            mobileNumber = "+" + user.getCCode() + mobileNumber;
        }
        text(binding.tilMobile.getEditText(), mobileNumber);
        // The number is for display only; saveProfile never sends it.
        binding.tilMobile.setEnabled(false);

        // The path is used only when it is non-null, non-empty and not the text "null", which the
        // models can hold.
        if (user.getUProfileImagePath() != null && !user.getUProfileImagePath().equalsIgnoreCase("null") && !user.getUProfileImagePath().equalsIgnoreCase("")) {
            binding.profileImg.setImageURI("https://rides.example/webservices/images/originals/" + user.getUProfileImagePath());
        }

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.editBtSave.setOnClickListener(v -> saveProfile());
    }

    /**
     * Writes nothing when the layout field has no EditText. A null value or the text "null" is
     * shown as empty.
     */
    private static void text(EditText editText, String value) {
        if (editText != null) {
            editText.setText(value == null || value.equalsIgnoreCase("null") ? "" : value);
        }
    }

    private void saveProfile() {
        // Drops taps while a save is in flight.
        if (isCalling) return;
        EditText firstName = binding.tilFirstName.getEditText();
        EditText lastName = binding.tilLastName.getEditText();
        EditText email = binding.tilEmail.getEditText();
        // No password is changed here, so only names and e-mail are checked.
        if (!Validations.isVaildateEditProfile(this, firstName, lastName, email, binding.tilCurrentPassword.getEditText(),
                binding.tilNewPassword.getEditText(), binding.tilConfirmPassword.getEditText(), "", false)) {
            return;
        }
        // Set only after validation passes, so a rejected form never locks the button.
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        // getLoggedUser() is known non-null here because onCreate finishes when it is null.
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("u_fname", firstName.getText().toString().trim());
        params.put("u_lname", lastName.getText().toString().trim());
        params.put("u_email", email.getText().toString().trim());
        // The success branch parses the reply as a UserModel, so the request asks for the details
        // back.
        params.put("is_return_details", "1");
        showProgress();
        WebService.excuteRequest(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isUpdated, VolleyError error) {
                // Cleared first on every outcome, so a failed save can be retried.
                isCalling = false;
                hideProgress();
                if (isUpdated) {
                    UserModel userObject = UserModel.parseResponseModel(response.toString(), UserModel.class);
                    // If the reply cannot be parsed into a user, the screen stays open, with no
                    // message and no change to the stored user.
                    if (userObject != null) {
                        controller.setLoggedUser(userObject);
                        Toast.makeText(getApplication(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else if (error == null) {
                    Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
