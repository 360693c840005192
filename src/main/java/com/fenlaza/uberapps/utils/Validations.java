/*
 * Checks profile and password form inputs held in EditText fields, setting or clearing each
 * field's error text and returning whether all checks passed. It also has a plain test for strings
 * that are null, empty or the literal "null". The minimum password length comes from the
 * Controller constant "min_password_length", which is parsed as an int at every use, so a
 * non-numeric value throws NumberFormatException. The edit-profile check runs every test so all
 * invalid fields show errors together, while the update-password check returns at the first
 * failure.
 */
package com.fenlaza.uberapps.utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.grepixutils.GrepixUtils;

import java.util.Locale;

public class Validations {

    /**
     * Returns false without touching any field when the connection check fails. Otherwise it
     * starts from true, and any failing check sets it to false without stopping the later ones.
     */
    public static boolean isVaildateEditProfile(Context context, EditText firstname, EditText lastname, EditText email, EditText password, EditText newPassword, EditText confirmPassword, String UserName, boolean isEmail) {
        boolean isVaildate = false;
        if (GrepixUtils.net_connection_check(context, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"))) {

            isVaildate = true;
            if (firstname.getText().toString().length() == 0) {
                firstname.setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
                isVaildate = false;
            } else {
                firstname.setError(null);
            }
            if (lastname.getText().toString().length() == 0) {
                lastname.setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
                isVaildate = false;
            } else {
                lastname.setError(null);
            }
            // An empty email skips the pattern test, so email is optional; only a non-empty,
            // malformed address fails.
            if (email.getText().toString().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                email.setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
                isVaildate = false;
            } else {
                email.setError(null);
            }
            // Password fields are checked only when isEmail is true; otherwise their existing
            // errors are left as they are.
            if (isEmail) {
                if (password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    // The minimum length is formatted into the localized message, so a minimum of
                    // 6 fills its placeholder with 6. Locale.ENGLISH keeps the digits in ASCII.
                    password.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                    isVaildate = false;
                } else
                    password.setError(null);
                if (newPassword.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    newPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                    isVaildate = false;
                } else
                    newPassword.setError(null);
                if (confirmPassword.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    confirmPassword.setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
                    isVaildate = false;
                } else {
                    confirmPassword.setError(null);
                }

                // This runs after the length check, so it decides which message confirmPassword
                // finally shows. With minimum 4, new "ab" and confirm "ab", the length error is
                // cleared here, but isVaildate stays false.
                if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    confirmPassword.setError(null);
                } else {
                    confirmPassword.setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
                    isVaildate = false;
                }
            }
        }

        return isVaildate;
    }


    /**
     * Example: "null" and "" give false, while " " gives true because there is no trimming.
     */
    public static boolean checkNull(String str) {
        boolean check = false;
        try {
            if (str != null && !str.equals("") && !str.equals("null")) {
                check = true;
            }
        } catch (Exception e) {
        }
        return check;
    }

    /**
     * Only the first failing check sets an error, so at most one field shows a message per call.
     */
    public static boolean isValidateUpdatePassword(Context context, EditText new_password, EditText confirm_password){
        if (new_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            new_password.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            return false;
        } else
            new_password.setError(null);
        if (confirm_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            confirm_password.setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            return false;
        }
        confirm_password.setError(null);
        if (new_password.getText().toString().equals(confirm_password.getText().toString())) {
            confirm_password.setError(null);
        } else {
            confirm_password.setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            return false;
        }
        return true;
    }
}
