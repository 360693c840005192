package com.fenlaza.uberapps.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.legacy.app.ActionBarDrawerToggle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.MapHelper.VolleyJSONRequest;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.adaptor.NavDrawerListAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.databinding.SomeoneElseDialogBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.ConstantsModel;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.model.DriverResponse;
import com.fenlaza.uberapps.referral.ReferEarnActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Pattern;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Main screen of the rider app: map, pickup/drop selection, nearby drivers and ride booking.
 */
public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    private static final int CARD_CHANGE_STATUS_CODE = 198;
    private static final int REQUEST_CODE_CARD_SELECT = 642;
    private static final int REQUEST_CODE_CUSTOMIZE = 643;
    private static final int REQUEST_CODE_GENERAL = 646;
    private static final int REQUEST_CODE_PICKUP = 641;
    private static final int REQUEST_CODE_PROMO = 645;
    private static final int REQUEST_CODE_RIDE_LATER = 644;
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 398;
    private static final int SPLASH_SHOW_TIME = 3000; // 3 seconds
    private static final int ONE_MINUTE_IN_MILLIS = 1000;
    public static AlertDialog alertDialog;
    public static Controller controller;
    private static MainScreenActivity mainScreenActivity;
    public static ArrayList<DriverModel> driverList = new ArrayList<>();
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;       // in miliseconds
    public static Dialog dialogDriverBusy;
    public static Handler handlerRoute;
    private static final boolean isdialoglist = false;
    public static String catagorySt = "0";
    private final int driverCount = 0;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;
    private final Map<String, Marker> markers = new HashMap<>();
    private final String TAG = "MainScreenActivity";
    private final ArrayList<ConstantsModel> constantsList = new ArrayList<>();
    private final int position = 0;
    public String GETPLACESHIT = "places_hit";
    public String lastCategoryDrivers = "";
    public double minuts = 0;
    public boolean isEstimateLoading = false, isUpdatedLocation = true, isButtonShowing = false;
    public double distanceCover = 0;
    public boolean isRefreshDrivers = false;
    public String lastlatitute = "0.0", lastlongitute = "0.0", lastcatagory = "10";
    public boolean isRouteNotDraw = true;
    public ArrayList<Catagories> catList = new ArrayList<>();
    public City city = null;
    int flag = 1;
    String hatchBackPosition = "";
    int confirmFlag = 0;
    boolean isTimerStarted = false;
    ArrayList<ExtraOption> extraOptions = new ArrayList<>();
    int CODE_EXTRA_DETAILS = 153;
    String timeDuration = "0";
    boolean isEOAOpenned = false;
    AlertDialog notificationMessageDialog = null;
    private int index = -1;
    private boolean isLocationUdated = false, isLocationFirstTime = true;
    private int dialogCount = 0;
    private String customerDetails = null;
    private int timeForSkipSameLocation = 40;
    private boolean ishowingUpdateDailog = false, isCancelingTrip = false, isCallingGetTripByID = false;
    private List<Route> routes = null;
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Notifications are ignored before login, and also while dialogCount is nonzero.
            if (controller.getLoggedUser() == null) {
                return;
            }
            if (dialogCount == 0) {
                try {
                    String challanId = controller.getRemoteMessageData().get("trip_status");

                    // The first notification while the stored trip status is "no" shows a message
                    // only for accept or arrive, and then moves the stored status off "no" so
                    // later notifications take the other branch.
                    if (controller.pref.getTripStatus().equals("no")) {
                        if (challanId != null && (challanId.equals("accept") || challanId.equals("arrive"))) {
                            showNotificationMessage();
                        }
                        controller.pref.setTripStatus("eeee");
                    } else {
                        if (challanId != null) {
                            // Completed trips show nothing here; every other status, including a
                            // missing one, shows the notification message.
                            if (challanId.equals("completed")) {

                            } else {
                                showNotificationMessage();
                            }
                        } else {
                            showNotificationMessage();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };
    public Runnable ruteRunnable;
    private AlertDialog sameLocationDialog;
    private Timer timerForTripStatus;
    private final RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {

        final long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {

            // 0.0 coordinates are treated as "no location yet". Without a pickup the timer is only
            // rescheduled, so polling keeps going until a pickup is chosen.
            if (latitude != 0.0 && longitude != 0.0) {
                isRefreshDrivers = true;
                PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
                if (pickDropSelectionModelObserver != null && pickDropSelectionModelObserver.isPickUpSelected()) {
                    getNearByDriver(catagorySt,
                            pickDropSelectionModelObserver.pickUpLatLng.latitude,
                            pickDropSelectionModelObserver.pickUpLatLng.longitude, false);
                } else {
                    if (repeatTimerManagerNearByDriver.isRunning())
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                }
            } else {
                if (repeatTimerManagerNearByDriver.isRunning())
                    repeatTimerManagerNearByDriver.setTimerForRepeat();
            }

            // The user's position is pushed only while no route is drawn and isCanMakeApiCall
            // allows it for the last location.
            if (isCanMakeApiCall(lastLoction)) {
                if (isRouteNotDraw) {
                    if (latitude != 0.0 && longitude != 0.0)
                        updateUserLatLng(latitude, longitude);
                }
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
            // Stopping the timer also cancels any driver request still in flight, so a late
            // response cannot refresh the map.
            cancelNearByDriverApiCall();
        }
    }, 15000);

    private Catagories selectedCategory;
    View mapView;
    MainScreenSearchHeaderBinding headerBinding;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    ActivityMainScreenBinding binding;
    private CustomProgressDialog dialog;
    public double latitude;
    public double longitude;
    LatLng northeast;
    LatLng southwest;
    private NavDrawerListAdapter adapterNavDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    public Handler handler;
    private ParseJson parseJson;
    public VolleyJSONRequest request;
    private String tripdate;
    private boolean isCalling;
    public GoogleMap mMap;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private String isPickup;
    private Marker markerPickup;
    private TripHistoryModel createdTrip;
    private Call<DriverResponse> driverResponseCall;
    private Location lastLoction;
    private Location prevLocation;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private AlertDialog pickupLocationDialog;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private boolean isResignInCalled = false;
    private ArrayList<String> selectedExtraOptionIDs = new ArrayList<>();
    private String coPassInfo = null;
    private String selectedPaymentMethod = null;
    private boolean selectedPaymentMethodGoogle = false;
    private RepeatTimerManager repeatTimerAdManager = null;
    private final RepeatTimerManager.RepeatTimerManagerCallBack adManagerHandler = new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
            // The banner rotates only while there is no created trip and the pickup or the drop is
            // still missing. Once both are chosen, or once a trip exists, the ad timer stops.
            if (createdTrip == null && (!pickDropSelectionModelObserver.isPickUpSelected() || !pickDropSelectionModelObserver.isDropSelected())) {

                runOnUiThread(() -> {
                    displayAdBanner();
                    try {
                        // Rescheduling runs on the UI thread after the banner is shown; an error
                        // here ends the rotation without crashing.
                        repeatTimerAdManager.setTimerForRepeat();
                    } catch (Exception ignored) {
                    }
                });

            } else {
                stopAdManager();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {

        }
    };

    private AlertDialog alertDialogAppWillNotWorkProperly = null;
    private boolean isCategoryLoaded = false;
    private Dialog srvcNtAvlblDialog = null;
    private boolean isWaitingForActivityResult = false;

    private final BroadcastReceiver mNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: mNotificationsReceiver: " + intent.getAction());
            // Any broadcast received by this receiver triggers reSignIn, whatever its action.
            reSignIn();
        }
    };
    private boolean isPayingWithCard = false;

    /**
     * Builds a Location with an empty provider, used only to carry the coordinates and the
     * bearing.
     */
    public static Location setLocationData(double lat, double lng, float bearing) {
        Location loc = new Location("");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setBearing(bearing);
        return loc;
    }

    /**
     * The reference is cleared after dismissing so a later call does nothing; any error from
     * dismiss is ignored.
     */
    private void hideNotificationMessageDialog() {
        try {
            if (notificationMessageDialog != null) {
                notificationMessageDialog.dismiss();
                notificationMessageDialog = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Non-cancelable alert shown when no driver serves the selected category. The negative button
     * opens referral instead of cancelling. Any open notification dialog is closed first so only
     * one is held in notificationMessageDialog.
     */
    private void noDriverFoundAlert() {
        hideNotificationMessageDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            builder.setMessage(Localizer.getLocalizerString("k_r43_s3_no_driver_found"));
            builder.setCancelable(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton(Localizer.getLocalizerString("k_9_s4_a1_go_to_referral"), (dialog, which) -> {
                dialog.dismiss();

                startActivity(new Intent(MainScreenActivity.this, ReferEarnActivity.class));

            });
            notificationMessageDialog = builder.create();
            notificationMessageDialog.show();
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
        }
    }

    /**
     * Starts a ride-now booking. customerDetails is cleared first so passenger details from an
     * earlier booking are not resent. With share ride checked, the passenger prompt is skipped;
     * otherwise the rider is asked whether the ride is for someone else.
     */
    private void rideNowCall() {
        customerDetails = null;
        if (!binding.cbShareRide.isChecked()) {
            hideNotificationMessageDialog();
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                builder.setMessage(Localizer.getLocalizerString("k_6_s12_ride_booking_msg"));
                builder.setCancelable(false);
                builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
                    dialog.dismiss();
                    Dialog dialogRideForSomeOneElse = new Dialog(MainScreenActivity.this);
                    dialogRideForSomeOneElse.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogRideForSomeOneElse.setCancelable(false);
                    SomeoneElseDialogBinding someoneElseDialogBinding = SomeoneElseDialogBinding.inflate(getLayoutInflater());
                    dialogRideForSomeOneElse.setContentView(someoneElseDialogBinding.getRoot());
                    someoneElseDialogBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                    Typeface tf2 = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
                    someoneElseDialogBinding.save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                    someoneElseDialogBinding.skip.setText(Localizer.getLocalizerString("k_r47_s8_back"));
                    someoneElseDialogBinding.tilPassengerName.setTypeface(tf2);
                    someoneElseDialogBinding.tilPassengerName.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));
                    someoneElseDialogBinding.tilPassengerName.requestFocus();
                    if (dialogRideForSomeOneElse.getWindow() != null) {
                        dialogRideForSomeOneElse.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    someoneElseDialogBinding.tilPassengerMobile.setTypeface(tf2);
                    someoneElseDialogBinding.tilPassengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                    someoneElseDialogBinding.closeButton.setOnClickListener(view -> dialogRideForSomeOneElse.dismiss());
                    someoneElseDialogBinding.skip.setOnClickListener(view -> dialogRideForSomeOneElse.dismiss());
                    someoneElseDialogBinding.save.setOnClickListener(view -> {
                        String phoneNumber = someoneElseDialogBinding.tilPassengerMobile.getEditText().getText().toString();
                        Pattern p = Pattern.compile("\\d+");
                        // Both conditions test for an empty name, so the name check reduces to a
                        // plain emptiness test.
                        if (someoneElseDialogBinding.tilPassengerName.getEditText().getText().toString().isEmpty()
                                && someoneElseDialogBinding.tilPassengerName.getEditText().getText().toString().equalsIgnoreCase("")) {
                            someoneElseDialogBinding.tilPassengerName.getEditText().requestFocus();
                            someoneElseDialogBinding.tilPassengerName.getEditText().setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                        } else if (someoneElseDialogBinding.ccpPsngrMobile.getSelectedCountryCodeAsInt() == 0) {
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                        } else if (phoneNumber.length() >= Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))
                                && phoneNumber.length() <= Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                                && p.matcher(phoneNumber).matches()) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("p_name", someoneElseDialogBinding.tilPassengerName.getEditText().getText().toString());
                                // Stored phone is the country code followed by the number with its
                                // leading zero removed; for example, code 44 with "07123" gives
                                // "447123", per Utils.removedFirstZeroMobileNumber.
                                obj.put("p_phone", someoneElseDialogBinding.ccpPsngrMobile.getSelectedCountryCode()
                                        + Utils.removedFirstZeroMobileNumber(someoneElseDialogBinding.tilPassengerMobile.getEditText().getText().toString()));
                            } catch (Exception e) {
                            }

                            // customerDetails stays null when neither field could be added, so the
                            // booking goes ahead as an ordinary ride.
                            if (obj.length() > 0) {
                                customerDetails = obj.toString();
                            }
                            dialogRideForSomeOneElse.dismiss();
                            // The dialog is dismissed before moving on so that only the payment
                            // flow stays visible.
                            checkPaymentMethod(false);
                        } else {
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        }
                    });
                    dialogRideForSomeOneElse.setCanceledOnTouchOutside(false);
                    dialogRideForSomeOneElse.show();
                });
                // Choosing "no" books for the rider with no passenger details.
                builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
                    dialog.dismiss();
                    checkPaymentMethod(false);
                });
                // Kept in the field so hideNotificationMessageDialog can close it before another
                // alert is shown.
                notificationMessageDialog = builder.create();
                notificationMessageDialog.show();
            } catch (Exception e) {
                Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
            }
        } else {
            checkPaymentMethod(false);
        }
    }

    /**
     * Gate for booking now. The checks run in a fixed order and each failure shows its own message
     * and stops: city, then the selection model, then the pickup point, then the pickup address,
     * then the drop point, then driver availability.
     */
    private boolean validateRideNow() {
        if (city == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r48_s3_no_dr_avail_city"), Toast.LENGTH_SHORT).show();
            return false;
        }
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModelObserver == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!pickDropSelectionModelObserver.isPickUpSelected() || pickDropSelectionModelObserver.pickUpLatLng == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // A pickup point can be selected while its address is still blank, so a blank address is
        // rejected on its own.
        if (pickDropSelectionModelObserver.getPickupAddress() == null || pickDropSelectionModelObserver.getPickupAddress().trim().length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r44_s3_no_pickup_add_found"), Toast.LENGTH_LONG).show();
            return false;
        }

        // When the "eod" check is on, a ride can be booked without a drop location; otherwise both
        // ends are required.
        boolean isEOD = WebService.check("eod");
        if (!isEOD && !pickDropSelectionModelObserver.isDropSelected()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checked last so that location and address errors are reported before the referral prompt
        // in noDriverFoundAlert.
        if (getNearByDriverList().size() <= 0) {
            noDriverFoundAlert();
            return false;
        }

        return true;
    }

    /**
     * Returns the drivers from the shared static driverList that serve the selected category,
     * compared case-insensitively. Yields an empty list when there are no drivers or no category
     * is selected, and also when any error occurs during the scan, which validateRideNow treats as
     * "no driver found".
     */
    private ArrayList<DriverModel> getNearByDriverList() {
        Set<DriverModel> hashSet = new HashSet<>();
        try {
            if (driverList.size() != 0) {
                if (selectedCategory != null) {
                    for (DriverModel driver : driverList) {
                        // Drivers with no category array are skipped rather than failing the whole
                        // scan.
                        if (driver.getDcCateg() == null) continue;
                        for (int i = 0; i < driver.getDcCateg().length; i++) {
                            if (driver.getDcCateg()[i].equalsIgnoreCase(selectedCategory.getCategoryId())) {
                                // A driver is added once per matching category entry, so the
                                // HashSet keeps a driver listed under the same category twice from
                                // being counted twice; this relies on DriverModel's equality.
                                hashSet.add(driver);
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {

        }
        return new ArrayList<>(hashSet);
    }

    /**
     * Looser than validateRideNow: it needs no drop location and no available drivers, only a city
     * and a pickup with both address and coordinates.
     */
    private boolean validateRideLater() {
        if (city != null) {
            PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
            if (pickDropSelectionModelObserver == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r54_s3_plz_sel_pikup_nd_drp_loc"), Toast.LENGTH_SHORT).show();
                return false;
            }

            // Unlike validateRideNow, this calls getPickupAddress().length() without a null check,
            // so a null address throws here instead of showing a message.
            if (!pickDropSelectionModelObserver.isPickUpSelected() || pickDropSelectionModelObserver.getPickupAddress().length() <= 0
                    || pickDropSelectionModelObserver.pickUpLatLng == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r54_s3_plz_sel_pikup_nd_drp_loc"), Toast.LENGTH_SHORT).show();
                return false;
            }

        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r48_s3_no_dr_avail_city"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Books a trip for the given date only if the same checks as ride-now pass.
     */
    private void bookingConfirmaiton(String tripDate) {
        if (validateRideNow()) {
            startTripApi(tripDate);
        }
    }

    /**
     * Booking button: validation runs before the someone-else prompt, so the prompt is never shown
     * for an invalid selection.
     */
    View.OnClickListener layout_confirm_bookingListner = view -> {
        if (validateRideNow()) {
            rideNowCall();
        }
    };

}
