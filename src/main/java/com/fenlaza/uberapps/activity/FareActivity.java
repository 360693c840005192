/*
 * Loads the stored trip and its id through the same helpers the trip screen uses, draws it, then
 * refreshes it from tripapi/gettrips at creation and on each trip broadcast while in front. Every
 * gettrips and pay answer goes through FragmentRouteNavigation.keepTrip, which stores it and
 * replaces trip. showTrip then redraws, switching between the pay state and the rating state by
 * isPaid. One isCalling flag covers refresh, pay and rate, so only one runs at a time; adding a
 * favourite is not covered by it.
 */
package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityFareBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The fare of the stored trip once it has ended: route, distance, duration and amount. A trip not
 * yet paid (completed, or paid_cancel for a cancellation fee) can be paid here
 * (tripapi/updatetrip trip_status=paid); a paid one can be rated. Leaving clears the stored trip
 * and goes back to the main screen.
 */
public class FareActivity extends BaseCompatActivity {

    private ActivityFareBinding binding;
    private Controller controller;
    /**
     * Replaced by each successful refresh or payment; it may be null until the first refresh when
     * only a stored id was found.
     */
    private TripHistoryModel trip;
    /**
     * Fixed in onCreate and sent with every call; it never changes while the screen lives.
     */
    private String tripId;
    /**
     * Shared by getTripByID, payTrip and rateTrip. For example, a pay tap during a running refresh
     * is ignored, not queued.
     */
    private boolean isCalling = false;

    // A trip push (the driver marking the trip paid) refreshes the fare.
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing if another call is still running.
            getTripByID();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();

        // The stored trip can be null while an id is still found in prefs; showTrip then waits for
        // getTripByID.
        trip = FragmentRouteNavigation.storedTrip(controller);
        tripId = FragmentRouteNavigation.storedTripId(controller, trip);
        // With no user or no trip id there is nothing to show, and goHome also clears any stored
        // trip leftovers.
        if (controller.getLoggedUser() == null || tripId == null) {
            goHome();
            return;
        }

        setLocalizeData();
        // The promo entry, apply and go-home controls are not used on this screen.
        binding.fareEtPromocode.setVisibility(View.GONE);
        binding.fareApplyPromo.setVisibility(View.GONE);
        binding.fareGoHome.setVisibility(View.GONE);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.fareSubmitButton.setOnClickListener(v -> payTrip());
        binding.fareRatingDone.setOnClickListener(v -> rateTrip());
        binding.fareRatingSkip.setOnClickListener(v -> goHome());
        binding.addToFavorite.setOnClickListener(v -> addFavouriteDriver());
        // Does nothing until a trip is loaded; the trip is passed whole as the "tripHistory"
        // extra.
        View.OnClickListener fareDetails = v -> {
            if (trip != null) {
                Intent intent = new Intent(FareActivity.this, FareDetailsActivity.class);
                intent.putExtra("tripHistory", trip);
                startActivity(intent);
            }
        };
        binding.ivFareDetails.setOnClickListener(fareDetails);
        binding.fareGoFareReview.setOnClickListener(fareDetails);

        // The stored values show at once, and the refresh below overwrites them when it answers.
        showTrip();
        getTripByID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, paired with the unregister in onPause, so broadcasts
        // refresh the fare only while the screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onBackPressed() {
        // A paid trip is over; an unpaid one stays stored, so the main screen brings it back.
        if (isPaid()) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s8_fare"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        binding.tvFareDistance.setText(Localizer.getLocalizerString("k_3_s8_distance"));
        binding.tvFareDuration.setText(Localizer.getLocalizerString("k_4_s8_duration"));
        binding.alreadyPaid.setText(Localizer.getLocalizerString("k_sts_paid"));
        binding.fareSubmitButton.setText(Localizer.getLocalizerString("k_3_s5_payemnt"));
        binding.fareGoFareReview.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_23_s8_done"));
        binding.fareRatingSkip.setText(Localizer.getLocalizerString("k_r23_s4_later"));
        binding.feedbackRating.setHint(Localizer.getLocalizerString("k_27_s40_adtnl_info"));
        binding.addToFavorite.setText(Localizer.getLocalizerString("k_s10_sv_as_ur_fav"));
    }

    private boolean isPaid() {
        // Either field counts. Status "paid_cancel" with pay status "paid" is paid; status
        // "completed" with any other pay status is not.
        return trip != null && ("paid".equalsIgnoreCase(trip.getTripStatus()) || "paid".equalsIgnoreCase(trip.getTripPayStatus()));
    }

    private void showTrip() {
        // Nothing is drawn until a trip exists; a later keepTrip calls this again.
        if (trip == null) return;
        String cityId = trip.getCityId();
        // The actual pickup and drop are shown when known, otherwise the scheduled ones.
        binding.pickupLocation.setText(place(trip.getActualFromLoc(), trip.getTripFromLoc()));
        binding.dropLocation.setText(place(trip.getActualToLoc(), trip.getTripToLoc()));
        // Missing distance, time or amount is shown as "0", formatted with the trip city's units.
        binding.distance.setText(controller.formatDistanceWithUnit(Utils.isNullOrEmpty(trip.getTripDistance()) ? "0" : trip.getTripDistance(), cityId));
        binding.duration.setText(String.format("%s %s", Utils.isNullOrEmpty(trip.getTripTotalTime()) ? "0" : trip.getTripTotalTime(), Localizer.getLocalizerString("k_17_s4_min")));
        binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(Utils.isNullOrEmpty(trip.getTripPayAmount()) ? "0" : trip.getTripPayAmount(), cityId));

        // The promo row needs a code that is neither empty nor the text "null".
        if (!Utils.isNullOrEmpty(trip.getTripPromoCode()) && !trip.getTripPromoCode().equalsIgnoreCase("null")) {
            binding.farePromoLayout.setVisibility(View.VISIBLE);
            binding.farePromocode.setText(String.format("%s: %s", Localizer.getLocalizerString("k_4_s11_promo"), trip.getTripPromoCode()));
            binding.promoCodeDescription.setText(controller.formatAmmountWithCurrencyUnit(Utils.isNullOrEmpty(trip.getTripPromoAmt()) ? "0" : trip.getTripPromoAmt(), cityId));
        } else {
            binding.farePromoLayout.setVisibility(View.GONE);
        }

        DriverModel driver = trip.getDriver();
        if (driver != null) {
            binding.driverProfileLayout.setVisibility(View.VISIBLE);
            binding.tvFareRateDriver.setText(driver.getD_name());
            try {
                // An unreadable or null rating leaves the bar as it was.
                binding.ratingBarDriver.setRating(Float.parseFloat(driver.getD_rating()));
            } catch (Exception ignored) {
            }
        } else {
            binding.driverProfileLayout.setVisibility(View.GONE);
        }

        // Computed once, so every view below switches on the same answer.
        boolean paid = isPaid();
        binding.payableText.setText(Localizer.getLocalizerString(paid ? "k_1_s8_amount_paid" : "k_7_s11_ride_cost"));
        binding.alreadyPaid.setVisibility(paid ? View.VISIBLE : View.GONE);
        // The pay button and the already-paid label are mutually exclusive.
        binding.fareSubmitButton.setVisibility(paid ? View.GONE : View.VISIBLE);
        // Rating, and keeping the driver as a favourite, come once the trip is paid.
        binding.frameRating.setVisibility(paid ? View.VISIBLE : View.GONE);
        binding.fareRatingView1.setVisibility(paid ? View.VISIBLE : View.GONE);
        // Needs all three: a paid trip, a driver, and WebService.check("efd") returning true.
        binding.layoutAddToFavourite.setVisibility(paid && driver != null && WebService.check("efd") ? View.VISIBLE : View.GONE);
        if (driver != null) {
            binding.addToFavoriteMsg.setText(driver.getD_name());
        }
    }

    private static String place(String actual, String scheduled) {
        // For example, actual "null" with scheduled "Main St" gives "Main St"; null for both gives
        // "".
        if (actual == null || actual.trim().isEmpty() || actual.equals("null")) {
            return scheduled == null ? "" : scheduled;
        }
        return actual;
    }

    private void getTripByID() {
        // Skips while pay or rate is running, so a push during payment does not start a second
        // call.
        if (isCalling || controller.getLoggedUser() == null) return;
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("user_id", controller.getLoggedUser().getUserId());
        WebService.excuteRequestWithNoAlert(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                // A failed refresh keeps what is already shown.
                if (success) {
                    keepTrip(response.toString());
                }
            }
        });
    }

    private void keepTrip(String response) {
        // keepTrip returns null for a reply without a trip id; the shown trip is then left
        // unchanged.
        TripHistoryModel model = FragmentRouteNavigation.keepTrip(controller, response);
        if (model != null) {
            trip = model;
            showTrip();
        }
    }

    /**
     * Settles the fare the way the trip was booked (cash, wallet or card); a refusal shows the
     * server's message.
     */
    private void payTrip() {
        if (isCalling || controller.getLoggedUser() == null) return;
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", tripId);
        params.put("trip_status", "paid");
        showProgress();
        WebService.excuteRequest(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/updatetrip?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (success) {
                    // The update reply is stored the same way as a refresh, so a reply carrying
                    // the paid trip flips the screen to the rating state.
                    keepTrip(response.toString());
                    Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_r35_s1_payment_successful"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void rateTrip() {
        if (isCalling || controller.getLoggedUser() == null) return;
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", tripId);
        // The English locale keeps a decimal point, so 4.5 stars is sent as "4.5" and 4 stars as
        // "4.0".
        params.put("trip_rating", String.format(Locale.ENGLISH, "%.1f", binding.fareRatingbar.getRating()));
        params.put("trip_feedback", binding.feedbackRating.getText().toString().trim());
        showProgress();
        WebService.excuteRequest(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/updatetrip?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (success) {
                    // After a successful rating the stored trip is cleared through goHome; on
                    // failure the screen stays so the rating can be sent again.
                    goHome();
                }
            }
        });
    }

    private void addFavouriteDriver() {
        // Not guarded by isCalling; the row hides on success, which stops repeat taps.
        if (trip == null || trip.getDriver() == null || controller.getLoggedUser() == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("driver_id", trip.getDriver().getDriver_id());
        WebService.excuteRequest(this, params, "https://api.ridehail.example/webservices/1.1.0/index.php/favouritedriverapi/addfavourite", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                if (success) {
                    binding.layoutAddToFavourite.setVisibility(View.GONE);
                    Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears the stored trip as the main screen does when a trip is over, then opens it.
     */
    private void goHome() {
        // Clearing runs before the main screen starts, so it finds no trip to restore.
        FragmentRouteNavigation.clearTrip(controller);
        Intent intent = new Intent(this, MainScreenActivity.class);
        // Clearing the task means back from the main screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
