/*
 * Edits emergency contacts through the drawer's screen and checks both the toasts and the profile
 * the backend stores. Each contact is kept as one string of number, name and country code
 * separated by bars. open relaunches the app every time, so values shown after a reopen come from
 * the saved profile. save taps update and steps until the screen closes with the success toast.
 */
package com.fenlaza.uberapps;

import static com.fenlaza.uberapps.Views.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.emergencyConstats.EmergencyContactsActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.hbb20.CountryCodePicker;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Emergency contacts: the drawer's screen, saved on the profile; the check on an empty or short number. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsTest extends BackendTest {

    @Test
    public void addEditRemoveAreKeptOnTheProfileAndShownAfterARestart() throws Exception {
        TestApp.loginAs("412345678");
        EmergencyContactsActivity screen = open();
        // The first row starts filled from the seeded profile.
        assertEquals("412000111", field(screen, R.id.tilMobile1).getText().toString());
        // Tapped before the second row is filled, as a rider adding a contact would.
        screen.findViewById(R.id.btnInfoAddContacts).performClick();
        field(screen, R.id.tilName2).setText("Kim Lee");
        field(screen, R.id.tilMobile2).setText("498000222");
        ((CountryCodePicker) screen.findViewById(R.id.ccp2)).setCountryForPhoneCode(61);
        save(screen);
        assertEquals("498000222|Kim Lee|61", profile().getString("emergency_contact_2"));

        screen = open();
        field(screen, R.id.tilName1).setText("Jo Taylor-Smith");
        // Clearing both fields of the second row removes that contact; the stored value is checked
        // only after trimming.
        field(screen, R.id.tilName2).setText("");
        field(screen, R.id.tilMobile2).setText("");
        save(screen);
        JSONObject user = profile();
        assertEquals("412000111|Jo Taylor-Smith|61", user.getString("emergency_contact_1"));
        assertEquals("", user.getString("emergency_contact_2").trim());

        screen = open();
        assertEquals("Jo Taylor-Smith", field(screen, R.id.tilName1).getText().toString());
        assertEquals("", field(screen, R.id.tilMobile2).getText().toString());
    }

    @Test
    public void anEmptyOrShortNumberIsRefused() throws Exception {
        TestApp.loginAs("412345678");
        EmergencyContactsActivity screen = open();
        // An empty number has its own message, separate from the message for a number that is too
        // short.
        field(screen, R.id.tilMobile1).setText("");
        screen.findViewById(R.id.settg_bt_update_contact).performClick();
        assertEquals(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), ShadowToast.getTextOfLatestToast());
        // A four-digit number is refused as not valid.
        field(screen, R.id.tilMobile1).setText("4120");
        screen.findViewById(R.id.settg_bt_update_contact).performClick();
        assertEquals(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), ShadowToast.getTextOfLatestToast());
        // One more step shows that neither refusal closed the screen or reached the backend: the
        // stored first contact keeps its seeded value.
        TestApp.run(screen, 1);
        assertTrue(!screen.isFinishing());
        assertEquals("412000111|Jo Taylor|+61", profile().getString("emergency_contact_1"));
    }

    /** The third row's contact button, tapped before the contacts permission is granted, picks for the third row once it is. */
    @Test
    public void thirdRowPicksItsContactOnceThePermissionIsGranted() throws Exception {
        TestApp.loginAs("412345678");
        EmergencyContactsActivity screen = open();
        screen.findViewById(R.id.imgContact3).performClick();
        // The tap asked for the contacts permission; its request code is captured so the grant can
        // be answered as the system would.
        int asked = shadowOf(screen).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission is granted before the result is delivered, so the screen can go on to
        // start the contact picker.
        screen.onRequestPermissionsResult(asked, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
        int picked = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        screen.findViewById(R.id.imgContact3).performClick();
        // The picker started after the grant must carry the same request code as a direct tap on
        // the third row, which shows the pending row was kept as the third.
        assertEquals(shadowOf(screen).getNextStartedActivityForResult().requestCode, picked);
    }

    /** Starts the app from its launcher (a restart) and opens the drawer's emergency contacts row. */
    private static EmergencyContactsActivity open() throws Exception {
        // Each call goes through the launcher again, so the screen reloads its fields from the
        // backend.
        MainScreenActivity main = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        Views.drawerRow(main, Localizer.getLocalizerString("k_s40_contacts_title"));
        return TestApp.runUntil(main, EmergencyContactsActivity.class);
    }

    private static void save(EmergencyContactsActivity screen) throws Exception {
        screen.findViewById(R.id.settg_bt_update_contact).performClick();
        // Gives the update up to 40 steps to reply and close the screen.
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) TestApp.step(screen);
        assertTrue("saved and closed", screen.isFinishing());
        assertEquals(Localizer.getLocalizerString("k_r35_s1_updated_success"), ShadowToast.getTextOfLatestToast());
    }

    private static JSONObject profile() throws Exception {
        // Reads the backend's stored record for user id 1.
        return Backend.call("user", Map.of("user_id", "1")).getJSONObject("response");
    }
}
