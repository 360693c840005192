/*
 * Walks a language change end to end. A logged-in rider reaches the main screen in English, opens
 * Language from the drawer and taps the second row. The app then passes through the splash back to
 * a main screen whose texts are French. The last check reads the user's stored language from the
 * backend, so the choice must have been saved on the server as well as applied on the device.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.LanguageSelectionActivity;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing another language from the drawer stores it, restarts through the splash, and the texts change. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends BackendTest {

    @Test
    public void choosingFrenchStoresItAndTheTextsChange() throws Exception {
        UserModel user = TestApp.loginAs("412345678");
        MainScreenActivity main = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        assertTrue(Views.texts(main.getWindow().getDecorView()).contains("Ride now"));

        Views.drawerRow(main, "Language");
        LanguageSelectionActivity languages = TestApp.runUntil(main, LanguageSelectionActivity.class);
        RecyclerView list = languages.findViewById(R.id.langList);
        // Row texts are joined in order with " | ", so row 1 is the French entry.
        assertEquals("English | Français", Views.texts(list));
        Views.tap(list, Views.row(list, 1));

        // Each runUntil steps from the given activity until the named screen has started, so the
        // splash must be awaited before the new main screen.
        SplashScreenActivity splash = TestApp.runUntil(languages, SplashScreenActivity.class);
        MainScreenActivity again = TestApp.runUntil(splash, MainScreenActivity.class);
        String shown = Views.texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Commander maintenant") && !shown.contains("Ride now"));
        assertEquals("fr", Backend.call("user", Collections.singletonMap("user_id", user.getUserId()))
                .optJSONObject("response").optString("u_language"));
    }
}
