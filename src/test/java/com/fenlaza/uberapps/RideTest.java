/*
 * Drives the main screen through booking with the backend's data. openMain grants location, opens
 * the logged-in main screen and places the device at the pickup. searchDrop types a drop and taps
 * the first suggestion, after which the category strip, route and fares appear. Helpers read the
 * first dollar amount from a view, read the latest dialog's message, and bind RecyclerView rows
 * directly. For the customise screens, results are passed on by hand through Parcel round trips.
 * Frames are paused before each test, so the screen only moves forward through TestApp.run and
 * step.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.ExtraOptionDetailsActivity;
import com.fenlaza.uberapps.activity.ExtraOptionsActivity;
import com.fenlaza.uberapps.activity.FareActivity;
import com.fenlaza.uberapps.activity.FareEstimateActivity;
import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.dateTimePicker.SingleDateAndTimePicker;
import com.google.android.gms.maps.model.Marker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** Main screen with pickup and drop set: categories and drivers, route, fare and promo, fare breakdown, booking. */
@RunWith(RobolectricTestRunner.class)
public class RideTest extends BackendTest {
    /**
     * The pickup point routeToCentral uses; most fare and driver checks depend on it.
     */
    static final double PITT_LAT = -33.8688, PITT_LNG = 151.2093;

    @Before
    public void pauseFrames() {
        // The route animation asks for frames without end: frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /** The saved user's main screen, from the launcher, with the device at this point (the pickup). */
    static MainScreenActivity openMain(double lat, double lng) throws Exception {
        // Location permissions are granted before the screen opens so it can read the device
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainScreenActivity main = TestApp.mainScreen("412345678");
        // The screen runs two turns before the device is placed and three after, so the pickup and
        // nearby drivers load from that point.
        TestApp.run(main, 2);
        MainScreenTest.deviceAt(main, lat, lng);
        TestApp.run(main, 3);
        return main;
    }

    /** Types in the drop field and picks the first suggestion, as the rider does. */
    static void searchDrop(MainScreenActivity main, String text) throws Exception {
        EditText drop = main.findViewById(R.id.msa_ed_drop);
        drop.requestFocus();
        drop.setText(text);
        TestApp.run(main, 3);
        ListView list = main.findViewById(R.id.searchResultLV);
        // The clicked row is built from the adapter instead of read from the laid-out children of
        // the list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestApp.run(main, 4);
    }

    static MainScreenActivity routeToCentral() throws Exception {
        MainScreenActivity main = openMain(PITT_LAT, PITT_LNG);
        searchDrop(main, "Central");
        return main;
    }

    /** The first amount a view shows. */
    static double price(View v) {
        // Finds the first "$" followed by digits and dots: for "Economy | $14.45" the result is
        // 14.45. With no amount the test fails and shows the whole text.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$([0-9.]+)").matcher(Views.texts(v));
        assertTrue(Views.texts(v), m.find());
        return Double.parseDouble(m.group(1));
    }

    /** The message of the dialog on screen. */
    static String alertMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Needs a dialog that is showing; its message is the standard android.R.id.message view of
        // an alert dialog.
        assertTrue(d != null && d.isShowing());
        android.widget.TextView msg = d.findViewById(android.R.id.message);
        return msg.getText().toString();
    }

    /** Runs the screen (the status check comes after 40 s of real time) until it shows a new dialog. */
    static void waitForDialog(Activity a) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Steps until a dialog other than the one before is showing, or 60 s of wall-clock time
        // pass. A timeout does not fail here; the caller's next assertion does.
        long end = System.currentTimeMillis() + 60000;
        while ((ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()) && System.currentTimeMillis() < end) {
            TestApp.step(a);
        }
    }

    /** Row i of a list, bound by its adapter as the list does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View boundItem(RecyclerView rv, int i) {
        // Fails with the row count when row i does not exist.
        assertTrue("rows: " + rv.getAdapter().getItemCount(), rv.getAdapter().getItemCount() > i);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The holder is created for the row's view type and bound, but never attached to the list,
        // so clicks reach only the row's own listeners.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static View stripItem(MainScreenActivity main, int i) {
        RecyclerView strip = main.findViewById(R.id.horizontalRecyclerView);
        // Returns only a row the layout manager has laid out; a row off screen gives null.
        return strip.getLayoutManager().findViewByPosition(i);
    }

    static Set<String> driverPositions(MainScreenActivity main) {
        Set<String> at = new HashSet<>();
        // Positions are held as strings so two moments of the map can be compared as sets.
        for (Marker m : main.mMap.getMarkers()) at.add(m.getPosition().toString());
        return at;
    }

    /** The strip lists the city's categories with the nearest driver's time; another category moves the drivers. */
    @Test
    public void categoriesAndNearbyDrivers() throws Exception {
        MainScreenActivity main = routeToCentral();
        RecyclerView strip = main.findViewById(R.id.horizontalRecyclerView);
        assertEquals(3, strip.getAdapter().getItemCount());
        String first = Views.texts(stripItem(main, 0));
        assertTrue(first, first.contains("Economy") && first.contains("mn"));
        assertTrue(Views.texts(stripItem(main, 2)).contains("XL"));
        Set<String> before = driverPositions(main);
        // Choosing the third category sets the static catagorySt to "3" and reloads the drivers,
        // so the marker positions differ.
        stripItem(main, 2).performClick();
        TestApp.run(main, 3);
        assertEquals("3", MainScreenActivity.catagorySt);
        assertNotEquals(before, driverPositions(main));
    }

    /** The route is drawn and the fare shown; a valid promo lowers it, an unknown one is refused. */
    @Test
    public void routeFareAndPromo() throws Exception {
        MainScreenActivity main = routeToCentral();
        // More than two points means a routed path was drawn, not a straight line from pickup to
        // drop.
        assertTrue(main.mMap.getPolylines().get(0).getPoints().size() > 2);
        String withCityPromo = Views.texts(stripItem(main, 0));
        assertTrue(withCityPromo, withCityPromo.contains("$14.45"));
        // The city promo is on at first; removing it gives the plain fare of 16.06.
        main.findViewById(R.id.removePromo).performClick();
        TestApp.run(main, 2);
        String plain = Views.texts(stripItem(main, 0));
        assertEquals(plain, 16.06, price(stripItem(main, 0)), 0.001);
        EditText promo = main.findViewById(R.id.fare_et_promocode);
        promo.setText("FLAT5");
        main.findViewById(R.id.fare_apply_promo).performClick();
        TestApp.run(main, 2);
        // FLAT5 takes 5 off before the 10% tax, so the third category drops by 5.50: 25.96 - 5.50
        // = 20.46.
        assertEquals(25.96 - 5 * 1.1, price(stripItem(main, 2)), 0.011);
        promo.setText("NOPE99");
        main.findViewById(R.id.fare_apply_promo).performClick();
        TestApp.run(main, 2);
        assertEquals("Please enter a valid promo code", ShadowToast.getTextOfLatestToast());
    }

    /** The fare breakdown shows the base, distance and time parts. */
    @Test
    public void fareBreakdown() throws Exception {
        MainScreenActivity main = routeToCentral();
        // Tapping the price of the first row opens the fare breakdown.
        stripItem(main, 0).findViewById(R.id.tv_car_category_price).performClick();
        FareEstimateActivity fare = TestApp.runUntil(main, FareEstimateActivity.class);
        String shown = Views.texts(fare.getWindow().getDecorView());
        assertTrue(shown, shown.contains("$10.00 | Base fare") && shown.contains("1.84 km") && shown.contains("4 min")
                && shown.contains("Fare per km") && shown.contains("Fare per minute"));
        // No airport or toll charge, and no waiting charge while ewt is off: those rows are hidden, labels and values.
        assertTrue(shown, !shown.contains("Airport charges") && !shown.contains("toll") && !shown.contains("Waiting charge")
                && !shown.contains("$0.00"));
    }

    /** An extra option chosen on the customise screens goes into the estimate; the screens hand their results on as Android does. */
    @Test
    public void extraOptionsInEstimate() throws Exception {
        MainScreenActivity main = routeToCentral();
        // The promo is removed first so the plain price holds no discount and the extra adds up
        // alone.
        main.findViewById(R.id.removePromo).performClick();
        TestApp.run(main, 2);
        double plain = price(stripItem(main, 0));
        main.findViewById(R.id.layoutCustomizeRide).performClick();
        // The customise screen is not started for real: its recorded intent is taken, parcelled
        // and used to build the activity.
        ShadowActivity.IntentForResult toOptions = shadowOf(main).getNextStartedActivityForResult();
        ExtraOptionsActivity options = Robolectric.buildActivity(ExtraOptionsActivity.class, parcelled(toOptions.intent)).setup().get();
        // Idling the main looper lets the option groups load before the first row is bound and
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView groups = options.findViewById(R.id.rvExtras);
        boundItem(groups, 0).performClick();
        ShadowActivity.IntentForResult toDetails = shadowOf(options).getNextStartedActivityForResult();
        ExtraOptionDetailsActivity details = Robolectric.buildActivity(ExtraOptionDetailsActivity.class, parcelled(toDetails.intent)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView items = details.findViewById(R.id.rvExtras);
        View suitcase = boundItem(items, 0);
        assertTrue(Views.texts(suitcase), Views.texts(suitcase).contains("Large suitcase"));
        suitcase.performClick();
        // Luggage asks for the co-passenger's name and number, but not for the consent of the child group.
        String asked = Views.texts(details.getWindow().getDecorView());
        assertTrue(asked, !asked.contains("I confirm"));
        EditText name = Views.field(details, R.id.tilCoPassFirstName);
        // The co-passenger name field is not masked like a password.
        assertTrue(!(name.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod));
        name.setText("Alex");
        Views.field(details, R.id.tilCoPassMobile).setText("412345679");
        details.findViewById(R.id.btnConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The details result goes back to the options screen as Android would deliver it,
        // parcelled, under the request intent.
        shadowOf(options).receiveResult(toDetails.intent, Activity.RESULT_OK, parcelled(shadowOf(details).getResultIntent()));
        options.findViewById(R.id.btnConfirm).performClick();
        // The options result, code and parcelled intent, is handed to the main screen the same
        // way.
        shadowOf(main).receiveResult(toOptions.intent, shadowOf(options).getResultCode(), parcelled(shadowOf(options).getResultIntent()));
        TestApp.run(main, 3);
        // The large suitcase adds 2.00 and the 10% tax; with no promo there is nothing to remove.
        assertEquals(plain + 2.2, price(stripItem(main, 0)), 0.011);
        assertEquals("1 items selected", ((android.widget.TextView) main.findViewById(R.id.btnCustomizeRide)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.removePromo).getVisibility());
        // The breakdown's base fare row carries the extras it names.
        stripItem(main, 0).findViewById(R.id.tv_car_category_price).performClick();
        FareEstimateActivity fare = TestApp.runUntil(main, FareEstimateActivity.class);
        String shown = Views.texts(fare.getWindow().getDecorView());
        // The base row now includes the extra: 10.00 base plus 2.00 gives 12.00.
        assertTrue(shown, shown.contains("$12.00 | Base fare + Estimated extra services"));
    }

    /** An Intent as the receiving screen gets it from Android: its extras written to a Parcel and read back. */
    static android.content.Intent parcelled(android.content.Intent intent) {
        // Writes the Intent to a Parcel and reads it back, so an extra that cannot be parcelled
        // fails here as it would between screens.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start from the beginning of the Parcel, so the position is reset after
        // writing.
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** No driver within the radius of the pickup: the code's "no driver" state. */
    @Test
    public void noDriverNearby() throws Exception {
        // A pickup with no driver in range; the strip still lists categories, and the row shows a
        // price with a dash.
        MainScreenActivity main = openMain(-33.8173, 151.0037);
        searchDrop(main, "Olympic");
        String first = Views.texts(stripItem(main, 0));
        assertTrue(first, first.contains("Economy | $") && first.contains(" - "));
        // Booking with no driver gives the "No driver found" alert instead of a waiting state.
        main.findViewById(R.id.picup_button).performClick();
        TestApp.run(main, 1);
        assertEquals("No driver found", alertMessage());
    }

    /** Ride now waits for a driver; the driver accepts, the trip runs and ends with its fare. */
    @Test
    public void rideNowDriverAcceptsAndEnds() throws Exception {
        MainScreenActivity main = routeToCentral();
        main.findViewById(R.id.picup_button).performClick();
        TestApp.run(main, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.run(main, 3);
        assertEquals("Waiting for the driver's response", Views.texts(main.findViewById(R.id.trip_progress_layout)));
        // The new trip's id is read from the app's stored preferences.
        String tripId = Controller.getInstance().pref.getTripid();
        assertEquals("request", Backend.call("trip", Collections.singletonMap("trip_id", tripId)).getJSONObject("response").getString("trip_status"));
        Backend.call("driver/accept", Collections.singletonMap("trip_id", tripId));
        // The driver accepts on the backend, and the app sees it only at its status check, so the
        // test waits for the next dialog.
        waitForDialog(main);
        assertEquals("Your ride is confirmed", alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FragmentRouteNavigation nav = TestApp.runUntil(main, FragmentRouteNavigation.class);
        String driver = Views.texts(nav.getWindow().getDecorView());
        // The trip screen shows the assigned driver's name and vehicle plate.
        assertTrue(driver, driver.contains("Priya Sharma") && driver.contains("ABC12D"));
        Backend.call("driver/arrive", Collections.singletonMap("trip_id", tripId));
        Backend.call("driver/begin", Collections.singletonMap("trip_id", tripId));
        Backend.call("driver/end", Collections.singletonMap("trip_id", tripId));
        FareActivity fare = TestApp.runUntil(nav, FareActivity.class);
        String fareShown = Views.texts(fare.getWindow().getDecorView());
        // The fare screen must show the amount the backend computed for the ended trip.
        String payAmount = Backend.call("trip", Collections.singletonMap("trip_id", tripId)).getJSONObject("response").getString("trip_pay_amount");
        assertTrue(fareShown + " / " + payAmount, fareShown.contains(payAmount));
    }

    /** With no driver accepting, the single status check (e1 off) expires the trip. */
    @Test
    public void rideNowExpiresWithoutDriver() throws Exception {
        MainScreenActivity main = routeToCentral();
        main.findViewById(R.id.picup_button).performClick();
        TestApp.run(main, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.run(main, 3);
        String tripId = Controller.getInstance().pref.getTripid();
        // No driver accepts; the wait runs until the status check shows the busy alert.
        waitForDialog(main);
        assertEquals("All drivers are busy. Please try again shortly.", alertMessage());
        TestApp.run(main, 2);
        // Two more turns let the app mark the trip expired on the backend.
        assertEquals("expired", Backend.call("trip", Collections.singletonMap("trip_id", tripId)).getJSONObject("response").getString("trip_status"));
    }

    /**
     * Behind the rdl gate (its button stays hidden, so the test presses it as the shown button would):
     * the picker takes no time before now + 2 h 2 min, and the chosen time is stored as a later ride.
     */
    @Test
    public void rideLaterStoresScheduledTrip() throws Exception {
        MainScreenActivity main = routeToCentral();
        // Opens the schedule sheet that holds the date and time picker.
        main.findViewById(R.id.rideLater).performClick();
        TestApp.run(main, 1);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        SingleDateAndTimePicker picker = sheet.findViewById(R.id.picker);
        // The earliest allowed time is now plus 122 minutes, in milliseconds: (2 * 60 + 2) * 60000
        // = 7,320,000.
        long earliest = System.currentTimeMillis() + (2 * 60 + 2) * 60000L;
        // Asking for a time an hour in the past must leave the picker at the earliest time or
        // later, with one minute of slack.
        picker.setDefaultDate(new java.util.Date(System.currentTimeMillis() - 3600000L));
        assertTrue(picker.getDate().getTime() >= earliest - 60000L);
        // A time 26 hours ahead, well past the earliest limit, is chosen.
        java.util.Date chosen = new java.util.Date(System.currentTimeMillis() + 26 * 3600000L);
        picker.setDefaultDate(chosen);
        sheet.findViewById(R.id.buttonOk).performClick();
        TestApp.run(main, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.run(main, 3);
        assertTrue(alertMessage().startsWith("Your ride is scheduled for"));
        // The data holds trips 1 and 2: this booking is trip 3.
        org.json.JSONObject trip = Backend.call("trip", Collections.singletonMap("trip_id", "3")).getJSONObject("response");
        assertEquals("1", trip.getString("is_ride_later"));
        // The backend stores the trip date in UTC as "yyyy-MM-dd HH:mm" with zero seconds, so the
        // chosen time is formatted the same way.
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ENGLISH);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        assertEquals(utc.format(chosen) + ":00", trip.getString("trip_date"));
    }

    /** Cancelling while waiting marks the trip cancelled on the backend. */
    @Test
    public void cancelWhileWaiting() throws Exception {
        MainScreenActivity main = routeToCentral();
        main.findViewById(R.id.picup_button).performClick();
        TestApp.run(main, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.run(main, 3);
        String tripId = Controller.getInstance().pref.getTripid();
        // Cancelling from the waiting state must record the trip as "cancel" on the backend after
        // three turns.
        main.findViewById(R.id.cancel_trip).performClick();
        TestApp.run(main, 3);
        assertEquals("cancel", Backend.call("trip", Collections.singletonMap("trip_id", tripId)).getJSONObject("response").getString("trip_status"));
    }
}
