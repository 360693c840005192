/*
 * Lets the logged-in user view and edit up to three emergency contacts, each a phone number, a
 * name and a country code. The screen opens on an info panel whose button reveals the edit form,
 * and setUserInfo prefills that form from the user's stored "phone|name|code" strings. Tapping a
 * contact icon opens the system contact picker, asking for READ_CONTACTS first if needed, and
 * onActivityResult copies the chosen name and number into that row. The update button runs
 * validateField; if it passes, UpdateEmergency posts the three strings, stores the returned user
 * in Controller and closes with RESULT_OK.
 */
package com.fenlaza.uberapps.activity.emergencyConstats;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityEmergencyContacts1Binding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class EmergencyContactsActivity extends BaseCompatActivity {

    protected static final String TAG = EmergencyContactsActivity.class.getSimpleName();
    /**
     * One request code per row, so onActivityResult knows which row the chosen contact fills.
     */
    private final int PICK_CONTACT_1 = 0x79,
            PICK_CONTACT_2 = 0x7A, PICK_CONTACT_3 = 0x7B;
    private ActivityEmergencyContacts1Binding binding;
    private Controller controller;
    /**
     * Request code for the contacts permission, matched again in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 0x7e;
    private UserModel userInfo;
    /**
     * isFirst and isThird record which row started a permission request, so that row's click can
     * be replayed once permission is granted; both false means row 2.
     */
    private boolean isFirst = false;
    /**
     * Set from the "isFirstTime" extra; when true the back icon is hidden and onBackPressed does
     * nothing, so saving is the only way to leave.
     */
    private boolean isFirstTime = false;
    private boolean isThird = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEmergencyContacts1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        // Loaded once here for prefilling; it is replaced only after a successful update.
        userInfo = controller.getLoggedUser();
        if (getIntent().hasExtra("isFirstTime")) {
            isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        }
        // The info panel is always shown first; the form appears only after btnInfoAddContacts is
        // tapped.
        binding.layoutInfo.setVisibility(View.VISIBLE);
        binding.layoutEmergencyContacts.setVisibility(View.GONE);
        if (!isFirstTime) {
            binding.settgBack.setOnClickListener(v -> {
                onBackPressed();
                binding.settgBack.setVisibility(View.VISIBLE);

            });
        } else {
            binding.layoutEmergencyContacts.setVisibility(View.GONE);
            binding.layoutInfo.setVisibility(View.VISIBLE);
            binding.settgBack.setVisibility(View.INVISIBLE);
        }
        // The literal 3, the number of contact rows, is formatted into the localized button label.
        binding.btnInfoAddContacts.setText(String.format(Localizer.getLocalizerString("k_r6_s2_add_cn"), 3));
        // Legacy HTML mode with LinkMovementMethod keeps any links in the localized explanation
        // text tappable.
        Spanned sp = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r6_s2_cn_text1"), HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvInfoAddContacts.setText(sp);
        binding.tvInfoAddContacts.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned sp2 = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r6_s2_cn_text2"), HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvInfoAddContacts1.setText(sp2);
        binding.tvInfoAddContacts1.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnInfoAddContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutInfo.setVisibility(View.GONE);
                binding.layoutEmergencyContacts.setVisibility(View.VISIBLE);
            }
        });

        binding.imgContact1.setOnClickListener(v -> {
            // Only isFirst is set here; isThird may keep an old value, but
            // onRequestPermissionsResult tests isFirst first, so row 1 is still replayed.
            isFirst = true;
            // Permission is checked on every tap; when it is missing, the picker opens only after
            // a grant, through the replayed click.
            if (ActivityCompat.checkSelfPermission(EmergencyContactsActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT_1);
            } else {
                askPermission();
            }
        });

        binding.imgContact2.setOnClickListener(v -> {
            // Clearing both flags marks row 2 as the row waiting on the permission result.
            isFirst = false;
            isThird = false;
            if (ActivityCompat.checkSelfPermission(EmergencyContactsActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT_2);
            } else {
                askPermission();
            }
        });

        binding.imgContact3.setOnClickListener(v -> {
            // isThird marks row 3 for the replay; isFirst is cleared so it does not take
            // precedence.
            isFirst = false;
            isThird = true;
            if (ActivityCompat.checkSelfPermission(EmergencyContactsActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT_3);
            } else {
                askPermission();
            }
        });

        binding.settgBtUpdateContact.setOnClickListener(v -> callSOSApi());
        binding.textView14.setText(Localizer.getLocalizerString("k_s40_contacts_title"));
        binding.settgBtUpdateContact.setText(Localizer.getLocalizerString("k_s40_update"));
        binding.tilName1.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.tilName2.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.tilName3.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.tilMobile1.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilMobile2.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilMobile3.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        // Adds a space so the labels read "Contact 1", "Contact 2" and so on; a label that already
        // contains a space anywhere gets none added.
        String emergency_contact = Localizer.getLocalizerString("k_11_s3_a1_contact");
        if (!emergency_contact.contains(" "))
            emergency_contact += " ";
        binding.tvContact1.setText(String.format("%s1", emergency_contact));
        binding.tvContact2.setText(String.format("%s2", emergency_contact));
        binding.tvContact3.setText(String.format("%s3", emergency_contact));

        // Prefilling runs last, after every field and hint has been set up.
        setUserInfo();
    }

    private void callSOSApi() {
        // Nothing is sent unless validateField passes. For example, phone 5551234, name Home and
        // code 44 become "5551234|Home|44".
        if (validateField()) {
            // each contact is sent as "phone|name|countryCode"; optional contacts without a phone are sent as null
            UpdateEmergency(binding.tilMobile1.getEditText().getText().toString().trim() + "|" + binding.tilName1.getEditText().getText().toString().trim() + "|" + binding.ccp1.getSelectedCountryCode(), (binding.tilMobile2.getEditText().getText().toString().trim().length() > 0 ? binding.tilMobile2.getEditText().getText().toString().trim() + "|" + binding.tilName2.getEditText().getText().toString().trim() + "|" + binding.ccp2.getSelectedCountryCode() : null), (binding.tilMobile3.getEditText().getText().toString().trim().length() > 0 ? binding.tilMobile3.getEditText().getText().toString().trim() + "|" + binding.tilName3.getEditText().getText().toString().trim() + "|" + binding.ccp3.getSelectedCountryCode() : null));
        }
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String phoneNo = null;

        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a cancelled picker, are ignored.
        if ((requestCode == PICK_CONTACT_1 || requestCode == PICK_CONTACT_2 || requestCode == PICK_CONTACT_3) && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            // The picked contact's URI yields one row, which supplies its _ID and HAS_PHONE_NUMBER
            // columns.
            Cursor cur = managedQuery(contactData, null, null, null, null);
            if (cur.moveToFirst()) {
                String id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                @SuppressLint("Range") String hasPhone = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // The flag comes back as the string "1" when the contact has numbers; otherwise
                // only the name is filled and the phone field keeps its current text.
                if (hasPhone.equalsIgnoreCase("1")) {
                    // Phone rows are looked up by the contact ID, and only the first row is read,
                    // so for a contact with several numbers whichever the provider returns first
                    // is used.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    phones.moveToFirst();
                    phoneNo = phones.getString(phones.getColumnIndex("data1"));
                    if (phoneNo != null) {
                        // Everything except digits and plus signs is removed; for example "+1
                        // (555) 010-2000" becomes "+15550102000".
                        phoneNo = phoneNo.replaceAll("[^0-9+]", "");
                    }
                    switch (requestCode) {
                        case PICK_CONTACT_1:
                            binding.tilMobile1.getEditText().setText(phoneNo);
                            break;
                        case PICK_CONTACT_2:
                            binding.tilMobile2.getEditText().setText(phoneNo);
                            break;
                        case PICK_CONTACT_3:
                            binding.tilMobile3.getEditText().setText(phoneNo);
                            break;
                    }
                }
                // The display name is filled whether or not a phone number was found.
                switch (requestCode) {
                    case PICK_CONTACT_1:
                        binding.tilName1.getEditText().setText(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                        break;
                    case PICK_CONTACT_2:
                        binding.tilName2.getEditText().setText(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                        break;
                    case PICK_CONTACT_3:
                        binding.tilName3.getEditText().setText(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                        break;
                }
            }
        }
    }

    /**
     * Row 1 is mandatory, while rows 2 and 3 are optional but must be complete once started. The
     * method stops at the first problem, showing a toast and focusing the field at fault. A phone
     * must match \d+ over the whole string, and its length must lie between min_phone_length and
     * max_phone_length from Controller, both inclusive. For example, with bounds 8 and 12,
     * "12345678" passes, "1234567" is too short and "12-345678" fails the pattern.
     */
    private boolean validateField() {
        String pa_phone_no = binding.tilMobile1.getEditText().getText().toString().trim();
        String pa_phone_no1 = binding.tilMobile2.getEditText().getText().toString().trim();
        String pa_phone_no2 = binding.tilMobile3.getEditText().getText().toString().trim();
        String name1 = binding.tilName1.getEditText().getText().toString().trim();
        String name2 = binding.tilName2.getEditText().getText().toString().trim();
        String name3 = binding.tilName3.getEditText().getText().toString().trim();
        Pattern p = Pattern.compile("\\d+");

        // When row 1 is entirely empty, a dedicated "contact required" message is shown before the
        // individual field checks.
        if (name1.isEmpty() && pa_phone_no.isEmpty()) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_1_s26_contct_req"), Toast.LENGTH_LONG).show();
            binding.tilName1.requestFocus();
            return false;
        }

        if (name1.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
            binding.tilName1.requestFocus();
            return false;
        }

        // A selected country code of 0 counts as no selection.
        if (binding.ccp1.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
            binding.tilMobile1.requestFocus();
            return false;
        }
        if (pa_phone_no.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
            binding.tilMobile1.requestFocus();
            return false;
        }

        // The bounds are parsed from Controller constants on every check, so changing those
        // constants changes the accepted lengths without touching this code.
        if (pa_phone_no.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || pa_phone_no.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                || !p.matcher(pa_phone_no).matches()) {
            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
            binding.tilMobile1.requestFocus();
            return false;
        }

        // Row 2 is skipped when both its fields are empty; typing in either one makes the whole
        // row required. Here the phone is checked before the name, the reverse of row 1.
        if (!name2.isEmpty() || !pa_phone_no1.isEmpty()) {
            if (pa_phone_no1.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
                binding.tilMobile2.requestFocus();
                return false;
            }
            if (binding.ccp2.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
                binding.tilMobile2.requestFocus();
                return false;
            }

            if (pa_phone_no1.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || pa_phone_no1.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                    || !p.matcher(pa_phone_no1).matches()) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                binding.tilMobile2.requestFocus();
                return false;
            }

            if (name2.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.tilName2.requestFocus();
                return false;
            }
        }
        // Row 3 follows the same rules and order as row 2.
        if (!name3.isEmpty() || !pa_phone_no2.isEmpty()) {
            if (pa_phone_no2.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
                binding.tilMobile3.requestFocus();
                return false;
            }
            if (binding.ccp3.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
                binding.tilMobile3.requestFocus();
                return false;
            }

            if (pa_phone_no2.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || pa_phone_no2.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                    || !p.matcher(pa_phone_no2).matches()) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                binding.tilMobile3.requestFocus();
                return false;
            }

            if (name3.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.tilName3.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * The answer arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST_READ_CONTACTS.
     */
    private void askPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                PERMISSIONS_REQUEST_READ_CONTACTS);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // On a grant, the click of the row that asked is replayed; it now passes the
            // permission check and opens the picker. A denial does nothing, so the user must tap
            // again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isFirst)
                    binding.imgContact1.performClick();
                else if (isThird)
                    binding.imgContact3.performClick();
                else binding.imgContact2.performClick();
            }
        }
    }

    /**
     * Each stored contact is split on "|" into phone, name and country code, and blank parts are
     * skipped. Fields are left untouched when a contact is null or the literal text "null". For
     * example, "5551234|Home|44" fills all three, while "5551234" alone fills only the phone. This
     * method also runs after a successful update, using the server's returned user.
     */
    private void setUserInfo() {
        if (userInfo != null) {
            if (userInfo.getEmergencyContact1() != null && !userInfo.getEmergencyContact1().equalsIgnoreCase("null")) {
                // The pipe is escaped because split takes a regular expression, where a bare |
                // means alternation. split also drops trailing empty parts, so "5551234||" gives
                // length 1.
                String[] contact_1 = userInfo.getEmergencyContact1().split("\\|");
                if (contact_1.length > 0) {
                    if (!contact_1[0].trim().isEmpty()) {
                        String phoneNumber = contact_1[0];
                        binding.tilMobile1.getEditText().setText(phoneNumber);
                    }
                }
                if (contact_1.length > 1) {
                    if (!contact_1[1].trim().isEmpty()) {
                        String name = contact_1[1];
                        binding.tilName1.getEditText().setText(name);
                    }
                }
                // A country code that is not a number throws in parseInt, and the empty catch
                // leaves the picker unchanged.
                try {
                    if (contact_1.length > 2) {
                        if (!contact_1[2].trim().isEmpty()) {
                            String countryCode = contact_1[2];
                            binding.ccp1.setCountryForPhoneCode(Integer.parseInt(countryCode));
                        }
                    }
                } catch (Exception ex) {
                }
            }
            if (userInfo.getEmergencyContact2() != null && !userInfo.getEmergencyContact2().equalsIgnoreCase("null")) {
                // Same parsing as contact 1, applied to row 2.
                String[] contact_2 = userInfo.getEmergencyContact2().split("\\|");
                if (contact_2.length > 0) {
                    if (!contact_2[0].trim().isEmpty()) {
                        String phoneNumber = contact_2[0];
                        binding.tilMobile2.getEditText().setText(phoneNumber);
                    }
                }
                if (contact_2.length > 1) {
                    if (!contact_2[1].trim().isEmpty()) {
                        String name = contact_2[1];
                        binding.tilName2.getEditText().setText(name);
                    }
                }
                try {
                    if (contact_2.length > 2) {
                        if (!contact_2[2].trim().isEmpty()) {
                            String countryCode = contact_2[2];
                            binding.ccp2.setCountryForPhoneCode(Integer.parseInt(countryCode));
                        }
                    }
                } catch (Exception ex) {
                }
            }
            if (userInfo.getEmergencyContact3() != null && !userInfo.getEmergencyContact3().equalsIgnoreCase("null")) {
                // Same parsing as contact 1, applied to row 3.
                String[] contact_3 = userInfo.getEmergencyContact3().split("\\|");
                if (contact_3.length > 0) {
                    if (!contact_3[0].trim().isEmpty()) {
                        String phoneNumber = contact_3[0];
                        binding.tilMobile3.getEditText().setText(phoneNumber);
                    }
                }
                if (contact_3.length > 1) {
                    if (!contact_3[1].trim().isEmpty()) {
                        String name = contact_3[1];
                        binding.tilName3.getEditText().setText(name);
                    }
                }
                try {
                    if (contact_3.length > 2) {
                        if (!contact_3[2].trim().isEmpty()) {
                            String countryCode = contact_3[2];
                            binding.ccp3.setCountryForPhoneCode(Integer.parseInt(countryCode));
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Builds the profile update request from the logged user's api key and user ID, the three
     * contact strings, and is_return_details set to "1"; the response is then parsed as a
     * UserModel.
     */
    private void UpdateEmergency(String emergency_1, String emergency_2, String emergency_3) {
        Map<String, String> map = new HashMap<String, String>();
        // Credentials are read from Controller's current user at call time rather than from the
        // userInfo field.
        String apikey = controller.getLoggedUser().getApiKey();
        String userId = controller.getLoggedUser().getUserId();

        map.put("api_key", apikey);
        map.put("user_id", userId);
        map.put("emergency_contact_1", emergency_1);
        // Contacts 2 and 3 that were left out are sent as a single space, not as null.
        map.put("emergency_contact_2", emergency_2 == null ? " " : emergency_2);
        map.put("emergency_contact_3", emergency_3 == null ? " " : emergency_3);
        map.put("is_return_details", "1");
        // The progress indicator is shown before the request and hidden first thing in the
        // callback, on success and failure alike.
        showProgress();
        WebService.excuteRequest(EmergencyContactsActivity.this, map, "https://service.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", (response, success, errorString) -> {
            hideProgress();
            if (success) {
                if (response != null) {
                    // Only a parsed, non-null user updates Controller, refreshes the fields and
                    // finishes with RESULT_OK. A successful call with a null or unparsable body
                    // leaves the screen open with no message.
                    UserModel user = UserModel.parseResponseModel(response.toString(), UserModel.class);
                    if (user != null) {
                        userInfo = user;
                        controller.setLoggedUser(user);
                        setUserInfo();
                        Toast.makeText(this, Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else {
                // Every failure shows the same internet-error message, and errorString is not
                // displayed.
                Toast.makeText(EmergencyContactsActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // In first-time mode the back press is swallowed; otherwise the default behaviour closes
        // the screen.
        if (!isFirstTime)
            super.onBackPressed();
    }
}
