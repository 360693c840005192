/*
 * Drives the rider's ride history end to end against the test backend and asserts both the screens
 * and the backend state afterwards. Trips are created by helpers that save one trip through
 * tripapi/save and then move it through the driver endpoints: finished, accepted or booked for
 * tomorrow. Each test opens TripHistoryActivity through historyController, after the main screen
 * has logged the user in. The Upcoming tab is added by hand through upcoming(), and rows() lays
 * out each ListView so its row views exist before assertions run. Backend replies are checked with
 * ok(), and the trip endpoint is read back to compare statuses, fares and phone numbers.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenlaza.uberapps.activity.ExtraPassengesDetails;
import com.fenlaza.uberapps.activity.FareDetailsActivity;
import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.TripDetailsActivity;
import com.fenlaza.uberapps.activity.TripHistoryActivity;
import com.fenlaza.uberapps.fragments.UpcomingTripsFragment;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.voip.VoiceActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Ride history and trip details, fare breakdown, passengers and invoice, from TripHistoryActivity as
 * the drawer's "Your rides" opens it, with trips made on the backend through the app's save path and the driver's
 * control requests. The Upcoming tab (rdl), the invoice row (eiv) and the in-app call (voip) are entered right
 * behind their gates.
 */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest extends BackendTest {
    /**
     * Phone number used to log in through TestApp.mainScreen; the rider's trips belong to it.
     */
    private static final String SAM = "412345678";
    /**
     * api_key sent with user_id "1" on direct backend calls for this same rider.
     */
    private static final String SAM_KEY = "4f9a7c2e1b3d5a6c8e0f1a2b3c4d5e6f";

    /** Past trips newest first with their addresses; the first opens its details with the fare. */
    @Test
    public void pastRidesListedNewestFirst() throws Exception {
        String id = finishedTrip();
        TripHistoryActivity history = openHistory(SAM);
        List<View> rows = rows(history, R.id.listhistory);
        // Three rows: the finished trip just made plus two the backend already holds for this
        // rider, as pastTripsPagedByTen also relies on.
        assertEquals(3, rows.size());
        assertEquals("Bennelong Point, Sydney NSW 2000, Australia", text(rows.get(0), R.id.drop_location));
        assertEquals("Newtown Station, King St, Newtown NSW 2042, Australia", text(rows.get(1), R.id.drop_location));
        assertEquals("Circular Quay, Alfred St, Sydney NSW 2000, Australia", text(rows.get(2), R.id.pickup_location));
        // Past rows must not offer the call button; the message argument shows the row's texts on
        // failure.
        assertTrue(Views.texts(rows.get(0)), !Views.texts(rows.get(0)).contains("Call me"));

        rows.get(0).performClick();
        TripDetailsActivity details = TestApp.runUntil(history, TripDetailsActivity.class);
        // The fare is read from the backend rather than hard-coded, so the test follows whatever
        // the end step computed.
        String fare = Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getString("trip_pay_amount");
        assertTrue(text(details, R.id.tvPayAmount).contains(fare));
        // The details screen shows the pickup saved by saveTrip as trip_from_loc.
        assertEquals("483 George St, Sydney NSW 2000, Australia", text(details, R.id.pickup_location));
    }

    /** A trip's fare breakdown and its passenger, from the details screen. */
    @Test
    public void tripDetailsShowFareBreakdownAndPassengers() throws Exception {
        finishedTrip();
        TripHistoryActivity history = openHistory(SAM);
        rows(history, R.id.listhistory).get(0).performClick();
        TripDetailsActivity details = TestApp.runUntil(history, TripDetailsActivity.class);

        details.findViewById(R.id.ivFareDetails).performClick();
        FareDetailsActivity fare = TestApp.runUntil(details, FareDetailsActivity.class);
        assertTrue(text(fare, R.id.tvBookingFee).contains("2.00"));
        assertEquals(View.VISIBLE, fare.findViewById(R.id.layoutGTL).getVisibility());
        // The GTL line is shown and the toll line hidden for this trip.
        assertEquals(View.GONE, fare.findViewById(R.id.layoutTollCharges).getVisibility());

        details.findViewById(R.id.passenger_details).performClick();
        ExtraPassengesDetails passengers = TestApp.runUntil(details, ExtraPassengesDetails.class);
        // Name and phone come from the trip_customer_details JSON that saveTrip stores.
        assertEquals("Jo Bloggs", text(passengers, R.id.passengerName));
        assertEquals("+61400111222", text(passengers, R.id.passengerMobile));
        String shown = Views.texts(passengers.getWindow().getDecorView());
        // Only an adult passenger was saved, so the child and guardian sections must not appear.
        assertTrue(shown, shown.contains("Passenger details") && !shown.contains("Child") && !shown.contains("Guardian details"));
    }

    /** Behind eiv: the invoice goes to DownloadManager; once downloaded it is offered for sharing. */
    @Test
    public void invoiceDownloadedAndShared() throws Exception {
        String id = finishedTrip();
        TripHistoryActivity history = openHistory(SAM);
        rows(history, R.id.listhistory).get(0).performClick();
        TripDetailsActivity details = TestApp.runUntil(history, TripDetailsActivity.class);
        // The permission is granted before the tap, so the click goes straight to the download
        // instead of a permission request.
        shadowOf(details).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        details.findViewById(R.id.layoutGetInvoiceCopy).performClick();
        DownloadManager manager = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Polls up to 20 times at 100 ms, about 2 s, for the request to be queued.
        for (int i = 0; i < 20 && downloads.getRequestCount() == 0; i++) Thread.sleep(100);
        assertEquals(1, downloads.getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The queued row's COLUMN_ID looks up the shadow request, to read its URI and destination.
        DownloadManager.Request request = downloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        String url = shadowOf(request).getUri().toString();
        assertEquals("https://app.rideservice.example/webservices/images/originals/invoice/rider/" + id + "-invoice.pdf", url);

        // The system's download service: fetch the file to the request's destination, then report success.
        java.io.File file = new java.io.File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent chooser = null;
        // Polls up to 40 times at 100 ms, idling the main looper each time, until the share
        // chooser is started.
        for (int i = 0; i < 40 && chooser == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(details).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
    }

    /** Behind rdl: a ride for later is cancelled from the Upcoming list. */
    @Test
    public void laterRideCancelledFromUpcoming() throws Exception {
        String id = laterRide();
        TripHistoryActivity history = openHistory(SAM);
        View row = rows(upcoming(history), R.id.listupcoming).get(0);
        // The only upcoming ride is the one saved for tomorrow.
        assertEquals("Bennelong Point, Sydney NSW 2000, Australia", text(row, R.id.drop_location));

        row.findViewById(R.id.request_cancel).performClick();
        TestApp.run(history, 2);
        assertEquals("cancel", Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getString("trip_status"));
        // The cancelled ride joins the past list: the two earlier trips plus this one make three
        // rows.
        assertEquals(3, rows(history, R.id.listhistory).size());
    }

    /** Behind rdl: the driver of an accepted ride is called through the dialer with one country code. */
    @Test
    public void driverCalledThroughDialer() throws Exception {
        String id = acceptedRide();
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        // A dialer activity with an ACTION_DIAL tel: filter is registered, so the dial intent
        // resolves in the test package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        ActivityController<TripHistoryActivity> historyScreen = historyController(SAM);
        TripHistoryActivity history = historyScreen.get();

        View row = rows(upcoming(history), R.id.listupcoming).get(0);
        // An accepted ride cannot be cancelled from the list.
        assertEquals(View.GONE, row.findViewById(R.id.request_cancel).getVisibility());
        row.findViewById(R.id.callMe).performClick();
        TestApp.step(history);
        // the sheet comes back with its trip when the screen is re-created (a rotation)
        history = historyScreen.recreate().get();
        DialogFragment sheet = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("CallAction");
        sheet.requireView().findViewById(R.id.action_call).performClick();
        Intent call = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        String phone = Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getJSONObject("Driver").getString("d_phone");
        // The backend phone carries no country code. The app must add exactly one "+61" in front
        // of it.
        assertEquals("tel:+61" + phone, call.getDataString());
    }

    /** Behind voip: the call sheet's in-app call places the call to the driver through Twilio Voice. */
    @Test
    public void voiceCallPlacedThroughTwilio() throws Exception {
        acceptedRide();
        TripHistoryActivity history = openHistory(SAM);
        // The row's call button carries its TripHistoryModel as a tag, so the intent is built from
        // the same driver the sheet would use.
        TripHistoryModel trip = (TripHistoryModel) rows(upcoming(history), R.id.listupcoming).get(0).findViewById(R.id.callMe).getTag();
        Intent intent = new Intent(history, VoiceActivity.class).putExtra("isFromTrip", true)
                .putExtra("callerId", "+61" + trip.getDriver().getD_phone()).putExtra("recipient", trip.getDriver());
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, intent).setup().get();
        assertEquals(trip.getDriver().getD_name(), text(voice, R.id.tvRecipientName));
        TestApp.run(voice, 1);
        // The chronometer is hidden by showInCall and shown only by onConnected, so seeing it
        // proves the call connected.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.hangup_action_fab).getVisibility());

        voice.findViewById(R.id.hangup_action_fab).performClick();
        TestApp.step(voice);
        // Hang-up disconnects the call, and onDisconnected finishes the screen.
        assertTrue(voice.isFinishing());
    }

    /** A rider with no trips sees the empty state on both lists. */
    @Test
    public void noTripsShowEmptyState() throws Exception {
        // This second rider has no trips at all.
        TripHistoryActivity history = openHistory("498765432");
        assertEquals(0, rows(history, R.id.listhistory).size());
        // The empty-state text sits in the list's parent layout, not in the list.
        View past = (View) history.findViewById(R.id.listhistory).getParent();
        assertEquals(View.VISIBLE, past.findViewById(R.id.tv_no_items).getVisibility());
        assertTrue(text(past, R.id.tv_no_items).length() > 0);
        View upcoming = (View) upcoming(history).getParent();
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.tv_no_items).getVisibility());
    }

    /** Rule (behind rdl): a request is told a driver comes shortly. */
    @Test
    public void requestedRideShowsDriverComesShortly() throws Exception {
        laterRide();
        TripHistoryActivity history = openHistory(SAM);
        rows(upcoming(history), R.id.listupcoming).get(0).performClick();
        TestApp.step(history);
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        // The dialog is the only result: no screen may start for a ride that is still a request.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    /** Rule (behind rdl): tapping an accepted ride resumes it on the route screen. */
    @Test
    public void acceptedRideResumes() throws Exception {
        String id = acceptedRide();
        TripHistoryActivity history = openHistory(SAM);
        rows(upcoming(history), R.id.listupcoming).get(0).performClick();
        // Resuming saves the trip JSON into preferences and finishes history.
        // FragmentRouteNavigation then reads the saved trip id, which must match.
        assertTrue(history.isFinishing());
        String saved = com.fenlaza.uberapps.app.Controller.getInstance().pref.getTripResponce();
        assertEquals(id, new com.google.gson.Gson().fromJson(saved, TripHistoryModel.class).getTripId());
        // peek leaves the started intent in place instead of consuming it.
        assertEquals(FragmentRouteNavigation.class.getName(), shadowOf(history).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Rule (behind rdl): a ride with a driver assigned is cancelled only after the rider confirms. */
    @Test
    public void assignedRideCancelAsksFirst() throws Exception {
        String id = laterRide();
        ok(Backend.call("driver/assign", Map.of("trip_id", id)));
        TripHistoryActivity history = openHistory(SAM);
        rows(upcoming(history), R.id.listupcoming).get(0).findViewById(R.id.request_cancel).performClick();
        TestApp.step(history);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the confirm dialog is open the trip must still be assigned; nothing is cancelled
        // before the rider agrees.
        assertEquals("assigned", Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getString("trip_status"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.run(history, 2);
        assertEquals("cancel", Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getString("trip_status"));
        // the assigned driver is told of the cancel
        String driverId = Backend.call("trip", Map.of("trip_id", id)).getJSONObject("response").getJSONObject("Driver").getString("driver_id");
        // The backend push list is polled until the driver's entry for the cancel shows up.
        assertTrue(Views.waitFor(() -> Backend.call("push", Map.of("to_type", "driver", "to_id", driverId)).toString().contains("paid_cancel")));
    }

    /** Rule: past trips come ten at a time; the footer loads the next page and then goes away. */
    @Test
    public void pastTripsPagedByTen() throws Exception {
        // Nine tomorrow rides are saved, then cancelled through updatetrip. With the two existing
        // trips this gives 11 past trips, one more than a page.
        for (int i = 0; i < 9; i++) {
            ok(Backend.call("index.php/tripapi/updatetrip", Map.of("api_key", SAM_KEY, "user_id", "1",
                    "trip_id", laterRide(), "trip_status", "cancel")));
        }
        TripHistoryActivity history = openHistory(SAM);
        ListView list = history.findViewById(R.id.listhistory);
        // The first page holds 10 rows; the footer is the last child and is not counted because
        // its id is not revi.
        assertEquals(10, rows(history, R.id.listhistory).size());
        View footer = list.getChildAt(list.getChildCount() - 1);
        footer.performClick();
        TestApp.run(history, 2);
        List<View> rows = rows(history, R.id.listhistory);
        assertEquals(11, rows.size());
        // The 11th row is the oldest trip, the same pickup that pastRidesListedNewestFirst sees
        // last.
        assertEquals("Circular Quay, Alfred St, Sydney NSW 2000, Australia", text(rows.get(10), R.id.pickup_location));
        // Once every trip is loaded, the footer stops taking clicks.
        assertTrue(!list.getChildAt(list.getChildCount() - 1).isClickable());
    }

    // ---------------------------------------------------------------- helpers

    /** The app's start with the user saved, then "Your rides" with the Intent the drawer builds. */
    private static TripHistoryActivity openHistory(String phone) throws Exception {
        return historyController(phone).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen. The
     * three empty string extras match what the drawer passes.
     */
    private static ActivityController<TripHistoryActivity> historyController(String phone) throws Exception {
        Activity main = TestApp.mainScreen(phone);
        Intent intent = new Intent(main.getApplicationContext(), TripHistoryActivity.class)
                .putExtra("userid", com.fenlaza.uberapps.app.Controller.getInstance().getLoggedUser().getUserId())
                .putExtra("fbuserproimg", "").putExtra("whologin", "").putExtra("password", "");
        ActivityController<TripHistoryActivity> history = Robolectric.buildActivity(TripHistoryActivity.class, intent).setup();
        // Two run rounds let the first history request load before any test reads the list.
        TestApp.run(history.get(), 2);
        return history;
    }

    /** The Upcoming tab, added to the screen as the rdl branch adds it; returns its list. */
    private static ListView upcoming(TripHistoryActivity history) throws Exception {
        // commitNow attaches the fragment synchronously, so its list view exists when run() loads
        // it.
        history.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpcomingTripsFragment()).commitNow();
        TestApp.run(history, 2);
        return history.findViewById(R.id.listupcoming);
    }

    private static List<View> rows(Activity activity, int listId) {
        return rows((ListView) activity.findViewById(listId), listId);
    }

    private static List<View> rows(ListView list, int listId) {
        // A ListView only creates children for rows that fit. A 1080×30000 exact layout makes room
        // for every row, including the footer of a ten-row page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with id revi are trip rows; footers and other views are skipped.
            if (list.getChildAt(i).getId() == R.id.revi) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A trip saved as the app saves it (Town Hall to the Opera House, for a named passenger). */
    private static String saveTrip(Map<String, String> extra) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("api_key", SAM_KEY);
        p.put("user_id", "1");
        p.put("city_id", "1");
        p.put("category_id", "1");
        p.put("trip_status", "request");
        p.put("trip_from_loc", "483 George St, Sydney NSW 2000, Australia");
        p.put("trip_to_loc", "Bennelong Point, Sydney NSW 2000, Australia");
        p.put("trip_scheduled_pick_lat", "-33.8732");
        p.put("trip_scheduled_pick_lng", "151.2061");
        p.put("trip_scheduled_drop_lat", "-33.8568");
        p.put("trip_scheduled_drop_lng", "151.2153");
        p.put("trip_customer_details", "{\"p_name\":\"Jo Bloggs\",\"p_phone\":\"+61400111222\"}");
        // Extra keys are applied last, so they override the defaults, for example is_ride_later
        // and trip_date.
        p.putAll(extra);
        return ok(Backend.call("index.php/tripapi/save", p)).getJSONObject("response").getString("trip_id");
    }

    private static String finishedTrip() throws Exception {
        String id = saveTrip(Map.of());
        // The driver steps must run in this order: accept, arrive, begin, end. The two payment
        // calls afterwards settle the trip.
        for (String step : new String[] {"accept", "arrive", "begin", "end"}) ok(Backend.call("driver/" + step, Map.of("trip_id", id)));
        ok(Backend.call("stripe/paid", Map.of("customer", "cus_sam0001")));
        ok(Backend.call("driver/paid", Map.of("trip_id", id)));
        return id;
    }

    private static String laterRide() throws Exception {
        // Exactly one day ahead in UTC, formatted like "yyyy-MM-dd HH:mm:ss", so the ride is
        // always in the future and lands in Upcoming.
        String when = LocalDateTime.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return saveTrip(Map.of("is_ride_later", "1", "trip_date", when));
    }

    private static String acceptedRide() throws Exception {
        String id = saveTrip(Map.of());
        ok(Backend.call("driver/accept", Map.of("trip_id", id)));
        return id;
    }

    private static JSONObject ok(JSONObject reply) {
        // Fails with the whole reply as message unless status is "OK", and returns the reply for
        // chaining.
        assertEquals(reply.toString(), "OK", reply.optString("status"));
        return reply;
    }
}
