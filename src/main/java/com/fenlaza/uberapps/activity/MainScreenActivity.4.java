package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.AdBanner;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static Controller controller;
    private static MainScreenActivity mainScreenActivity;
    public static ArrayList<DriverModel> driverList = new ArrayList<>();
    ActivityMainScreenBinding binding;
    private TripHistoryModel createdTrip;
    private boolean isCalling;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    MainScreenSearchHeaderBinding headerBinding;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    public GoogleMap mMap;
    public ArrayList<Catagories> catList;
    public City city;
    int flag;
    private int dialogCount = 0;
    private boolean isCallingGetTripByID = false;

    private final BroadcastReceiver mNotificationReceiver;

    // Handles a button press or the timeout on the trip status dialog
    private void _lambda$showNotificationMessage$24(Handler handler, Runnable runnable, String finalStatus, DialogInterface dialog, int which) {
        // Dismissing can throw if the window is already gone. The failure is swallowed so the
        // timeout and status handling still run.
        try{dialog.dismiss();}catch (Exception e){ };
        try {
            // Removes the pending timeout so the same dialog is not handled a second time when the
            // runnable fires.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mainScreenActivity != null) {
                // Keeps the count of open status dialogs in step. It is decremented before the
                // status checks, so it drops even for statuses that do nothing else.
                mainScreenActivity.dialogCount--;
                if (finalStatus != null) {

                    // Stored before any branch, so unrecognised statuses are still saved to
                    // preferences.
                    controller.pref.setTripStatus(finalStatus);
                    if (finalStatus.equalsIgnoreCase("accept")) {
                        try {
                            // Stops nearby driver polling before this screen is left; otherwise
                            // the timer would keep calling back into a finishing activity.
                            mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();
                        } catch (Exception ignore) {
                        }

                        try {
                            if (mainScreenActivity != null && mainScreenActivity.mNotificationReceiver != null) {
                                // Unregistered here so broadcasts arriving after the hand-off do
                                // not reach this activity.
                                LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(mainScreenActivity.mNotificationReceiver);
                            }
                        } catch (Exception ignore) {
                        }

                        // If the cached trip response has no trip id, the trip is fetched from the
                        // server instead. getTripByID navigates only if that call succeeds.
                        TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(controller.pref.getTripResponce());
                        if (tripHistoryModel == null || tripHistoryModel.getTripId() == null) {
                            mainScreenActivity.getTripByID();
                        } else {
                            Intent intent = new Intent(MainScreenActivity.mainScreenActivity, FragmentRouteNavigation.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                            // navigation cannot return to this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainScreenActivity.startActivity(intent);
                            mainScreenActivity.finish();
                        }
                    }
                    if (finalStatus.equalsIgnoreCase("expired")) {
                        try {mainScreenActivity.cancelCountDownTimer();}catch (Exception ignore){}
                        // An expired request resets the screen to the no-trip state, just as a
                        // local cancel does.
                        mainScreenActivity.updateOnCancel();
                    }
                    if (finalStatus.equalsIgnoreCase("arrive")) {
                        // Unlike accept, arrive navigates at once without checking the cached trip
                        // response.
                        controller.setAccepted(true);
                        try {
                        mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();
                    } catch (Exception ignore) {

                    }

                        if (mainScreenActivity != null && mainScreenActivity.mNotificationReceiver != null) {
                            LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(mainScreenActivity.mNotificationReceiver);
                        }
                        Intent intent = new Intent(mainScreenActivity, FragmentRouteNavigation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mainScreenActivity.startActivity(intent);
                        mainScreenActivity.finish();
                    }
                    if (finalStatus.equalsIgnoreCase("begin")) {
                        try {
                        mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();
                    } catch (Exception ignore) {

                    }

                        LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(mainScreenActivity.mNotificationReceiver);
                        Intent intent = new Intent(mainScreenActivity, FragmentRouteNavigation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mainScreenActivity.startActivity(intent);
                        mainScreenActivity.finish();

                    }
                }
            }
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
        }
    }

    private List<Route> routes;

    private final RepeatTimerManager repeatTimerManagerNearByDriver;

    private void openAdBanner(AdBanner adBanner) {
        // Appending "" turns a null name into the text "null" rather than passing null as the
        // title.
        startActivity(new Intent(this, WebPageActivity.class).putExtra("title", adBanner.getName() + "").putExtra("url", adBanner.getRedirectUrl()));
    }

    /**
     * Null status counts as "has a trip" here, because the method returns false for it. Only the
     * listed literal values mean no trip.
     */
    private boolean checkStatusForNoTrip() {
        String status = controller.pref.getTripStatus();
        return status != null && (status.equals("") || status.equals("null") || status.equals("eeee") || status.equals("dddd") || status.equals("no") || status.equals("assigned"));
    }

    private void openPaymentMethodsSelection(boolean isRideLater, boolean isFromCreateTrip) {

        // Request code 198 identifies this result when it comes back; the result handler must use
        // the same number.
        startActivityForResult(new Intent(this, PaymentMethodsActivity.class).putExtra("isFromRide", true).putExtra("isRideLater", isRideLater).putExtra("isFromCreateTrip", isFromCreateTrip), 198);

    }

    private void setLocalizeData() {
        headerBinding.msaEdPickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        headerBinding.msaEdDrop.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        binding.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.about.setText(Localizer.getLocalizerString("k_r1_s3_about_us"));
        binding.privacy.setText(Localizer.getLocalizerString("k_2_s4_privacy"));
        binding.tvTitle.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        headerBinding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        headerBinding.msaTvDrop.setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));

        headerBinding.msaTvPickupSearchDetails.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        binding.cancelTrip.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        binding.rideLater.setText(Localizer.getLocalizerString("k_r34_s3_ride_later"));
        binding.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.serviceNotAvailable.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));

        headerBinding.tvNoInternetMsg.setText(Localizer.getLocalizerString("k_38_s4_internet_connection_failed"));
        headerBinding.toastText.setText(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        binding.btnCustomizeRide.setText(Localizer.getLocalizerString("k_23_s40_cstmiz_ride"));
        binding.cbShareRide.setText(Localizer.getLocalizerString("k_9_s4_a1_share"));
        binding.cardNumber.setText(Localizer.getLocalizerString("k_r29_s8_select"));
        binding.cardImage.setImageResource(R.drawable.card_icon);

    }

    private void getTripByID() {
        if (controller.getLoggedUser() == null) return;
        // One flag guards both getTripByID and getPendingTrip, so at most one of these lookups
        // runs at a time. Each callback clears it on success and on failure.
        if (isCallingGetTripByID) return;
        isCallingGetTripByID = true;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("trip_id", controller.pref.getTripid());
        System.out.println("GetTripByID : " + requestMap);
        WebService.excuteRequest(MainScreenActivity.this, requestMap, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {

            @Override
            public void onUpdateDeviceTokenOnServer(Object responseString, boolean isSuccess, VolleyError error) {
                // Cleared before checking success; otherwise a failed call would block every later
                // lookup.
                isCallingGetTripByID = false;
                if (isSuccess) {

                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(responseString.toString());
                    if (tripHistoryModel != null && tripHistoryModel.getTripId() != null) {
                        // The response is saved to preferences before navigating, because
                        // startFragmentRouteNavigation reads the trip from there, not from
                        // createdTrip.
                        createdTrip = tripHistoryModel;
                        controller.setCurrentTrip(createdTrip);
                        controller.pref.setTripResponce(responseString.toString());

                        controller.setAccepted(true);

                        startFragmentRouteNavigation();
                    }
                }
            }
        });


    }

    private void getPendingTrip() {
        if (controller.getLoggedUser() == null) return;
        if (isCallingGetTripByID) return;
        isCallingGetTripByID = true;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("user_id", controller.getLoggedUser().getUserId());
        // Only the most recent pending trip is requested; only element 0 is used.
        requestMap.put("limit", "1");
        System.out.println("getPendingTrip : " + requestMap);
        WebService.excuteRequest(MainScreenActivity.this, requestMap, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/getpendingtrips?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object responseString, boolean isSuccess, VolleyError error) {
                isCallingGetTripByID = false;
                if (isSuccess) {

                    List<TripHistoryModel> parseList = TripHistoryModel.parseResponseModelList(responseString.toString(), TripHistoryModel.class);
                    if (parseList != null && parseList.size() > 0) {
                        createdTrip = parseList.get(0);
                        // A paid_cancel trip goes to the fare screen to settle payment. Any other
                        // pending status resumes route navigation.
                        if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(responseString.toString());
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripRunningStatus(true);
                            controller.pref.setTripId(createdTrip.getTripId());
                            Intent i = new Intent(MainScreenActivity.this, FareActivity.class);
                            // CLEAR_TOP reuses the fare screen if it is already in the stack,
                            // instead of stacking a second copy.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        } else {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(responseString.toString());
                            controller.setAccepted(true);
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripId(createdTrip.getTripId());
                            controller.pref.setTripRunningStatus(true);
                            startFragmentRouteNavigation();
                        }
                    }
                }
            }
        });


    }

    private void getRiderCanceledTrips() {
        if (controller.getLoggedUser() == null) return;
        // The progress indicator is hidden at the start of the callback, whether the call succeeds
        // or fails.
        showProgress();
        final Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("user_id", controller.getLoggedUser().getUserId());

        requestMap.put("trip_status", "paid_cancel");

        requestMap.put("limit", String.valueOf(1));
        requestMap.put("offset", String.valueOf(0));

        WebService.excuteRequest(MainScreenActivity.this, requestMap, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/getusertrips?", new WebService.DeviceTokenServiceListener() {

            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    Log.e("tripHIstory", "" + object);
                    new ParseJson(MainScreenActivity.this);
                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(object.toString());
                    if (tripHistoryModel != null && tripHistoryModel.getTripId() != null) {
                        controller.setCurrentTrip(tripHistoryModel);
                        // Passes createdTrip, not the trip just parsed, so the chat reference
                        // follows whatever createdTrip holds at that moment.
                        controller.createReferenceForTripChat(createdTrip);
                        controller.pref.setTripResponce(object.toString());
                        controller.pref.setTripStatus(tripHistoryModel.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(tripHistoryModel.getTripId());
                        Intent i = new Intent(MainScreenActivity.this, FareActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(MainScreenActivity.this, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // The server error body is read as JSON with a "message" field. If it does
                        // not parse, only a stack trace is printed and no toast is shown.
                        String res = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            Toast.makeText(MainScreenActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops polling and the receiver first so nothing reaches this activity after the hand-off. If
     * the stored response has no usable trip, preferences are reset to the no-trip state and the
     * screen stays open. If it is null, nothing is reset and nothing happens.
     */
    private void startFragmentRouteNavigation() {
        try {
            repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
        // The variable holds the full stored trip response, not just a status.
        String tripStatus = controller.pref.getTripResponce();
        if (tripStatus != null) {
            TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(tripStatus);
            if (tripHistoryModel == null || tripHistoryModel.getTripId() == null) {
                controller.pref.setTripStatus("no");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                controller.pref.setTripId("No");
                controller.pref.setEstimatedDetails("");
                controller.pref.setTripRunningStatus(false);
            } else {
                Intent intent = new Intent(MainScreenActivity.this, FragmentRouteNavigation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Works out which service city contains the selected point, then loads its categories. It does
     * nothing until constants and cities are loaded.
     */
    public void getCurrentCityCategories(LatLng selectedLatLng) {
        try {
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0 || controller.getCities() == null)
                return;
            City oldCity = city;
            // Reset first so that if no city matches, city stays null and the "service not
            // available" state is shown.
            city = null;
            clearDriverMarker();
            ArrayList<City> cities = controller.getCities();
            if (cities.size() > 0) {
                // With several cities, the first one whose area contains the point wins, so list
                // order decides overlaps.
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(selectedLatLng)) {
                            city = cities.get(i);
                            Log.d("MainScreenActivity", "getCurrentCityCategories: containsLocation");
                            break;
                        }
                    }
                } else {
                    // A single city without a geofence serves every location. With a geofence, it
                    // serves only points inside it.
                    if (cities.get(0).getGeoFenceCords() == null || cities.get(0).getGeoFenceCords().size() == 0) {
                        //no restriction to use service
                        city = controller.getCities().get(0);
                    } else {
                        //accept restricted area
                        if (cities.get(0).isPoint(selectedLatLng)) {
                            city = cities.get(0);
                            Log.d("MainScreenActivity", "getCurrentCityCategories: containsLocation");
                        }
                    }
                }
            }
            if (city != null) {
                // A red zone overrides a city match, even when the point lies inside the city.
                if (isInRedZone(selectedLatLng)) {
                    city = null;
                }
            }
            if (city == null) {
                driverList.clear();
                binding.serviceNotAvailable.setVisibility(View.VISIBLE);
                displayCategoriesData(new ArrayList<>());
            } else {
                binding.serviceNotAvailable.setVisibility(View.GONE);
                // Categories are refetched only when there was no previous city, the city id
                // changed, or the list is missing or empty. If the new city id is null, moving
                // from another city does not refetch while categories are loaded.
                if (oldCity == null || (city.getCityId() != null && !city.getCityId().equals(oldCity.getCityId())) || catList == null || catList.size() == 0) {
                    getcategory(city.getCityId());
                }
            }
        }catch (Exception e){
            Log.e("MainScreenActivity", "getCurrentCityCategories: "+e.getMessage(), e );
        }
    }

    private boolean isInRedZone(LatLng selectedLatLng) {
        try{
            // Any failure, including a null zone list, is logged and treated as not in a red zone.
            ArrayList<ArrayList<LatLng>> redZones = controller.getRedZonesGeofences();
            for (int i = 0; i < redZones.size(); i++) {
                if (City.isPoint(selectedLatLng, redZones.get(i))) {
                    return true;
                }
            }}catch (Exception e){ Log.e("MainScreenActivity", "isInRedZone: "+e.getMessage(), e );}

        return false;
    }

    public void onCancelTrip() {
        // Ignored while isCalling is set. A trip that already has a server id is cancelled on the
        // server; otherwise only the local state is reset.
        if (!isCalling) {
            if (createdTrip != null && createdTrip.getTripId() != null) {
                Log.d("MainScreenActivity", "onCancelTrip: updateTripAsCancelledOnRequest");
                updateTripAsCancelledOnRequest();
            } else {
                updateOnCancel();
                Log.d("MainScreenActivity", "onCancelTrip: updateOnCancel");
            }
        }
    }

    public void updateOnCancel() {
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        binding.tripProgressLayout.setVisibility(View.GONE);
        binding.tripProgressbar.setVisibility(View.GONE);
        // These are the same no-trip preference values that startFragmentRouteNavigation writes,
        // so both paths leave an identical state.
        controller.pref.setTripStatus("no");
        controller.pref.setTripId("No");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);
        controller.setCurrentTrip(null);
        createdTrip = null;
        routes = null;
        clearDriverMarker();
        if (mMap != null) {
            mMap.clear();
        }
        mainScreenSearchingHelper.manageUiAfterSearching();
        if (mMap != null) {
            LatLng target = mMap.getCameraPosition().target;
            // flag is set before replaying the last known location, so onLocationChanged treats it
            // as a fresh reset and redraws.
            flag = 1;
            if (mCurrentLocation != null) {
                onLocationChanged(mCurrentLocation);
            }
        }


    }

    public void fareApplyPromoCode() {
        // Only an empty field is rejected; text made only of spaces is sent for estimation.
        if (binding.fareEtPromocode.getText().toString().length() == 0) {
            binding.fareEtPromocode.setError(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"));
        } else {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null, which would throw; the second hide call below uses
                // the promo field's own token so the keyboard closes anyway.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.fareEtPromocode.getWindowToken(), 0);
            fareEstimate(binding.fareEtPromocode.getText().toString());
        }
    }

    private void removeEstimate() {
        // catList must be non-null here. Each category's estimate is cleared so stale fares are
        // not shown after a change.
        for (int i = 0; i < catList.size(); i++) {
            catList.get(i).setEstimateFareModel(null);
        }
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.notifyDataSetChanged();
        }
    }

}
