/*
 * Drives the sign-in screen end to end under Robolectric, against the backend the tests share.
 * Each test reaches SignInSignUpMainActivity through the real startup, fills views by id and
 * clicks them, then lets TestApp step the main looper and follow the activities the app starts
 * until the expected screen appears. The helpers build on each other: signInScreen runs startup
 * and then calls open, signIn fills and submits the Log in page, and enterOtp waits for
 * OTPActivity and types the code the backend holds for the full number. Results are read from
 * Controller's logged user, toasts, field errors and dialogs. Tests that need other backend state
 * change it before launching.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.OTPActivity;
import com.fenlaza.uberapps.activity.Resetpassword;
import com.fenlaza.uberapps.activity.SignInSignUpMainActivity;
import com.fenlaza.uberapps.activity.UpdatePassword;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.fragments.RegisterFragment;
import com.fenlaza.uberapps.fragments.SignInFragment;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Log in and Register tabs, forgot password (number, OTP, new password) and the force-update prompt of
 * this screen. The screen has one launcher, UpdatePassword: the tests start the app (which loads the
 * constants and texts), then open it with UpdatePassword's Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    /**
     * Only the side effects of startup matter here. The launched activity is dropped once
     * PhoneAuthActivity is reached, and a fresh screen is built afterwards.
     */
    static SignInSignUpMainActivity signInScreen() throws Exception {
        TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        return open();
    }

    /** SignInSignUpMainActivity as UpdatePassword opens it. */
    static SignInSignUpMainActivity open() throws Exception {
        // The flags travel in getIntent() for the screen to read. buildActivity creates the
        // activity directly whatever flags the Intent carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInSignUpMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setup() runs create, start, postCreate, resume and visible, so fragments and views exist
        // by the time it returns.
        SignInSignUpMainActivity screen = Robolectric.buildActivity(SignInSignUpMainActivity.class, intent).setup().get();
        // One step runs the work posted to the main looper during creation, before callers look
        // for the pages.
        TestApp.step(screen);
        return screen;
    }

    /**
     * Tab pages are fragments, so the page is found by type among the fragments the manager holds.
     * A page that has not been created fails loudly here instead of giving callers null.
     */
    static View page(SignInSignUpMainActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /**
     * Works for any TextView subclass under the id, including the OTP pin view. A missing id
     * throws NullPointerException, and a view that is not a TextView throws ClassCastException.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Returns what setError set, or null if the field passed. Callers wrap the result in
     * String.valueOf, so a missing error compares as the text "null" and fails the assertion.
     */
    static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    /**
     * Submits without waiting for anything and returns the screen, so the caller can hand it
     * straight to TestApp.run or runUntil. Those follow whatever screen the click opens.
     */
    static Activity signIn(SignInSignUpMainActivity screen, String phone, String password) {
        View tab = page(screen, SignInFragment.class);
        ((CountryCodePicker) tab.findViewById(R.id.ccp)).setCountryForPhoneCode(61);
        type(tab, R.id.signin_phone, phone);
        type(tab, R.id.signin_password, password);
        tab.findViewById(R.id.signin_dones1).performClick();
        return screen;
    }

    static Activity enterOtp(Activity current, String phone) throws Exception {
        // Waits at most 20 s of looper time for the OTP screen that the current screen starts.
        OTPActivity otp = TestApp.runUntil(current, OTPActivity.class);
        // No click follows the typing, so entering the digits is what submits the code.
        type(otp.getWindow().getDecorView(), R.id.pinview, Backend.otp(phone));
        return otp;
    }

    /** Register on the Register tab (the OTP the backend was sent), then sign in with it on the Log in tab. */
    @Test
    public void registerThenSignIn() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        ((TabLayout) screen.findViewById(R.id.main_tabs)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vpPager)).getCurrentItem());
        View tab = page(screen, RegisterFragment.class);
        ((CountryCodePicker) tab.findViewById(R.id.ccp)).setCountryForPhoneCode(61);
        type(tab, R.id.f_name, "Jo");
        type(tab, R.id.l_name, "Park");
        type(tab, R.id.email, "jo.park@example.com");
        type(tab, R.id.mobile_no, "411222333");
        type(tab, R.id.password, "joPass1");
        type(tab, R.id.confirm_password_reg, "joPass1");
        tab.findViewById(R.id.reg_bt_join).performClick();
        // The OTP screen is opened from the Register tab's click, and the correct code leads on to
        // the main screen.
        TestApp.runUntil(enterOtp(screen, "61411222333"), MainScreenActivity.class);
        // The typed first name on the logged user shows that registration also signed the user in.
        assertEquals("Jo", Controller.getInstance().getLoggedUser().getUFname());

        // Clearing the session makes the second pass prove the password works, rather than riding
        // on the saved user.
        Controller.getInstance().setLoggedUser(null);
        // Only the local digits are given, because signIn's country picker supplies 61.
        TestApp.runUntil(signIn(open(), "411222333", "joPass1"), MainScreenActivity.class);
        assertEquals("411222333", Controller.getInstance().getLoggedUser().getUPhone());
    }

    /** A wrong password is refused with the server's message, which the code shows; the screen stays. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        // Three seconds is 12 steps. Still being on this screen afterwards shows that the refusal
        // caused no navigation.
        assertTrue(TestApp.run(signIn(screen, "412345678", "notMine9"), 3) instanceof SignInSignUpMainActivity);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    /** Forgot password: the number, the OTP sent to it, a new password; then the new one signs in. */
    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        page(screen, SignInFragment.class).findViewById(R.id.forgotpsw).performClick();
        // The forgot-password link starts Resetpassword from the sign-in screen.
        Resetpassword reset = TestApp.runUntil(screen, Resetpassword.class);
        ((CountryCodePicker) reset.findViewById(R.id.ccp)).setCountryForPhoneCode(61);
        type(reset.getWindow().getDecorView(), R.id.signin_phone, "412345678");
        reset.findViewById(R.id.rp_bt_reset_password).performClick();
        // OTP is requested for the full number 61 plus "412345678".
        UpdatePassword update = TestApp.runUntil(enterOtp(reset, "61412345678"), UpdatePassword.class);
        type(update.getWindow().getDecorView(), R.id.edit_new_password, "fresh77");
        type(update.getWindow().getDecorView(), R.id.edit_confirm_password, "fresh77");
        update.findViewById(R.id.edit_bt_save).performClick();
        // Saving the new password returns to the sign-in screen as a new activity, which is built
        // by TestApp.step.
        SignInSignUpMainActivity again = TestApp.runUntil(update, SignInSignUpMainActivity.class);
        // An extra step lets the new screen's pages attach before signIn looks them up.
        TestApp.step(again);

        // "secret1", the password this number signs in with elsewhere, is now refused. So the
        // reset replaced it rather than adding a second one.
        assertTrue(TestApp.run(signIn(again, "412345678", "secret1"), 3) instanceof SignInSignUpMainActivity);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        TestApp.runUntil(signIn(again, "412345678", "fresh77"), MainScreenActivity.class);
    }

    /** An unknown number gets no OTP, and a wrong OTP is refused on the OTP page. */
    @Test
    public void forgotPasswordRefusals() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        page(screen, SignInFragment.class).findViewById(R.id.forgotpsw).performClick();
        Resetpassword reset = TestApp.runUntil(screen, Resetpassword.class);
        View root = reset.getWindow().getDecorView();
        ((CountryCodePicker) reset.findViewById(R.id.ccp)).setCountryForPhoneCode(61);
        // The toast below shows this number has no account on the backend, so no OTP screen opens.
        type(root, R.id.signin_phone, "400000001");
        reset.findViewById(R.id.rp_bt_reset_password).performClick();
        TestApp.run(reset, 2);
        assertEquals("This phone number does not exist", ShadowToast.getTextOfLatestToast());

        // The same reset screen is reused with a number that does exist.
        type(root, R.id.signin_phone, "498765432");
        reset.findViewById(R.id.rp_bt_reset_password).performClick();
        OTPActivity otp = TestApp.runUntil(reset, OTPActivity.class);
        // Picks a code that is sure to differ from the real one. If the real code is "1234" the
        // test types "4321"; otherwise it types "1234".
        String wrong = Backend.otp("61498765432").equals("1234") ? "4321" : "1234";
        type(otp.getWindow().getDecorView(), R.id.pinview, wrong);
        // The toast is read straight after typing, with no step between, so the check runs during
        // the text entry itself.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.run(otp, 1) instanceof OTPActivity);
    }

    /** Empty fields are refused with the code's own messages, and nothing is sent. */
    @Test
    public void emptyFieldsAreRefused() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        View signIn = page(screen, SignInFragment.class);
        // Empty phone with a valid password isolates the phone rule.
        signIn(screen, "", "secret1");
        assertEquals("Please enter a valid mobile number", String.valueOf(error(signIn, R.id.signin_phone)));
        // A filled phone with an empty password isolates the password rule. The field error is
        // read from the page root captured before both submits.
        signIn(screen, "412345678", "");
        assertEquals("The password should be at least 6 characters", String.valueOf(error(signIn, R.id.signin_password)));

        ((TabLayout) screen.findViewById(R.id.main_tabs)).getTabAt(1).select();
        View register = page(screen, RegisterFragment.class);
        // Join with every field empty reports the first-name error.
        register.findViewById(R.id.reg_bt_join).performClick();
        assertEquals("Please enter your first name", String.valueOf(error(register, R.id.f_name)));
        // One more second on the same screen shows that the failed validation sent nothing that
        // moved the app on.
        assertTrue(TestApp.run(screen, 1) instanceof SignInSignUpMainActivity);
    }

    /** An and_app_ver above the app's 28 makes this screen force the update with the splash's dialog. */
    @Test
    public void newerVersionForcesUpdate() throws Exception {
        // The constant is changed before launch so that startup loads the raised version.
        Backend.call("constant", Map.of("key", "and_app_ver", "value", "29"));
        SignInSignUpMainActivity screen = signInScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // A non-cancelable dialog cannot be dismissed with Back, so the update cannot be skipped.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("A new version is available. Please update the app.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The store intent is read from the application's queue, not from the screen's.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.fenlaza.uberapps", market.getDataString());
    }

    /** Google sign-in goes to Google's sign-in page (request 9001); a result without an account is refused. */
    @Test
    public void googleSignInWithoutAccount() throws Exception {
        SignInSignUpMainActivity screen = signInScreen();
        page(screen, SignInFragment.class).findViewById(R.id.googlebn).performClick();
        ShadowActivity.IntentForResult google = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(google);
        // The request code is checked, because the result below is matched back to the request by
        // that code.
        assertEquals(9001, google.requestCode);
        // A cancelled result with null data carries no account, which the screen reports with the
        // retry toast.
        shadowOf(screen).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }
}
