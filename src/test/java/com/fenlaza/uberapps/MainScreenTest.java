/*
 * Exercises the logged-in main screen against the backend, with a simulated device position and
 * Robolectric shadows for permissions, location, connectivity, dialogs and notifications. Most
 * tests log in through TestApp and step the screen a set number of times with TestApp.run so that
 * replies and looper work can arrive. They then read views, the shared PickDropSelectionModel held
 * by Controller, or the user's record fetched back from the backend. Frame callbacks are paused
 * before each test, and pending requests are cancelled and flushed after it, because the request
 * queues and the Controller singleton outlive a single test.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.activity.TripHistoryActivity;
import com.fenlaza.uberapps.optimisedModel.NavDrawerItem;
import com.fenlaza.uberapps.recentFavAddress.FavouriteAddressesActivity;
import com.zalnero.ConfigApp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLocationManager;

/** The logged-in main screen: map, pickup and drop search, session restore, drawer, helper dialogs, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    @Before
    public void pauseFrames() {
        // frames come one per 16 ms of the looper's clock: a drawn route animates without end
        ShadowChoreographer.setPaused(true);
    }

    /** Replies still on their way belong to this test's screens: the queues outlive it. */
    @After
    public void cancelRequests() {
        // Cancels both the tagged web-service requests and everything left in the shared Volley
        // queue. It then idles the main looper so that cancellations and already-posted callbacks
        // settle before the next test builds its screens.
        WebService.cancelRequestInQueue(RuntimeEnvironment.getApplication(), "tag");
        VolleySingleton.getInstance().getRequestQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Location on, the permission given, the device at this position. */
    static void deviceAt(Context context, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application, so any activity that checks them sees both
        // fine and coarse location granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set because a platform
        // Location without them counts as incomplete.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Hands the fix to the shadow location manager as the device's current position.
        lm.simulateLocation(here);
    }

    /** The map centres on the device, the pickup is its address, a typed drop is found and chosen. */
    @Test
    public void mapCentresOnDeviceAndDropIsSearched() throws Exception {
        deviceAt(RuntimeEnvironment.getApplication(), -33.8611, 151.2108);
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 1);
        // The position is simulated again after the screen has run a step, so a listener
        // registered during that step also receives it.
        deviceAt(main, -33.8611, 151.2108);
        Activity now = TestApp.run(main, 4);
        // run returns the activity in front after its steps, and this must still be the main
        // screen, not something it launched.
        assertEquals(main, now);
        LatLng target = main.mMap.getCameraPosition().target;
        assertEquals(-33.8611, target.latitude, 1e-4);
        assertEquals(151.2108, target.longitude, 1e-4);
        EditText pickup = main.findViewById(R.id.msa_ed_pickup);
        assertEquals("Alfred St, Sydney NSW 2000, Australia", pickup.getText().toString());
        // The user's record is read back from the backend to check that the device latitude was
        // sent as u_lat.
        JSONObject user = Backend.call("user", Collections.singletonMap("u_phone", "412345678")).getJSONObject("response");
        assertEquals(-33.8611, user.getDouble("u_lat"), 1e-4);

        EditText drop = main.findViewById(R.id.msa_ed_drop);
        drop.setText("Opera");
        // Three steps give the search reply time to arrive and the result list time to fill.
        TestApp.run(main, 3);
        ListView list = main.findViewById(R.id.searchResultLV);
        assertTrue(list.getAdapter().getCount() > 0);
        // Choosing the first result sets the drop in the shared model, and its latitude must then
        // be that of the Bennelong Point place, -33.8568.
        shadowOf(list).performItemClick(0);
        TestApp.run(main, 3);
        PickDropSelectionModel model = Controller.getInstance().getPickDropSelectionModelObserver();
        assertTrue(model.isDropSelected());
        assertEquals(-33.8568, model.dropUpLatLng.latitude, 1e-4);
        assertTrue(drop.getText().toString().startsWith("Sydney Opera House"));
    }

    /** A place found by the pickup search becomes the pickup, even right beside the one before. */
    @Test
    public void pickupSearchReplacesThePickupWithANearbyPlace() throws Exception {
        // The pickup is already selected from the device position before the search starts. The
        // chosen result lies close to that position, so this shows that a nearby place still
        // replaces the pickup.
        MainScreenActivity main = mainScreenAtCircularQuay();
        PickDropSelectionModel model = Controller.getInstance().getPickDropSelectionModelObserver();
        assertTrue(model.isPickUpSelected());
        ((EditText) main.findViewById(R.id.msa_ed_pickup)).setText("Circular Quay");
        TestApp.run(main, 3);
        shadowOf((ListView) main.findViewById(R.id.searchResultLV)).performItemClick(0);
        TestApp.run(main, 3);
        assertTrue(model.getPickupAddress(), model.getPickupAddress().startsWith("Circular Quay"));
    }

    /** Sam's main screen with the device at Circular Quay, once the app has taken that position as the pickup. */
    private static MainScreenActivity mainScreenAtCircularQuay() throws InterruptedException {
        deviceAt(RuntimeEnvironment.getApplication(), -33.8611, 151.2108);
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 1);
        deviceAt(main, -33.8611, 151.2108);
        TestApp.run(main, 4);
        return main;
    }

        /** A trip of Sam's that a driver has accepted, requested as the app's booking sends it. */
    static String acceptedTrip() throws Exception {
        // Builds a trip directly on the backend as a URL-encoded form post, outside the app's
        // request queues, then has the backend mark it accepted. The returned trip id is what the
        // session restore must find.
        Map<String, String> p = new HashMap<>();
        p.put("api_key", "4fb11aca1db38365fff542464f8134fa");
        p.put("user_id", "1");
        p.put("city_id", "1");
        p.put("category_id", "1");
        p.put("trip_from_loc", "Alfred St, Sydney NSW 2000, Australia");
        p.put("trip_to_loc", "Bennelong Point, Sydney NSW 2000, Australia");
        p.put("trip_scheduled_pick_lat", "-33.8611");
        p.put("trip_scheduled_pick_lng", "151.2108");
        p.put("trip_scheduled_drop_lat", "-33.8568");
        p.put("trip_scheduled_drop_lng", "151.2153");
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet())
            form.append(form.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/save").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // The whole reply is read and parsed. A reply without response.trip_id throws
        // JSONException and fails the test.
        String tripId = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("response").getString("trip_id");
        Backend.call("driver/accept", Collections.singletonMap("trip_id", tripId));
        return tripId;
    }

    /** On start the profile is reloaded, the device token sent and the pending (accepted) trip resumed. */
    @Test
    public void sessionRestoreSendsTokenAndResumesPendingTrip() throws Exception {
        String tripId = acceptedTrip();
        Application app = RuntimeEnvironment.getApplication();
        // A device token is stored under regId before launch, so the backend record can be checked
        // for it afterwards.
        app.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "fcm-token-42").commit();
        TestApp.loginAs("412345678");
        // The local trip status starts as "no", so the "accept" seen later can only come from the
        // pending trip on the backend.
        Controller.getInstance().pref.setTripStatus("no");
        // Starting from the splash, the run must reach the route-navigation screen, which is where
        // the resumed accepted trip leads.
        Activity now = TestApp.runUntil(TestApp.launch(), FragmentRouteNavigation.class);
        assertEquals(tripId, Controller.getInstance().pref.getTripid());
        assertEquals("accept", Controller.getInstance().pref.getTripStatus());
        JSONObject user = Backend.call("user", Collections.singletonMap("u_phone", "412345678")).getJSONObject("response");
        assertEquals("fcm-token-42", user.getString("u_device_token"));
        assertTrue(now instanceof FragmentRouteNavigation);
    }

    static ListView openDrawer(MainScreenActivity main) throws InterruptedException {
        // Tapping the drawer icon and stepping once opens the drawer before the menu list is
        // looked up.
        main.findViewById(R.id.drawicon).performClick();
        TestApp.run(main, 1);
        return main.findViewById(R.id.list_slidermenu);
    }

    static int row(ListView list, String title) {
        // Looks a row up by its title, so a click targets the intended screen whatever position
        // the row has. An unknown title throws AssertionError naming it.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(((NavDrawerItem) list.getAdapter().getItem(i)).getTitle())) return i;
        throw new AssertionError("no drawer row " + title);
    }

    /** The drawer lists the rows the feature keys leave on, each opening its screen; the header shows the user. */
    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 2);
        ListView list = openDrawer(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((NavDrawerItem) list.getAdapter().getItem(i)).getTitle());
        // The exact list is asserted, so any feature key turned on or off changes this
        // expectation.
        assertEquals(Arrays.asList("Your rides", "Emergency contacts", "Favourite address", "Language", "Contact us",
                "Chat with us", "Share", "Log out", "Deactivate account"), titles);
        assertEquals("Sam Taylor", ((TextView) main.findViewById(R.id.ridername)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_mobile_number)).getText().toString().endsWith("412345678"));

        // Each click is followed by reading the next started Intent, which also removes it from
        // the shadow's queue, so every check sees only the launch its own click caused.
        shadowOf(list).performItemClick(row(list, "Your rides"));
        assertEquals(TripHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(row(list, "Favourite address"));
        assertEquals(FavouriteAddressesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(row(list, "Chat with us"));
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Chat opens a web page whose address is passed in the "url" extra.
        assertEquals("https://rides.example/pages/chat.html", chat.getStringExtra("url"));
        shadowOf(list).performItemClick(row(list, "Share"));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a text Intent in a chooser, so the text is read from the wrapped Intent.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Get where you are going"));
    }

    /** MyHelper's location-off and no-internet dialogs over the main screen; the trip notification in the background. */
    @Test
    public void helperDialogsAndTripNotification() throws Exception {
        deviceAt(RuntimeEnvironment.getApplication(), -33.8611, 151.2108);
        TestApp.loginAs("412345678");
        Activity splash = TestApp.launch();
        MainScreenActivity main = TestApp.runUntil(splash, MainScreenActivity.class);
        TestApp.run(main, 2);
        // the user turns the location providers off
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both the network and GPS providers off, one step later the helper's dialog must be
        // showing, with its message in textIn.
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestApp.run(main, 1);
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location.isShowing());
        assertEquals("GPS is disabled. Please turn on location services.", ((TextView) location.findViewById(R.id.textIn)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The pause and resume cycle makes the screen
        // check again, after which the offline dialog must be the latest one.
        shadowOf(cm).setActiveNetworkInfo(null);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("Please check your internet settings", ((TextView) offline.findViewById(R.id.textIn)).getText().toString());

        // a trip runs, and the app goes to the background
        Controller.getInstance().pref.setTripRunningStatus(true);
        // The splash, already finished, is stopped too, so no activity stays started and the app
        // counts as in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(splash); // finished at the start
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may arrive later, so it is polled every 100 ms for up to 40 tries,
        // about 4 seconds, before its title and text are read.
        for (int i = 0; i < 40 && shadowOf(nm).getNotification(122) == null; i++) Thread.sleep(100);
        Notification n = shadowOf(nm).getNotification(122);
        assertEquals(main.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ConfigApp.massage, n.extras.getString(Notification.EXTRA_TEXT));
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        // Starting the main screen again must remove the notification, leaving none posted.
        assertEquals(0, shadowOf(nm).size());
    }

    /** The drawer's log out asks, then clears the user and returns to the splash; deactivate sets the account inactive. */
    @Test
    public void logoutAndDeactivateFromTheDrawer() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 2);
        ListView list = openDrawer(main);
        shadowOf(list).performItemClick(row(list, "Log out"));
        // Log out first asks for confirmation, and only the positive button carries out the
        // logout.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit now?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.runUntil(main, SplashScreenActivity.class);
        // After logout, the logged user is cleared and the backend record shows the user as
        // unavailable.
        assertEquals(null, Controller.getInstance().getLoggedUser());
        JSONObject user = Backend.call("user", Collections.singletonMap("u_phone", "412345678")).getJSONObject("response");
        assertEquals("0", user.getString("u_is_available"));
    }

    /** Deactivating sends active=0 and logs out. */
    @Test
    public void deactivateAccount() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 2);
        ListView list = openDrawer(main);
        shadowOf(list).performItemClick(row(list, "Deactivate account"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deactivation leads back to the splash, and the backend record must then show
        // active as "0".
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.runUntil(main, SplashScreenActivity.class);
        assertEquals(null, Controller.getInstance().getLoggedUser());
        JSONObject user = Backend.call("user", Collections.singletonMap("u_phone", "412345678")).getJSONObject("response");
        assertEquals("0", user.getString("active"));
    }

    /** A drop search that finds nothing lists nothing and selects no drop; emptying the field clears a chosen drop. */
    @Test
    public void emptyDropSearch() throws Exception {
        MainScreenActivity main = mainScreenAtCircularQuay();
        EditText drop = main.findViewById(R.id.msa_ed_drop);
        drop.setText("Atlantis");
        TestApp.run(main, 3);
        ListView list = main.findViewById(R.id.searchResultLV);
        // A search with no matching place leaves the result list empty. The model keeps the pickup
        // and selects no drop.
        assertEquals(0, list.getAdapter().getCount());
        PickDropSelectionModel model = Controller.getInstance().getPickDropSelectionModelObserver();
        assertTrue(model.isPickUpSelected());
        assertTrue(!model.isDropSelected());
        // A drop is set directly in the model so that emptying the field has something to clear,
        // and one step later it must no longer be selected.
        model.setDropData(true, "Sydney Town Hall", new LatLng(-33.8732, 151.2061));
        drop.setText("");
        TestApp.run(main, 1);
        assertTrue(!model.isDropSelected());
    }

    /** Without the location permission the app asks for it, the map shows the user's saved position, and a refusal is explained. */
    @Test
    public void noLocationPermission() throws Exception {
        MainScreenActivity main = TestApp.mainScreen("412345678");
        TestApp.run(main, 2);
        // No permission is granted in this test, so the first request the screen makes asks for
        // fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        LatLng target = main.mMap.getCameraPosition().target;
        // Without a device fix, the camera sits on the user's saved position at zoom 8.
        assertEquals(-33.87, target.latitude, 1e-4);
        assertEquals(8f, main.mMap.getCameraPosition().zoom, 0.01);
        // Both permissions are refused by calling the result handler with the request code the
        // screen used. One step later, the refusal dialog must be the latest dialog.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestApp.run(main, 1);
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission denied", ((TextView) denied.findViewById(android.R.id.message)).getText().toString());
    }
}
