package com.fenlaza.uberapps.activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.optimisedModel.model.CategoryResponse;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Card;
import com.fenlaza.uberapps.referral.ReferEarnActivity;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback,NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    ActivityMainScreenBinding binding;
    public static Controller controller;
    public static ArrayList<DriverModel> driverList = new ArrayList<>();
    public boolean isRefreshDrivers;
    private List<Route> routes;
    public ArrayList<Catagories> catList;
    public City city;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    public static String catagorySt = "0";
    public static AlertDialog alertDialog;
    boolean isEOAOpenned;
    int CODE_EXTRA_DETAILS;
    private boolean isCalling;
    private TripHistoryModel createdTrip;
    public GoogleMap mMap;
    private final BroadcastReceiver mNotificationReceiver;
    private final RepeatTimerManager repeatTimerManagerNearByDriver;
    private String tripdate;
    private Catagories selectedCategory;
    AlertDialog notificationMessageDialog;
    private String selectedPaymentMethod;
    private boolean selectedPaymentMethodGoogle;
    private String coPassInfo;
    private boolean isCategoryLoaded;
    private boolean isWaitingForActivityResult;  //to check if  current processes is waiting for activity result becuase multiple activity calling might be there

    /**
     * Polls the server for the current trip and moves the screen to the state matching its status.
     * It returns at once without a logged user or a created trip id, so no request is sent without
     * both.
     */
    private void callTripStatusApi() {
        if (controller.getLoggedUser() == null || createdTrip == null || createdTrip.getTripId() == null)
            return;
        if (!WebService.check("e1"))
            binding.progressText.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        // getting the trip status using the trip id
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", createdTrip.getTripId());
        params.put("user_id", controller.getLoggedUser().getUserId());
        Log.e("requestPaym", "" + params);
        WebService.excuteRequest(this, params, "https://api.rides.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {

            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                // This is cleared before any branch so a new status call is allowed even if the
                // handling below throws or shows a dialog.
                isCalling = false;
                if (!WebService.check("e1")) {
                    binding.tripProgressLayout.setVisibility(View.GONE);
                    binding.tripProgressbar.setVisibility(View.GONE);
                }
                Log.e("tripData", "" + response);
                if (success) {
                    TripHistoryModel model = DataParser.parseSingleTrip(response.toString());
                    if (model != null && model.getTripId() != null) {
                        createdTrip = model;
                        controller.setCurrentTrip(model);
                        if (model.getTripStatus() != null) {
                            // Cancel resets the same stored keys as the dialog cancel path and
                            // showDriverNotFountAlert: trip id "No", status "no", empty response
                            // and log "[]". Keep the three in step.
                            if (model.getTripStatus().equalsIgnoreCase("cancel")) {
                                if (WebService.check("e1")) {
                                    binding.tripProgressLayout.setVisibility(View.GONE);
                                    binding.tripProgressbar.setVisibility(View.GONE);
                                }
                                controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                                controller.pref.setTripStatus("no");
                                controller.pref.setTripId("No");
                                controller.pref.setTripResponce("");
                                controller.pref.setLogData("[]");
                                controller.pref.setTripRunningStatus(false);
                                controller.setCurrentTrip(null);
                                createdTrip = null;
                                startAdManager();
                            } else if (model.getTripStatus().equalsIgnoreCase("request")) {
                                if (WebService.check("e1")) {
                                    setTimerForTripStatusApi();
                                } else
                                    showDriverNotFountAlert();
                            } else if (model.getTripStatus().equalsIgnoreCase("expired")) {
                                binding.tripProgressLayout.setVisibility(View.GONE);
                                binding.tripProgressbar.setVisibility(View.GONE);
                                showDriverNotFountAlert();
                            } else if (model.getTripStatus()
                                    .equalsIgnoreCase("p_cancel_pickup")) {
                                if (WebService.check("e1")) {
                                    binding.tripProgressLayout.setVisibility(View.GONE);
                                    binding.tripProgressbar.setVisibility(View.GONE);
                                }
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"),
                                        Localizer.getLocalizerString("k_18_s4_Ok"), true);
                            } else if (model.getTripStatus().equalsIgnoreCase("paid_cancel") || model.getTripStatus().equalsIgnoreCase("p_cancel_drop") || model.getTripStatus().equalsIgnoreCase("completed")) {

                                if (WebService.check("e1")) {
                                    binding.tripProgressLayout.setVisibility(View.GONE);
                                    binding.tripProgressbar.setVisibility(View.GONE);
                                }
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else {
                                if (WebService.check("e1")) {
                                    binding.tripProgressLayout.setVisibility(View.GONE);
                                    binding.tripProgressbar.setVisibility(View.GONE);
                                }
                                controller.pref.setTripStatus(model.getTripStatus());
                                // The accepted flag works as a toggle. The first non-terminal
                                // status after a request shows the confirmation, and a later one
                                // resets the flag without showing it again.
                                if (!controller.isAccepted()) {
                                    controller.setAccepted(true);
                                    controller.pref.setTripRunningStatus(true);
                                    repeatTimerManagerNearByDriver.stopRepeatCall();
                                    // The rider has been accepted at this point, so nearby-driver
                                    // polling stops and the receiver is unregistered before the
                                    // confirmation dialog. The dialog's button then opens route
                                    // navigation.
                                    LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
                                    showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"),false);
                                } else {
                                    controller.setAccepted(false);
                                }
                            }
                        } else {
                            showDriverNotFountAlert();
                        }
                    }
                } else {
                    setTimerForTripStatusApi();
                }
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled. Its button clears the accepted flag, then restarts
     * this screen in a new task when the trip was cancelled, or opens route navigation. Both
     * routes clear the back stack and finish this activity.
     */
    private void showDriverAcceptedRequestFountAlert(String message, String btnText, final boolean isCancelled) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
            builder.setMessage("" + message);
            builder.setCancelable(false);
            // A failure while building or showing the dialog, such as the activity already
            // finishing, is only logged.
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (controller.isAccepted())
                        controller.setAccepted(false);
                    if (isCancelled) {
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        controller.pref.setTripStatus("no");
                        controller.pref.setTripId("No");
                        controller.pref.setTripResponce("");
                        controller.pref.setLogData("[]");
                        controller.pref.setTripRunningStatus(false);
                        controller.setCurrentTrip(null);
                        createdTrip = null;
                        startAdManager();
                        Intent intent = new Intent(MainScreenActivity.this, MainScreenActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MainScreenActivity.this, FragmentRouteNavigation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            });


            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showDriverAcceptedRequestFountAlert: " + e.getMessage(), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isEOAOpenned = false;
        // Code 1 returns from trip creation. It switches the screen into the searching-for-driver
        // state, clears old routes and map overlays, and notifies drivers.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
                binding.llCenterLayout.setVisibility(View.GONE);
                tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat();
                binding.tripProgressLayout.setVisibility(View.VISIBLE);
                binding.tripProgressbar.setVisibility(View.VISIBLE);
                binding.progressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));
                tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat();
                binding.pickLocationTag.setText(pickDropSelectionModelObserver.getPickupAddress().trim());
                binding.dropLocationLine.setVisibility(View.VISIBLE);
                binding.dropLocationTag.setVisibility(View.VISIBLE);
                binding.carDest.setVisibility(View.GONE);
                binding.carLine.setVisibility(View.GONE);
                // The trip is read from the controller, so the creating screen must have stored it
                // there before returning RESULT_OK.
                createdTrip = controller.getCurrentTrip();
                routes = null;
                if (mMap != null) mMap.clear();
                sendDriverPushNotificationToAllDriver();
            }
        } else if (requestCode == 198) {
            if (resultCode == RESULT_OK && data != null) {

                Card selectedCard = (Card) data.getSerializableExtra("selectedCard");
                selectedPaymentMethod = data.getStringExtra("paymentMethod");
                selectedPaymentMethodGoogle = data.getBooleanExtra("isGooglePayment", false);
                boolean isRideLater = data.getBooleanExtra("isRideLater", false);
                boolean isfromCreatetrip = data.getBooleanExtra("isFromCreateTrip", false);
                // The extra "selectedCard" must be present here, because getLast4 is called
                // without a null check. Only the last four digits are shown, for example
                // "***4242".
                setSelectedCardDetails(String.format("***%s", selectedCard.getLast4()));
                if (isfromCreatetrip)
                    checkPaymentMethod(isRideLater);
            } else if (resultCode == RESULT_CANCELED) {
                setCardData(null);
            }
        } else if (requestCode == CODE_EXTRA_DETAILS) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("selectedExtOptions"))
                    setSelectedExtraOptionsAndConfirm(data.getStringArrayListExtra("selectedExtOptions"));
                if (data.hasExtra("coPassInfo"))
                    coPassInfo = data.getStringExtra("coPassInfo");
                custom_horizontal_recycler_adapter.setSelectedExtraOptions(getPreviousSelectExtOptions());
                // Fare estimate runs after the adapter holds the new extra options, so the
                // estimate includes them.
                fareEstimate(custom_horizontal_recycler_adapter.getPromoCode());// calling fare estimate after updating extra options
            }
        } else if (requestCode == 644 || requestCode == 641 || requestCode == 642 || requestCode == 643 || requestCode == 645 || requestCode == 646) {
            if (resultCode == RESULT_OK && controller.getLoggedUser() != null) {
                UserModel user = controller.getLoggedUser();
                String emergencyCon = null;
                // The labelled block lets each failed check jump out with break, so emergencyCon
                // stays null unless the first contact has a non-blank part before the first '|'. A
                // value of "null", a missing contact or an empty first part all leave it null.
                nll:
                {
                    if (user == null || user.getEmergencyContact1() == null || (user.getEmergencyContact1().equalsIgnoreCase("null")))
                        break nll;
                    String[] split = user.getEmergencyContact1().split("\\|");
                    if (split.length <= 0 || split[0].trim().isEmpty())
                        break nll;
                    emergencyCon = split[0];
                }
                if (emergencyCon != null) {
                    isWaitingForActivityResult = false;
                    // Each request code replays the click that was interrupted, but only once the
                    // card data call reports success. Code 646 is accepted above but replays
                    // nothing here.
                    setCardData((response, success, error) -> {
                        if (success) {
                            if (requestCode == 644) {
                                binding.rideLater.performClick();
                            } else if (requestCode == 641) {
                                binding.picupButton.performClick();
                            } else if (requestCode == 642) {
                                binding.cardSelectionLayout.performClick();
                            } else if (requestCode == 643) {
                                onCustomizeRideClicked();
                            } else if (requestCode == 645) {
                                binding.applyCoupon.performClick();
                            }
                        }

                    });
                } else {
                    // With no usable first emergency contact, the check is run again with the same
                    // request code, so the same code comes back through this method.
                    checkEmergencyContact(controller.getLoggedUser(), requestCode);
                }
            }
        } else if (requestCode == 398) {
            if (resultCode == RESULT_OK && data != null) {
                DriverModel selectedDriver = (DriverModel) data.getSerializableExtra("driver");
                // When the result asks for a payment hold and the "eca" check passes, the card
                // hold runs first with the selected category's trip amount. Otherwise booking goes
                // on with no hold result.
                if (data.getBooleanExtra("callCardPaymentHold", false)) {
                    if (WebService.check("eca"))
                        cardPaymentHold(true, selectedPaymentMethod, selectedCategory.getEstimateFareModel().getTripPayAmount(), selectedDriver);
                    else afterPaymentHolderBookingProcess(true, null, selectedDriver);
                } else
                    afterPaymentHolderBookingProcess(true, null, selectedDriver);
            }
        }
        // This runs after every request code, so any result that is not RESULT_OK, including
        // unhandled codes, clears the waiting flag. On RESULT_OK the flag is left alone here and
        // only the emergency-contact branch clears it.
        if (resultCode != RESULT_OK) {
            isWaitingForActivityResult = false;
        }
    }

    /**
     * Drops the pending trip on both server and device, then tells the rider that no driver is
     * free. Local state is cleared before the dialog, so closing it needs no further cleanup.
     */
    private void showDriverNotFountAlert() {
        // show driver not found
        try {
            controller.pref.setTripStatus("");
            binding.tripProgressLayout.setVisibility(View.GONE);
            // The trip is marked expired on the server before the local trip is set to null.
            // updateTripAsExpired reads its id from controller.getCurrentTrip(), so this order
            // matters.
            if (!WebService.check("e1"))
                updateTripAsExpired();
            controller.pref.setTripId("No");
            controller.pref.setTripStatus("no");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            controller.pref.setTripRunningStatus(false);
            controller.setCurrentTrip(null);
            createdTrip = null;
            startAdManager();
            if (WebService.check("e1"))
                updateOnCancel();
            else {
                onCancelTrip();
            }
            // Any earlier notification dialog is closed first, so its field ends up pointing only
            // at the new dialog.
            hideNotificationMessageDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            builder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            builder.setCancelable(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            builder.setNegativeButton(Localizer.getLocalizerString("k_9_s4_a1_go_to_referral"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                startActivity(new Intent(MainScreenActivity.this, ReferEarnActivity.class));
            });
            notificationMessageDialog = builder.create();
            notificationMessageDialog.show();
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
        }

    }

    /**
     * This call is fire and forget. The response is only logged, and the local trip state does not
     * wait for it.
     */
    private void updateTripAsExpired() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");
        System.out.println("UPDATE_TRIP  Expired Params : " + params);
        WebService.excuteRequest(MainScreenActivity.this, params, "https://api.rides.example/webservices/1.1.0/index.php/tripapi/updatetrip?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean status, VolleyError error) {
                Log.d("MainScreenActivity", "onUpdateDeviceTokenOnServer: " + response);
            }
        });
    }

    /**
     * Loads ride categories. The logged-in variant also sends the API key. When offline it returns
     * without touching the cached list.
     */
    private void getcategory(String deviceId) {
        if (!controller.isOnline(this)) return;
        APIInterface apii = APIClient.getClient().create(APIInterface.class);
        Call<CategoryResponse> call = apii.getCategories(deviceId);
        if (controller.getLoggedUser() != null)
            call = apii.getCategories(controller.getLoggedUser().getApiKey(), deviceId);
        call.enqueue(new retrofit2.Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, retrofit2.Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    isCategoryLoaded = true;
                    CategoryResponse body = response.body();
                    Gson gson = new Gson();
                    String jsonCar = gson.toJson(body);
                    // The whole response is cached as JSON so that onFailure can rebuild the
                    // categories from it later.
                    controller.pref.setCatagoryResponce(jsonCar);
                    if (body.getCatagories() != null) {
                        displayCategoriesData(body.getCatagories());
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                call.cancel();
                ParseJson json = new ParseJson(MainScreenActivity.this);
                ArrayList<Catagories> car = json.getCatgory(controller.pref.getCatagoryResponce());
                // On failure the cached categories are used only when a city is known. An empty
                // cache with a known city shows the warning, and with no city nothing is shown.
                if (city != null && car.size() > 0) {
                    displayCategoriesData(car);
                } else if (car.size() == 0 && city != null) {
                    showAppWillNotWorkProperly();
                }
            }
        });
    }

    private void displayCategoriesData(ArrayList<Catagories> catagories) {
        // showing category details from here
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.setDriverList(driverList);
        }
        if (catagories.size() > 1) {
            // Categories are sorted by sort order ascending. A category with a null order, or a
            // null entry, sorts before the one it is compared with.
            Collections.sort(catagories, new Comparator<Catagories>() {
                @Override
                public int compare(Catagories s1, Catagories s2) {
                    if (s1 != null && s1.getSort_order() != null) {
                        return s1.getSort_order().compareTo(s2.getSort_order());
                    } else {
                        return -1;
                    }
                }
            });
        }
        catList.clear();
        catList.addAll(catagories);
        if (catList.size() != 0) {
            // The first category after sorting becomes the default selection. catagorySt holds its
            // id, or "0" when the list is empty.
            catList.get(0).setSelected(true);
        }
        if (catList.size() > 0) catagorySt = catList.get(0).getCategoryId();
        else catagorySt = "0";
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.setCatList(catList, city);
        }
        if (catList.size() > 0) {
            // The adapter gets the list before the car type change is reported for index 0, so the
            // callback sees the new categories.
            notifyCarTypeChange(0);
        }
        // With only one category the top and bottom pickup views are hidden. With several
        // categories, the bottom pickup layout is shown.
        if (catList.size() == 1) {
            binding.horizontalRecyclerView.setVisibility(View.VISIBLE);
            binding.pickuptop.setVisibility(View.GONE);
            binding.pickupbottom.setVisibility(View.GONE);
        } else {
            binding.pickupLayoutBottom.setVisibility(View.VISIBLE);
            binding.horizontalRecyclerView.setVisibility(View.VISIBLE);
        }
        isRefreshDrivers = false;
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        // Nearby drivers load for the default category only after a pickup point has been chosen.
        if (pickDropSelectionModelObserver != null && pickDropSelectionModelObserver.isPickUpSelected())
            getNearByDriver(catagorySt, pickDropSelectionModelObserver.pickUpLatLng.latitude, pickDropSelectionModelObserver.pickUpLatLng.longitude, false);
    }

}
