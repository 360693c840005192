package com.fenlaza.uberapps.activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Airport;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.recentFavAddress.FavAddressModel;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreenActivity extends BaseActivity implements
        OnMapReadyCallback,
        NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static Controller controller;
    public GoogleMap mMap;
    public double minuts;
    public double distanceCover;
    public boolean isRouteNotDraw;
    public ArrayList<Catagories> catList;
    public City city;
    ActivityMainScreenBinding binding;
    public double latitude;
    public double longitude;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private Location lastLoction;
    private TripHistoryModel createdTrip;
    private String tripdate, selectedPaymentMethod;
    private boolean isCalling, isCancelingTrip, isLocationUdated, isLocationFirstTime;
    private Catagories selectedCategory;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    int flag, confirmFlag;
    private final BroadcastReceiver mNotificationReceiver;
    private final RepeatTimerManager repeatTimerManagerNearByDriver;
    private String customerDetails, overviewPolylineJson, coPassInfo;
    private ArrayList<String> selectedExtraOptionIDs;
    private final BroadcastReceiver mNotificationsReceiver;

    /**
     * Marks the requested trip as cancelled on the server, or only resets the screen if there is no trip to cancel.
     */
    private void updateTripAsCancelledOnRequest() {
        // isCancelingTrip lets only one cancel request run at a time. It is cleared in the
        // callback whether the request succeeded or failed, so a failed cancel can be retried.
        if (!isCancelingTrip && controller != null && createdTrip != null && createdTrip.getTripId() != null) {
            isCancelingTrip = true;
            Map<String, String> param = new HashMap<>();
            param.put("api_key", controller.getLoggedUser().getApiKey());
            param.put("user_id", controller.getLoggedUser().getUserId());
            param.put("trip_id", createdTrip.getTripId());
            param.put("trip_status", "cancel");
            System.out.println("UPDATE_TRIP  Expired Params : " + param.keySet());
            WebService.excuteRequest(MainScreenActivity.this, param,
                    "https://service.taxiplatform.example/webservices/1.1.0/index.php/tripapi/updatetrip?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object object, boolean isSucess, VolleyError error) {
                            if (isSucess) {
                                if (createdTrip != null && createdTrip.getTripId() != null) {
                                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept(createdTrip.getTripId());
                                }
                                binding.tripProgressLayout.setVisibility(View.GONE);
                                updateOnCancel();
                                // Nearby driver polling starts again once the trip is cancelled on
                                // the server.
                                repeatTimerManagerNearByDriver.startRepeatCall();
                                cancelCountDownTimer();
                            }
                            isCancelingTrip = false;
                        }
                    });
            // The screen reset runs inside the success callback, so returning here keeps
            // updateOnCancel from running before the server has confirmed.
            return;
        }
        // With no created trip, or while a cancel is already in flight, only the local screen
        // state is reset.
        updateOnCancel();
    }

    public void startTripApiForRideLater(String payIntent, DriverModel driver) {
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        // A ride-later request needs both a pickup and a drop, and each needs a non-empty address
        // and coordinates. The pickup check comes first, so the pickup message wins when both are
        // missing.
        if (tempModel.isPickUpSelected() && tempModel.getPickupAddress().length() > 0 && tempModel.pickUpLatLng != null) {
            if (tempModel.isDropSelected() && tempModel.dropAddress.length() > 0 && tempModel.dropUpLatLng != null) {
                binding.tripProgressLayout.setVisibility(View.VISIBLE);
                binding.tripProgressbar.setVisibility(View.VISIBLE);
                binding.progressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
                // The literal text "null" is treated like missing details, so it is never shown in
                // front of the address.
                if (tempModel.pickUpAddressDetails != null && !tempModel.pickUpAddressDetails.isEmpty()
                        && !tempModel.pickUpAddressDetails.equals("null")) {
                    binding.pickLocationTag.setText(String.format("%s, %s",
                            tempModel.pickUpAddressDetails, tempModel.getPickupAddress().trim()));
                } else {
                    binding.pickLocationTag.setText(tempModel.getPickupAddress().trim());
                }
                binding.dropLocationLine.setVisibility(View.VISIBLE);
                binding.dropLocationTag.setVisibility(View.VISIBLE);
                binding.dropLocationTag.setText(tempModel.dropAddress);
                callTripApiForRIdeLater(tempModel, payIntent, driver);
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_r46_s3_no_dest_add_found"), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r44_s3_no_pickup_add_found"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        Log.d("MainScreenActivity", "onLocationChanged: " + location);
        if (mCurrentLocation != null) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The camera and current-location lookup only apply while no route is drawn.
            if (isRouteNotDraw && mMap != null) {
                // The flag is cleared before the permission check, so the camera moves to the
                // first fix only once even when permission is missing. setMyLocationEnabled is
                // only called when location permission is present.
                if (isLocationFirstTime) {
                    isLocationFirstTime = false;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18.0F));
                    if (!Utils.hasLocationPermission(this)) {
                        return;
                    }
                    mMap.setMyLocationEnabled(false);
                }
                // onStart sets flag to 1, and setting it to 2 here makes the current-location
                // lookup run once per start. It is skipped when the user has already picked a
                // pickup or the fix is 0,0.
                if (flag == 1 && !controller.getPickDropSelectionModelObserver().isPickUpSelected()
                        && latitude != 0.0 && longitude != 0.0) {
                    mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                    flag = 2;
                }
            }
            // A fix at exactly 0,0 is not sent to the server.
            if (isCanMakeApiCall(location)
                    && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {
                updateUserLatLng(location.getLatitude(), location.getLongitude());
            }
            // This is stored after the isCanMakeApiCall check, so that check sees the previous
            // location.
            lastLoction = location;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in this order, the drawer, the date picker and then the promo entry. With
        // an active trip the promo step is never reached.
        if (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        } else if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.close();
        } else if (createdTrip != null && createdTrip.getTripId() != null) {
            //User can not go back in If A Trip is going on
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        } else if (binding.farePromoLayout != null && binding.farePromoLayout.getVisibility() == View.VISIBLE) {//Hide the promo layout
            cancelEnterPromoLayout();
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        }

    }

    private void cancelEnterPromoLayout() {
        binding.farePromoLayout.setVisibility(View.GONE);
        binding.cardCouponLayout.setVisibility(View.VISIBLE);
    }

    public void removePromo() {
        // Resetting confirmFlag and the coupon field means the next estimate is requested without
        // a promo.
        confirmFlag = 0;
        binding.applyCoupon.setImageResource(R.drawable.coupon_icons);
        binding.fareEtPromocode.setText(R.string.blank);
        cancelEnterPromoLayout();
        binding.removePromo.setVisibility(View.GONE);
        removeEstimate();
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        boolean isPick = tempModel.isPickUpSelected();
        boolean isDrop = tempModel.isDropSelected();
        // A new fare estimate is requested only when both pickup and drop are selected.
        if (isPick && isDrop) {
            fareEstimate(null);
        }
    }

    private void startTripApi(String payIntent) {
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        boolean isPick = tempModel.isPickUpSelected();
        // An immediate ride only needs a pickup. A missing drop is replaced with empty values in
        // callTripApi.
        if (isPick && tempModel.getPickupAddress().length() > 0 && tempModel.pickUpLatLng != null) {
            binding.tripProgressLayout.setVisibility(View.VISIBLE);
            binding.tripProgressbar.setVisibility(View.VISIBLE);
            binding.progressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));
            // The request time is taken when the trip is started, in GMT+0 server format, and
            // callTripApi sends it as trip_date.
            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat();
            binding.pickLocationTag.setText(tempModel.getPickupAddress().trim());
            binding.dropLocationLine.setVisibility(View.VISIBLE);
            binding.dropLocationTag.setVisibility(View.VISIBLE);
            binding.dropLocationTag.setText(tempModel.dropAddress);
            callTripApi(tempModel, payIntent);
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r44_s3_no_pickup_add_found"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onStop, so it is only active while
        // the screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationsReceiver, new IntentFilter("com.fenlaza.uberapps.app.Notifications"));
        TripHistoryModel trip = DataParser.parseSingleTrip(controller.pref.getTripResponce());
        // flag is reset to 1 when there is no stored trip or the stored trip has an id. The last
        // known location is then replayed so the lookup can run without waiting for a new fix.
        if (trip == null || trip.getTripId() != null) {
            flag = 1;
            if (mCurrentLocation != null) {
                onLocationChanged(mCurrentLocation);
            }
        }
        reSignIn();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        Log.e("MainScreenActivity", "activity is destroyed");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The countdown timer is stopped whenever the screen leaves the foreground.
        cancelCountDownTimer();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
        super.onStop();

    }

    /**
     * hit the updateuserprofile API to update user CureentLatLng
     */
    private void updateUserLatLng(double lat, double lng) {
        // isLocationUdated lets only one location update run at a time. It is cleared on any
        // response, so the next fix can send again.
        if (!isLocationUdated && controller.getLoggedUser() != null &&
                !(lat == 0.0 && lng == 0.0)) {

            isLocationUdated = true;
            Map<String, String> param = new HashMap<>();
            param.put("api_key", controller.getLoggedUser().getApiKey());
            // The float cast keeps about seven significant digits of the coordinate.
            param.put("u_lat", String.valueOf((float) lat));
            param.put("u_lng", String.valueOf((float) lng));
            param.put("user_id", controller.getLoggedUser().getUserId());
            System.out.print("updateUserLatLng Params : " + param.keySet());
            WebService.excuteRequestWithNoAlert(MainScreenActivity.this, param,
                    "https://service.taxiplatform.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object object, boolean isSucess, VolleyError error) {
                            isLocationUdated = false;
                        }
                    });
        }

    }

    private String genrateOtp() {
        SecureRandom rnd = new SecureRandom();
        // nextInt(9000) returns 0 to 8999, so adding 1000 gives 1000 to 9999 and the code is
        // always four digits.
        int n = 1000 + rnd.nextInt(9000);
        return String.valueOf(n);
    }

    private void callTripApi(PickDropSelectionModel pm, String payIntent) {
        if (pm == null) return;
        // The checks run in this order: no nearby drivers, then network, then a request already in
        // flight. Each early exit hides the progress layout except the in-flight check.
        if (getNearByDriverList().size() == 0) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            noDriverFoundAlert();
            return;
        }
        if (isNetworkConnected()) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        }
        // isCalling blocks a second save while one is pending. It is set only once the estimate
        // checks pass and is cleared first in the callback.
        if (isCalling) return;
        // The save is sent only when the first category has an estimate with extra charges.
        // Otherwise nothing happens and isCalling stays false.
        if (catList != null && catList.size() > 0 && catList.get(0).getEstimateFareModel() != null
                && catList.get(0).getEstimateFareModel().getExtraChargesModel() != null) {
            isCalling = true;
            controller.setSourceLocation(pm.pickUpLatLng.latitude + "," + pm.pickUpLatLng.longitude);
            if (pm.dropUpLatLng != null && pm.dropUpLatLng.latitude != 0.0 && pm.dropUpLatLng.longitude != 0.0) {
                controller.setDestinationLocation(pm.dropUpLatLng.latitude + "," + pm.dropUpLatLng.longitude);
            } else {
                // With no usable drop, the model gets an empty address and 0,0, so the drop fields
                // read below are never null.
                pm.setDropData(true, "", new LatLng(0.0, 0.0));
                controller.setDestinationLocation("0.0,0.0");
            }
            if (pm.dropAddress != null) {
                controller.setDestinationAddr(pm.dropAddress);
            } else {
                // A null drop address becomes an empty string, so the address params and the
                // recent-address entry get "".
                pm.dropAddress = "";
                controller.setDestinationAddr("");
            }
            Map<String, String> param = new HashMap<>();
            param.put("api_key", controller.getLoggedUser().getApiKey());
            param.put("user_id", controller.getLoggedUser().getUserId());
            param.put("city_id", city.getCityId());
            param.put("category_id", selectedCategory.getCategoryId());
            if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
                param.put("trip_customer_details", customerDetails);
            }
            param.put("trip_scheduled_drop_lat", String.valueOf(pm.dropUpLatLng.latitude));
            param.put("trip_scheduled_drop_lng", String.valueOf(pm.dropUpLatLng.longitude));
            param.put("trip_search_result_addr", pm.dropAddress);
            param.put("trip_searched_addr", pm.dropAddress);
            param.put("trip_to_loc", pm.dropAddress);
            param.put("trip_status", "request");
            param.put("trip_scheduled_pick_lat", String.valueOf(pm.pickUpLatLng.latitude));
            param.put("trip_scheduled_pick_lng", String.valueOf(pm.pickUpLatLng.longitude));
            param.put("trip_date", tripdate);
            param.put("otp", genrateOtp());
            param.put("trip_from_loc", pm.getPickupAddress());
            if (pm.isPickUpDetailsEntered && pm.pickUpAddressDetails != null) {
                param.put("pickup_notes", pm.pickUpAddressDetails);
            }
            // A promo is attached only when a code exists and the promo amount parses to more than
            // zero.
            if (selectedCategory.getEstimateFareModel().getPromoCode() != null &&
                    Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPromoAmt()) > 0) {
                param.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                param.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
            }
            String distanceUnit = controller.checkCityDistanceUnit(city.getCityId());
            // distanceCover is multiplied by 0.001 before the city unit conversion, e.g. 2500
            // becomes 2.5 before conversion.
            double cityDistance = controller.convertDistanceKmToUnit(((double) distanceCover) * 0.001, city.getCityId());
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, and
            // two decimals are sent, e.g. 2.5 becomes "2.50".
            param.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float)cityDistance));
            param.put("trip_dunit", distanceUnit);
            param.put("trip_currency", city.getCity_cur());
            param.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
            param.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

            // round a partial minute up to the next whole minute
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) (minuts + 1);
            }
            param.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
            param.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
            param.put("is_delivery", "0");
            param.put("is_share", pm.isRideSharing ? "1" : "0");
            param.put("seats", "1");
            JSONObject trip_estdata = new JSONObject();
            try {
                param.put("toll_charges", selectedCategory.getEstimateFareModel().getTollCharges());
                trip_estdata = new JSONObject(new Gson().toJson(selectedCategory.getEstimateFareModel()));
                trip_estdata.put("city_dist_unit", distanceUnit);
                trip_estdata.put("trip_currency", city.getCity_cur());
                trip_estdata.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float)cityDistance));
                // This uses the already rounded minuts, so est_data and trip_total_time carry the
                // same value.
                trip_estdata.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
                // The capture amount is the estimated pay amount times the "capture_multiplier"
                // constant, e.g. 20.00 × 1.5 gives "30.00".
                double capAmount = Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPayAmount()) *
                        Double.parseDouble(controller.getConstantsValueForKey("capture_multiplier"));
                trip_estdata.put("capture_amt", String.format(Locale.ENGLISH, "%.02f", (float) capAmount));
            } catch (JSONException e) {
                Log.e("MainScreenActivity", "callTripApi: " + e.getMessage(), e);
            }
            param.put("est_data", trip_estdata.toString());
            if (selectedPaymentMethod != null) {
                param.put("pay_card", selectedPaymentMethod);
            }
            if (selectedExtraOptionIDs != null && selectedExtraOptionIDs.size() > 0) {
                param.put("extra_options", Utils.getListDataInCommaSepString(selectedExtraOptionIDs));
                // With extra options chosen, co_pass_info always carries extra_options_text. A
                // missing value starts as an empty JSON object.
                if (coPassInfo == null) {
                    coPassInfo = new JSONObject().toString();
                }
                try {
                    JSONObject coPassObj = new JSONObject(coPassInfo);
                    coPassObj.put("extra_options_text", "k_option1");
                    coPassInfo = coPassObj.toString();
                } catch (Exception ignore) {
                }
            }
            if (coPassInfo != null) {
                param.put("co_pass_info", coPassInfo);
            }
            if (pm.pickUpAddressSuburb != null){
                param.put("trip_suburb", pm.pickUpAddressSuburb);
            }
            if (city.getAirports() != null && city.getAirports().size() > 0) {
                // Only the pickup point is tested against the city's airports.
                Airport apt = Airport.isInAirport(city.getAirports(), setLocationData(pm.pickUpLatLng.latitude, pm.pickUpLatLng.longitude, 0));
                if (apt != null) {
                    param.put("is_airport", "1");
                    param.put("airport_id", apt.getAirportId());
                }
            }
            //request trip detail after creating trip
            param.put("is_return_details", "1");
            if (payIntent!=null) {
                param.put("pay_intent", payIntent);
            }
            Log.d("MainScreenActivity", "callTripApi: "+param.keySet());
            String path = "https://service.taxiplatform.example/webservices/1.1.0/index.php/tripapi/save?";
            Log.d("MainScreenActivity", "callTripApi: "+path);
            WebService.excuteRequest(MainScreenActivity.this, param, path,
                    (object, isSucess, error) -> {
                        isCalling = false;
                        if (isSucess) {
                            // createdTrip is replaced even when parsing yields no trip id, and
                            // then the post-save steps are skipped.
                            createdTrip = DataParser.parseSingleTrip(object.toString());
                            if (createdTrip != null && createdTrip.getTripId() != null) {
                                //Add destination to RecentAddress list
                                controller.addToRecentAddress(
                                        new FavAddressModel(pm.dropAddress,
                                                pm.dropUpLatLng.latitude,
                                                pm.dropUpLatLng.longitude));
                                removeAllExtraOptions();
                                controller.createReferenceForTripChat(createdTrip);
                                controller.setCurrentTrip(createdTrip);
                                // The raw response is stored so onStart can parse the trip again
                                // later.
                                controller.pref.setTripResponce(object.toString());
                                controller.pref.setTripId(createdTrip.getTripId());
                                controller.pref.setTripStatus("request");
                                // Depending on WebService.check("e1"), the trip is handled by
                                // callTrip or pushed to all drivers, never both.
                                if (WebService.check("e1")) {
                                    callTrip();
                                } else {
                                    sendDriverPushNotificationToAllDriver();
                                }
                                // The route is attached only after the trip id exists.
                                addTripRoute(createdTrip.getTripId());
                            }
                        }
                    });
        }
    }

    public void addTripRoute(String tripId) {
        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("trip_id", tripId);

        // With no drawn route, an empty string is sent as the route data.
        String routeData = overviewPolylineJson == null ? "" : overviewPolylineJson;
        param.put("req_route_data", routeData);
        Log.d("TripRoute->",routeData);

        WebService.excuteRequestWithNoAlert(this, param,
                "https://service.taxiplatform.example/webservices/1.1.0/index.php/tripdataapi/addupdatedata",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSucess, VolleyError error) {
                        if (isSucess){
                            Log.d("TripRoute",object.toString());
                        }
                    }
                });

    }
}
