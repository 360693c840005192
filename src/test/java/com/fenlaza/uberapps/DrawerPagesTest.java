/*
 * Opens the drawer's secondary screens from a logged-in main screen and checks both what the rider
 * sees and what the backend keeps. Screens the drawer reaches by a click are caught with
 * TestApp.runUntil. The others are built directly with Robolectric from an Intent on the main
 * screen. The web pages are checked in two ways: that the WebView loads the exact URL found in the
 * settings, and separately that every URL the app can open answers 200 with a heading. The rows,
 * texts and clickable helpers walk view trees to read list rows and to find where a row takes its
 * clicks.
 */
package com.fenlaza.uberapps;

import static com.fenlaza.uberapps.Views.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.EditProfileActivity;
import com.fenlaza.uberapps.activity.FareInfoActivity;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.WebPageActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.legal.LegalActivity;
import com.fenlaza.uberapps.referral.ReferEarnActivity;
import com.fenlaza.uberapps.utils.Localizer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's other screens: edit profile (from the drawer header), referral (behind erf, so
 * started as the drawer does), the web pages (header links, the JavaScript bridge, and each page
 * the app names served), LegalActivity and FareInfoActivity (never started by the app: started directly).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest extends BackendTest {

    @Test
    public void editedNameAndEmailShowInTheDrawerHeader() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        main.findViewById(R.id.edit_profiles).performClick();
        EditProfileActivity edit = TestApp.runUntil(main, EditProfileActivity.class);
        // The form starts filled from the logged-in profile.
        assertEquals("Sam", field(edit, R.id.tilFirstName).getText().toString());
        field(edit, R.id.tilFirstName).setText("Samuel");
        field(edit, R.id.tilEmail).setText("samuel@example.com");
        edit.findViewById(R.id.edit_bt_save).performClick();
        // The screen is stepped up to 40 times until the save's reply closes it. If it never
        // closes, the assertion below names that failure instead of a later field mismatch.
        for (int i = 0; i < 40 && !edit.isFinishing(); i++) TestApp.step(edit);
        assertTrue("saved and closed", edit.isFinishing());
        // Reads the stored record from the backend, so the check covers what was saved and not
        // only what the form shows.
        JSONObject user = Backend.call("user", Map.of("user_id", "1")).getJSONObject("response");
        assertEquals("Samuel", user.getString("u_fname"));
        assertEquals("samuel@example.com", user.getString("u_email"));
        // Relaunching rebuilds the drawer header from the saved profile, so it shows the new first
        // name beside the unchanged surname.
        main = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        assertEquals("Samuel Taylor", ((TextView) main.findViewById(R.id.ridername)).getText().toString());
    }

    @Test
    public void referralShowsTheUsersCodeToCopy() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        // Built with an intent from the main screen, as the drawer would start it; step lets its
        // first load finish before the code is read.
        Activity refer = TestApp.step(Robolectric.buildActivity(ReferEarnActivity.class, new Intent(main, ReferEarnActivity.class)).setup().get());
        TextView code = refer.findViewById(R.id.tvRefCode);
        assertEquals("RH1", code.getText().toString());
        assertEquals(Localizer.getLocalizerString("k_9_s4_earning_msg"), ((TextView) refer.findViewById(R.id.tvEarningMsg)).getText().toString());
        refer.findViewById(R.id.btnCopyCode).performClick();
        // Copy places the code on the system clipboard as the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RH1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Localizer.getLocalizerString("k_9_s4_copied"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerAboutAndPrivacyOpenTheirPages() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        Controller controller = Controller.getInstance();
        main.findViewById(R.id.about).performClick();
        WebPageActivity about = TestApp.runUntil(main, WebPageActivity.class);
        assertEquals(Localizer.getLocalizerString("k_r1_s3_about_us"), ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        // The loaded URL has to equal the settings value, so the page follows whatever the
        // server's settings name.
        assertEquals(controller.getSettingsValueForKeyEmpty("enable_aboutus"), shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadedUrl());
        // the page's script closes it through the bridge
        WebPageActivity.JavaScriptInterface.postMessage("Finish");
        assertTrue(about.isFinishing());
        main.findViewById(R.id.privacy).performClick();
        WebPageActivity privacy = TestApp.runUntil(main, WebPageActivity.class);
        assertEquals(controller.getSettingsValueForKeyEmpty("enable_pp"), shadowOf((WebView) privacy.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void everyPageTheWebScreensOpenIsServed() throws Exception {
        TestApp.mainScreen("412345678");
        Controller controller = Controller.getInstance();
        // Starts from one fixed policies page and then adds every URL the settings hold for the
        // web screens.
        List<String> urls = new ArrayList<>(List.of("https://rides.example/policies-and-terms-conditions.php"));
        for (String key : new String[] {"enable_aboutus", "enable_pp", "tnc", "fare_policy_url", "enable_chat"})
            urls.add(controller.getSettingsValueForKeyEmpty(key));
        // help_url is a template. Its placeholders are filled with sample ids, the type user and
        // the logged-in user's API key so that it becomes a real address.
        urls.add(controller.getSettingsValueForKeyEmpty("help_url").replace("[TRIPID]", "1").replace("[HUMID]", "1")
                .replace("[APIKEY]", controller.getLoggedUser().getApiKey()).replace("[TYPE]", "user"));
        // legal holds a JSON array of pages, and each page's url is added.
        JSONArray legal = new JSONArray(controller.getSettingsValueForKeyEmpty("legal"));
        for (int i = 0; i < legal.length(); i++) urls.add(legal.getJSONObject(i).getString("url"));
        // The banner is asked four times and every distinct non-null redirect link is kept, so a
        // banner that gives a different link on a later call adds each one seen.
        for (int i = 0; i < 4; i++) {
            String link = controller.getAdBanner().getRedirectUrl();
            if (link != null && !urls.contains(link)) urls.add(link);
        }
        for (String url : urls) {
            // A real connection is opened to each URL. Every assertion message is the URL, so a
            // failure names the page.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, c.getResponseCode());
            // Requiring an h1 heading makes an empty or placeholder body fail even when the status
            // is 200.
            assertTrue(url, new String(c.getInputStream().readAllBytes()).contains("<h1>"));
        }
    }

    @Test
    public void legalListsTheSettingsPagesAndOpensOne() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        Activity legal = TestApp.step(Robolectric.buildActivity(LegalActivity.class, new Intent(main, LegalActivity.class)).setup().get());
        List<String> rows = rows(legal);
        // The titles must appear in this order, one row per page.
        assertEquals(List.of("Terms and conditions", "Privacy policy", "Policies"), rows);
        RecyclerView list = legal.findViewById(R.id.not_rec);
        // The row's listener can sit on a nested view, so clickable searches for the first view
        // that has one.
        clickable(list.getChildAt(1)).performClick();
        WebPageActivity page = TestApp.runUntil(legal, WebPageActivity.class);
        assertEquals("https://rides.example/pages/privacy.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void fareInfoListsTheCitysCategoriesAndFares() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        // city_id selects whose categories are listed; run(fares, 2) then lets the fare load
        // finish before the rows are read.
        Activity fares = Robolectric.buildActivity(FareInfoActivity.class, new Intent(main, FareInfoActivity.class).putExtra("city_id", "1")).setup().get();
        fares = TestApp.run(fares, 2);
        assertEquals(List.of("Economy", "Comfort", "XL"), rows(fares));
        String shown = String.join(" | ", texts(fares.findViewById(R.id.not_rec), new ArrayList<>()));
        // The expected amounts go through the app's own currency formatter for city 1, so the
        // check does not depend on the symbol or decimal layout.
        for (String expected : new String[] {"Economy", Controller.getInstance().formatAmmountWithCurrencyUnit("3.60", "1"),
                Controller.getInstance().formatAmmountWithCurrencyUnit("1.75", "1")})
            assertTrue(expected + " in " + shown, shown.contains(expected));
    }

    /** The first text of each row of the screen's list. */
    private static List<String> rows(Activity screen) {
        // A RecyclerView creates no row views until it is measured and laid out, so it is given a
        // fixed 1080 by 1920 size first. Only rows that fit that height are read.
        RecyclerView list = screen.findViewById(R.id.not_rec);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        // A row with no visible text has no first entry, and get(0) throws.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i), new ArrayList<>()).get(0));
        return rows;
    }

    /**
     * Collects the text of every visible, non-empty TextView depth-first into out and returns out.
     * Visibility is checked only on each TextView, so a hidden group's children are still visited.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * Returns the first view in depth-first order that has a click listener, or null if there is
     * none. The row itself wins when it has a listener.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
