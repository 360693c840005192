/*
 * Exercises startup from SplashScreenActivity: loading constants, cities and texts into
 * Controller, choosing the next screen from whether a user is saved, and the failure paths.
 * Backend calls are made to fail, or the network is switched off, before launching. TestApp then
 * steps the app until the expected screen opens. Dialogs are checked through ShadowDialog, and
 * store redirects through the shadowed started intents. setOnline and assertUpdatePrompt are
 * reused across tests.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Splash / bootstrap (each route, the network-error retry) and the forced update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends BackendTest {

    @Test
    public void noSavedUserLoadsThenOpensPhoneSignIn() throws Exception {
        // Reaching PhoneAuthActivity means no user was saved. The assertions then confirm that
        // startup filled Controller and the localised texts on the way.
        TestApp.runUntil(TestApp.launch(), PhoneAuthActivity.class);
        Controller controller = Controller.getInstance();
        assertTrue(controller.getConstantsList().size() > 0);
        assertTrue(controller.getCities().size() > 0);
        // A localised key resolving to its text shows that the localisations were loaded, not only
        // the constants.
        assertEquals("Update now", Localizer.getLocalizerString("k_r11_s5_update_now"));
    }

    @Test
    public void savedUserOpensMainScreen() throws Exception {
        // mainScreen saves the user and then asserts the route to MainScreenActivity within 20 s.
        TestApp.mainScreen("412345678");
    }

    @Test
    public void withoutReloadRoutesOnWhateverTheLoading() throws Exception {
        // The combined load is refused with 500. A reload would hit that failure and show the
        // network error.
        Backend.call("refuse", Map.of("call", "getallinone", "code", "500"));
        // With reLoadData false, the splash routes using what is already loaded.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent().putExtra("reLoadData", false)).setup().get();
        TestApp.runUntil(splash, PhoneAuthActivity.class);
        // nothing is loaded again behind it: no network error from the refused call
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void networkErrorOkRetriesOnceTheBackendIsBack() throws Exception {
        // Refusing the constants call with 503 makes startup stop on the network error dialog.
        Backend.call("refuse", Map.of("call", "getconstants", "code", "503"));
        // Two seconds (8 steps) is enough for the refused call to fail and the dialog to show,
        // while the splash stays open.
        Activity splash = TestApp.run(TestApp.launch(), 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Network Error!", ((TextView) dialog.findViewById(R.id.tvNotification)).getText().toString());
        assertTrue(splash instanceof SplashScreenActivity);
        // Refusing again with no code lifts the refusal, as the next step's success shows. This
        // has to happen before OK is pressed.
        Backend.call("refuse", Map.of("call", "getconstants"));
        // OK retries the load, which now goes through to the sign-in route.
        dialog.findViewById(R.id.btn_ok).performClick();
        TestApp.runUntil(splash, PhoneAuthActivity.class);
    }

    @Test
    public void offlineAtStartHoldsTheSplashUntilConnected() throws Exception {
        // Only create has run, so the connection state can be set before start and resume check
        // it.
        ActivityController<SplashScreenActivity> start = Robolectric.buildActivity(SplashScreenActivity.class).create();
        setOnline(start.get(), false);
        // Four seconds offline must leave the splash open with nothing loaded. The null
        // localisation data shows the load never ran.
        Activity splash = TestApp.run(start.start().postCreate(null).resume().visible().get(), 4);
        assertTrue(splash instanceof SplashScreenActivity);
        assertNull(Controller.getInstance().pref.getLocalizeData());
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing() && noInternet.findViewById(com.zalnero.R.id.textIn) != null);
        setOnline(splash, true);
        // The connectivity broadcast is what wakes the waiting splash. Going online without it
        // would leave the app on the splash.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.runUntil(splash, PhoneAuthActivity.class);
        assertTrue(!noInternet.isShowing());
    }

    @Test
    public void localisationNotFoundForcesUpdate() throws Exception {
        // A 404 on localisations is treated as an outdated app, not as a network error.
        Backend.call("refuse", Map.of("call", "getlocalisations", "code", "404"));
        // Five seconds lets constants and the refused call run before the prompt is looked for.
        Activity splash = TestApp.run(TestApp.launch(), 5);
        assertTrue(splash instanceof SplashScreenActivity);
        assertUpdatePrompt(splash);
    }

    @Test
    public void newerAppVersionForcesUpdateOnMainScreen() throws Exception {
        Backend.call("constant", Map.of("key", "and_app_ver", "value", "29"));
        MainScreenActivity main = TestApp.mainScreen("412345678");
        // One extra second after reaching the main screen lets it show the update prompt.
        assertUpdatePrompt(TestApp.run(main, 1));
    }

    /**
     * Searches every dialog shown so far for the one carrying the update text, and keeps the last
     * showing match. Earlier dialogs, such as a dismissed one, therefore do not count.
     */
    private static void assertUpdatePrompt(Activity activity) {
        AlertDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            if (shown.isShowing() && message != null && message.getText().toString()
                    .equals(Localizer.getLocalizerString("k_r22_s4_new_version_available"))) dialog = (AlertDialog) shown;
        }
        assertTrue("the update prompt shows", dialog != null);
        // The positive button must start the store intent on this activity's queue.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link is built from this activity's package name, so it holds for any
        // application id.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    /** The connection state the app reads (MyHelper.isOnline), for the screen and the application. */
    private static void setOnline(Activity activity, boolean online) {
        // Both contexts are set because the app may read the connection through either the
        // activity or the application.
        for (Context context : new Context[] {activity, RuntimeEnvironment.getApplication()}) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // null means no active network. When online, a connected Wi-Fi network is reported.
            shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        }
    }
}
