package com.fenlaza.uberapps.activity;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Airport;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.recentFavAddress.FavAddressModel;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.service.Constants;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static Controller controller;
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;
    private boolean isCalling;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    private Catagories selectedCategory;
    private String tripdate;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private Timer timerForTripStatus;
    private TripHistoryModel createdTrip;
    public City city;
    boolean isTimerStarted;
    public static AlertDialog alertDialog;
    private ArrayList<String> selectedExtraOptionIDs;
    private String coPassInfo;
    private List<Route> routes;
    private String customerDetails;
    public double distanceCover, minuts;
    public ArrayList<Catagories> catList;
    private String selectedPaymentMethod;

    /**
     * Saves a scheduled ("ride later") trip. driverModel is optional: when given, the request is
     * tied to that driver and that driver alone is notified after saving. nonce_text, when
     * present, is sent as the payment intent.
     */
    private void callTripApiForRIdeLater(PickDropSelectionModel pickDropSelectionModel, String nonce_text, final DriverModel driverModel) {
        if (isNetworkConnected()) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        } else if (isCalling) {
            return;
        } else {
            // A drop address and at least one route with encoded points are required. The route is
            // what addTripRoute later stores for the trip.
            if (Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress) || routes == null || routes.size() == 0 || Utils.isNullOrEmpty(routes.get(0).encodedPoints)) {
                Toast.makeText(controller,
                        Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                mainScreenSearchingHelper.onDropCancelClicked();
                return;
            }
            // Only the first category's fare model is checked here, but the fields sent below are
            // read from selectedCategory.
            if (catList == null || catList.size() <= 0)
                return;
            Catagories catagories = catList.get(0);
            if(catagories.getEstimateFareModel() == null)
                return;
            if(catagories.getEstimateFareModel().getExtraChargesModel() == null)
                return;
            // A missing or zero base fare is handled like a missing drop location: the user sees
            // the same message and the drop selection is cleared.
            if (Utils.isNullOrEmptyOrZero(catagories.getEstimateFareModel().getTripBaseFare())) {
                Toast.makeText(controller,
                        Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                mainScreenSearchingHelper.onDropCancelClicked();
                return;
            }
            // Set only after every early return above, so a rejected request never leaves the flag
            // stuck. The callback clears it again on completion. Requests are only sent while it
            // is false.
            isCalling = true;
            // Locations are stored on the controller as "lat,lng" strings before the request is
            // sent.
            controller.setDestinationLocation(pickDropSelectionModel.dropUpLatLng.latitude + "," + pickDropSelectionModel.dropUpLatLng.longitude);
            controller.setSourceLocation(pickDropSelectionModel.pickUpLatLng.latitude + "," + pickDropSelectionModel.pickUpLatLng.longitude);
            controller.setDestinationAddr(pickDropSelectionModel.dropAddress);


            final Map<String, String> params = new HashMap<>();
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());

            if (driverModel != null)
                params.put("driver_id", driverModel.getDriverId());
            params.put("city_id", city.getCityId());
            params.put("category_id", selectedCategory.getCategoryId());
            if (this.customerDetails != null && !this.customerDetails.equalsIgnoreCase("") && !this.customerDetails.isEmpty())
                params.put("trip_customer_details", this.customerDetails);
            params.put("trip_scheduled_drop_lat", String.valueOf(pickDropSelectionModel.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(pickDropSelectionModel.dropUpLatLng.longitude));

            params.put("trip_search_result_addr", pickDropSelectionModel.dropAddress);
            params.put("trip_searched_addr", pickDropSelectionModel.dropAddress);
            params.put("trip_to_loc", pickDropSelectionModel.dropAddress);
            params.put("trip_status", "request");
            params.put("is_ride_later", "1");
            params.put("trip_scheduled_pick_lat", String.valueOf(pickDropSelectionModel.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(pickDropSelectionModel.pickUpLatLng.longitude));
            params.put("trip_date", tripdate);
            String otpCode = genrateOtp();
            params.put("otp", otpCode);
            params.put("trip_from_loc", pickDropSelectionModel.getPickupAddress());
            params.put("is_share", (pickDropSelectionModel.isRideSharing) ? "1" : "0");

            if (this.selectedPaymentMethod != null)
                params.put("pay_card", this.selectedPaymentMethod);

            String car_dist_unit = controller.checkCityDistanceUnit(city.getCityId());
            // distanceCover is scaled by 0.001 before conversion, so it is treated as metres, e.g.
            // 5230 becomes 5.23 km before the city's unit is applied.
            double distUnit = controller.convertDistanceKmToUnit((0.001 * distanceCover), city.getCityId());
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so
            // the value is formatted like "5.23".
            params.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float) distUnit));
            params.put("trip_dunit", car_dist_unit);
            params.put("trip_currency", city.getCity_cur());
            params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
            params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());
            // Rounds a fractional trip time up to the next whole minute, e.g. 12.3 becomes 13.0
            // and 12.0 stays 12.0. The rounded value is what both trip_total_time entries send.
            if (minuts - (int) minuts > 0)
                minuts = (int) (minuts) + 1;
            if (selectedCategory.getEstimateFareModel().getPromoCode() != null && Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPromoAmt()) > 0) {
                params.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                params.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
            }
            params.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
            params.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
            if (pickDropSelectionModel.isPickUpDetailsEntered && pickDropSelectionModel.pickUpAddressDetails != null)
                params.put("pickup_notes", pickDropSelectionModel.pickUpAddressDetails);

            // A ride-later request always books a single seat.
            int seatsFilled = 1;
            params.put("seats", seatsFilled + "");

            JSONObject estimate = new JSONObject();
            try {
                params.put("toll_charges", selectedCategory.getEstimateFareModel().getTollCharges());
                // The estimate model is serialised with Gson and then extended, so est_data holds
                // every field of the fare model plus the unit, currency, distance, time and
                // capture amount added below.
                estimate = new JSONObject(new Gson().toJson(selectedCategory.getEstimateFareModel()));
                estimate.put("city_dist_unit", car_dist_unit);
                estimate.put("trip_currency", city.getCity_cur());
                estimate.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", ((float) distUnit)));
                estimate.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
                // The capture amount is the estimated pay amount times the capture_multiplier
                // constant, e.g. 20.00 × 1.5 gives "30.00". If either string is not a number, a
                // NumberFormatException is thrown here; the JSONException handler below does not
                // catch it.
                double initAmt = Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPayAmount()) * Double.parseDouble(controller.getConstantsValueForKey("capture_multiplier"));
                estimate.put("capture_amt", String.format(Locale.ENGLISH, "%.02f", ((float) initAmt)));
            } catch (JSONException e) {
                Log.e("MainScreenActivity", "callTripApi: " + e.getMessage(), e);
            }
            // If building the JSON failed part way, est_data carries whatever had been added
            // before the failure, which may be an empty object.
            params.put("est_data", estimate.toString());


            if (selectedExtraOptionIDs != null && selectedExtraOptionIDs.size() > 0) {
                params.put("extra_options", Utils.getListDataInCommaSepString(selectedExtraOptionIDs));
                // With no existing passenger info, an empty JSON object is used so the label can
                // still be added.
                if (coPassInfo == null) {
                    coPassInfo = new JSONObject().toString();
                }
                try {

                    JSONObject jsonObject = new JSONObject(coPassInfo);
                    // The label depends only on the selected IDs. More than one ID gives the
                    // combined label, a single "2" gives its own label, and any other single ID
                    // keeps the default.
                    String key = "k_option1";
                    if (selectedExtraOptionIDs.size() > 1) {
                        key = "k_option1_2_adult";
                    } else if (selectedExtraOptionIDs.contains("2")) {
                        key = "k_option2_adult";
                    }
                    jsonObject.put("extra_options_text", key);
                    coPassInfo = jsonObject.toString();
                } catch (Exception e) {
                    // co_pass_info is sent unchanged if it cannot be parsed
                }
            }
            if (coPassInfo != null)
                params.put("co_pass_info", coPassInfo);

            if (pickDropSelectionModel.pickUpAddressSuburb != null)
                params.put("trip_suburb", pickDropSelectionModel.pickUpAddressSuburb);

            // Airport detection runs only for cities that define airports. The pickup point is
            // wrapped in a Location for the lookup.
            if (city.getAirports() != null && city.getAirports().size() > 0) {
                Location cpt = setLocationData(pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, 0.0f);
                Airport airport = Airport.isInAirport(city.getAirports(), cpt);
                if (airport != null) {
                    params.put("is_airport", "1");
                    params.put("airport_id", airport.getAirportId());
                }
            }

            params.put("is_return_details", "1");
            if (nonce_text != null)
                params.put("pay_intent", nonce_text);

            Log.d("MainScreenActivity", "callTripApiForRIdeLater: " + params.keySet());

            String url = "https://app.rideservice.example/webservices/1.1.0/index.php/tripapi/save?";
            Log.d("MainScreenActivity", "callTripApiForRIdeLater: " + url);
            WebService.excuteRequest(MainScreenActivity.this, params, url, (result, success, error) -> {
                // Cleared on every completion, success or not. On failure nothing else is reset,
                // so the progress layout stays as it was.
                isCalling = false;
                if (success) {
                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(result.toString());
                    // The chat reference, recent address, route and driver push are only made once
                    // the response parses into a trip.
                    if (tripHistoryModel != null) {
                        controller.createReferenceForTripChat(tripHistoryModel);
                        FavAddressModel model = new FavAddressModel(pickDropSelectionModel.dropAddress, pickDropSelectionModel.dropUpLatLng.latitude, pickDropSelectionModel.dropUpLatLng.longitude);
                        controller.addToRecentAddress(model);
                        addTripRoute(tripHistoryModel.getTripId());
                        sendDriverPushNotificationToDriver(tripHistoryModel, driverModel);
                    }
                    binding.tripProgressbar.setVisibility(View.GONE);
                    binding.tripProgressLayout.setVisibility(View.GONE);
                    removeAllExtraOptions();
                    try {
                        String message = String.format("%s %s",
                                Localizer.getLocalizerString("k_r41_s3_ride_scheduled"), Utils.convertServerDateToAppLocalDate(tripdate)
                        );
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
                        builder.setMessage("" + message);
                        builder.setCancelable(false);
                        builder.setInverseBackgroundForced(false);
                        // Confirming the dialog clears both the pickup and drop selections. The
                        // dialog cannot be cancelled any other way.
                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), (dialog, which) -> {
                            mainScreenSearchingHelper.onPickUpCencelClicked();
                            mainScreenSearchingHelper.onDropCancelClicked();
                        });
                        // Not shown if the activity is finishing, because showing a dialog there
                        // would fail.
                        if (!isFinishing()) {
                            alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends a push notification about the new trip to one driver. Any device type other than
     * "Android" is sent as an iOS token. An empty or missing token still sends the driver id
     * without a device token.
     */
    private void sendDriverPushNotificationToDriver(TripHistoryModel tripHistoryModel, DriverModel driver) {
        if (driver == null || tripHistoryModel == null || tripHistoryModel.getTripId() == null) return;
        ArrayList<String> driverId = new ArrayList<>();
        ArrayList<String> androidId = new ArrayList<>();
        ArrayList<String> iosId = new ArrayList<>();
        driverId.add(driver.getDriver_id());
        if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                androidId.add(driver.getD_device_token());
            }
        } else {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                iosId.add(driver.getD_device_token());
            }
        }
        String msg = Constants.Message.YOU_GOT_A_TAXI_REQUEST;

        final Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", msg);
        params.put("trip_id", tripHistoryModel.getTripId());
        params.put("trip_status", "request");
        params.put("is_share", tripHistoryModel.getIs_share());

        if (driverId.size() > 0)
            params.put("drivers", TextUtils.join(",", driverId));
        if (iosId.size() > 0) {
            params.put("ios", TextUtils.join(",", iosId));
        }
        if (androidId.size() > 0) {
            params.put("android", TextUtils.join(",", androidId));
        }

        System.out.println("\nParams Notification : " + params.keySet());
        showProgress();
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Void> call = apiInterface.sendNotificationOnTripSave(params);
        call.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                hideProgress();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Resets the extra options and passenger info so the next request starts without them.
     */
    public void removeAllExtraOptions() {
        selectedExtraOptionIDs = new ArrayList<>();
        coPassInfo = null;
        clearSelectionOfExtraOptions();
        setLayoutForExtraOptions();
        custom_horizontal_recycler_adapter.setSelectedExtraOptions(getPreviousSelectExtOptions());
    }

    /**
     * Cancelling also clears the started flag, so setTimerForTripStatusApi can schedule again.
     */
    private void cancelCountDownTimer() {
        if (timerForTripStatus != null) {
            timerForTripStatus.cancel();
            isTimerStarted = false;
            timerForTripStatus = null;
        }
    }

    /**
     * Rebuilds the searching-for-driver state from the saved trip response. Any blank scheduled
     * coordinate stops it before the UI is touched, because they are parsed as doubles below.
     */
    public void callTrip() {
        TripHistoryModel tripResponse = DataParser.parseSingleTrip(controller.pref.getTripResponce());
        if (tripResponse == null || tripResponse.getTripId() == null)
            return;
        createdTrip = tripResponse;
        controller.setCurrentTrip(tripResponse);
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (tripResponse.getTripScheduledPickLat() == null || tripResponse.getTripScheduledPickLat().equals("")
                || tripResponse.getTripScheduledPickLng() == null || tripResponse.getTripScheduledPickLng().equals("")
                || tripResponse.getTripScheduledDropLat() == null || tripResponse.getTripScheduledDropLat().equals("")
                || tripResponse.getTripScheduledDropLng() == null || tripResponse.getTripScheduledDropLng().equals(""))
            return;

        pickDropSelectionModel.setPickData(true, tripResponse.getTripFromLoc(), null, new LatLng(Double.parseDouble(tripResponse.getTripScheduledPickLat()), Double.parseDouble(tripResponse.getTripScheduledPickLng())));
        pickDropSelectionModel.setDropData(true, tripResponse.getTripToLoc(), new LatLng(Double.parseDouble(tripResponse.getTripScheduledDropLat()), Double.parseDouble(tripResponse.getTripScheduledDropLng())));
        // The flag is set before each setText, so the text change is treated as coming from this
        // method rather than from the user typing.
        MainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
        headerBinding.msaEdPickup.setText(pickDropSelectionModel.getPickupAddress());
        // The drop field is only filled when the address is not blank. The flag is only set in
        // that case.
        if (pickDropSelectionModel.dropAddress != null && !pickDropSelectionModel.dropAddress.trim().isEmpty()) {
            MainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
            headerBinding.msaEdDrop.setText(pickDropSelectionModel.dropAddress);
        }

        mainScreenSearchingHelper.manageButtons(pickDropSelectionModel);
        mainScreenSearchingHelper.manageUiAfterSearching();

        clearDriverMarker();
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.setCatList(catList, city);
        }
        binding.tripProgressLayout.setVisibility(View.VISIBLE);
        binding.tripProgressbar.setVisibility(View.VISIBLE);
        binding.progressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));

        // The trip date is reset to the current GMT time in server format.
        tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat();

        binding.pickLocationTag.setText(tripResponse.getTripFromLoc().trim());
        binding.dropLocationLine.setVisibility(View.VISIBLE);
        binding.dropLocationTag.setVisibility(View.VISIBLE);
        binding.dropLocationTag.setText(tripResponse.getTripToLoc().trim());

        binding.progressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));

        // Starts the single delayed status check once the waiting UI is shown.
        setTimerForTripStatusApi();
    }

    /**
     * Schedules one status check after DURATION_FOR_TRIP_STATUS_TIMER ms (40 s). isTimerStarted
     * stops a second one being scheduled while one is pending. It is cleared when the task fires,
     * so each call runs at most once.
     */
    private void setTimerForTripStatusApi() {
        try {
            if (!isTimerStarted) {
                isTimerStarted = true;
                timerForTripStatus = new Timer();
                timerForTripStatus.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isTimerStarted = false;
                        // Timer tasks run on a background thread, so the status call is sent to
                        // the UI thread.
                        runOnUiThread(() -> callTripStatusApi());
                    }
                }, DURATION_FOR_TRIP_STATUS_TIMER);
            }
        } catch (Exception e) {
            isTimerStarted = false;
            e.printStackTrace();
        }
    }

    /**
     * Notifies every nearby driver about createdTrip. An empty nearby list only shows the "driver
     * not available" message.
     */
    private void sendDriverPushNotificationToAllDriver() {
        if (getNearByDriverList().size() > 0) {
            ArrayList<DriverModel> driverListNotificationSent = new ArrayList<>();

            ArrayList<String> driverId = new ArrayList<>();
            ArrayList<String> androidId = new ArrayList<>();
            ArrayList<String> iosId = new ArrayList<>();

            for (DriverModel driver : getNearByDriverList()) {
                driverId.add(driver.getDriver_id());
                driverListNotificationSent.add(driver);
                if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        androidId.add(driver.getD_device_token());
                    }
                } else {
                    if (driver != null && driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                        iosId.add(driver.getD_device_token());
                    }
                }
            }

            String msg = Constants.Message.YOU_GOT_A_TAXI_REQUEST;

            final Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", msg);
            params.put("trip_id", createdTrip.getTripId());
            params.put("trip_status", "request");
            params.put("is_share", createdTrip.getIs_share());

            if (driverId.size() > 0)
                params.put("drivers", TextUtils.join(",", driverId));
            if (iosId.size() > 0)
                params.put("ios", TextUtils.join(",", iosId));
            if (androidId.size() > 0)
                params.put("android", TextUtils.join(",", androidId));

            System.out.println("\nParams Notification : " + params.keySet());

            isCalling = true;
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // The nearby-driver request is cancelled before the notification is queued.
            cancelNearByDriverApiCall();
            Call<Void> call = apiInterface.sendNotificationOnTripSave(params);
            call.enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                    isCalling = false;
                    // On any HTTP response the notified drivers are stored and the waiting state
                    // is built by callTrip.
                    controller.setDriverListNotificationSent(getNearByDriverList());
                    callTrip();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    isCalling = false;
                    // A cancelled call fails silently. Only real failures show the "driver not
                    // available" message.
                    if (!call.isCanceled()) {
                        Toast.makeText(MainScreenActivity.this,
                                Localizer.getLocalizerString("k_r40_s3_driver_nt_avail"),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
            });
        } else {
            Toast.makeText(MainScreenActivity.this,
                    Localizer.getLocalizerString("k_r40_s3_driver_nt_avail"),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

}
