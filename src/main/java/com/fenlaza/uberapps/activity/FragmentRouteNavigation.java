/*
 * Reads the stored trip at start, shows it, then keeps it current. onResume starts the repeat
 * timer and registers the trip broadcast, and both lead to callTripStatusApi, which isCalling
 * keeps to one request at a time. Each successful answer is stored through keepTrip, redrawn by
 * showTrip and checked by handleTripEnd. If the screen stays, control goes back to the timer
 * through setTimerForRepeat. leave sets isLeaving and stops the timer, after which late replies
 * and onResume do nothing. The static helpers are shared with FareActivity, so both screens read
 * and write the same stored trip.
 */
package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.chat.ChatActivity;
import com.fenlaza.uberapps.databinding.NavigationActivityBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;
import com.fenlaza.uberapps.voip.VoiceActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The trip in progress: the driver, the trip's state and the map. It follows the stored trip
 * (pref trip id) through tripapi/gettrips, every 15 s and at each trip push, opens the fare screen
 * once the trip has ended and goes back to the main screen when it is cancelled.
 */
public class FragmentRouteNavigation extends BaseCompatActivity implements OnMapReadyCallback {

    private static final String TAG = FragmentRouteNavigation.class.getSimpleName();
    /**
     * 15000 ms is the 15-second gap between status rounds.
     */
    private static final int DURATION_FOR_TRIP_STATUS_TIMER = 15000;

    private NavigationActivityBinding binding;
    private Controller controller;
    private GoogleMap mMap;
    private TripHistoryModel trip;
    private String tripId;
    /**
     * True while a gettrips request is out. A push arriving then is dropped, not queued.
     */
    private boolean isCalling = false;
    /**
     * Mirrored into controller.isCancelingTrip while the cancel request runs.
     */
    private boolean isCancelingTrip = false;
    /**
     * Set once by leave and never reset; after that the screen only closes.
     */
    private boolean isLeaving = false;

    /**
     * Each round calls callTripStatusApi; stopping needs no cleanup.
     */
    private final RepeatTimerManager repeatTimerManagerTripStatus = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            callTripStatusApi();
        }

        @Override
        public void onStopRepeatPerfrom() {
        }
    }, DURATION_FOR_TRIP_STATUS_TIMER);

    // The push handler sends this broadcast for each update of the stored trip; the status is then
    // read at once instead of at the next round.
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callTripStatusApi();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NavigationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();

        trip = storedTrip(controller);
        // The id may come from prefs even when no trip object can be rebuilt.
        tripId = storedTripId(controller, trip);
        // With no stored trip there is nothing to follow.
        if (controller.getLoggedUser() == null || tripId == null) {
            openMainScreen();
            return;
        }

        // This screen has no drawer, share, SOS or OTP actions, so those controls are locked or
        // hidden.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawicon.setVisibility(View.GONE);
        binding.ivShareTrip.setVisibility(View.GONE);
        binding.sosFragmentRoute.setVisibility(View.GONE);
        binding.tripOtp.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.tvMessages.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
        binding.cancelTripButton.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        binding.cancelTripButton.setOnClickListener(v -> cancelTrip());
        binding.ivDriverCallNumber.setOnClickListener(v -> callDriver());
        binding.layoutRecentMessage.setOnClickListener(v -> openChat());
        binding.tvMessages.setOnClickListener(v -> openChat());

        // The map fragment is created in code. commitNow attaches it before getMapAsync is called
        // on it.
        SupportMapFragment mapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().replace(binding.mapParentLayout.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        // The map is not ready yet, so drawTripOnMap returns early here; onMapReady draws it
        // later.
        showTrip();
        // A chat push opens this screen with "chat_with"; the chat goes on top of it.
        if (getIntent().hasExtra("chat_with")) {
            openChat();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After leave, coming back to the front (for example behind the driver-cancel dialog) does
        // not restart polling.
        if (isLeaving) return;
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
        repeatTimerManagerTripStatus.startRepeatCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        repeatTimerManagerTripStatus.stopRepeatCall();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Draws whatever trip is held by the time the map arrives.
        drawTripOnMap();
    }

    private void callTripStatusApi() {
        // Also skips once leaving, so the timer or a late push cannot start a request during
        // closing.
        if (isCalling || isLeaving || controller.getLoggedUser() == null) return;
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("user_id", controller.getLoggedUser().getUserId());
        WebService.excuteRequestWithNoAlert(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                // A reply that lands after leave is ignored.
                if (isLeaving) return;
                if (success) {
                    TripHistoryModel model = keepTrip(controller, response.toString());
                    if (model != null) {
                        trip = model;
                        showTrip();
                        // Returning here skips rearming the timer, because the screen is closing.
                        if (handleTripEnd(model.getTripStatus())) return;
                    }
                }
                // Reached on a failed call, on a reply with no trip and when the trip goes on, so
                // polling continues in all three cases.
                repeatTimerManagerTripStatus.setTimerForRepeat();
            }
        });
    }

    /**
     * A finished trip goes to the fare screen; a cancelled or expired one goes back to the main
     * screen. Returns true when the screen is left.
     */
    private boolean handleTripEnd(String status) {
        if (status == null) return false;
        // Lower-casing with a fixed locale lets "Completed" or "COMPLETED" match the checks below.
        String s = status.toLowerCase(Locale.ENGLISH);
        // The stored trip is kept here because FareActivity reads it; FareActivity's goHome clears
        // it later.
        if (s.equals("completed") || s.equals("paid") || s.equals("paid_cancel")) {
            leave();
            Intent intent = new Intent(this, FareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        // The dialog cannot be dismissed any other way, so the trip is cleared only when the rider
        // taps OK.
        if (s.equals("p_cancel_pickup") || s.equals("p_cancel_drop")) {
            leave();
            new AlertDialog.Builder(this)
                    .setMessage(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"))
                    .setCancelable(false)
                    .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                        clearTrip(controller);
                        openMainScreen();
                    })
                    .show();
            return true;
        }
        // Cancelled or expired trips are cleared at once, with no dialog.
        if (s.equals("cancel") || s.equals("expired")) {
            leave();
            clearTrip(controller);
            openMainScreen();
            return true;
        }
        return false;
    }

    /**
     * The stored trip this screen and the fare screen show: the one in memory, else the stored
     * response.
     */
    static TripHistoryModel storedTrip(Controller controller) {
        TripHistoryModel trip = controller.getCurrentTrip();
        // The in-memory trip wins, so a trip stored by keepTrip during this run is used before the
        // saved text is parsed again.
        return trip != null ? trip : DataParser.parseSingleTrip(controller.pref.getTripResponce());
    }

    /**
     * The stored trip id, else the trip's own; null when there is no trip.
     */
    static String storedTripId(Controller controller, TripHistoryModel trip) {
        String id = controller.pref.getTripid();
        // "no" in any case and blank both mean none. Pref "No" with trip id "42" gives "42"; pref
        // "No" with no trip gives null.
        if ((id == null || id.equalsIgnoreCase("no") || id.trim().isEmpty()) && trip != null) {
            id = trip.getTripId();
        }
        return id == null || id.equalsIgnoreCase("no") || id.trim().isEmpty() ? null : id;
    }

    /**
     * Stores a tripapi/gettrips or updatetrip answer as the current trip; null when it holds none.
     */
    static TripHistoryModel keepTrip(Controller controller, String response) {
        TripHistoryModel model = DataParser.parseSingleTrip(response);
        // A reply without a trip id leaves both memory and prefs untouched.
        if (model == null || model.getTripId() == null) return null;
        controller.setCurrentTrip(model);
        // The raw reply is saved so storedTrip can rebuild the trip when the controller holds
        // none.
        controller.pref.setTripResponce(response);
        // A reply without a status keeps the previously stored status.
        if (model.getTripStatus() != null) {
            controller.pref.setTripStatus(model.getTripStatus());
        }
        return model;
    }

    private void leave() {
        isLeaving = true;
        // Stops polling at once; isLeaving also blocks the broadcast path and late replies.
        repeatTimerManagerTripStatus.stopRepeatCall();
    }

    private void showTrip() {
        if (trip == null) return;
        String status = trip.getTripStatus();
        // The text uses the pay status too, while the colour depends on the trip status alone.
        binding.tripStatus.setText(Utils.getTextForStatus(status, trip.getTripPayStatus()));
        binding.tripStatus.setTextColor(Utils.getColorForStatus(status));
        if ("accept".equalsIgnoreCase(status)) {
            binding.tripStatusMessage.setText(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"));
        } else if ("completed".equalsIgnoreCase(status)) {
            binding.tripStatusMessage.setText(Localizer.getLocalizerString("k_2_s14_trip_conplete"));
        } else {
            binding.tripStatusMessage.setText("");
        }
        // Before the trip begins the pickup matters, then the drop.
        if ("begin".equalsIgnoreCase(status)) {
            // The drop is shown only once the trip has begun; every other status shows the pickup.
            binding.tvAddress.setText(String.format("%s: %s", Localizer.getLocalizerString("k_10_s8_drop"), nonNull(trip.getTripToLoc())));
        } else {
            binding.tvAddress.setText(String.format("%s: %s", Localizer.getLocalizerString("k_20_s4_pick"), nonNull(trip.getTripFromLoc())));
        }
        // Only a trip the driver has not begun can be cancelled by the rider.
        boolean canCancel = "accept".equalsIgnoreCase(status) || "arrive".equalsIgnoreCase(status);
        binding.cancelTripButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);

        DriverModel driver = trip.getDriver();
        if (driver != null) {
            binding.cvDriverDetail.setVisibility(View.VISIBLE);
            binding.tvDriverName.setText(driverName(driver));
            binding.tvCarName.setText(nonNull(driver.getCarName()));
            binding.tvCarModel.setText(nonNull(driver.getCarModel()));
            binding.tvCarNumber.setText(nonNull(driver.getCarRegNo()));
            // An unreadable rating shows as 0 stars and "0.0".
            float rating = 0;
            try {
                rating = Float.parseFloat(driver.getD_rating());
            } catch (Exception ignored) {
            }
            binding.rbReview.setRating(rating);
            // One decimal place with a point, e.g. 4.66 shows as "4.7".
            binding.driverAverageRating.setText(String.format(Locale.ENGLISH, "%.01f", rating));
            if (!Utils.isNullOrEmpty(driver.getD_profile_image_path()) && !driver.getD_profile_image_path().equalsIgnoreCase("null")) {
                binding.ivDriverProfile.setImageURI("https://app.rideservice.example/webservices/images/originals/" + driver.getD_profile_image_path());
            }
        } else {
            binding.cvDriverDetail.setVisibility(View.GONE);
        }
        // Runs on every refresh, so the markers follow each new driver position once the map
        // exists.
        drawTripOnMap();
    }

    private void drawTripOnMap() {
        if (mMap == null || trip == null) return;
        // Removes the previous round's markers, so only current positions are shown.
        mMap.clear();
        LatLng pickup = latLng(trip.getTripScheduledPickLat(), trip.getTripScheduledPickLng());
        LatLng drop = latLng(trip.getTripScheduledDropLat(), trip.getTripScheduledDropLng());
        // Points that are missing, unreadable or 0,0 come back null and are not drawn.
        LatLng driverPosition = trip.getDriver() == null ? null : latLng(trip.getDriver().getD_lat(), trip.getDriver().getD_lng());
        if (pickup != null) {
            mMap.addMarker(new MarkerOptions().position(pickup).title(trip.getTripFromLoc()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));
        }
        if (drop != null) {
            mMap.addMarker(new MarkerOptions().position(drop).title(trip.getTripToLoc()));
        }
        if (driverPosition != null) {
            // The car icon lies flat and is anchored at its centre, so it sits on the driver's
            // point.
            mMap.addMarker(new MarkerOptions().position(driverPosition).title(driverName(trip.getDriver())).icon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view_1)).flat(true).anchor(0.5f, 0.5f));
        }
        // The camera follows the driver, else the pickup, at zoom 15; with neither, it does not
        // move.
        LatLng center = driverPosition != null ? driverPosition : pickup;
        if (center != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
        }
    }

    /**
     * The rider cancels before the trip begins, as the main screen cancels a request.
     */
    private void cancelTrip() {
        if (isCancelingTrip || controller.getLoggedUser() == null) return;
        isCancelingTrip = true;
        // Code elsewhere that reads controller.isCancelingTrip sees the cancel while it runs.
        controller.isCancelingTrip = true;
        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("user_id", controller.getLoggedUser().getUserId());
        param.put("trip_id", tripId);
        param.put("trip_status", "cancel");
        showProgress();
        WebService.excuteRequest(this, param, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/updatetrip?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSucess, VolleyError error) {
                hideProgress();
                // Both flags reset on every outcome; a failed cancel leaves the screen and trip as
                // they were.
                isCancelingTrip = false;
                controller.isCancelingTrip = false;
                if (isSucess) {
                    // Uses tripId before the stored trip is cleared below.
                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept(tripId);
                    // Leaving before clearing means a status reply still in flight is ignored
                    // rather than storing the trip again.
                    leave();
                    clearTrip(controller);
                    openMainScreen();
                }
            }
        });
    }

    /**
     * In the app through VoiceActivity when "voip" is on, else through the dialer, as the ride
     * history does.
     */
    private void callDriver() {
        if (trip == null || trip.getDriver() == null) return;
        DriverModel driver = trip.getDriver();
        String mobileNumber = driver.getD_phone();
        String cCode = driver.getCCode();
        // Same prefixing as the profile screen: code "1" and phone "5550100" give "+15550100".
        if (mobileNumber != null && cCode != null && !cCode.equalsIgnoreCase("null") && !cCode.trim().isEmpty()) {
            mobileNumber = "+" + cCode + mobileNumber;
        }
        // The voip path runs even when the number is null, passing it as callerId along with the
        // driver.
        if (WebService.check("voip")) {
            Intent intent = new Intent(this, VoiceActivity.class);
            intent.putExtra("isFromTrip", true);
            intent.putExtra("callerId", mobileNumber);
            intent.putExtra("recipient", driver);
            startActivity(intent);
        } else if (mobileNumber == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobileNumber));
            // Opens the dialer only if some app handles it; otherwise the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    private void openChat() {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        // The chat is tied to the trip by its id.
        chatIntent.putExtra("trip_id", tripId);
        startActivity(chatIntent);
    }

    /**
     * The same no-trip values the main screen writes when a trip is over.
     */
    static void clearTrip(Controller controller) {
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        // "no" and "No" are the no-trip markers that storedTripId checks case-insensitively.
        controller.pref.setTripStatus("no");
        controller.pref.setTripId("No");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);
        // Memory is cleared too, so storedTrip cannot return the finished trip.
        controller.setCurrentTrip(null);
        controller.setAccepted(false);
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, MainScreenActivity.class);
        // Clearing the task drops this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private static String driverName(DriverModel driver) {
        if (!Utils.isNullOrEmpty(driver.getD_name()) && !driver.getD_name().equalsIgnoreCase("null")) {
            return driver.getD_name();
        }
        // Built when d_name is empty or "null": a missing first name with last name "Lee" gives "
        // Lee", trimmed to "Lee".
        return String.format("%s %s", nonNull(driver.getD_fname()), nonNull(driver.getD_lname())).trim();
    }

    private static String nonNull(String text) {
        // The text "null" counts as missing, as the models can carry it.
        return text == null || text.equalsIgnoreCase("null") ? "" : text;
    }

    /**
     * Null for a missing or unreadable point, and for 0,0, which the models use for "none".
     */
    private static LatLng latLng(String lat, String lng) {
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            // Exact zero on both axes only, so "0.0","0.0" is also none; a point on one zero axis
            // is kept.
            if (latitude == 0 && longitude == 0) return null;
            return new LatLng(latitude, longitude);
        } catch (Exception e) {
            Log.d(TAG, "latLng: " + e.getMessage());
            return null;
        }
    }
}
