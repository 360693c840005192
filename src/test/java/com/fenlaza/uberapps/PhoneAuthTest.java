/*
 * Runs the phone and e-mail sign-in flows end to end under Robolectric and checks each step
 * against the backend's records. Each test launches the app through TestApp and finds the current
 * page's view by its fragment class. Codes are not guessed: they are read back from Backend and
 * typed in. The phone helpers must run in order. enterPhone submits the number, waitForOtp steps
 * the activity until Backend holds a code for the joined country code and number, and only then
 * does the OTP page exist for typeOtp. Results are checked through toasts, field errors, the
 * activity that ends up current, saved preferences and the backend's stored user.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.AppPreferences;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.optimisedModel.BaseModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.phoneAuth.EmailAuthActivity;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.phoneAuth.pages.EmailAuthFragment;
import com.fenlaza.uberapps.phoneAuth.pages.OTPFragment;
import com.fenlaza.uberapps.phoneAuth.pages.PhoneAuthFragment;
import com.fenlaza.uberapps.phoneAuth.pages.ProfileFragment;
import com.fenlaza.uberapps.utils.Localizer;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Phone sign-in / sign-up with OTP, e-mail verification, and the OTP page's rules. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuthTest extends BackendTest {

    /** A new number gets the SMS code, fills the profile and lands on the main screen registered. */
    @Test
    public void newUserSignsUpWithOtp() throws Exception {
        // Launches the app and runs it until the phone page activity is current; the later steps
        // all act on this activity.
        PhoneAuthActivity auth = TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        // Country code 61 and the local number are joined as "61423456789", the key the backend
        // holds the SMS code under, as the next line shows.
        enterPhone(auth, 61, "423456789");
        typeOtp(auth, waitForOtp(auth, "61423456789"));
        // The activity returned after two turns is kept so the later wait for the main screen
        // starts from whichever screen is current once the code is accepted.
        Activity current = TestApp.run(auth, 2);
        View profile = page(auth, ProfileFragment.class);
        // Terms are off (tnc): the checkbox and its text are hidden with their block.
        assertTrue(profile.findViewById(R.id.tilFirstName).isShown() && !profile.findViewById(R.id.cbTermsConditions).isShown()
                && !profile.findViewById(R.id.tvTermsConditions).isShown());
        // Names and e-mail are filled but no city, so the first forward click below must be
        // refused with the localized toast.
        text(profile, R.id.tilFirstName, "Jo");
        text(profile, R.id.tilLastName, "Park");
        text(profile, R.id.tilEmail, "jo.park@example.com");
        profile.findViewById(R.id.ivForward).performClick();
        assertEquals(Localizer.getLocalizerString("k_r17_s2_plz_sel_cur"), ShadowToast.getTextOfLatestToast());
        // The city field is the TextInputLayout's inner AutoCompleteTextView; its drop-down is
        // opened by hand, and one step lets the popup lay out its rows.
        AutoCompleteTextView city = (AutoCompleteTextView) ((TextInputLayout) profile.findViewById(R.id.tilCity)).getEditText();
        city.requestFocus();
        city.showDropDown();
        TestApp.step(auth);
        // The popup is the private field mPopup, read by reflection; clicking row 0 picks the
        // first city, which the final assertion ties to Controller's first city.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(city, "mPopup")).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        profile.findViewById(R.id.ivForward).performClick();
        TestApp.runUntil(current, MainScreenActivity.class);
        UserModel user = Controller.getInstance().getLoggedUser();
        assertEquals("jo.park@example.com", user.getUEmail());
        // The backend stores the user under the local number without the country code, so the
        // lookup uses "423456789".
        JSONObject saved = Backend.call("user", Collections.singletonMap("u_phone", "423456789")).getJSONObject("response");
        assertEquals(saved.getString("user_id"), user.getUserId());
        assertEquals(Controller.getInstance().getCities().get(0).getCityId(), saved.getString("city_id"));
    }

    /** A known number signs in with its code; after a restart the user is still logged in. */
    @Test
    public void existingUserSignsInAndStaysLoggedIn() throws Exception {
        PhoneAuthActivity auth = TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        enterPhone(auth, 61, "412345678");
        typeOtp(auth, waitForOtp(auth, "61412345678"));
        TestApp.runUntil(auth, MainScreenActivity.class);
        // Parsing the user from AppPreferences shows the login was written to stored preferences
        // and does not live only in Controller's memory.
        UserModel saved = BaseModel.parseModel(new AppPreferences(RuntimeEnvironment.getApplication()).getLoggedUser(), UserModel.class);
        assertEquals("Sam", saved.getUFname());
        // A second launch must reach the main screen without the phone page, which proves the
        // stored login is used.
        TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
    }

    /** A wrong code is refused and the OTP page stays; a number shorter than min_phone_length sends nothing. */
    @Test
    public void wrongOtpAndShortNumberAreRefused() throws Exception {
        PhoneAuthActivity auth = TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        // Seven digits are below the minimum length, so the click sets an error on the phone field
        // at once and sends no request.
        enterPhone(auth, 61, "4123456");
        assertEquals(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"),
                ((EditText) page(auth, PhoneAuthFragment.class).findViewById(R.id.etPhone)).getError().toString());
        // After two turns the backend still holds no code for that number, and the page has not
        // moved on to the OTP page.
        TestApp.run(auth, 2);
        assertNull(Backend.otp("614123456"));
        assertTrue(!auth.isOtpPage());

        enterPhone(auth, 61, "412345678");
        String otp = waitForOtp(auth, "61412345678");
        // Picks a code that surely differs from the real one: "2222" if the sent code is "1111",
        // otherwise "1111".
        typeOtp(auth, otp.equals("1111") ? "2222" : "1111");
        TestApp.run(auth, 2);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isOtpPage());
        assertNull(Controller.getInstance().getLoggedUser());
    }

    /** OTP page: after 30 s the code can be sent again, and the user is told it was sent; with no resend left it goes back. */
    @Test
    public void resendSendsTheCodeAgain() throws Exception {
        PhoneAuthActivity auth = TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        enterPhone(auth, 61, "412345678");
        String otp = waitForOtp(auth, "61412345678");
        // Moving the main looper's clock 31 s passes the 30 s timer, after which the resend link
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TextView resend = page(auth, OTPFragment.class).findViewById(R.id.reSendOtp);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // Counts the messages before the resend so that exactly one more can be expected.
        int sent = Backend.call("messages", Collections.emptyMap()).getJSONArray("response").length();
        ((Spanned) resend.getText()).getSpans(0, resend.length(), ClickableSpan.class)[0].onClick(resend);
        TestApp.run(auth, 2);
        assertEquals(sent + 1, Backend.call("messages", Collections.emptyMap()).getJSONArray("response").length());
        // The resent code equals the first one, so the code the user already holds stays valid.
        assertEquals(otp, Backend.otp("61412345678"));
        assertEquals("The code was sent to your phone", ShadowToast.getTextOfLatestToast());
        // The second resend is the last: when its timer ends the page tells of the issue and returns to the phone page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ((Spanned) resend.getText()).getSpans(0, resend.length(), ClickableSpan.class)[0].onClick(resend);
        TestApp.run(auth, 2);
        // After the last resend's 31 s the page still shows the OTP page; within three more
        // seconds it has gone back to the phone page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(auth.isOtpPage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(auth.isOtpPage());
    }

    /** A logged-in user verifies a new e-mail address with the mailed code; the caller gets the user. */
    @Test
    public void emailIsVerifiedWithMailedCode() throws Exception {
        // Opens the main screen already logged in with that number; the e-mail screen is started
        // for a result so its result code and intent can be read from the shadow.
        MainScreenActivity main = TestApp.mainScreen("412345678");
        main.startActivityForResult(new Intent(main, EmailAuthActivity.class), 7);
        EmailAuthActivity auth = TestApp.runUntil(main, EmailAuthActivity.class);
        View first = page(auth, EmailAuthFragment.class);
        assertEquals(Localizer.getLocalizerString("k_s7_ws_ur_email"), ((TextView) first.findViewById(R.id.tvPageHeader)).getText().toString());
        // Makes sure the localizer resolved the key, so the header check above cannot pass on the
        // bare key text.
        assertTrue(!"k_s7_ws_ur_email".equals(Localizer.getLocalizerString("k_s7_ws_ur_email")));
        text(first, R.id.tilEmail, "sam.new@example.com");
        first.findViewById(R.id.ivForward).performClick();
        String otp = null;
        // Polls up to 40 steps for the mailed code; optString with a null default stays null until
        // the backend holds a code for that address.
        for (int i = 0; i < 40 && otp == null; i++) {
            TestApp.step(auth);
            otp = Backend.call("otp", Collections.singletonMap("email", "sam.new@example.com")).optString("otp", null);
        }
        assertNotNull("no code was mailed", otp);
        TestApp.run(auth, 1);
        View otpPage = page(auth, OTPFragment.class);
        ((TextView) otpPage.findViewById(R.id.otpView)).setText(otp);
        otpPage.findViewById(R.id.ivForward).performClick();
        // Steps until the activity finishes, at most 40 times; the result is read only after that.
        for (int i = 0; i < 40 && !auth.isFinishing(); i++) TestApp.step(auth);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The verified user comes back as the Serializable extra "user" of the result intent.
        UserModel user = (UserModel) shadowOf(auth).getResultIntent().getSerializableExtra("user");
        assertEquals("sam.new@example.com", user.getUEmail());
        assertEquals("sam.new@example.com", Backend.call("user", Collections.singletonMap("u_phone", "412345678"))
                .getJSONObject("response").getString("u_email"));
    }

    /**
     * Returns the view of the first fragment of the given class in the support fragment manager;
     * the lookup fails the test with AssertionError when no such fragment is attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * The id must name a TextInputLayout; the value goes into its inner EditText.
     */
    private static void text(View page, int id, String value) {
        ((TextInputLayout) page.findViewById(id)).getEditText().setText(value);
    }

    /**
     * Sets the picker's country by its dialing code, types the number and presses forward on the
     * phone page.
     */
    private static void enterPhone(PhoneAuthActivity auth, int countryCode, String phone) {
        View view = page(auth, PhoneAuthFragment.class);
        ((CountryCodePicker) view.findViewById(R.id.ccp)).setCountryForPhoneCode(countryCode);
        ((EditText) view.findViewById(R.id.etPhone)).setText(phone);
        view.findViewById(R.id.ivForward).performClick();
    }

    /**
     * Steps up to 40 times until the backend reports a code for the full number, then runs one
     * more turn so the OTP page is shown before the code is returned; a missing SMS fails the
     * test.
     */
    private static String waitForOtp(Activity auth, String phone) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            TestApp.step(auth);
            String otp = Backend.otp(phone);
            if (otp != null) {
                TestApp.run(auth, 1);
                return otp;
            }
        }
        throw new AssertionError("no SMS was sent to " + phone);
    }

    /**
     * Types the code into the OTP view and presses forward; the OTP page must already exist, so
     * waitForOtp comes first.
     */
    private static void typeOtp(PhoneAuthActivity auth, String otp) {
        View view = page(auth, OTPFragment.class);
        ((TextView) view.findViewById(R.id.otpView)).setText(otp);
        view.findViewById(R.id.ivForward).performClick();
    }
}
