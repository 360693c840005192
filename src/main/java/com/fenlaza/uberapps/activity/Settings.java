/*
 * Edits the user's two emergency contacts and saves them to the server. `onCreate` wires the
 * buttons and fills the fields from the logged-in user through `setUserInfo`, which reads
 * "mobile|name|country code" strings. Each contact icon opens the system contact picker, asking
 * for the contacts permission first when needed. `isFirst` records which slot the picker or
 * permission result should fill. Saving runs `validateField`, then `UpdateEmergency`; on success
 * the returned user replaces the logged user in `Controller` and the screen finishes with
 * `RESULT_OK`. When opened with `isFirstTime` set, the back arrow is hidden and back presses are
 * ignored.
 */
package com.fenlaza.uberapps.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivitySettingsBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Settings extends BaseCompatActivity {

    protected static final String TAG = Settings.class.getSimpleName();
    private ActivitySettingsBinding binding;
    private Controller controller;
    private UserModel userInfo;
    /**
     * Request codes that let `onActivityResult` and `onRequestPermissionsResult` tell this
     * screen's requests apart.
     */
    private final int PICK_CONTACT = 125;
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 126;
    /**
     * True for contact slot 1 and false for slot 2. It is set before launching the picker or
     * asking for permission, and read when the result arrives, so one slot's tap must not overlap
     * another's.
     */
    private boolean isFirst;
    boolean isCallingSOS = false;

    /**
     * Read once from the launching intent; it is false when the extra is absent.
     */
    private boolean isFirstTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = ((Controller) getApplication());
        userInfo = controller.getLoggedUser();

        if (getIntent().hasExtra("isFirstTime")) {
            isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        }

        // In first-time mode the back arrow gets no listener and is hidden, and `onBackPressed`
        // also refuses to leave.
        if (!isFirstTime) {
            binding.ivBack.setOnClickListener(
                    view -> {
                        onBackPressed();
                        binding.ivBack.setVisibility(View.VISIBLE);
                    });
        }else
            binding.ivBack.setVisibility(View.GONE);

        binding.imgContact1.setOnClickListener(view -> {
            isFirst = true;
            // When permission is missing, `askPermission` runs, and a later grant re-clicks this
            // same icon, so the picker opens through this branch.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);
            } else {
                askPermission();
            }
        });

        binding.imgContact2.setOnClickListener(view -> {
            isFirst = false;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);
            } else {
                askPermission();
            }
        });

        binding.settgBtUpdateContact.setOnClickListener(view -> callSOSApi());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s40_contacts_title"));
        binding.settgBtUpdateContact.setText(Localizer.getLocalizerString("k_s40_update"));
        binding.etName1.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etName2.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etMobile1.setHint(Localizer.getLocalizerString("k_20_s8_contact1"));
        binding.etMobile2.setHint(Localizer.getLocalizerString("k_20_s8_contact1"));
        binding.tvContact1.setText(Localizer.getLocalizerString("k_s40_contact1"));
        binding.tvContact2.setText(Localizer.getLocalizerString("k_s40_contact2"));

        // Runs after the hints are set, so stored values fill the fields over the hints.
        setUserInfo();
    }

    /**
     * Does nothing unless `validateField` passes; that method shows its own message for the first
     * problem it finds.
     */
    private void callSOSApi() {
        if (validateField()) {
            // Each contact is sent as "mobile|name|country code"
            String contact1 = binding.etMobile1.getText().toString().trim() + "|" +
                    binding.etName1.getText().toString().trim() + "|" +
                    binding.ccpMobile1.getSelectedCountryCode();
            String contact2 = binding.etMobile2.getText().toString().trim() + "|" +
                    binding.etName2.getText().toString().trim() + "|" +
                    binding.ccpMobile2.getSelectedCountryCode();

            if (contact2.trim().length() > 1) {
                UpdateEmergency(contact1, contact2, true);
            } else {
                UpdateEmergency(contact1, contact2, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check whether the result is ok
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            // Cursor over the contact chosen in the picker. An empty cursor skips filling either
            // slot.
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Only contacts flagged with a phone number are looked up in the phone table, and
                // the first phone row found is used.
                if (hasPhone.equalsIgnoreCase("1")) {
                    final Cursor phones = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    phones.moveToFirst();
                    String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Strips everything except digits and '+', for example "+44 (20) 7946-0000"
                    // becomes "+442079460000".
                    if (cNumber != null)
                        cNumber = cNumber.replaceAll("[^0-9+]", "");

                    if (isFirst) {
                        binding.etMobile1.setText(cNumber);
                    } else {
                        binding.etMobile2.setText(cNumber);
                    }
                }
                // The display name is filled even when the contact has no phone, so a slot can end
                // up with a name but no number.
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (isFirst) {
                    binding.etName1.setText(name);
                } else {
                    binding.etName2.setText(name);
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure, moving focus to the
     * offending field. The checks are: all four empty; name 1; country code 1; mobile 1 present;
     * then mobile 1 length within the min/max constants and digits only. Contact 2 is optional. A
     * name needs a mobile, country code and valid number, and a mobile alone needs a name. Both
     * empty passes.
     */
    private boolean validateField() {
        String EmerContact1 = binding.etMobile1.getText().toString();
        String EmerContact2 = binding.etMobile2.getText().toString();
        Pattern pattern = Pattern.compile("\\d+");
        if (binding.etName1.getText().toString().trim().isEmpty() &&
                binding.etMobile1.getText().toString().trim().isEmpty() &&
                binding.etName2.getText().toString().trim().isEmpty() &&
                binding.etMobile2.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_1_s26_contct_req"), Toast.LENGTH_LONG).show();
            return false;
        } else if (binding.etName1.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
            binding.etName1.requestFocus();
            return false;
        } else if (binding.ccpMobile1.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;
        } else if (binding.etMobile1.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
            binding.etMobile1.requestFocus();
            return false;
        } else if (EmerContact1.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                EmerContact1.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(EmerContact1).matches()) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;
        } else {
            // Once contact 1 is valid, a non-empty second name makes the second number's checks
            // mandatory.
            if (!binding.etName2.getText().toString().trim().isEmpty()) {
                if (binding.etMobile2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
                    binding.etMobile2.requestFocus();
                    return false;
                } else if (binding.ccpMobile2.getSelectedCountryCodeAsInt() == 0) {
                    Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
                    binding.etMobile2.requestFocus();
                    return false;
                } else if (EmerContact2.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                        EmerContact2.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(EmerContact2).matches()) {
                    Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                    binding.etMobile2.requestFocus();
                    return false;
                } else {
                    return true;
                }
            } else if (!binding.etMobile2.getText().toString().trim().isEmpty() && binding.etName2.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.etName2.requestFocus();
                return false;
            } else {
                // Reached when both second-contact fields are empty, so saving with only contact 1
                // succeeds.
                return true;
            }
        }
    }

    private void askPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is checked for length because it can be empty when the request is
        // cancelled; a denial does nothing.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isFirst) {
                // Re-clicking the icon for the slot recorded in `isFirst` resumes the pick the
                // user asked for.
                binding.imgContact1.performClick();
            } else {
                binding.imgContact2.performClick();
            }
        }
    }

    /**
     * Fills the form from the stored strings. Each is split on a literal '|', escaped because
     * `split` takes a regex, and the parts are used in order: mobile, name, country code. A null
     * value or the literal text "null" is skipped. `split` drops trailing empty parts, so "123||"
     * yields only ["123"], while "||91" yields ["", "", "91"] and sets just the country.
     */
    private void setUserInfo() {
        if (userInfo != null) {
            if (userInfo.getEmergencyContact1() != null && !userInfo.getEmergencyContact1().equalsIgnoreCase("null")) {
                String[] contact1 = userInfo.getEmergencyContact1().split("\\|");

                if (contact1.length > 0 && !contact1[0].trim().isEmpty())
                    binding.etMobile1.setText(contact1[0]);
                if (contact1.length > 1 && !contact1[1].trim().isEmpty())
                    binding.etName1.setText(contact1[1]);
                try {
                    if (contact1.length > 2 && !contact1[2].trim().isEmpty())
                        binding.ccpMobile1.setCountryForPhoneCode(Integer.parseInt(contact1[2]));
                } catch (Exception ignored) {

                }
            }

            if (userInfo.getEmergencyContact2() != null && !userInfo.getEmergencyContact2().equalsIgnoreCase("null")) {
                String[] contact2 = userInfo.getEmergencyContact2().split("\\|");

                if (contact2.length > 0 && !contact2[0].trim().isEmpty())
                    binding.etMobile2.setText(contact2[0]);
                if (contact2.length > 1 && !contact2[1].trim().isEmpty())
                    binding.etName2.setText(contact2[1]);
                try {
                    if (contact2.length > 2 && !contact2[2].trim().isEmpty())
                        binding.ccpMobile2.setCountryForPhoneCode(Integer.parseInt(contact2[2]));
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * When `isSecondContact` is false, an empty string is sent so the server receives the key with
     * no value.
     */
    private void UpdateEmergency(String contact1, String contact2, boolean isSecondContact) {
        Map<String, String> params = new HashMap<>();
        // Credentials are read again from the controller's logged user, not from the `userInfo`
        // field.
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("emergency_contact_1", contact1);
        if (isSecondContact) {
            params.put("emergency_contact_2", contact2);
        } else {
            params.put("emergency_contact_2", "");
        }
        params.put("is_return_details", "1");


        showProgress();
        WebService.excuteRequest(this, params,
                "https://api.host.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                (response, success, error) -> {
                    hideProgress();
                    if (success) {
                        if (response != null) {
                            // A non-null parsed user replaces both this screen's field and the
                            // controller's logged user, refreshes the form and closes the screen.
                            // A null parse leaves the screen open with no message.
                            UserModel userInfo = UserModel.parseResponseModel(response.toString(), UserModel.class);
                            if (userInfo != null) {
                                this.userInfo = userInfo;
                                controller.setLoggedUser(userInfo);
                                setUserInfo();
                                Toast.makeText(getApplication(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
                                setResult(RESULT_OK);
                                finish();

                            }
                        }
                    } else {
                        Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // In first-time mode back is swallowed, so the screen closes through a successful save
        // (the `finish` call after an update).
        if (isFirstTime)
            return;
        super.onBackPressed();
    }
}
