/*
 * Runs the rider's booking screen. A Google map supplies the pickup point from its camera target
 * and from GPS fixes. That point selects a city by geofence, the city's car categories fill a
 * horizontal list, and a repeating timer set to 15000 ms fetches nearby drivers for the selected
 * category. A booking goes through validation, an optional passenger-details dialog and payment
 * checks: wallet balance, an optional Stripe manual-capture hold and an optional favourite driver.
 * The trip save call follows, then a driver push and a timed trip status poll. State is shared
 * through the application-wide Controller and its preferences (pickup/drop model, current trip,
 * stored trip status and response) and through static fields such as driverList and catagorySt.
 * onResume starts the driver poll and ad timer, onPause stops them, and reSignIn refreshes the
 * profile and recovers any stored trip, handing accepted or running trips to the navigation screen
 * and finishing this one.
 */
package com.fenlaza.uberapps.activity;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.MapHelper.VolleyJSONRequest;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.adaptor.NavDrawerListAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.CarLocationViewBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.databinding.SomeoneElseDialogBinding;
import com.fenlaza.uberapps.favDriver.FavouriteDriverSelectionActivity;
import com.fenlaza.uberapps.favDriver.FavouriteDriversActivity;
import com.fenlaza.uberapps.grepixutils.DeviceTokenService;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.AdBanner;
import com.fenlaza.uberapps.optimisedModel.Airport;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.ConstantsModel;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.optimisedModel.FareEstimate.EstimateFareModel;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;
import com.fenlaza.uberapps.optimisedModel.NavDrawerItem;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.optimisedModel.model.CategoryResponse;
import com.fenlaza.uberapps.optimisedModel.model.DriverResponse;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Card;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Data;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.PaymentMethod;
import com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse.PaymentResponse;
import com.fenlaza.uberapps.phoneAuth.EmergencyContactsActivity;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.recentFavAddress.FavAddressModel;
import com.fenlaza.uberapps.recentFavAddress.FavouriteAddressesActivity;
import com.fenlaza.uberapps.referral.ReferEarnActivity;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.service.Constants;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.HelperMethods;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.MyTouchListener;
import com.fenlaza.uberapps.utils.NavigationApps;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Main screen of the rider app: map, pickup/drop selection, nearby drivers and ride booking.
 *
 * This activity shows maps and used to handle most of the ride related process.
 *
 * Main ride-booking screen: hosts the map, the ride-now and ride-later flows, the drawer, and the
 * promo and payment selection. It also reacts to a trip status that arrives through a push
 * message.
 *
 * Main rider screen. It shows the map, the side drawer and the horizontal list of car categories.
 * It reacts to camera moves, to route results and to car type changes made in the category list.
 */
public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    /**
     * Request codes for startActivityForResult. onActivityResult branches on each of them and also
     * on 1 and CODE_EXTRA_DETAILS (153), so every value here must stay distinct from the others or
     * a result will be routed to the wrong branch.
     */
    private static final int CARD_CHANGE_STATUS_CODE = 198;
    /**
     * Sign-in started from the card row; after sign-in the card row tap is replayed.
     */
    private static final int REQUEST_CODE_CARD_SELECT = 642;
    /**
     * Sign-in started from customize ride; after sign-in onCustomizeRideClicked runs again.
     */
    private static final int REQUEST_CODE_CUSTOMIZE = 643;
    /**
     * Sign-in from the drawer or the sign-in button; after sign-in nothing is replayed, only the
     * emergency contact and card are checked.
     */
    private static final int REQUEST_CODE_GENERAL = 646;
    /**
     * Sign-in started from ride now; after sign-in the ride now button is pressed again in code.
     */
    private static final int REQUEST_CODE_PICKUP = 641;
    /**
     * Sign-in started from the coupon icon; after sign-in the coupon tap is replayed.
     */
    private static final int REQUEST_CODE_PROMO = 645;
    /**
     * Sign-in started from ride later; after sign-in the ride later button is pressed again in
     * code.
     */
    private static final int REQUEST_CODE_RIDE_LATER = 644;
    /**
     * Result of the favourite driver picker; it carries the chosen driver and whether a card hold
     * is still needed.
     */
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 398;
    private static final int SPLASH_SHOW_TIME = 3000; // 3 seconds
    private static final int ONE_SECOND_IN_MILLIS = 1000;
    /**
     * Holds the most recent scheduled-ride or trip outcome dialog; reassigned each time one of
     * those dialogs is built, so it only ever points at the latest one.
     */
    public static AlertDialog alertDialog;
    /**
     * Application object cast to Controller in onCreate. Being static, lambdas and the trip status
     * dialog handler, which reach the activity through mainScreenActivity, read this same
     * instance.
     */
    public static Controller controller;
    /**
     * Set to the most recently created instance in onCreate. The trip status dialog handler works
     * through this reference rather than through this, so it acts on the newest screen.
     */
    private static MainScreenActivity mainScreenActivity;
    /**
     * Last nearby-driver response, replaced as a whole by callDriverApi and cleared when the
     * pickup point is outside every city. getNearByDriverList filters it down to the selected
     * category before any booking or marker code uses it.
     */
    public static ArrayList<DriverModel> driverList = new ArrayList<>();
    /**
     * Delay in milliseconds before each trip status poll. It is set to 15000 when the e1 flag is
     * on and 40000 otherwise, once the controller's constants are loaded.
     */
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;       // in miliseconds
    public static Dialog dialogDriverBusy;
    /**
     * Static handler that replays the route line animation. A new one replaces it for every drawn
     * route, after the old runnable is removed from it, and onDestroy removes the runnable too.
     */
    public static Handler handlerRoute;
    private static final boolean isdialoglist = false;
    /**
     * Id of the selected category as a string, shared with the driver request and the favourite
     * driver picker. The value "0" means no category, and displayDriversOnMap then draws no driver
     * markers.
     */
    public static String catagorySt = "0";
    private final int driverCount = 0;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;
    /**
     * Driver id to its map marker. Repeated driver polls move and rotate existing markers through
     * this map instead of adding a second marker for the same driver.
     */
    private final Map<String, Marker> markers = new HashMap<>();
    private final String TAG = "MainScreenActivity";
    private final ArrayList<ConstantsModel> constantsList = new ArrayList<>();
    private final int position = 0;
    public String GETPLACESHIT = "places_hit";
    /**
     * Category whose drivers were last drawn. When it differs from the category being drawn,
     * displayDriversOnMap drops every marker before adding new ones.
     */
    public String lastCategoryDrivers = "";
    /**
     * Route duration in minutes from the last direction result. The booking and estimate code
     * round it up to a whole minute in place before sending, so the field itself ends up rounded.
     */
    public double minuts = 0;
    /**
     * isEstimateLoading blocks a second fare estimate while one is in flight, and the ride buttons
     * and customize ride ignore taps during that time; isButtonShowing and isUpdatedLocation are
     * plain state flags.
     */
    public boolean isEstimateLoading = false, isUpdatedLocation = true, isButtonShowing = false;
    /**
     * Route distance in metres from the direction result. It is multiplied by 0.001 to get
     * kilometres before conversion to the city's distance unit.
     */
    public double distanceCover = 0;
    /**
     * Set by each poll run so getNearByDriver calls the API even when its change check would skip
     * the call; notifyCarTypeChange and displayCategoriesData clear it.
     */
    public boolean isRefreshDrivers = false;
    /**
     * String forms of the coordinates and category last used for a driver request.
     * notifyCarTypeChange resets the coordinates to "0.0" so the next request after a category
     * change is not skipped.
     */
    public String lastlatitute = "0.0", lastlongitute = "0.0", lastcatagory = "10";
    /**
     * True until a route has been drawn. While true, the first GPS fix moves the camera, the poll
     * may upload the rider position, and the my-location button zooms to the fix; once a route is
     * drawn the button reframes the route instead.
     */
    public boolean isRouteNotDraw = true;
    /**
     * Categories of the current city, sorted by sort order and cleared and refilled in place.
     * Index 0 is the category whose estimate is checked before a ride is saved.
     */
    public ArrayList<Catagories> catList = new ArrayList<>();
    /**
     * City whose geofence holds the pickup point, or null when the point is outside every city or
     * inside a red zone. A null city blocks ride now, ride later and fare estimates.
     */
    public City city = null;
    /**
     * 1 means the next GPS fix may fill the pickup from the current location; it becomes 2 once
     * that happens and goes back to 1 on start and after a cancel.
     */
    int flag = 1;
    String hatchBackPosition = "";
    /**
     * Set to 1 when ride now is accepted and back to 0 when the promo is removed.
     */
    int confirmFlag = 0;
    /**
     * Guards setTimerForTripStatusApi so only one status timer is pending at a time; it is cleared
     * when the timer fires or is cancelled.
     */
    boolean isTimerStarted = false;
    /**
     * Extra option tree from the controller. Its selection flags are set and cleared in place
     * around the customize ride screen, so they reflect the last opened selection.
     */
    ArrayList<ExtraOption> extraOptions = new ArrayList<>();
    /**
     * Request code for the extra options screen; its result updates the chosen options and reruns
     * the fare estimate with the current promo.
     */
    int CODE_EXTRA_DETAILS = 153;
    /**
     * Readable duration text of the first route, returned by getMinutes.
     */
    String timeDuration = "0";
    /**
     * Prevents opening the extra options screen twice in a row; every activity result clears it.
     */
    boolean isEOAOpenned = false;
    /**
     * Shared slot for this screen's alert dialogs. Most dialog builders first dismiss whatever is
     * stored here through hideNotificationMessageDialog, so only one of these alerts is on screen.
     */
    AlertDialog notificationMessageDialog = null;
    /**
     * Selection index handed to the category adapter when it is created; reset to -1 whenever a
     * route is drawn.
     */
    private int index = -1;
    /**
     * isLocationUdated is true while a position upload is in flight, so only one runs at a time;
     * isLocationFirstTime lets the first GPS fix move the camera to it at zoom 18.
     */
    private boolean isLocationUdated = false, isLocationFirstTime = true;
    /**
     * Count of trip status dialogs not yet answered. The broadcast receiver and onCreate only open
     * a new one when it is zero, and the dialog's handler lowers it again.
     */
    private int dialogCount = 0;
    /**
     * JSON holding the passenger name and phone when the ride is booked for someone else,
     * otherwise null. Each booking clears it at the start so details from an earlier booking are
     * not sent again.
     */
    private String customerDetails = null;
    /**
     * Countdown used by isCanMakeApiCall. While fixes stay within 15 m of the last accepted point,
     * calls are refused until the count falls below zero.
     */
    private int timeForSkipSameLocation = 40;
    /**
     * Re-entry guards: the update dialog is showing, a cancel request is in flight, and a trip
     * lookup by id or a pending trip lookup is in flight; the last one is shared by both lookups.
     */
    private boolean ishowingUpdateDailog = false, isCancelingTrip = false, isCallingGetTripByID = false;
    /**
     * Last direction result; null means no route is drawn, which ride later rejects before saving.
     */
    private List<Route> routes = null;
    /**
     * Handles local trip push broadcasts. With stored status "no", only accept or arrive opens the
     * status dialog and the status becomes a placeholder value; with any other stored status,
     * every push except completed, including one without a status, opens it. It is unregistered
     * once the trip moves to the navigation screen.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pushes are ignored while nobody is signed in.
            if (controller.getLoggedUser() == null) {
                return;
            }
            // Only one status dialog at a time; the dialog's handler lowers the count when
            // answered or timed out.
            if (dialogCount == 0) {
                try {
                    String challanId = controller.getRemoteMessageData().get("trip_status");

                    if (controller.pref.getTripStatus().equals("no")) {
                        if (challanId != null && (challanId.equals("accept") || challanId.equals("arrive"))) {
                            showNotificationMessage();
                        }
                        // Replaces "no" so later pushes take the other branch;
                        // checkStatusForNoTrip still counts this value as having no trip.
                        controller.pref.setTripStatus("eeee");
                    } else {
                        if (challanId != null) {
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
    /**
     * Replays the route line animation; kept in a field so it can be removed from handlerRoute
     * later.
     */
    public Runnable ruteRunnable;
    /**
     * Kept so the same-location alert is not stacked on top of itself.
     */
    private AlertDialog sameLocationDialog;
    /**
     * One-shot Timer per status poll; cancelled in onStop, on a cancel, and on an expired push.
     */
    private Timer timerForTripStatus;
    /**
     * Driver poll created with 15000 ms. Each run asks for drivers around the chosen pickup; with
     * no pickup or no GPS fix it only re-arms itself. When a driver call is made, the call's
     * callback re-arms the timer, so the next run waits until the previous call has ended.
     */
    private final RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {

        final long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {

            // latitude and longitude stay 0.0 until the first GPS fix arrives.
            if (latitude != 0.0 && longitude != 0.0) {
                // Forces getNearByDriver past its change check for this poll run.
                isRefreshDrivers = true;
                PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
                if (pickDropSelectionModelObserver != null && pickDropSelectionModelObserver.isPickUpSelected()) {
                    getNearByDriver(catagorySt,
                            pickDropSelectionModelObserver.pickUpLatLng.latitude,
                            pickDropSelectionModelObserver.pickUpLatLng.longitude, false);
                } else {
                    // No driver call is made on this path, so the timer is re-armed here directly
                    // to keep polling.
                    if (repeatTimerManagerNearByDriver.isRunning())
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                }
            } else {
                if (repeatTimerManagerNearByDriver.isRunning())
                    repeatTimerManagerNearByDriver.setTimerForRepeat();
            }

            // While no route is shown, each run may also upload the rider position, throttled by
            // isCanMakeApiCall against the last GPS fix.
            if (isCanMakeApiCall(lastLoction)) {
                if (isRouteNotDraw) {
                    if (latitude != 0.0 && longitude != 0.0)
                        updateUserLatLng(latitude, longitude);
                }
            }
        }

        // Stopping the poll also cancels a driver request still in flight; its callback then
        // arrives as a cancelled failure and does not re-arm the timer.
        @Override
        public void onStopRepeatPerfrom() {
            cancelNearByDriverApiCall();
        }
    }, 15000);

    /**
     * Category chosen in the list. Its estimate supplies the fare, promo, tax and toll values sent
     * when booking and the amount checked against the wallet.
     */
    private Catagories selectedCategory;
    View mapView;
    /**
     * Bound to the search header included in the main layout; holds the pickup and drop fields,
     * the recent address list and the network and GPS warnings.
     */
    MainScreenSearchHeaderBinding headerBinding;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    /**
     * Root view binding inflated in onCreate; every view access on this screen goes through it or
     * headerBinding.
     */
    ActivityMainScreenBinding binding;
    /**
     * Progress dialog. hideProgress sets it to null and showProgress builds a new one when null,
     * so each show creates a fresh dialog.
     */
    private CustomProgressDialog dialog;
    /**
     * Latest GPS fix; 0.0 until the first one, which several checks treat as no fix.
     */
    public double latitude;
    public double longitude;
    /**
     * Bounds of the last drawn route, used by getMyLocation to reframe the route.
     */
    LatLng northeast;
    LatLng southwest;
    private NavDrawerListAdapter adapterNavDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    public Handler handler;
    private ParseJson parseJson;
    public VolleyJSONRequest request;
    private String tripdate;
    /**
     * True while a trip save or a driver push is in flight; blocks a second booking and makes the
     * cancel button do nothing.
     */
    private boolean isCalling;
    public GoogleMap mMap;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private String isPickup;
    /**
     * Start marker placed when the route is drawn; removed once drivers are drawn on the map.
     */
    private Marker markerPickup;
    /**
     * Trip created or loaded on this screen. Non-null means a request is pending or running, which
     * sends back to the home screen, stops ad banners and makes cancel contact the server.
     */
    private TripHistoryModel createdTrip;
    /**
     * In-flight driver request. It is cancelled before each new one so only the latest response
     * updates driverList.
     */
    private Call<DriverResponse> driverResponseCall;
    /**
     * Previous GPS fix, read by the poll's location throttle.
     */
    private Location lastLoction;
    /**
     * Last location accepted by isCanMakeApiCall; distances are measured from it.
     */
    private Location prevLocation;
    /**
     * Helper that owns the pickup and drop search UI; this class calls it to reset pickup or drop,
     * refresh buttons and show recent addresses.
     */
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private AlertDialog pickupLocationDialog;
    /**
     * Ride later date picker; kept so back and pause can close it and so a second picker is not
     * opened while one shows.
     */
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * Set once the profile refresh succeeds; after that internetRefresh no longer restarts the
     * screen.
     */
    private boolean isResignInCalled = false;
    /**
     * Ids of the chosen extra options; sent with estimates and bookings and replaced with an empty
     * list after a trip is saved.
     */
    private ArrayList<String> selectedExtraOptionIDs = new ArrayList<>();
    /**
     * JSON returned by the extra options screen; an extra_options_text key is added to it before
     * booking.
     */
    private String coPassInfo = null;
    /**
     * Stripe payment method id of the chosen card, or null; null sends the booking to the payment
     * methods screen first.
     */
    private String selectedPaymentMethod = null;
    /**
     * True when the chosen method is Google Pay, which switches the card row to the Google Pay
     * mark and label.
     */
    private boolean selectedPaymentMethodGoogle = false;
    /**
     * Ad rotation timer, built on first use from the ad_time constant.
     */
    private RepeatTimerManager repeatTimerAdManager = null;
    /**
     * Shows the next banner only while no trip exists and pickup or drop is still unset, re-arming
     * the timer on the UI thread after each banner. Otherwise it hides the banner and does not
     * re-arm, which ends the rotation until startAdManager runs again.
     */
    private final RepeatTimerManager.RepeatTimerManagerCallBack adManagerHandler = new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
            if (createdTrip == null && (!pickDropSelectionModelObserver.isPickUpSelected() || !pickDropSelectionModelObserver.isDropSelected())) {

                runOnUiThread(() -> {
                    displayAdBanner();
                    try {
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

    /**
     * Kept so the retry alert is shown only once at a time.
     */
    private AlertDialog alertDialogAppWillNotWorkProperly = null;
    /**
     * Set after any successful category response; the retry button only fetches categories again
     * while it is false.
     */
    private boolean isCategoryLoaded = false;
    private Dialog srvcNtAvlblDialog = null;
    /**
     * It also keeps reSignIn from running while the sign-in, emergency contact or favourite driver
     * screen is open.
     */
    private boolean isWaitingForActivityResult = false;  //to check if  current processes is waiting for activity result becuase multiple activity calling might be there

    /**
     * Registered in onStart for the app's Notifications action and unregistered in onStop; any
     * such broadcast refreshes the profile and trip state through reSignIn.
     */
    private final BroadcastReceiver mNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: mNotificationsReceiver: " + intent.getAction());
            reSignIn();
        }
    };
    /**
     * Blocks a second card hold while one is in flight; both Volley callbacks release it.
     */
    private boolean isPayingWithCard = false;
    /**
     * Encoded points of the first route; sent as polyline with fare estimates and as route data
     * after a trip is saved.
     */
    private String overviewPolylineJson;

    View.OnClickListener layout_confirm_bookingListner = view -> {
        if (validateRideNow()) {
            rideNowCall();
        }
    };

    /**
     * Builds a Location with an empty provider from raw coordinates and a bearing, for distance
     * checks and airport lookups.
     */
    public static Location setLocationData(double lat, double lng, float bearing) {
        Location loc = new Location("");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setBearing(bearing);
        return loc;
    }

    /**
     * Dismisses and forgets the shared dialog; an error from a dialog whose window is already gone
     * is swallowed.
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
     * Non-cancelable alert shown when no driver of the selected category is nearby. OK only closes
     * it, and the second button opens the referral screen.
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
            // Stored in the shared slot so the next alert can dismiss it first.
            notificationMessageDialog = builder.create();
            notificationMessageDialog.show();
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
        }
    }

    /**
     * Without share ride, asks whether the ride is for someone else. Yes opens a passenger dialog
     * whose valid save stores customerDetails and continues to checkPaymentMethod(false); No
     * continues straight to it. With share ride checked the question is skipped and payment checks
     * start at once.
     */
    private void rideNowCall() {
        // Clears passenger details from an earlier booking so they are not sent again.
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
                    // Typeface loaded from assets for the two input layouts of the passenger
                    // dialog.
                    Typeface tf2 = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
                    someoneElseDialogBinding.save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                    someoneElseDialogBinding.skip.setText(Localizer.getLocalizerString("k_r47_s8_back"));
                    someoneElseDialogBinding.tilPassengerName.setTypeface(tf2);
                    someoneElseDialogBinding.tilPassengerName.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));
                    someoneElseDialogBinding.tilPassengerName.requestFocus();
                    if (dialogRideForSomeOneElse.getWindow() != null) {
                        // Keeps the keyboard open so the name field can be typed into at once.
                        dialogRideForSomeOneElse.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    someoneElseDialogBinding.tilPassengerMobile.setTypeface(tf2);
                    someoneElseDialogBinding.tilPassengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                    // Close and back both dismiss the dialog without booking anything.
                    someoneElseDialogBinding.closeButton.setOnClickListener(view -> dialogRideForSomeOneElse.dismiss());
                    someoneElseDialogBinding.skip.setOnClickListener(view -> dialogRideForSomeOneElse.dismiss());
                    someoneElseDialogBinding.save.setOnClickListener(view -> {
                        String phoneNumber = someoneElseDialogBinding.tilPassengerMobile.getEditText().getText().toString();
                        // Phone must be digits only; its length limits come from the
                        // min_phone_length and max_phone_length constants.
                        Pattern p = Pattern.compile("\\d+");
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
                                // Phone is stored as the country code joined directly to the
                                // number after Utils.removedFirstZeroMobileNumber; the ride later
                                // dialog instead stores the code in a separate c_code key.
                                obj.put("p_phone", someoneElseDialogBinding.ccpPsngrMobile.getSelectedCountryCode()
                                        + Utils.removedFirstZeroMobileNumber(someoneElseDialogBinding.tilPassengerMobile.getEditText().getText().toString()));
                            } catch (Exception e) {
                            }

                            // The object is empty only if both puts failed, and then
                            // customerDetails stays null.
                            if (obj.length() > 0) {
                                customerDetails = obj.toString();
                            }
                            dialogRideForSomeOneElse.dismiss();
                            // Continues to the payment checks as a ride now.
                            checkPaymentMethod(false);
                        } else {
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                            someoneElseDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        }
                    });
                    dialogRideForSomeOneElse.setCanceledOnTouchOutside(false);
                    dialogRideForSomeOneElse.show();
                });
                builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
                    dialog.dismiss();
                    checkPaymentMethod(false);
                });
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
     * Checks in order: city, pickup model, pickup point, pickup address, drop point unless the eod
     * flag makes it optional, and at least one nearby driver in the selected category. Each
     * failure shows its own message and returns false.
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

        if (pickDropSelectionModelObserver.getPickupAddress() == null || pickDropSelectionModelObserver.getPickupAddress().trim().length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r44_s3_no_pickup_add_found"), Toast.LENGTH_LONG).show();
            return false;
        }

        // With eod on, a ride now may be booked without a destination.
        boolean isEOD = WebService.check("eod");
        if (!isEOD && !pickDropSelectionModelObserver.isDropSelected()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checked last so the no-driver alert only appears for otherwise complete requests.
        if (getNearByDriverList().size() <= 0) {
            noDriverFoundAlert();
            return false;
        }

        return true;
    }

    /**
     * Filters driverList to drivers whose category array holds the selected category id, compared
     * ignoring case. The set adds a driver once even when the id appears twice in its array, so
     * list order is not kept. Returns an empty list when no category is selected or driverList is
     * empty.
     */
    private ArrayList<DriverModel> getNearByDriverList() {
        Set<DriverModel> hashSet = new HashSet<>();
        try {
            if (driverList.size() != 0) {
                if (selectedCategory != null) {
                    for (DriverModel driver : driverList) {
                        if (driver.getDcCateg() == null) continue;
                        for (int i = 0; i < driver.getDcCateg().length; i++) {
                            if (driver.getDcCateg()[i].equalsIgnoreCase(selectedCategory.getCategoryId())) {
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
     * Needs a city and a picked-up point with an address and coordinates. Unlike ride now it
     * checks neither drop nor nearby drivers here; the drop and route are checked later in
     * callTripApiForRIdeLater.
     */
    private boolean validateRideLater() {
        if (city != null) {
            PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
            if (pickDropSelectionModelObserver == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r54_s3_plz_sel_pikup_nd_drp_loc"), Toast.LENGTH_SHORT).show();
                return false;
            }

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
     * Ride now final step: validates again just before saving, after any payment step, then saves
     * the trip with the payment intent id or null.
     */
    private void bookingConfirmaiton(String tripDate) {
        if (validateRideNow()) {
            startTripApi(tripDate);
        }
    }

    /**
     * Creates a Stripe PaymentIntent with confirm=true and capture_method=manual, so the card is
     * authorized without being captured. A response with status requires_capture and an id
     * continues to booking with that id; any other outcome shows a payment-failed dialog that
     * reopens payment selection.
     */
    private void cardPaymentHold(final boolean isRideLater, final String paymentMethodId, final String estimatedFare, final DriverModel driverModel) {
        // Silently does nothing without a signed-in user.
        if (controller == null || controller.getLoggedUser() == null)
            return;
        // A missing or blank id, or the literal text "null", sends the user to pick a card first.
        if (paymentMethodId == null || paymentMethodId.trim().isEmpty() || paymentMethodId.equals("null")) {
            openPaymentMethodsSelection(isRideLater, true);
            return;
        }
        // A hold already in flight makes repeated taps do nothing.
        if (isPayingWithCard)
            return;
        isPayingWithCard = true;

        showProgress();
        String url = "https://api.stripe.com/v1/payment_intents";
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        isPayingWithCard = false;
                        try {
                            Log.d("MainScreenActivity", "payWithCard: onResponse: " + response);
                            PaymentResponse paymentResponse = new Gson().fromJson(response, PaymentResponse.class);
                            if (paymentResponse != null) {
                                if (paymentResponse.getStatus().equals("requires_capture")) {
                                    if (paymentResponse.getId() != null) {
                                        if (paymentResponse.getCharges() != null && paymentResponse.getCharges().getData() != null && paymentResponse.getCharges().getData().size() > 0 && paymentResponse.getCharges().getData().get(0).getOutcome() != null)
                                            paymentResponse.getCharges().getData().get(0).getOutcome().getSellerMessage();
                                        else
                                            paymentResponse.getStatus();
                                        // The intent id travels on to booking, where it is sent as
                                        // pay_intent.
                                        afterPaymentHolderBookingProcess(isRideLater, paymentResponse.getId(), driverModel);
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("MainScreenActivity", "payWithCard: onResponse: " + e.getMessage(), e);
                        }
                        // Reached for any response that is not a requires_capture intent with an
                        // id, including one that fails to parse.
                        showMessage(Localizer.getLocalizerString("k_r35_s1_payment_failed"), Localizer.getLocalizerString("k_r35_s1_payment_failed"), isRideLater);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isPayingWithCard = false;
                hideProgress();
                Log.d("MainScreenActivity", "payWithCard: onErrorResponse: " + error);
                try {
                    // Stripe error bodies carry error.message; the raw body is shown when that
                    // shape is absent, and nothing is shown when there is no body at all.
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        Log.d("MainScreenActivity", "attachPaymentMethodToCustomer: onErrorResponse:data: " + new String(error.networkResponse.data));
                        JSONObject object = new JSONObject(new String(error.networkResponse.data));
                        if (object.has("error") && object.getJSONObject("error").has("message")) {
                            showMessage(object.getJSONObject("error").getString("message"), Localizer.getLocalizerString("k_r35_s1_payment_failed"), isRideLater);
                        } else {
                            showMessage(new String(error.networkResponse.data), Localizer.getLocalizerString("k_r35_s1_payment_failed"), isRideLater);
                        }
                    }
                } catch (Exception e) {
                    Log.e("MainScreenActivity", "onErrorResponse: " + e.getMessage(), e);
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Amount in the currency's minor units: fare times capture_multiplier, times 100,
                // rounded. For example fare 12.40 with multiplier 1.5 gives 18.60, sent as 1860.
                double value = Double.parseDouble(estimatedFare);
                double captureMultiplier = Double.parseDouble(controller.getConstantsValueForKey("capture_multiplier"));
                value = value * captureMultiplier;

                long finalVal = Math.round(value * 100);
                Map<String, String> params = new HashMap<>();
                params.put("customer", controller.getStripeCustomerId());
                params.put("payment_method", paymentMethodId);
                params.put("amount", "" + finalVal);
                // Currency comes from the city's payment gateway currency field.
                params.put("currency", city.getPg_cur());
                params.put("confirm", "true");
                params.put("capture_method", "manual");
                params.put("payment_method_types[]", "card");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth with the secret key from the constants as the username and an empty
                // password, which is how Stripe's API takes a key.
                String credentials = controller.getConstantsValueForKey(controller.getSkey()) + ":";
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        WebService.excuteRequest(this, stringRequest);
    }

    /**
     * Payment failure dialog. Its only button reopens payment selection for the same ride type,
     * marked as coming from trip creation so the chosen card resumes booking.
     */
    private void showMessage(final String desc, final String title, final boolean isRideLater) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                openPaymentMethodsSelection(isRideLater, true);
            }
        });
        builder.show();
    }

    /**
     * Mean speed is distance in metres over duration in seconds, times 3.6 for km/h: 40 or more is
     * normal, 20 up to 40 moderate, below 20 high. For example 10000 m in 900 s is about 11.1 m/s,
     * 40 km/h, normal. With several routes the last one sets the views.
     */
    public void getTrafficStatus(final List<Route> routes, ImageView imgTrafficStatus, TextView txtTrafficAnswer) {
        if (routes != null && routes.size() > 0) {
            for (Route route : routes) {
                double actualSpeedMps = 0;
                // A zero duration leaves speed at 0, which shows high traffic.
                if (route.duration.value != 0)
                    actualSpeedMps = (double) route.distance.value / (double) route.duration.value;

                double meanSpeedKmph = actualSpeedMps * 3.6;
                if (meanSpeedKmph >= 40) {
                    imgTrafficStatus.setImageResource(R.drawable.traffic_normal);
                    txtTrafficAnswer.setText(Localizer.getLocalizerString("k_s1_323_normal"));
                } else if (meanSpeedKmph >= 20) {
                    imgTrafficStatus.setImageResource(R.drawable.traffic_moderate);
                    txtTrafficAnswer.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
                } else {
                    imgTrafficStatus.setImageResource(R.drawable.traffic_high);
                    txtTrafficAnswer.setText(Localizer.getLocalizerString("k_s1_323_high"));
                }
            }
        }
    }

    /**
     * Same speed bands as the overload above, written to this screen's traffic views; the traffic
     * row is made INVISIBLE when there is no route.
     */
    public void getTrafficStatus(final List<Route> routes) {
        if (routes != null && routes.size() > 0) {
            for (Route route : routes) {
                double actualSpeedMps = 0;
                if (route.duration.value != 0)
                    actualSpeedMps = (double) route.distance.value / (double) route.duration.value;

                double meanSpeedKmph = actualSpeedMps * 3.6;
                if (meanSpeedKmph >= 40) {
                    binding.ivTraffic.setImageResource(R.drawable.traffic_normal);
                    binding.tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_normal"));
                } else if (meanSpeedKmph >= 20) {
                    binding.ivTraffic.setImageResource(R.drawable.traffic_moderate);
                    binding.tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
                } else {
                    binding.ivTraffic.setImageResource(R.drawable.traffic_high);
                    binding.tvTraffic.setText(Localizer.getLocalizerString("k_s1_323_high"));
                }
                binding.layoutTraffic.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutTraffic.setVisibility(View.INVISIBLE);
        }
    }

    public double getTrafficStatusDifference() {
        double trafficStats = 0;
        for (Route route : routes) {
            if (route.duration_in_traffic != null) {

                trafficStats = (route.duration_in_traffic.value * (double) 100) / (double) route.duration.value / 100;
            }
        }
        return trafficStats;
    }

    /**
     * Restarts this screen as a new instance when connectivity returns, unless the profile refresh
     * has already succeeded.
     */
    @Override
    public void internetRefresh() {
        super.internetRefresh();
        Log.d("MainScreenActivity", "internetRefresh: called");
        if (!isResignInCalled) {
            startActivity(new Intent(MainScreenActivity.this, MainScreenActivity.class));
            finish();
        }
    }

    /**
     * Shows the no-internet banner in the header while disconnected; errors from a header not yet
     * bound are swallowed.
     */
    @Override
    public void updatedNetworkStatus(boolean connected) {
        super.updatedNetworkStatus(connected);
        //if mobile is not connected with valid internet point
        try {
            if (connected)
                headerBinding.errorNoInternet.setVisibility(View.GONE);
            else
                headerBinding.errorNoInternet.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the GPS-disabled banner in the header while location is off.
     */
    @Override
    public void updatedGpsStatus(boolean enabled) {
        super.updatedGpsStatus(enabled);
        //if mobile is not connected with GPS
        try {
            if (headerBinding.errorNoGps != null)
                if (enabled)
                    headerBinding.errorNoGps.setVisibility(View.GONE);
                else
                    headerBinding.errorNoGps.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throttle for position uploads. A move over 15 m passes and resets the counter to 40; smaller
     * moves pass only once the counter falls below zero, which is the 41st near-identical fix in a
     * row. The first call passes and just stores the location.
     */
    private boolean isCanMakeApiCall(Location location) {
        if (prevLocation == null) {
            prevLocation = location;
            return true;
        }

        float distance = prevLocation.distanceTo(location);
        if (distance <= 15) {
            timeForSkipSameLocation--;
            if (timeForSkipSameLocation < 0) {
                timeForSkipSameLocation = 0;
                timeForSkipSameLocation = 40;
                prevLocation = location;
                return true;
            }
            return false;
        }
        timeForSkipSameLocation = 40;
        prevLocation = location;
        return true;
    }

    /**
     * Inflates the layout, binds the header, wires the buttons, requests the map, handles a trip
     * push that launched the screen, localizes labels, builds the drawer and starts the banner and
     * promo fetches. The controller is assigned right after the bindings because nearly everything
     * below reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headerBinding = MainScreenSearchHeaderBinding.bind(binding.msaSearchLayout);
        // Static handle used by the trip status dialog handler.
        mainScreenActivity = this;
        dialog = new CustomProgressDialog(this);

        Log.d("MainScreenActivity", "onCreate: start");
        Application mApplication = this.getApplication();
        controller = (Controller) mApplication;
        notifyCarTypeChangeCallback = this;
        // Search helper created before any callback that resets the pickup or drop fields.
        mainScreenSearchingHelper = new MainScreenSearchingHelper(MainScreenActivity.this);


        binding.layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the notification list; the badge this sits on is shown by reSignIn only
                // when there are unread items.
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });


        // The banner's AdBanner travels in the view tag set by setAdBanner; a null tag, as left by
        // stopAdManager, makes taps do nothing.
        binding.layoutAdBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBanner adBanner = (AdBanner) v.getTag();
                if (adBanner != null && adBanner.getRedirectUrl() != null) {
                    openAdBanner(adBanner);
                }
            }
        });


        // Extra option tree whose flags are toggled in place by the customize ride code.
        extraOptions = controller.getExtraOptions();


        if (constantsList.size() > 0) {
            DURATION_FOR_TRIP_STATUS_TIMER = WebService.check("e1") ? 15000 : 40000;
        }


        // Creates the category adapter and layout manager and the share ride listener.
        getAllView();

        binding.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fareApplyPromoCode();
            }
        });


        binding.cancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelTrip();
            }
        });

        binding.layoutCustomizeRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onCustomizeRideClicked();

            }
        });

        // Parent of the drawer icon, which receives the larger touch area below.
        final View parent = (View) binding.drawicon.getParent();


        // Loads the categories cached from the last category response into catList.
        manageBottomSlider();

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        // Enlarge the drawer icon's touch area
        parent.post(() -> {
            // Posted so the icon is laid out before its hit rect is read; the rect then grows by
            // 100 px on every side.
            final Rect r = new Rect();
            binding.drawicon.getHitRect(r);
            r.top -= 100;
            r.left -= 100;
            r.bottom += 100;
            r.right += 100;
            parent.setTouchDelegate(new TouchDelegate(r, binding.drawicon));
        });

        // This listener is replaced by the one set in manageLeftslider, which is called later in
        // this method.
        binding.drawicon.setOnClickListener(view -> {

            if (confirmFlag == 0) {
                if (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(binding.rv)) {
                    binding.drawerLayout.closeDrawer(binding.rv);
                } else {
                    if (binding.drawerLayout != null) {
                        binding.drawerLayout.openDrawer(binding.rv);
                    }
                }
            } else if (confirmFlag == 1) {
                confirmFlag = 0;
            }


        });


        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page URLs come from settings; each link is hidden further down when its enabling
                // constant is 0.
                startActivity(new Intent(MainScreenActivity.this, WebPageActivity.class)
                        .putExtra("title", Localizer.getLocalizerString("k_r1_s3_about_us"))
                        .putExtra("url", ((Controller) getApplication()).getSettingsValueForKeyEmpty("enable_aboutus")));
            }
        });

        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreenActivity.this, WebPageActivity.class)
                        .putExtra("title", Localizer.getLocalizerString("k_2_s4_privacy"))
                        .putExtra("url", ((Controller) getApplication()).getSettingsValueForKeyEmpty("enable_pp")));
            }
        });


        // The cancel area of the promo layout goes through onBackPressed, which hides that layout.
        binding.cancelPromoLayout.setOnClickListener(view -> onBackPressed());

        binding.removePromo.setOnClickListener(view -> removePromo());

        // Guests sign in first, and the sign-in result replays this tap.
        binding.cardSelectionLayout.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {
                openPaymentMethodsSelection(false, false);
            } else
                startPhoneAuth(REQUEST_CODE_CARD_SELECT);

        });


        // getMapAsync calls onMapReady later; mMap is null until then, so the map code checks it.
        if (mapFragment != null) {
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }

        binding.editProfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
                // Reads the signed-in user; this button sits in the profile layout that
                // setUserProfile shows only when one exists.
                intent.putExtra("userid", controller.getLoggedUser().getUserId());
                intent.putExtra("fbuserproimg", "");
                intent.putExtra("whologin", "");
                intent.putExtra("password", "");
                intent.putExtra("accept", "");
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.trans_right_in, R.anim.trans_right_out).toBundle();
                startActivity(intent, bndlanimation);
            }
        });

        // Only records the tapped position in hatchBackPosition; swipes do nothing.
        binding.horizontalRecyclerView.addOnItemTouchListener(new MyTouchListener(getApplicationContext(), binding.horizontalRecyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }

            @Override
            public void onClick(View view, int position) {
                Log.e("positionget", "" + position);
                hatchBackPosition = "" + position;
            }
        }));

        // Opens the promo entry layout only when no promo is applied, which is when the remove
        // button is hidden; guests sign in first.
        binding.applyCoupon.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {

                if (binding.removePromo.getVisibility() == View.GONE) {
                    binding.cardCouponLayout.setVisibility(View.GONE);
                    binding.farePromoLayout.setVisibility(View.VISIBLE);
                    binding.fareEtPromocode.requestFocus();
                    // Hides the keyboard for whichever view has focus.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                }
            } else {
                startPhoneAuth(REQUEST_CODE_PROMO);
            }
        });

        parseJson = new ParseJson(this);
        // Trip push broadcasts; registered once here and unregistered when the trip moves to
        // navigation or in onDestroy.
        LocalBroadcastManager.getInstance(MainScreenActivity.this).registerReceiver(mNotificationReceiver,
                new IntentFilter("some_custom_id"));


        // Ride now label and visibility set here; the button stays visible for the life of the
        // screen.
        binding.picupButton.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        binding.picupButton.setVisibility(View.VISIBLE);

        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneAuth(REQUEST_CODE_GENERAL);
            }
        });

        // Ride later entry: a negative wallet shows the outstanding dialog, a running estimate
        // ignores the tap, and a missing city shows service unavailable. Otherwise it validates
        // and opens a date picker whose first slot is two hours and two minutes from now; guests
        // sign in first.
        binding.rideLater.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {
                // A negative balance blocks booking and offers a top-up through AddMoneyActivity.
                double currentUserWallet = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                if (currentUserWallet < 0) {
                    showWalletOutstanding(Localizer.getLocalizerString("com_msg_wallet_outstanding"), currentUserWallet);
                } else if (isEstimateLoading) {
                } else if (city == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                } else {
                    customerDetails = null;
                    if (validateRideLater()) {
                        // Does not open a second picker while one is showing.
                        if (singleDateTimePicker == null || !singleDateTimePicker.isDisplaying()) {
                            // Earliest slot is now plus 2 hours plus 2 minutes; for example at
                            // 10:00 the picker starts at 12:02.
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.HOUR, 2);
                            long incredatehour = calendar.getTimeInMillis();
                            incredatehour = incredatehour + (2 * 60 * 1000);
                            final Date earliestScheduleDate = new Date(incredatehour);

                            // The picker only offers future times from the earliest slot; the
                            // listener checks the chosen time once more.
                            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(MainScreenActivity.this).displayListener(picker -> Log.d("pickerlis", "" + String.valueOf(picker))).curved().mustBeOnFuture().title(Localizer.getLocalizerString("k_r41_s3_schedule_date")).mainColor(getResources().getColor(R.color.black_dark)).minDateRange(earliestScheduleDate).defaultDate(earliestScheduleDate).setCancelable().listener(date -> {

                                // Cutoff is now plus 2 hours minus 2 minutes, taken when the date
                                // is confirmed. For example, opened at 10:00 with 12:02 shown and
                                // confirmed at 10:05 unchanged, the cutoff is 12:03, so 12:02 is
                                // rejected.
                                Calendar cutoff = Calendar.getInstance();
                                cutoff.add(Calendar.HOUR, 2);
                                cutoff.add(Calendar.MINUTE, (-2));

                                long selectetdatelong = date.getTime();
                                long cutoffMillis = cutoff.getTimeInMillis();

                                if (selectetdatelong >= cutoffMillis) {
                                    // Stored in the server's GMT format and sent as trip_date by
                                    // callTripApiForRIdeLater.
                                    tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date);
                                    if (city != null) {
                                        // Same someone-else question as ride now, skipped when
                                        // share ride is checked.
                                        if (!binding.cbShareRide.isChecked()) {
                                            try {
                                                final AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
                                                builder.setMessage(Localizer.getLocalizerString("k_6_s12_ride_booking_msg"));
                                                builder.setCancelable(false);

                                                builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    // Passenger dialog as in ride now, except the phone
                                                    // is stored without the country code, which goes
                                                    // into c_code.
                                                    Dialog flightNumberPopUp = new Dialog(MainScreenActivity.this);
                                                    flightNumberPopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    flightNumberPopUp.setCancelable(false);

                                                    SomeoneElseDialogBinding passengerDialogBinding = SomeoneElseDialogBinding.inflate(getLayoutInflater());
                                                    flightNumberPopUp.setContentView(passengerDialogBinding.getRoot());
                                                    Typeface typeface = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");

                                                    passengerDialogBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                                                    passengerDialogBinding.save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                                                    passengerDialogBinding.skip.setText(Localizer.getLocalizerString("k_r47_s8_back"));

                                                    passengerDialogBinding.tilPassengerName.setTypeface(typeface);
                                                    passengerDialogBinding.tilPassengerName.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));
                                                    passengerDialogBinding.tilPassengerName.requestFocus();
                                                    if (flightNumberPopUp.getWindow() != null) {
                                                        flightNumberPopUp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                    }

                                                    passengerDialogBinding.tilPassengerMobile.setTypeface(typeface);
                                                    passengerDialogBinding.tilPassengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                                                    passengerDialogBinding.closeButton.setOnClickListener(view1 -> flightNumberPopUp.dismiss());
                                                    passengerDialogBinding.skip.setOnClickListener(view1 -> flightNumberPopUp.dismiss());
                                                    passengerDialogBinding.save.setOnClickListener(view1 -> {
                                                        String flightNumber = passengerDialogBinding.tilPassengerMobile.getEditText().getText().toString();
                                                        Pattern pattern = Pattern.compile("\\d+");
                                                        if (passengerDialogBinding.tilPassengerName.getEditText().getText().toString().isEmpty() && passengerDialogBinding.tilPassengerName.getEditText().getText().toString().equalsIgnoreCase("")) {
                                                            passengerDialogBinding.tilPassengerName.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerName.getEditText().setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                                                        } else if (passengerDialogBinding.ccpPsngrMobile.getSelectedCountryCodeAsInt() == 0) {
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                                                        } else if (flightNumber.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || flightNumber.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(flightNumber).matches()) {
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                                                        } else {
                                                            JSONObject passengerObject = new JSONObject();
                                                            try {
                                                                passengerObject.put("p_name", passengerDialogBinding.tilPassengerName.getEditText().getText().toString());
                                                                passengerObject.put("p_phone", Utils.removedFirstZeroMobileNumber(passengerDialogBinding.tilPassengerMobile.getEditText().getText().toString()));
                                                                passengerObject.put("c_code", passengerDialogBinding.ccpPsngrMobile.getSelectedCountryCode());
                                                            } catch (Exception ignored) {
                                                            }
                                                            if (passengerObject.length() > 0) {
                                                                customerDetails = passengerObject.toString();
                                                            }
                                                            // Continues as a ride later, so the saved trip is
                                                            // scheduled for tripdate.
                                                            checkPaymentMethod(true);
                                                            flightNumberPopUp.dismiss();
                                                        }
                                                    });

                                                    flightNumberPopUp.setCanceledOnTouchOutside(false);
                                                    flightNumberPopUp.show();
                                                });

                                                builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    checkPaymentMethod(true);
                                                });

                                                notificationMessageDialog = builder.create();
                                                notificationMessageDialog.show();
                                            } catch (Exception error) {
                                                Log.e("MainScreenActivity", "showNotificationMessage: " + error.getMessage(), error);
                                            }
                                        } else {
                                            checkPaymentMethod(true);
                                        }
                                    } else {
                                        Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Reached when the picker stayed open past the cutoff.
                                    Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                                }
                            }).minDateRange(earliestScheduleDate).build();
                            singleDateTimePicker.display();
                        }
                    }
                }
            } else {
                startPhoneAuth(REQUEST_CODE_RIDE_LATER);
            }
        });

        // Same wallet, estimate and city gates as ride later, then validateRideNow; guests sign in
        // and the result presses this button again.
        binding.picupButton.setOnClickListener(view -> {

            if (controller.getLoggedUser() != null) {
                double currentUserWallet = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                if (currentUserWallet < 0) {
                    showWalletOutstanding(Localizer.getLocalizerString("com_msg_wallet_outstanding"), currentUserWallet);
                } else if (isEstimateLoading) {

                } else if (city == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                } else {
                    if (validateRideNow()) {
                        confirmFlag = 1;
                        rideNowCall();
                    }
                }


            } else {
                startPhoneAuth(REQUEST_CODE_PICKUP);
            }
        });


        // Launch from a push with a signed-in user. With a stored trip status other than "no",
        // paid or completed goes to navigation recovery and any other status opens the status
        // dialog; with "no" stored, only accept or arrive opens it.
        if (controller.isPush() && controller.getLoggedUser() != null) {
            Log.e("isPuish TRUE", "" + controller.pref.getTripStatus());
            if (dialogCount == 0) {
                try {
                    Map<String, String> data = controller.getRemoteMessageData();
                    String tripStatus_text = data.get("trip_status");
                    if (!controller.pref.getTripStatus().equals("no")) {
                        if (tripStatus_text != null) {
                            if (tripStatus_text.equals("paid") || tripStatus_text.equals("completed")) {
                                // startFragmentRouteNavigation clears the stored trip instead of
                                // navigating when its response holds no trip id.
                                startFragmentRouteNavigation();
                            } else {
                                showNotificationMessage();
                            }
                        }
                    } else {
                        if (tripStatus_text != null && (tripStatus_text.equals("accept") || tripStatus_text.equals("arrive"))) {
                            showNotificationMessage();
                        }
                        // Same placeholder as in the broadcast receiver.
                        controller.pref.setTripStatus("eeee");
                    }
                } catch (Exception ignored) {
                }
            }
        }


        // Recentres on the last fix, or on the route when one is drawn.
        binding.imgMyLocation.setOnClickListener(view -> getMyLocation());

        setLocalizeData();
        manageLeftslider();
        // Sets the status poll delay: 15 s with e1, 40 s otherwise.
        if (controller.getConstantsList().size() > 0)
            DURATION_FOR_TRIP_STATUS_TIMER = WebService.check("e1") ? 15000 : 40000;

        // The rdl flag decides whether ride later is offered.
        binding.rideLater.setVisibility(WebService.check("rdl") ? View.VISIBLE : View.GONE);

        if (controller.getConstantsValueForKey("enable_pp").equalsIgnoreCase("0")) {
            binding.privacy.setVisibility(View.GONE);

        }

        if (controller.getConstantsValueForKey("enable_aboutus").equalsIgnoreCase("0")) {
            binding.about.setVisibility(View.GONE);

        } else {
            binding.about.setVisibility(View.VISIBLE);

        }
        // Banner fetch starts the ad timer when it returns; promos are cached in the controller
        // and later supply the city promo for fare estimates.
        getAdBanners();
        getUserValidPromos();

        // Tapping the GPS warning opens the system location settings.
        headerBinding.errorNoGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });


    }

    /**
     * Shows the trip status dialog for the latest push, with the push's price field as its
     * message. It presses its own positive button after 5 seconds, so the status is applied even
     * if nobody answers; dialogCount is raised here and lowered by the handler.
     */
    private void showNotificationMessage() {
        // Any dialog already showing in the shared slot is dismissed first.
        if (notificationMessageDialog != null && notificationMessageDialog.isShowing()) {
            notificationMessageDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);

        // Handler on the thread running this method, which is the UI thread for both callers.
        final Handler handler = new Handler();
        // Auto-confirms the dialog after the delay below
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    notificationMessageDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                } catch (Exception ignored) {
                }
            }
        };

        Map<String, String> data = controller.getRemoteMessageData();
        final String tripStatus_text = data.get("trip_status");
        String tripStatus_text_second = "";
        // Without a price key the message is empty.
        if (data.containsKey("price")) tripStatus_text_second = data.get("price");
        builder.setTitle(Localizer.getLocalizerString("k_r1_s11_notification"));
        builder.setMessage(tripStatus_text_second);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"),
                (dialog, which) -> _lambda$showNotificationMessage$24(handler, runnable, tripStatus_text, dialog, which));
        builder.setCancelable(false);

        notificationMessageDialog = builder.create();
        // Posted before the dialog is shown; if the dialog is gone when it fires, the click fails
        // and is ignored.
        handler.postDelayed(runnable, 5000);
        // Counted on the static instance, the same object the handler lowers the count on.
        mainScreenActivity.dialogCount++;
        notificationMessageDialog.show();


    }

    // Handles a button press or the timeout on the trip status dialog
    private void _lambda$showNotificationMessage$24(Handler handler, Runnable runnable, String finalStatus, DialogInterface dialog, int which) {
        // Stores the push status as the trip status, then acts on it. accept stops the poll,
        // unhooks the push receiver and opens navigation from the stored trip, or looks the trip
        // up by id first. expired cancels the status timer and resets the screen. arrive and begin
        // open navigation and finish this screen. Other statuses are only stored.
        try{dialog.dismiss();}catch (Exception e){ };
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mainScreenActivity != null) {
                // Frees the slot so the next push can open a dialog.
                mainScreenActivity.dialogCount--;
                if (finalStatus != null) {

                    controller.pref.setTripStatus(finalStatus);
                    if (finalStatus.equalsIgnoreCase("accept")) {
                        try {
                            mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();
                        } catch (Exception ignore) {
                        }

                        try {
                            if (mainScreenActivity != null && mainScreenActivity.mNotificationReceiver != null) {
                                LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(mainScreenActivity.mNotificationReceiver);
                            }
                        } catch (Exception ignore) {
                        }

                        // The stored trip response is preferred; only a missing id triggers the
                        // network lookup, which opens navigation on success.
                        TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(controller.pref.getTripResponce());
                        if (tripHistoryModel == null || tripHistoryModel.getTripId() == null) {
                            mainScreenActivity.getTripByID();
                        } else {
                            Intent intent = new Intent(MainScreenActivity.mainScreenActivity, FragmentRouteNavigation.class);
                            // NEW_TASK with CLEAR_TASK leaves navigation as the only screen in the
                            // task, so back does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainScreenActivity.startActivity(intent);
                            mainScreenActivity.finish();
                        }
                    }
                    // Cancels the pending status poll before resetting, so it does not fire on a
                    // cleared trip.
                    if (finalStatus.equalsIgnoreCase("expired")) {
                        try {mainScreenActivity.cancelCountDownTimer();}catch (Exception ignore){}
                        mainScreenActivity.updateOnCancel();
                    }
                    if (finalStatus.equalsIgnoreCase("arrive")) {
                        // Marks the trip accepted, so a later status poll does not show the
                        // taxi-confirmed alert.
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
                    // begin hands off to navigation like arrive, but does not mark the trip
                    // accepted.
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

    /**
     * Opens the banner's redirect page in the in-app web screen, titled with the banner name.
     */
    private void openAdBanner(AdBanner adBanner) {
        startActivity(new Intent(this, WebPageActivity.class).putExtra("title", adBanner.getName() + "").putExtra("url", adBanner.getRedirectUrl()));
    }

    /**
     * Stored statuses that mean no active trip: empty, "null", the two placeholder values, "no"
     * and "assigned". A null status returns false.
     */
    private boolean checkStatusForNoTrip() {
        String status = controller.pref.getTripStatus();
        return status != null && (status.equals("") || status.equals("null") || status.equals("eeee") || status.equals("dddd") || status.equals("no") || status.equals("assigned"));
    }

    /**
     * Result comes back as CARD_CHANGE_STATUS_CODE; with isFromCreateTrip true, onActivityResult
     * continues booking with the chosen card.
     */
    private void openPaymentMethodsSelection(boolean isRideLater, boolean isFromCreateTrip) {

        startActivityForResult(new Intent(this, PaymentMethodsActivity.class).putExtra("isFromRide", true).putExtra("isRideLater", isRideLater).putExtra("isFromCreateTrip", isFromCreateTrip), CARD_CHANGE_STATUS_CODE);

    }

    /**
     * Applies localized texts to hints, labels and buttons; called once from onCreate.
     */
    private void setLocalizeData() {
        headerBinding.msaEdPickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        headerBinding.msaEdDrop.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        binding.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.about.setText(Localizer.getLocalizerString("k_r1_s3_about_us"));
        binding.privacy.setText(Localizer.getLocalizerString("k_2_s4_privacy"));
        binding.tvTitle.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        headerBinding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        // The drop label reads as optional when eod allows booking without a destination.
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

    /**
     * Loads the stored trip id. On success it caches the trip, marks it accepted and opens
     * navigation. It shares the isCallingGetTripByID guard with getPendingTrip, so only one of the
     * two runs at once, and a failure only releases the guard.
     */
    private void getTripByID() {
        if (controller.getLoggedUser() == null) return;
        if (isCallingGetTripByID) return;
        isCallingGetTripByID = true;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("trip_id", controller.pref.getTripid());
        System.out.println("GetTripByID : " + requestMap);
        // Sent with the user's api key; the answer is parsed as a single trip.
        WebService.excuteRequest(MainScreenActivity.this, requestMap, "https://api.ridehail.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {

            @Override
            public void onUpdateDeviceTokenOnServer(Object responseString, boolean isSuccess, VolleyError error) {
                isCallingGetTripByID = false;
                if (isSuccess) {

                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(responseString.toString());
                    if (tripHistoryModel != null && tripHistoryModel.getTripId() != null) {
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

    /**
     * Asks for the user's newest pending trip (limit 1). A paid_cancel trip opens the fare screen
     * to settle it; any other trip is stored as running and accepted and opens navigation. An
     * empty list leaves the screen unchanged.
     */
    private void getPendingTrip() {
        if (controller.getLoggedUser() == null) return;
        if (isCallingGetTripByID) return;
        isCallingGetTripByID = true;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("user_id", controller.getLoggedUser().getUserId());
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
                        if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(responseString.toString());
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripRunningStatus(true);
                            controller.pref.setTripId(createdTrip.getTripId());
                            Intent i = new Intent(MainScreenActivity.this, FareActivity.class);
                            // CLEAR_TOP removes screens above an existing fare screen, and this
                            // one finishes.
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

    /**
     * Looks for the user's newest trip in paid_cancel status and, if one exists, stores it as
     * running and opens the fare screen. A connection error shows a toast; a server error shows
     * the message field of its JSON body.
     */
    private void getRiderCanceledTrips() {
        if (controller.getLoggedUser() == null) return;
        showProgress();
        final Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("user_id", controller.getLoggedUser().getUserId());

        // Only trips in this status are asked for, one at a time from offset 0.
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
     * Stops polling and the push receiver, then opens navigation if the stored response parses to
     * a trip with an id. Otherwise it resets every stored trip field to the no-trip values and
     * stays on this screen. A null stored response does nothing after the unhooking.
     */
    private void startFragmentRouteNavigation() {
        try {
            repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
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
     * Finds the city whose geofence holds the point. With one city and no geofence the service
     * covers everywhere; with several, the first containing city wins. A red zone hit cancels the
     * match. No city clears drivers and categories and shows the unavailable banner; a changed
     * city or an empty list loads categories.
     */
    public void getCurrentCityCategories(LatLng selectedLatLng) {
        try {
            // Returns early until constants and cities are loaded, leaving city as it was.
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0 || controller.getCities() == null)
                return;
            City oldCity = city;
            // City is cleared first, so if anything below throws it stays null and booking remains
            // blocked.
            city = null;
            clearDriverMarker();
            ArrayList<City> cities = controller.getCities();
            if (cities.size() > 0) {
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(selectedLatLng)) {
                            city = cities.get(i);
                            Log.d("MainScreenActivity", "getCurrentCityCategories: containsLocation");
                            break;
                        }
                    }
                } else {
                    // A single city without geofence points serves any location.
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
                // Skips the category call when the city is the same and categories are present, so
                // moving the pin inside one city does not reload them.
                if (oldCity == null || (city.getCityId() != null && !city.getCityId().equals(oldCity.getCityId())) || catList == null || catList.size() == 0) {
                    getcategory(city.getCityId());
                }
            }
        }catch (Exception e){
            Log.e("MainScreenActivity", "getCurrentCityCategories: "+e.getMessage(), e );
        }
    }

    /**
     * True when the point lies inside any red zone polygon from the controller; a failure while
     * reading them counts as not inside.
     */
    private boolean isInRedZone(LatLng selectedLatLng) {
        try{
            ArrayList<ArrayList<LatLng>> redZones = controller.getRedZonesGeofences();
            for (int i = 0; i < redZones.size(); i++) {
                if (City.isPoint(selectedLatLng, redZones.get(i))) {
                    return true;
                }
            }}catch (Exception e){ Log.e("MainScreenActivity", "isInRedZone: "+e.getMessage(), e );}

        return false;
    }

    /**
     * Ignored while a save or push is in flight. With a saved trip the server is told to cancel;
     * otherwise only the screen resets.
     */
    public void onCancelTrip() {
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

    /**
     * Resets to a fresh booking: clears pickup and drop, every stored trip field, the current
     * trip, route, markers and map, then replays the last GPS fix with flag 1 so the pickup fills
     * from the current location again.
     */
    public void updateOnCancel() {
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        binding.tripProgressLayout.setVisibility(View.GONE);
        binding.tripProgressbar.setVisibility(View.GONE);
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
        // Lets the search helper restore its layout after the map and fields were cleared.
        mainScreenSearchingHelper.manageUiAfterSearching();
        if (mMap != null) {
            LatLng target = mMap.getCameraPosition().target;
            flag = 1;
            if (mCurrentLocation != null) {
                onLocationChanged(mCurrentLocation);
            }
        }


    }

    /**
     * Empty input shows an error; otherwise the keyboard is hidden and the estimate reruns with
     * the code, which marks it applied on success.
     */
    public void fareApplyPromoCode() {
        if (binding.fareEtPromocode.getText().toString().length() == 0) {
            binding.fareEtPromocode.setError(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"));
        } else {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.fareEtPromocode.getWindowToken(), 0);
            fareEstimate(binding.fareEtPromocode.getText().toString());
        }
    }

    /**
     * Drops every category's estimate and redraws the list, so no stale fare shows.
     */
    private void removeEstimate() {
        for (int i = 0; i < catList.size(); i++) {
            catList.get(i).setEstimateFareModel(null);
        }
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the requested trip as cancelled on the server, or only resets the screen if there is no trip to cancel.
     */
    private void updateTripAsCancelledOnRequest() {
        // isCancelingTrip blocks repeat taps until the server answers.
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
                                // Driver polling restarts and the pending status timer is
                                // cancelled; on failure the screen keeps the trip.
                                repeatTimerManagerNearByDriver.startRepeatCall();
                                cancelCountDownTimer();
                            }
                            isCancelingTrip = false;
                        }
                    });
            return;
        }
        updateOnCancel();
    }

    /**
     * Ride later final step: needs both pickup and drop with addresses and points, shows the
     * progress panel with the pickup (plus its details when present) and drop, then saves.
     * payIntent is the card hold id or null; driver is the chosen favourite driver or null.
     */
    public void startTripApiForRideLater(String payIntent, DriverModel driver) {
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        if (tempModel.isPickUpSelected() && tempModel.getPickupAddress().length() > 0 && tempModel.pickUpLatLng != null) {
            if (tempModel.isDropSelected() && tempModel.dropAddress.length() > 0 && tempModel.dropUpLatLng != null) {
                binding.tripProgressLayout.setVisibility(View.VISIBLE);
                binding.tripProgressbar.setVisibility(View.VISIBLE);
                binding.progressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
                // Pickup details are shown before the address, unless they are empty or the text
                // "null".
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

    /**
     * Records the fix. While no route is drawn, the first fix centres the map at zoom 18 and, with
     * flag 1 and no pickup yet, fills the pickup from the current location. Any fix may upload the
     * position through the isCanMakeApiCall throttle.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        Log.d("MainScreenActivity", "onLocationChanged: " + location);
        if (mCurrentLocation != null) {
            // Time of the last fix, formatted for the default locale.
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (isRouteNotDraw && mMap != null) {
                if (isLocationFirstTime) {
                    isLocationFirstTime = false;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18.0F));
                    // On the first fix without location permission, the method ends here, before
                    // the upload and before lastLoction is updated.
                    if (!Utils.hasLocationPermission(this)) {
                        return;
                    }
                    // The map's built-in location dot stays off; the pickup pin and markers show
                    // position instead.
                    mMap.setMyLocationEnabled(false);
                }
                if (flag == 1 && !controller.getPickDropSelectionModelObserver().isPickUpSelected()
                        && latitude != 0.0 && longitude != 0.0) {
                    mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                    // Only the first suitable fix fills the pickup; later fixes leave it alone.
                    flag = 2;
                }
            }
            // Rejects 0,0 together with the throttle before uploading.
            if (isCanMakeApiCall(location)
                    && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {
                updateUserLatLng(location.getLatitude(), location.getLongitude());
            }
            lastLoction = location;
        }
    }

    /**
     * Closes the drawer, then the date picker; with a trip in progress, or after the promo layout
     * check, it sends the app to the home screen instead of finishing, so this screen stays alive.
     * An open promo layout is closed first when there is no trip.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * Swaps the promo entry row back to the card and coupon row.
     */
    private void cancelEnterPromoLayout() {
        binding.farePromoLayout.setVisibility(View.GONE);
        binding.cardCouponLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the applied code: clears the field, hides remove, restores the coupon icon, wipes
     * estimates and, when both pickup and drop are set, estimates again without a promo.
     */
    public void removePromo() {
        confirmFlag = 0;
        binding.applyCoupon.setImageResource(R.drawable.coupon_icons);
        binding.fareEtPromocode.setText(R.string.blank);
        cancelEnterPromoLayout();
        binding.removePromo.setVisibility(View.GONE);
        removeEstimate();
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        boolean isPick = tempModel.isPickUpSelected();
        boolean isDrop = tempModel.isDropSelected();
        if (isPick && isDrop) {
            fareEstimate(null);
        }
    }

    /**
     * Ride now save: requires a picked-up point with an address, stamps tripdate with the current
     * server time and shows the searching panel before callTripApi.
     */
    private void startTripApi(String payIntent) {
        PickDropSelectionModel tempModel = controller.getPickDropSelectionModelObserver();
        boolean isPick = tempModel.isPickUpSelected();
        if (isPick && tempModel.getPickupAddress().length() > 0 && tempModel.pickUpLatLng != null) {
            binding.tripProgressLayout.setVisibility(View.VISIBLE);
            binding.tripProgressbar.setVisibility(View.VISIBLE);
            binding.progressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));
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

    /**
     * Registers the profile refresh receiver, paired with onStop, and refreshes the user and trip
     * state.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationsReceiver, new IntentFilter("com.fenlaza.uberapps.app.Notifications"));
        TripHistoryModel trip = DataParser.parseSingleTrip(controller.pref.getTripResponce());
        if (trip == null || trip.getTripId() != null) {
            flag = 1;
            if (mCurrentLocation != null) {
                onLocationChanged(mCurrentLocation);
            }
        }
        reSignIn();
    }

    /**
     * Unregisters the trip push receiver and removes the route animation loop from the static
     * handler.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        if (handlerRoute != null && ruteRunnable != null) {
            handlerRoute.removeCallbacks(ruteRunnable);
        }
        Log.e("MainScreenActivity", "activity is destroyed");
        super.onDestroy();
    }

    /**
     * Cancels a pending status poll and the profile receiver; onResume starts polling again from
     * the stored status.
     */
    @Override
    public void onStop() {
        cancelCountDownTimer();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
        super.onStop();

    }

    /**
     * hit the updateuserprofile API to update user CureentLatLng
     */
    private void updateUserLatLng(double lat, double lng) {
        // Skips while an upload is in flight, for guests and for 0,0. The coordinates are sent as
        // floats, which keep about seven significant digits.
        if (!isLocationUdated && controller.getLoggedUser() != null &&
                !(lat == 0.0 && lng == 0.0)) {

            isLocationUdated = true;
            Map<String, String> param = new HashMap<>();
            param.put("api_key", controller.getLoggedUser().getApiKey());
            param.put("u_lat", String.valueOf((float) lat));
            param.put("u_lng", String.valueOf((float) lng));
            param.put("user_id", controller.getLoggedUser().getUserId());
            System.out.print("updateUserLatLng Params : " + param.keySet());
            WebService.excuteRequestWithNoAlert(MainScreenActivity.this, param,
                    "https://service.taxiplatform.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object object, boolean isSucess, VolleyError error) {
                            // Released on success and on failure alike.
                            isLocationUdated = false;
                        }
                    });
        }

    }

    /**
     * Four-digit code from 1000 to 9999: 1000 plus a random value below 9000.
     */
    private String genrateOtp() {
        SecureRandom rnd = new SecureRandom();
        int n = 1000 + rnd.nextInt(9000);
        return String.valueOf(n);
    }

    /**
     * Ride now save. It rejects when no driver is nearby, when offline, while another save runs,
     * or, silently, before the first category has an estimate with extra charges. It builds the
     * trip from the pickup/drop model, the selected category's estimate and the route, posts it,
     * and on a trip id stores the trip as requested and either starts status polling (e1) or
     * pushes the request to nearby drivers.
     */
    private void callTripApi(PickDropSelectionModel pm, String payIntent) {
        if (pm == null) return;
        if (getNearByDriverList().size() == 0) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            noDriverFoundAlert();
            return;
        }
        // A true result here means there is no active network.
        if (isNetworkConnected()) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        }
        if (isCalling) return;
        // The estimate is checked on index 0, while the values below come from selectedCategory.
        if (catList != null && catList.size() > 0 && catList.get(0).getEstimateFareModel() != null
                && catList.get(0).getEstimateFareModel().getExtraChargesModel() != null) {
            isCalling = true;
            controller.setSourceLocation(pm.pickUpLatLng.latitude + "," + pm.pickUpLatLng.longitude);
            if (pm.dropUpLatLng != null && pm.dropUpLatLng.latitude != 0.0 && pm.dropUpLatLng.longitude != 0.0) {
                controller.setDestinationLocation(pm.dropUpLatLng.latitude + "," + pm.dropUpLatLng.longitude);
            } else {
                // Without a destination, coordinates 0,0 are stored back into the model and sent.
                pm.setDropData(true, "", new LatLng(0.0, 0.0));
                controller.setDestinationLocation("0.0,0.0");
            }
            if (pm.dropAddress != null) {
                controller.setDestinationAddr(pm.dropAddress);
            } else {
                // A null drop address becomes empty so the puts below do not send null.
                pm.dropAddress = "";
                controller.setDestinationAddr("");
            }
            Map<String, String> param = new HashMap<>();
            param.put("api_key", controller.getLoggedUser().getApiKey());
            param.put("user_id", controller.getLoggedUser().getUserId());
            param.put("city_id", city.getCityId());
            param.put("category_id", selectedCategory.getCategoryId());
            // Passenger details from the someone-else dialog, when filled in.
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
            // Promo fields are sent only when the estimate carries a code and a promo amount above
            // zero.
            if (selectedCategory.getEstimateFareModel().getPromoCode() != null &&
                    Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPromoAmt()) > 0) {
                param.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                param.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
            }
            String distanceUnit = controller.checkCityDistanceUnit(city.getCityId());
            // Metres times 0.001 give kilometres, which convertDistanceKmToUnit turns into the
            // city's unit; the English locale keeps a dot as decimal separator.
            double cityDistance = controller.convertDistanceKmToUnit(distanceCover * 0.001, city.getCityId());
            param.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float)cityDistance));
            param.put("trip_dunit", distanceUnit);
            param.put("trip_currency", city.getCity_cur());
            param.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
            param.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

            // round a partial minute up to the next whole minute
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) (minuts + 1);
            }
            // After the round-up above, 12.3 becomes "13.00" and a whole 12.0 stays "12.00".
            param.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
            param.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
            param.put("is_delivery", "0");
            param.put("is_share", pm.isRideSharing ? "1" : "0");
            param.put("seats", "1");
            // est_data is the whole estimate as JSON plus the city unit, currency, distance, time
            // and capture amount; for example pay amount 20.00 and multiplier 1.2 give capture_amt
            // "24.00".
            JSONObject trip_estdata = new JSONObject();
            try {
                param.put("toll_charges", selectedCategory.getEstimateFareModel().getTollCharges());
                trip_estdata = new JSONObject(new Gson().toJson(selectedCategory.getEstimateFareModel()));
                trip_estdata.put("city_dist_unit", distanceUnit);
                trip_estdata.put("trip_currency", city.getCity_cur());
                trip_estdata.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float)cityDistance));
                trip_estdata.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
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
            // Extra options go as a comma-separated id list, and co_pass_info gains
            // extra_options_text; ride now always writes k_option1.
            if (selectedExtraOptionIDs != null && selectedExtraOptionIDs.size() > 0) {
                param.put("extra_options", Utils.getListDataInCommaSepString(selectedExtraOptionIDs));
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
            // A pickup inside an airport area adds is_airport and that airport's id.
            if (city.getAirports() != null && city.getAirports().size() > 0) {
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
                        // Released before parsing, so a failed save can be retried.
                        isCalling = false;
                        if (isSucess) {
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
                                controller.pref.setTripResponce(object.toString());
                                controller.pref.setTripId(createdTrip.getTripId());
                                controller.pref.setTripStatus("request");
                                // With e1 no push is sent from here and callTrip starts the status
                                // poll; otherwise the push callback calls callTrip after sending.
                                if (WebService.check("e1")) {
                                    callTrip();
                                } else {
                                    sendDriverPushNotificationToAllDriver();
                                }
                                // The route upload runs alongside dispatch and does not wait for
                                // it.
                                addTripRoute(createdTrip.getTripId());
                            }
                        }
                    });
        }
    }

    /**
     * Uploads the encoded route for the trip, or an empty string when none was drawn, without
     * error alerts; the result is only logged.
     */
    public void addTripRoute(String tripId) {
        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("trip_id", tripId);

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

    /**
     * Ride later save. Unlike ride now it requires a drawn route and a drop address, resetting the
     * drop when missing, plus a non-zero base fare, and it can carry a favourite driver id and
     * is_ride_later. On success only the chosen driver is notified and a dialog confirms the
     * scheduled time, after which pickup and drop reset.
     */
    private void callTripApiForRIdeLater(PickDropSelectionModel pickDropSelectionModel, String nonce_text, final DriverModel driverModel) {
        if (isNetworkConnected()) {
            binding.tripProgressLayout.setVisibility(View.GONE);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        } else if (isCalling) {
            return;
        } else {
            // Missing drop or route resets the drop field so the user picks it again.
            if (Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress) || routes == null || routes.size() == 0 || Utils.isNullOrEmpty(routes.get(0).encodedPoints)) {
                Toast.makeText(controller,
                        Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                mainScreenSearchingHelper.onDropCancelClicked();
                return;
            }
            if (catList == null || catList.size() <= 0)
                return;
            Catagories catagories = catList.get(0);
            if(catagories.getEstimateFareModel() == null)
                return;
            if(catagories.getEstimateFareModel().getExtraChargesModel() == null)
                return;
            // A zero or missing base fare is handled like a missing drop and resets it.
            if (Utils.isNullOrEmptyOrZero(catagories.getEstimateFareModel().getTripBaseFare())) {
                Toast.makeText(controller,
                        Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                mainScreenSearchingHelper.onDropCancelClicked();
                return;
            }
            // Set only after every check passes, so an early return leaves new saves possible.
            isCalling = true;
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
            double distUnit = controller.convertDistanceKmToUnit((0.001 * distanceCover), city.getCityId());
            params.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float) distUnit));
            params.put("trip_dunit", car_dist_unit);
            params.put("trip_currency", city.getCity_cur());
            params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
            params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());
            // Same whole-minute round-up as ride now.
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

            // One seat is always requested.
            int seatsFilled = 1;
            params.put("seats", seatsFilled + "");

            JSONObject estimate = new JSONObject();
            try {
                params.put("toll_charges", selectedCategory.getEstimateFareModel().getTollCharges());
                estimate = new JSONObject(new Gson().toJson(selectedCategory.getEstimateFareModel()));
                estimate.put("city_dist_unit", car_dist_unit);
                estimate.put("trip_currency", city.getCity_cur());
                estimate.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", ((float) distUnit)));
                estimate.put("trip_total_time", String.format(Locale.ENGLISH, "%.02f", (float) minuts));
                double initAmt = Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPayAmount()) * Double.parseDouble(controller.getConstantsValueForKey("capture_multiplier"));
                estimate.put("capture_amt", String.format(Locale.ENGLISH, "%.02f", ((float) initAmt)));
            } catch (JSONException e) {
                Log.e("MainScreenActivity", "callTripApi: " + e.getMessage(), e);
            }
            params.put("est_data", estimate.toString());


            if (selectedExtraOptionIDs != null && selectedExtraOptionIDs.size() > 0) {
                params.put("extra_options", Utils.getListDataInCommaSepString(selectedExtraOptionIDs));
                if (coPassInfo == null) {
                    coPassInfo = new JSONObject().toString();
                }
                // The key depends on the selection: more than one option gives k_option1_2_adult,
                // only id 2 gives k_option2_adult, anything else k_option1.
                try {

                    JSONObject jsonObject = new JSONObject(coPassInfo);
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
                isCalling = false;
                if (success) {
                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(result.toString());
                    // No trip id check here; a parsed model is enough to notify and save the
                    // route.
                    if (tripHistoryModel != null) {
                        controller.createReferenceForTripChat(tripHistoryModel);
                        FavAddressModel model = new FavAddressModel(pickDropSelectionModel.dropAddress, pickDropSelectionModel.dropUpLatLng.latitude, pickDropSelectionModel.dropUpLatLng.longitude);
                        controller.addToRecentAddress(model);
                        addTripRoute(tripHistoryModel.getTripId());
                        // Only the favourite driver is notified; with none chosen the method
                        // returns without sending.
                        sendDriverPushNotificationToDriver(tripHistoryModel, driverModel);
                    }
                    // Progress hides and options reset on any successful response, even one that
                    // did not parse.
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
                        // Confirming resets both pickup and drop so the screen is ready for a new
                        // booking.
                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), (dialog, which) -> {
                            mainScreenSearchingHelper.onPickUpCencelClicked();
                            mainScreenSearchingHelper.onDropCancelClicked();
                        });
                        // Not shown while the screen is finishing, since a dialog on a finishing
                        // activity would leak its window.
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
     * Sends the trip request push to one driver: its id always, its token under android when the
     * device type is exactly Android and under ios otherwise. Progress shows until the call ends
     * either way.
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
     * Clears chosen options and copass info, the flags in the option tree, the button label and
     * the adapter's selection; the adapter must already exist.
     */
    public void removeAllExtraOptions() {
        selectedExtraOptionIDs = new ArrayList<>();
        coPassInfo = null;
        clearSelectionOfExtraOptions();
        setLayoutForExtraOptions();
        custom_horizontal_recycler_adapter.setSelectedExtraOptions(getPreviousSelectExtOptions());
    }

    /**
     * Cancels and drops the status timer and lets a new one be armed.
     */
    private void cancelCountDownTimer() {
        if (timerForTripStatus != null) {
            timerForTripStatus.cancel();
            isTimerStarted = false;
            timerForTripStatus = null;
        }
    }

    /**
     * Rebuilds the waiting state from the stored trip response: fills pickup and drop from the
     * trip, refreshes the search UI and categories, shows the waiting panel and arms the status
     * poll. Returns silently when the stored trip lacks an id or any of its four coordinates.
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
        // Flag read by the search helper, set before each programmatic setText on the pickup and
        // drop fields.
        MainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
        headerBinding.msaEdPickup.setText(pickDropSelectionModel.getPickupAddress());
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

        tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat();

        binding.pickLocationTag.setText(tripResponse.getTripFromLoc().trim());
        binding.dropLocationLine.setVisibility(View.VISIBLE);
        binding.dropLocationTag.setVisibility(View.VISIBLE);
        binding.dropLocationTag.setText(tripResponse.getTripToLoc().trim());

        // Replaces the searching text set just above with the waiting-for-driver text.
        binding.progressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));

        setTimerForTripStatusApi();
    }

    /**
     * Arms one status poll after DURATION_FOR_TRIP_STATUS_TIMER; the Timer thread switches to the
     * UI thread for the call. A second call while one is pending does nothing.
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
     * Pushes the trip request to every nearby driver of the category, splitting tokens into
     * android and ios lists by device type. The driver poll request is cancelled first; success
     * records the notified drivers and starts waiting through callTrip, failure shows a toast
     * unless the call was cancelled. With no drivers only the toast shows.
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
            // Needs createdTrip; both callers assign it before calling.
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

            // Blocks new bookings and cancel until the push call ends.
            isCalling = true;
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            cancelNearByDriverApiCall();
            Call<Void> call = apiInterface.sendNotificationOnTripSave(params);
            call.enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                    isCalling = false;
                    controller.setDriverListNotificationSent(getNearByDriverList());
                    callTrip();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    isCalling = false;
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

    /**
     * Polls the trip. cancel resets and restarts ads; request re-arms the poll with e1 or gives up
     * with the driver-busy alert; expired gives up; a driver cancel at pickup offers a restart;
     * paid_cancel, p_cancel_drop and completed go to navigation; any other status is a live trip,
     * stored, and the first time stops polling and announces the confirmed taxi. A failed call
     * re-arms the poll.
     */
    private void callTripStatusApi() {
        if (controller.getLoggedUser() == null || createdTrip == null || createdTrip.getTripId() == null)
            return;
        // Without e1 the panel shows loading and is hidden again when the answer arrives.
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
                                // The first live answer announces and sets accepted; an answer
                                // while accepted is already set clears it instead.
                                if (!controller.isAccepted()) {
                                    controller.setAccepted(true);
                                    controller.pref.setTripRunningStatus(true);
                                    repeatTimerManagerNearByDriver.stopRepeatCall();
                                    LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
                                    showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"),false);
                                } else {
                                    controller.setAccepted(false);
                                }
                            }
                        } else {
                            // A trip without a status is treated like no driver found.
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
     * Non-cancelable outcome dialog. isCancelled true wipes the stored trip and restarts this
     * screen as a fresh task; false opens navigation. Accepted is cleared first in both cases.
     */
    private void showDriverAcceptedRequestFountAlert(String message, String btnText, final boolean isCancelled) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
            builder.setMessage("" + message);
            builder.setCancelable(false);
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

    /**
     * Clears the extra options guard, then routes by request code: 1 sends the stored trip to
     * drivers; the payment screen sets the card and may resume booking; extra options update the
     * selection and re-estimate; sign-in codes ensure an emergency contact, load the card and
     * replay the original tap; the favourite driver picker finishes ride later. Any non-OK result
     * releases the waiting guard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isEOAOpenned = false;
        // Request code 1 resumes a trip already stored in the controller and sends it to nearby
        // drivers.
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
                createdTrip = controller.getCurrentTrip();
                routes = null;
                if (mMap != null) mMap.clear();
                sendDriverPushNotificationToAllDriver();
            }
        } else if (requestCode == CARD_CHANGE_STATUS_CODE) {
            if (resultCode == RESULT_OK && data != null) {

                Card selectedCard = (Card) data.getSerializableExtra("selectedCard");
                selectedPaymentMethod = data.getStringExtra("paymentMethod");
                selectedPaymentMethodGoogle = data.getBooleanExtra("isGooglePayment", false);
                boolean isRideLater = data.getBooleanExtra("isRideLater", false);
                boolean isfromCreatetrip = data.getBooleanExtra("isFromCreateTrip", false);
                // The card row shows the last four digits, for example ***1234.
                setSelectedCardDetails(String.format("***%s", selectedCard.getLast4()));
                // Booking resumes only when the payment screen was opened from a booking.
                if (isfromCreatetrip)
                    checkPaymentMethod(isRideLater);
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the payment screen reloads the saved card from the profile.
                setCardData(null);
            }
        } else if (requestCode == CODE_EXTRA_DETAILS) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("selectedExtOptions"))
                    setSelectedExtraOptionsAndConfirm(data.getStringArrayListExtra("selectedExtOptions"));
                if (data.hasExtra("coPassInfo"))
                    coPassInfo = data.getStringExtra("coPassInfo");
                custom_horizontal_recycler_adapter.setSelectedExtraOptions(getPreviousSelectExtOptions());
                fareEstimate(custom_horizontal_recycler_adapter.getPromoCode());// calling fare estimate after updating extra options
            }
        } else if (requestCode == REQUEST_CODE_RIDE_LATER || requestCode == REQUEST_CODE_PICKUP || requestCode == REQUEST_CODE_CARD_SELECT || requestCode == REQUEST_CODE_CUSTOMIZE || requestCode == REQUEST_CODE_PROMO || requestCode == REQUEST_CODE_GENERAL) {
            if (resultCode == RESULT_OK && controller.getLoggedUser() != null) {
                UserModel user = controller.getLoggedUser();
                String emergencyCon = null;
                // Labelled block reading the first entry of the pipe-separated emergency contact
                // field; each break exits with no contact found.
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
                    // The card loads before the replay, so booking sees the saved method;
                    // setCardData always reports success, so the replay always runs.
                    setCardData((response, success, error) -> {
                        if (success) {
                            if (requestCode == REQUEST_CODE_RIDE_LATER) {
                                binding.rideLater.performClick();
                            } else if (requestCode == REQUEST_CODE_PICKUP) {
                                binding.picupButton.performClick();
                            } else if (requestCode == REQUEST_CODE_CARD_SELECT) {
                                binding.cardSelectionLayout.performClick();
                            } else if (requestCode == REQUEST_CODE_CUSTOMIZE) {
                                onCustomizeRideClicked();
                            } else if (requestCode == REQUEST_CODE_PROMO) {
                                binding.applyCoupon.performClick();
                            }
                        }

                    });
                } else {
                    // Without a contact the contacts screen opens first with the same request
                    // code, so its result comes back here and this check runs again.
                    checkEmergencyContact(controller.getLoggedUser(), requestCode);
                }
            }
        } else if (requestCode == REQUEST_CODE_FAV_DRIVER_SELECTION) {
            if (resultCode == RESULT_OK && data != null) {
                DriverModel selectedDriver = (DriverModel) data.getSerializableExtra("driver");
                // callCardPaymentHold repeats what checkPaymentMethod asked for; with eca the hold
                // is placed for the selected driver before booking.
                if (data.getBooleanExtra("callCardPaymentHold", false)) {
                    if (WebService.check("eca"))
                        cardPaymentHold(true, selectedPaymentMethod, selectedCategory.getEstimateFareModel().getTripPayAmount(), selectedDriver);
                    else afterPaymentHolderBookingProcess(true, null, selectedDriver);
                } else
                    afterPaymentHolderBookingProcess(true, null, selectedDriver);
            }
        }
        // Any non-OK result lets reSignIn run again.
        if (resultCode != RESULT_OK) {
            isWaitingForActivityResult = false;
        }
    }

    /**
     * Ends an unanswered request. Without e1 the trip is marked expired on the server and
     * cancelled; with e1 only the screen resets. All stored trip fields are cleared and a
     * driver-busy alert offers the referral screen.
     */
    private void showDriverNotFountAlert() {
        // show driver not found
        try {
            controller.pref.setTripStatus("");
            binding.tripProgressLayout.setVisibility(View.GONE);
            // Runs before the current trip is cleared, because updateTripAsExpired reads the trip
            // id from the controller.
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
                // createdTrip is already null here, so this only resets the screen.
                onCancelTrip();
            }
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
     * Tells the server the current trip expired; the answer is only logged.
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
     * Fetches categories for the id passed as deviceId, which callers fill with the city id,
     * adding the api key when signed in. Success caches the raw response in preferences and shows
     * it; failure falls back to that cache and, when it is empty, shows a retry alert.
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
                if (city != null && car.size() > 0) {
                    displayCategoriesData(car);
                } else if (car.size() == 0 && city != null) {
                    showAppWillNotWorkProperly();
                }
            }
        });
    }

    /**
     * Sorts by sort order, refills catList in place, selects the first category and makes the
     * driver request for it. One category hides the top and bottom pickup views; several show the
     * bottom layout.
     */
    private void displayCategoriesData(ArrayList<Catagories> catagories) {
        // showing category details from here
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.setDriverList(driverList);
        }
        if (catagories.size() > 1) {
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
        // Refilled in place so objects holding catList see the new items.
        catList.clear();
        catList.addAll(catagories);
        if (catList.size() != 0) {
            catList.get(0).setSelected(true);
        }
        // catagorySt follows the first category, or "0" when there is none.
        if (catList.size() > 0) catagorySt = catList.get(0).getCategoryId();
        else catagorySt = "0";
        if (custom_horizontal_recycler_adapter != null) {
            custom_horizontal_recycler_adapter.setCatList(catList, city);
        }
        if (catList.size() > 0) {
            notifyCarTypeChange(0);
        }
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
        if (pickDropSelectionModelObserver != null && pickDropSelectionModelObserver.isPickUpSelected())
            getNearByDriver(catagorySt, pickDropSelectionModelObserver.pickUpLatLng.latitude, pickDropSelectionModelObserver.pickUpLatLng.longitude, false);
    }

    /**
     * Builds the drawer items in display order, each added only when its feature flag or constant
     * allows. Each item pairs a localized title, an icon from nav_drawer_icons and an id from
     * profile_list_id that displayView switches on.
     */
    private void manageLeftslider() {
        int[] profileIconId = getResources().getIntArray(R.array.profile_list_id);
        TypedArray navMenuIcons;
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        setUserProfile();
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_6_s4_a1_your_rides"), navMenuIcons.getResourceId(0, -1), profileIconId[0]));
        //check if wallet enabled

        if (WebService.check("ewl"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s10_wallet"), navMenuIcons.getResourceId(6, -1), profileIconId[7]));
//check if payment enabled
        if (WebService.check("est"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_3_s5_payemnt"), navMenuIcons.getResourceId(7, -1), profileIconId[9]));

        //emergency contacts
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_contacts_title"), navMenuIcons.getResourceId(1, -1), profileIconId[1]));
        //check if notification enabled
        if (WebService.check( "en"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_15_s4_a1_notifications"), navMenuIcons.getResourceId(5, -1), profileIconId[5]));

        //check enabled referral
        if (WebService.check("erf"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_referral"), navMenuIcons.getResourceId(10, -1), profileIconId[12]));
        //favourite addresses
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_adrs"), navMenuIcons.getResourceId(12, -1), profileIconId[14]));
        //check enable fav drivers
        if (WebService.check("efd"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_dvrs"), navMenuIcons.getResourceId(11, -1), profileIconId[13]));
        if (showLanguage()) //chk for localization
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_12_s4_a1_language"), navMenuIcons.getResourceId(4, -1), profileIconId[4]));

        if (controller.getConstantsValueForKey("enable_contactus").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_11_s4_a1_contact_us"), navMenuIcons.getResourceId(3, -1), profileIconId[3]));

        if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_11_s4_chat_us"), navMenuIcons.getResourceId(13, -1), profileIconId[15]));


        if (WebService.check("efi"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_fare_info"), navMenuIcons.getResourceId(9, -1), profileIconId[11]));
        if (controller.getConstantsValueForKey("enable_share").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_a1_share"), navMenuIcons.getResourceId(2, -1), profileIconId[2]));

        // Log out and deactivation ask first through showdialog.
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_logout"), navMenuIcons.getResourceId(14, -1), profileIconId[16]));
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_deactivate"), navMenuIcons.getResourceId(15, -1), profileIconId[17]));

        // The TypedArray must be recycled once the icon ids are read.
        navMenuIcons.recycle();

        adapterNavDrawer = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        binding.listSlidermenu.setAdapter(adapterNavDrawer);
        binding.listSlidermenu.setOnItemClickListener(new MainScreenActivity.SlideMenuClickListener());

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.drawable.menu, R.string.app_name,
                R.string.app_name) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
            }
        };

        // Replaces the drawer icon listener set in onCreate: it always opens the drawer and hides
        // the keyboard.
        binding.drawicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                binding.drawerLayout.openDrawer(binding.rv);
                binding.listSlidermenu.setVisibility(View.VISIBLE);
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        binding.drawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Shows the language item only when the stored language list has more than one entry; both
     * object-wrapped and bare-array responses are parsed.
     */
    private boolean showLanguage() {
        String response = controller.pref.getLocalizeLang();
        boolean showLang = false;
        if (response != null) {
            List<LanguageModel> list = new ArrayList<>();
            if (response.startsWith("{"))
                list = LanguageModel.parseResponseModelList(response, LanguageModel.class);
            else if (response.startsWith("["))
                list = LanguageModel.parseModelList(response, LanguageModel.class);
            if (list.size() > 1)
                showLang = true;
        }
        return showLang;
    }

    /**
     * Passes the tapped position to displayView, which maps it to a drawer id.
     */
    private class SlideMenuClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            displayView(position);
        }

    }

    /**
     * Signed in, shows the profile header with photo, name and phone; as a guest, shows the
     * sign-in button.
     */
    private void setUserProfile() {
        try {
            if (controller.getLoggedUser() != null) {
                binding.btnSignIn.setVisibility(View.GONE);
                binding.layoutEditProfile.setVisibility(View.VISIBLE);

                UserModel riderModel = controller.getLoggedUser();
                if (riderModel != null) {
                    // "null" or empty paths leave the default image.
                    if (riderModel.getUProfileImagePath()!= null && !riderModel.getUProfileImagePath().equalsIgnoreCase("null") && !riderModel.getUProfileImagePath().equalsIgnoreCase(""))
                        binding.sideMProfileMage.setImageURI("https://rides.example/webservices/images/originals/" + riderModel.getUProfileImagePath());

                    binding.ridername.setText(riderModel.getUFname() + " " + riderModel.getULname());

                    String mobileNumber = riderModel.getUPhone();
                    // The country code is prefixed with + when present, for example code 44 and
                    // number 7700900123 give +447700900123.
                    if (riderModel.getCCode() != null && !riderModel.getCCode().equalsIgnoreCase("null") && !(riderModel.getCCode().trim()).isEmpty())
                        mobileNumber = "+" + riderModel.getCCode() + mobileNumber;
                    binding.tvMobileNumber.setText(mobileNumber);
                }
            } else {
                binding.layoutEditProfile.setVisibility(View.GONE);
                binding.btnSignIn.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log.e("MainScreenActivity", "setUserProfile: " + ex.getMessage(), ex);
        }
    }

    /**
     * Without a route, animates to the last fix at zoom 18; with a route, reframes its bounds with
     * 300 px padding.
     */
    private void getMyLocation() {
        try {
            checkLocationAccess();
            if (isRouteNotDraw && latitude != 0.0 && longitude != 0.0) {
                LatLng origin = new LatLng(latitude, longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(origin, 18);
                mMap.animateCamera(update);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(this.northeast);
                builder.include(this.southwest);
                mapCameraPositionMove(builder, 300);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retries with 50 px less padding each time animateCamera throws.
     */
    private void mapCameraPositionMove(LatLngBounds.Builder builder, int padding) {
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        } catch (Exception ex) {
            ex.printStackTrace();
            padding = padding - 50;
            mapCameraPositionMove(builder, padding);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item))
            return true;
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the adapter and by displayCategoriesData with an index into catList. It resets the
     * last-request coordinates, clears markers and share ride, shows share ride only when the
     * category allows it and rds is on, shows customize ride when the category has extras, then
     * requests drivers around the pickup.
     */
    @Override
    public void notifyCarTypeChange(int index) {
        lastlatitute = "0.0";
        lastlongitute = "0.0";
        selectedCategory = catList.get(index);
        catagorySt = selectedCategory.getCategoryId();
        isRefreshDrivers = false;
        clearDriverMarker();
        binding.cbShareRide.setChecked(false);
        //showing or hiding share ride
        if (selectedCategory.getIs_share() != null && selectedCategory.getIs_share().equals("1") && WebService.check("rds"))
            binding.cbShareRide.setVisibility(View.VISIBLE);
        else
            binding.cbShareRide.setVisibility(View.GONE);
        //show or hide customize ride
        if (selectedCategory.getIs_extras() != null && selectedCategory.getIs_extras().equals("1")) {
            binding.layoutCustomizeRide.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCustomizeRide.setVisibility(View.GONE);
        }
        //load drivers
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null && model.isPickUpSelected())
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
    }

    /**
     * Switches on the item's drawer id rather than its list position, because items are added
     * conditionally; account screens ask guests to sign in.
     */
    private void displayView(int position) {
        if (adapterNavDrawer != null) {

            Log.d("MainScreenActivity", "displayViewId: " + adapterNavDrawer.getNavId(position));
            switch (adapterNavDrawer.getNavId(position)) {
                case 1:
                    if (controller.getLoggedUser() != null) {
                        // booking history activity
                        Intent intent = new Intent(getApplicationContext(), TripHistoryActivity.class);
                        intent.putExtra("userid", controller.getLoggedUser().getUserId());
                        intent.putExtra("fbuserproimg", "");
                        intent.putExtra("whologin", "");
                        intent.putExtra("password", "");
                        startActivity(intent);
                    } else
                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
                case 2:
                    if (controller.getLoggedUser() != null) {
                        // emergency contacts activity
                        Intent emergency = new Intent(this, EmergencyContactsActivity.class);
                        // The second assignment decides which contacts screen opens.
                        emergency = new Intent(this, com.fenlaza.uberapps.activity.emergencyConstats.EmergencyContactsActivity.class);
                        emergency.putExtra("userid", controller.getLoggedUser().getUserId());
                        emergency.putExtra("fbuserproimg", "");
                        emergency.putExtra("whologin", "");
                        emergency.putExtra("password", "");
                        emergency.putExtra("accept", "");
                        emergency.putExtra("lat", String.valueOf(this.latitude));
                        emergency.putExtra("long", String.valueOf(this.longitude));
                        startActivity(emergency);
                    }
                    else
                        startPhoneAuth(REQUEST_CODE_GENERAL);

                    break;
                case 3:

                    Intent myIntent = new Intent();
                    // Shares the share_text constant through the system chooser.
                    String shareBody = controller.getConstantsValueForKeyEmpty("share_text");
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(myIntent, "Share"));
                    break;
                case 4:
                    shareToGMail(controller.getConstantsValueForKeyEmpty("support_email"), Localizer.getLocalizerString("k_9_s5_support_subject"), "");

                    break;
                case 5:

                    Intent languageChooser = new Intent(this, LanguageSelectionActivity.class);
                    startActivity(languageChooser);
                    break;
                case 6:

                    if (controller.getLoggedUser() != null) {
                        // Notification activity
                        Intent notificationIntent = new Intent(this, NotificationActivity.class);
                        startActivity(notificationIntent);
                    } else
                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
                case 7:
                    // Opens a new instance of this screen with pickup and drop cleared.
                    Intent history = new Intent(this, MainScreenActivity.class);
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    startActivity(history);
                    break;
                case 8:
                    if (controller.getLoggedUser() != null) {
                        if(WebService.check("ewl")) {
                            Intent wallet = new Intent(this, WalletActivity.class);
                            startActivity(wallet);
                        }
                    } else

                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
                case 9:
                    if (controller.getLoggedUser() != null) {
                        Intent paymentMethod = new Intent(this, PaymentMethodsActivity.class);
                        startActivity(paymentMethod);
                    } else
                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
                case 10:
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_2_s10_legal")).putExtra("url", "https://rides.example/policies-and-terms-conditions.php"));
                    break;
                case 11:
                    //Fare Info
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_2_s10_fare_info")).putExtra("url", controller.getSettingsValueForKeyEmpty("fare_policy_url")));
                    break;
                case 12:
                    if (controller.getLoggedUser() != null)
                        startActivity(new Intent(this, ReferEarnActivity.class));
                    else
                        startPhoneAuth(REQUEST_CODE_GENERAL);

                    break;
                case 13:
                    startActivity(new Intent(this, FavouriteDriversActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(this, FavouriteAddressesActivity.class));
                    break;
                case 15://chat us
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_chat")));
                    break;
                case 16:
                    if (controller.getLoggedUser() != null)
                        showdialog(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"));
                    else
                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
                case 17:
                    if (controller.getLoggedUser() != null)
                        showdialog(Localizer.getLocalizerString("k_s10_deactivate_msg"));
                    else
                        startPhoneAuth(REQUEST_CODE_GENERAL);
                    break;
            }

            // Every item closes the drawer after acting.
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    /**
     * Offers a top-up: the positive button opens AddMoneyActivity with the negative balance as
     * amt.
     */
    private void showWalletOutstanding(String message, double amount) {
        try {
            hideNotificationMessageDialog();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                startActivity(new Intent(this, AddMoneyActivity.class).putExtra("amt", amount));
            });
            dialog.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialogInterface, i) -> dialogInterface.dismiss());

            notificationMessageDialog = dialog.create();
            notificationMessageDialog.show();
        } catch (Exception ex) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + ex.getMessage(), ex);
        }
    }

    /**
     * Yes logs out when the message equals the exit text and deactivates otherwise, so the two
     * localized texts must differ.
     */
    private void showdialog(String message) {
        try {
            hideNotificationMessageDialog();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                try {
                    if (message.equalsIgnoreCase(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))) {
                        handleLogOut();
                    } else
                        handleDeactivateAccount();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            dialog.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialogInterface, i) -> dialogInterface.dismiss());

            notificationMessageDialog = dialog.create();
            notificationMessageDialog.show();
        } catch (Exception ex) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + ex.getMessage(), ex);
        }
    }

    /**
     * Sets active to 0 on the profile and logs out only on success.
     */
    private void handleDeactivateAccount() {
        showProgress();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("api_key", controller.getLoggedUser().getApiKey());
        headerMap.put("active", "0");
        headerMap.put("user_id", controller.getLoggedUser().getUserId());
        WebService.excuteRequest(this, headerMap, "https://rides.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess)
                    try {
                        handleLogOut();
                    } catch (Exception ignored) {
                    }
            }
        });


    }

    /**
     * Prefers an email app whose package ends with .gm or whose class name contains gmail; the
     * last match wins, and with none the system chooses.
     */
    private void shareToGMail(final String email, final String subject, final String emailText) {
        String emailBody = emailText;
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

        ResolveInfo best = null;
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        startActivity(emailIntent);
    }

    /**
     * Logs out on the server, then locally whatever the result, clears pickup and drop and returns
     * to the splash screen.
     */
    private void handleLogOut() {
        showProgress();
        DeviceTokenService.logout(controller, new DeviceTokenService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                MainScreenActivity.controller.logout();
                PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                if (model != null)
                    model.clearPickAndDropInfo();
                Intent ins = new Intent(getApplicationContext(), SplashScreenActivity.class);
                ins.putExtra("reLoadData", false);
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.trans_right_in, R.anim.trans_right_out).toBundle();
                startActivity(ins, bndlanimation);
                finish();
            }

        });
    }

    /**
     * Builds a new dialog when the previous one was discarded by hideProgress.
     */
    @Override
    public void showProgress() {
        try {
            if (dialog == null)
                dialog = new CustomProgressDialog(this);
            dialog.showDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is discarded on hide, so showProgress creates a new one next time.
     */
    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps the drawer toggle in step with configuration changes.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }



    /**
     * Replaces catList with the categories cached from the last category response; an empty cache
     * leaves it as is.
     */
    private void manageBottomSlider() {
        String response = controller.pref.getCatagoryResponce();
        try {
            if (!response.equals("")) {
                catList = parseJson.getCatgory(response);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The share ride toggle writes into the pickup model only once a city is known.
     */
    private void getAllView() {
        custom_horizontal_recycler_adapter = new Custom_Horizontal_Recycler_Adapter(catList, this, city, notifyCarTypeChangeCallback, index);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(MainScreenActivity.this, LinearLayoutManager.HORIZONTAL, false);

        binding.horizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        binding.horizontalRecyclerView.setAdapter(custom_horizontal_recycler_adapter);
        binding.tripProgressLayout.setVisibility(View.GONE);
        binding.cbShareRide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (city == null)
                return;
            if (controller.getPickDropSelectionModelObserver() != null)
                controller.getPickDropSelectionModelObserver().isRideSharing = isChecked;
        });
        binding.picupButton.setVisibility(View.VISIBLE);


    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Driver polling runs only while the screen is visible; onPause stops it.
        repeatTimerManagerNearByDriver.startRepeatCall();
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
        if (controller.getLoggedUser() != null) {
            Log.e("tripRunnnigSttats", controller.pref.getTripRunningStatus() + "");
            // A running trip is handed to HelperMethods with the push receiver; then a stored
            // request resumes waiting and any other status is polled once.
            if (controller.pref.getTripRunningStatus()) {
                HelperMethods.manageTripStatus(this, controller.pref.getTripStatus(), mNotificationReceiver);
            }
            String tripStatus = controller.pref.getTripStatus();
            if (tripStatus != null) {
                if (tripStatus.equals("request")) {
                    callTrip();
                } else {
                    callTripStatusApi();
                }
            }
        }
        // Refreshes the recent address list if it was open when the screen paused.
        if (headerBinding != null && headerBinding.layoutRecentAddresses != null && headerBinding.layoutRecentAddresses.getVisibility() == View.VISIBLE) {
            mainScreenSearchingHelper.showRecentDropAddresses();
        }
        setUserProfile();
        startAdManager();
    }

    /**
     * Called when the activity is going into the background.
     */
    @Override
    public void onPause() {
        Log.e("MainScreenActivity", "activity is paused");
        repeatTimerManagerNearByDriver.stopRepeatCall();
        // The date picker is dismissed so it does not outlive the paused screen.
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        }
        stopAdTimer();
        super.onPause();
    }

    /**
     * Requests fares for every category of the city for the current pickup and drop, sending the
     * route polyline, distance, rounded minutes, optional promo, extra options, suburb and
     * airport. The response maps category id to an estimate stored on each category, and a promo
     * argument marks the coupon applied. Ignored without a city or while another estimate runs;
     * without both points old estimates are wiped.
     */
    protected void fareEstimate(String promoId) {
        if (city == null)
            return;
        if (isEstimateLoading) {
            return;
        }
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModel == null || pickDropSelectionModel.pickUpLatLng == null || pickDropSelectionModel.dropUpLatLng == null) {
            removeEstimate();
            return;
        }

        // Route distance in the city's unit.
        double distanceInCurrentCity = controller.convertDistanceKmToUnit(distanceCover * 0.001, city.getCityId());
        showProgress();

        Map<String, String> map = new HashMap<>();
        if (controller.getLoggedUser() != null) {
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("user_id", controller.getLoggedUser().getUserId());
        }
        map.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float) distanceInCurrentCity));
        map.put("trip_scheduled_drop_lat", String.valueOf(pickDropSelectionModel.dropUpLatLng.latitude));
        map.put("trip_scheduled_drop_lng", String.valueOf(pickDropSelectionModel.dropUpLatLng.longitude));
        map.put("trip_scheduled_pick_lat", String.valueOf(pickDropSelectionModel.pickUpLatLng.latitude));
        map.put("trip_scheduled_pick_lng", String.valueOf(pickDropSelectionModel.pickUpLatLng.longitude));
        map.put("trip_to_loc", pickDropSelectionModel.dropAddress);
        map.put("trip_from_loc", pickDropSelectionModel.getPickupAddress());
        // Estimate time is the current server time, not a ride later date.
        map.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        if (overviewPolylineJson != null && !overviewPolylineJson.isEmpty() && !overviewPolylineJson.equalsIgnoreCase("null"))
            map.put("polyline", overviewPolylineJson);

        // Round the trip time up to a whole minute
        if (minuts - (int) minuts > 0)
            minuts = (int) minuts + 1;

        // trip_hrs carries minutes, already rounded up.
        map.put("trip_hrs", String.format(Locale.ENGLISH, "%.02f", (float) minuts));

        if (promoId != null)
            map.put("promo_code", promoId);

        if (selectedExtraOptionIDs != null && selectedExtraOptionIDs.size() > 0) {
            String valueString = Utils.getListDataInCommaSepString(selectedExtraOptionIDs);
            map.put("extra_options", valueString);
        }
        if (pickDropSelectionModel.pickUpAddressSuburb != null) {
            map.put("trip_suburb", pickDropSelectionModel.pickUpAddressSuburb);
        }
        map.put("city_id", city.getCityId());
        if (city.getAirports() != null && city.getAirports().size() > 0) {
            Airport airportEntity = Airport.isInAirport(city.getAirports(), setLocationData(pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, 0));
            if (airportEntity != null) {
                map.put("airport_id", airportEntity.getAirportId());
            }
        }

        isEstimateLoading = true;
        WebService.excuteRequest(this, map, "https://app.taxi-service.example/webservices/1.1.0/index.php/tripapi/estimatetripfare", (resultObj, success, error) -> {
            hideProgress();
            isEstimateLoading = false;
            if (success) {
                try {
                    JSONObject headerObj = new JSONObject(resultObj.toString());
                    JSONObject response = headerObj.getJSONObject("response");
                    for (int i = 0; i < catList.size(); i++) {
                        // A category missing from the response throws here; the catch then skips
                        // the coupon update and the list refresh.
                        String value = response.getString(catList.get(i).getCategoryId());
                        EstimateFareModel model = new Gson().fromJson(value, EstimateFareModel.class);
                        catList.get(i).setEstimateFareModel(model);
                    }
                    cancelEnterPromoLayout();
                    if (promoId != null) {
                        binding.applyCoupon.setImageResource(R.drawable.coupon_icons_applied);
                        binding.removePromo.setVisibility(View.VISIBLE);
                    } else if (promoId == null) {
                        binding.applyCoupon.setImageResource(R.drawable.coupon_icons);
                        binding.removePromo.setVisibility(View.GONE);
                    }
                    if (custom_horizontal_recycler_adapter != null)
                        custom_horizontal_recycler_adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the driver call to the UI thread when the change check passes or isRefreshDrivers is
     * set.
     */
    public void getNearByDriver(String cat_id, double lat, double lng, boolean iszooom) {

        if (!this.lastlatitute.equals(String.valueOf(lat)) && !this.lastlongitute.equals(String.valueOf(lng)) && !this.lastcatagory.equals(cat_id)) {
            runOnUiThread(() -> callDriverApi(cat_id, iszooom, lat, lng));
        } else if (isRefreshDrivers) {
            runOnUiThread(() -> callDriverApi(cat_id, iszooom, lat, lng));
        }
    }

    /**
     * Cancels any earlier request, picks the signed-in or guest endpoint with or without an
     * airport id, and on success replaces driverList and draws drivers around the pickup when set,
     * else around the given point. The poll is re-armed after success and after any failure that
     * was not a cancel. Offline or without a city it does nothing.
     */
    private void callDriverApi(String cat_id, boolean iszooom, double lat, double lng) {
        if (!controller.isOnline(this)) {
            return;
        }
        if (city != null) {
            Log.d("MainScreenActivity", "callDriverApi: cit_id: " + city.getCityId());
            Log.d("MainScreenActivity", "callDriverApi: cit_name: " + city.getCity_name());
            // Search radius comes from the driver_radius constant.
            String redius = controller.getConstantsValueForKey("driver_radius");
            lastcatagory = cat_id;
            lastlatitute = String.valueOf(latitude);
            lastlongitute = String.valueOf(longitude);
            System.out.println(" GetNearByDriver Called : ");

            APIInterface apii = APIClient.getClient().create(APIInterface.class);
            cancelNearByDriverApiCall();
            String airport_id = "";
            if (city.getAirports() != null && city.getAirports().size() > 0) {
                Airport airportEntity = Airport.isInAirport(city.getAirports(), setLocationData(lat, lng, 0));
                if (airportEntity != null) {
                    airport_id = airportEntity.getAirportId();
                }
            }
            if (controller.getLoggedUser() != null) {
                if (airport_id.isEmpty()) {
                    driverResponseCall = apii.getNearDrivers1(controller.getLoggedUser().getApiKey(),
                            String.valueOf(lat), String.valueOf(lng), redius, city.getCityId());
                } else {
                    driverResponseCall = apii.getNearDrivers1(controller.getLoggedUser().getApiKey(),
                            String.valueOf(lat), String.valueOf(lng), redius, city.getCityId(), airport_id);
                }
            } else {
                if (airport_id.isEmpty()) {
                    driverResponseCall = apii.getNearDrivers2(String.valueOf(lat), String.valueOf(lng), redius, city.getCityId());
                } else {
                    driverResponseCall = apii.getNearDrivers2(String.valueOf(lat), String.valueOf(lng), redius, city.getCityId(), airport_id);
                }
            }
            driverResponseCall.enqueue(new retrofit2.Callback<DriverResponse>() {
                @Override
                public void onResponse(Call<DriverResponse> call, retrofit2.Response<DriverResponse> response) {
                    if (response.isSuccessful()) {
                        driverList = response.body().getDrivers();
                        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                        if (pickDropSelectionModel.isPickUpSelected()) {
                            displayDriversOnMap(cat_id, iszooom, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude);
                        } else {
                            displayDriversOnMap(cat_id, iszooom, lat, lng);
                        }
                    }

                    if (repeatTimerManagerNearByDriver.isRunning()) {
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                    }
                }

                @Override
                public void onFailure(Call<DriverResponse> call, Throwable t) {
                    if (!call.isCanceled() && repeatTimerManagerNearByDriver.isRunning()) {
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                    }
                }
            });
        }
    }

    /**
     * Cancelling makes Retrofit report the old call as cancelled, so its late answer is ignored.
     */
    private void cancelNearByDriverApiCall() {
        if (driverResponseCall != null) {
            driverResponseCall.cancel();
            driverResponseCall = null;
        }
    }

    /**
     * Non-cancelable retry alert for missing categories; retry fetches again only while no
     * category response has succeeded.
     */
    private void showAppWillNotWorkProperly() {
        try {
            if (alertDialogAppWillNotWorkProperly == null || !alertDialogAppWillNotWorkProperly.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                builder.setMessage(Localizer.getLocalizerString("k_18_s4_api_retry_msg"));
                builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_retry"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (!isCategoryLoaded && city != null) {
                                    getcategory(city.getCityId());
                                }
                            }
                        });
                alertDialogAppWillNotWorkProperly = builder.create();
                alertDialogAppWillNotWorkProperly.show();
            }
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showAppWillNotWorkProperly: " + e.getMessage(), e);
        }
    }

    /**
     * Removes every driver marker from the map and empties the id map; errors from markers already
     * gone are ignored.
     */
    public void clearDriverMarker() {
        if (markers == null)
            return;

        for (Marker marker : markers.values()) {
            if (marker != null)
                try {
                    marker.remove();
                } catch (Exception e) {

                }
        }
        markers.clear();
    }

    /**
     * Syncs markers with nearby drivers. No drivers clears them, and the whole map when no route
     * shows; a category change rebuilds them; otherwise vanished drivers lose their marker and
     * others move and rotate. New drivers get a marker whose icon loads from the category. The
     * route's start marker is removed after drawing.
     */
    private void displayDriversOnMap(String cat_id, boolean iszooom, double lat, double lng) {
        boolean isCategoryChanged = false;
        if (!lastCategoryDrivers.equals(cat_id)) {
            lastCategoryDrivers = cat_id;
            isCategoryChanged = true;
        }
        if (custom_horizontal_recycler_adapter != null)
            custom_horizontal_recycler_adapter.setDriverList(driverList);

        if (getNearByDriverList().size() == 0) {
            clearDriverMarker();
            if (isRouteNotDraw == true) {
                routes = null;
                mMap.clear();
            }
        } else {
            if (isCategoryChanged) {
                clearDriverMarker();
            } else {
                // Remove markers of drivers that are no longer nearby
                ArrayList<String> removeList = new ArrayList<>();
                for (String driver_id : markers.keySet()) {
                    boolean ishave = false;
                    for (DriverModel driver : getNearByDriverList()) {
                        if (driver_id != null && driver != null && driver.getDriver_id() != null
                                && driver_id.equals(driver.getDriver_id())) {
                            ishave = true;
                        }
                    }
                    if (!ishave) {
                        removeList.add(driver_id);
                    }
                }
                for (String remove_driver_id : removeList) {
                    if (markers.get(remove_driver_id) != null) {
                        markers.get(remove_driver_id).remove();
                    }
                    markers.remove(remove_driver_id);
                }
            }
            LatLngBounds.Builder builder;
            builder = new LatLngBounds.Builder();

            for (DriverModel driver : getNearByDriverList()) {
                if (catagorySt != null) {
                    if (driver != null) {
                        if (!catagorySt.equals("0")) {
                            if (lat != 0 && lng != 0) {
                                if (driver.getDriver_id() != null) {
                                    // Driver coordinates and heading arrive as strings; an empty
                                    // or "null" heading means 0.
                                    LatLng latLng = new LatLng(Double.parseDouble(driver.getD_lat()), Double.parseDouble(driver.getD_lng()));
                                    float degree = 0;
                                    if (driver.getD_degree() != null && !driver.getD_degree().equals("") && !driver.getD_degree().equals("null")) {
                                        degree = Float.parseFloat(driver.getD_degree());
                                    }
                                    builder.include(latLng);

                                    if (!markers.containsKey(driver.getDriver_id()) || markers.get(driver.getDriver_id()) == null) {
                                        // Added with a transparent placeholder icon, so nothing
                                        // shows until the category icon has loaded.
                                        Marker markernearestdriver = mMap.addMarker(new MarkerOptions().position(latLng).rotation(degree).icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.transparent15x15)));
                                        setDriversMarkerIcon(catagorySt, markernearestdriver);
                                        // Centred anchor, so rotation turns the car about its
                                        // middle.
                                        markernearestdriver.setAnchor(0.5f, 0.5f);
                                        markers.put(driver.getDriver_id(), markernearestdriver);
                                    } else {
                                        markers.get(driver.getDriver_id()).setPosition(latLng);
                                        markers.get(driver.getDriver_id()).setRotation(degree);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Zooms to the rider's fix only when asked and no route is drawn.
            if (iszooom && isRouteNotDraw == true) {
                LatLng latLng = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
            try {
                if (markerPickup != null)
                    markerPickup.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Finds the category in the cached response and loads its map icon, joining relative paths to
     * the server base; an unknown category or a null type uses the bundled car image.
     */
    private void setDriversMarkerIcon(String carType, Marker marker) {
        String img_url = null;
        if (carType != null && marker != null) {
            ParseJson parseJson = new ParseJson(this);
            ArrayList<Catagories> catgoryData = parseJson.getCatgory(controller.pref.getCatagoryResponce());
            Catagories categoryData = null;
            if (catgoryData != null) {
                for (Catagories category : catgoryData) {
                    if (category.getCategoryId().equalsIgnoreCase(carType)) {
                        categoryData = category;
                        break;
                    }
                }
            }
            if (categoryData != null) {
                String imagePath = categoryData.getCat_map_icon_path();
                if (imagePath != null && !imagePath.startsWith("http")) {
                    img_url = "https://app.taxi-service.example/" + imagePath;
                } else {
                    img_url = imagePath;
                }
                loadUserImage(img_url, marker);
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view_1));
            }
        } else if (marker != null)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view_1));
    }


    /**
     * Loads the icon through Volley's image loader; on error the bundled car image is used.
     */
    public void loadUserImage(String img_url, final Marker marker) {
        Log.d("MainScreenActivity", "loadUserImage: " + img_url);
        ImageLoader imageLoader = VolleySingleton.getInstance().getImageLoader();
        imageLoader.get(img_url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                if (response.getBitmap() != null) {
                    Bitmap yourBitmap = response.getBitmap();
                    setCurrentLocationMarkerImage(MainScreenActivity.this, yourBitmap, marker);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MainScreenActivity", "Error while loading image.");
                setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
            }
        });
    }

    /**
     * Falls back to the bundled car bitmap, then wraps it in the car view before setting the icon.
     */
    private void setCurrentLocationMarkerImage(Context context, Bitmap yourBitmap, Marker marker) {
        if (marker != null) {
            Bitmap dest;
            if (yourBitmap == null) {
                dest = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view_1);
            } else {
                dest = yourBitmap;
            }
            dest = createDrawableFromView(context, dest);
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(dest));
            } catch (Exception e) {
                Log.e("MainScreenActivity", "setCurrentLocationMarkerImage: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Renders the bitmap inside the car location layout off screen, then scales the result so its
     * longer side becomes 56 dp, keeping the aspect ratio. For example a 200x100 px render with 56
     * dp equal to 168 px scales by 0.84 to 168x84.
     */
    public Bitmap createDrawableFromView(Context mContext, Bitmap bmp) {

        CarLocationViewBinding binding = CarLocationViewBinding.inflate(
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (binding != null) {
            binding.ivCar.setImageBitmap(bmp);
        }

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        binding.getRoot().measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        binding.getRoot().layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        binding.getRoot().buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(binding.getRoot().getMeasuredWidth(), binding.getRoot().getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        binding.getRoot().draw(canvas);

        float MIN_IMAGE_DISPLAY_SIZE = Utils.dpToPx(56, mContext);

        float minDimen = Math.min((MIN_IMAGE_DISPLAY_SIZE / bitmap.getWidth()), (MIN_IMAGE_DISPLAY_SIZE / bitmap.getHeight()));

        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * minDimen), Math.round(bitmap.getHeight() * minDimen), true);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The built-in my-location button stays off; imgMyLocation replaces it.
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (mMap != null) {

            showDefaultLocation();
            // On camera idle: hides the recent addresses and shows the my-location button only
            // when the camera centre is more than 30 m from the last fix. Outside any city, driver
            // markers are cleared.
            mMap.setOnCameraIdleListener(() -> {

                headerBinding.layoutRecentAddresses.setVisibility(View.GONE);
                LatLng midLatLng = mMap.getCameraPosition().target;
                double latitudeNew = midLatLng.latitude;
                double longitudeNew = midLatLng.longitude;
                Location newLocation = new Location("Current Loc");
                newLocation.setLatitude(latitudeNew);
                newLocation.setLongitude(longitudeNew);
                binding.imgMyLocation.setVisibility(View.VISIBLE);

                if (mCurrentLocation != null) {
                    if (mCurrentLocation.distanceTo(setLocationData(midLatLng.latitude, midLatLng.longitude, mMap.getCameraPosition().bearing)) > 30) {
                        binding.imgMyLocation.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgMyLocation.setVisibility(View.GONE);
                    }
                }
                if (city == null) {
                    clearDriverMarker();
                }
            });

            mMap.getUiSettings().setMyLocationButtonEnabled(false);

            try {
                // Customize the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, R.raw.uberstyle));

                if (!success) {
                    Log.e("MainScreenActivity", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("MainScreenActivity", "Can't find style. Error: ", e);
            }

            // Without permission the map's location layer is left untouched.
            if (!Utils.hasLocationPermission(this)) {
                return;
            }
            mMap.setMyLocationEnabled(false);
        }
    }

    /**
     * Without a usable fix, starts the camera at zoom 8 on, in order: the user's stored
     * coordinates, also adopted as the current location; the def_location constant written as
     * lat|lng; or a geocoded country from Utils.getDetectedCountry with Delhi, India passed as the
     * fallback. Any failure is logged and the camera stays where it is.
     */
    private void showDefaultLocation() {

        try {

            String def_location = controller.getConstantsValueForKeyEmpty("def_location");

            if (mCurrentLocation == null || mCurrentLocation.getLatitude() == 0 || mCurrentLocation.getLongitude() == 0) {
                double userLatitude = Double.parseDouble(controller.getLoggedUser().getULat());
                double userLongitude = Double.parseDouble(controller.getLoggedUser().getULng());

                if (userLatitude != 0.0 && userLongitude != 0.0) {
                    mCurrentLocation = setLocationData(userLatitude, userLongitude, 0);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude), 8));
                } else {
                    if (!def_location.isEmpty() && def_location.contains("|")) {
                        String[] latlong = def_location.split("\\|");
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1])), 8));
                    }else {
                        String address = "Delhi, India";
                        // Get the detected country address
                        address = Utils.getDetectedCountry(this, address);

                        LatLng latLng = getLocationFromAddressString(address);

                        Log.d("MainScreenActivity", "onMapReadyFunction: "+latLng);

                        if (latLng != null) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));
                        }
                    }

                }

            }
        }catch (Exception e){
            Log.e("MainScreenActivity", "onMapReady: "+e.getMessage(),e);
        }

    }
    /**
     * Geocodes one result; an empty list throws inside the try, so the method returns null.
     */
    private LatLng getLocationFromAddressString(String address) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addressList;

        try {
            addressList = geocoder.getFromLocationName(address, 1);
            if (addressList != null) {
                Address location = addressList.get(0);
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores the routes; an empty result or one without points resets the pickup. Otherwise it
     * sets traffic, duration text, polyline, distance and minutes, places start and end markers,
     * draws and animates the line and zooms to it, then estimates fares with the city's promo when
     * no trip exists yet.
     */
    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {

        this.routes = routes;

        if (routes == null || routes.size() == 0 || routes.get(0).points == null || routes.get(0).points.size() == 0 || Utils.isNullOrEmpty(routes.get(0).encodedPoints)) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"), Toast.LENGTH_SHORT).show();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            return;
        }

        getTrafficStatus(routes);
        timeDuration = routes.get(0).duration.text;
        overviewPolylineJson = routes.get(0).encodedPoints;
        List<Marker> originMarkers = new ArrayList<>();
        List<Marker> destinationMarkers = new ArrayList<>();
        // Switches the screen into route mode; see isRouteNotDraw.
        isRouteNotDraw = false;
        for (Route route : routes) {
            distanceCover = route.distance.value;
            // Seconds to minutes, for example 930 s gives 15.5, later rounded up to 16.
            minuts = ((double) route.duration.value / 60);
            binding.picupButton.setVisibility(View.VISIBLE);
            originMarkers.add(mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_15))
                    .title(route.startAddress)
                    .position(route.startLocation)));
            destinationMarkers.add(mMap.addMarker(new MarkerOptions()
                    .title(route.endAddress)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_25))
                    .position(route.endLocation)));
            binding.llCenterLayout.setVisibility(View.GONE);
            isUpdatedLocation = false;
            drawPolyLineAndAnimateCar(route);
            setRouteZoomOnMap(route);
        }

        if (createdTrip == null) {
            fareEstimate(controller.getPromoCodesForCity(city.getCityId()));
        }
    }

    /**
     * Draws the full route in grey and a black line over it that grows from start to end over 2 s,
     * replayed every 2 s after a 3 s wait.
     */
    private void drawPolyLineAndAnimateCar(Route route) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : route.points) {
            builder.include(latLng);
        }

        LatLngBounds bounds = builder.build();
        int padding = 2;
        // Tight 2 px framing first; setRouteZoomOnMap then animates to the route bounds with 300
        // px.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mMap.animateCamera(cu);

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.GRAY);
        polylineOptions.width(18);
        polylineOptions.startCap(new RoundCap());
        polylineOptions.endCap(new RoundCap());
        polylineOptions.jointType(JointType.ROUND);
        polylineOptions.addAll(route.points);
        Polyline greyPolyLine = mMap.addPolyline(polylineOptions);

        PolylineOptions blackPolylineOptions = new PolylineOptions();
        blackPolylineOptions.width(18);
        blackPolylineOptions.color(Color.BLACK);
        blackPolylineOptions.startCap(new RoundCap());
        blackPolylineOptions.endCap(new RoundCap());
        blackPolylineOptions.jointType(JointType.ROUND);

        Polyline blackPolyline = mMap.addPolyline(blackPolylineOptions);

        ValueAnimator polylineAnimator = ValueAnimator.ofInt(0, 100);
        polylineAnimator.setDuration(2000);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        polylineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                List<LatLng> points = greyPolyLine.getPoints();
                int percentValue = (int) animation.getAnimatedValue();
                int size = points.size();
                // Share of points shown, for example 40 percent of 250 points draws the first 100.
                int newPoints = (int) (size * (percentValue / 100.0f));
                List<LatLng> p = points.subList(0, newPoints);
                blackPolyline.setPoints(p);
            }
        });

        polylineAnimator.start();


        // Flat start marker, removed once drivers are drawn.
        markerPickup = mMap.addMarker(new MarkerOptions()
                .position(route.points.get(0))
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

        // handlerRoute is static and replaced here, so any earlier route loop is removed from the
        // old handler first.
        if (handlerRoute != null && ruteRunnable != null) {
            handlerRoute.removeCallbacks(ruteRunnable);
        }
        handlerRoute = new Handler();
        index = -1;
        ruteRunnable = new Runnable() {
            @Override
            public void run() {
                polylineAnimator.start();
                Log.e("running route handler", "yes");
                handlerRoute.postDelayed(this, 2000);
            }
        };
        handlerRoute.postDelayed(ruteRunnable, 3000);

    }

    private float getBearing(LatLng startPos, LatLng finalPos) {
        double lat = Math.abs(startPos.latitude - finalPos.latitude);
        double lng = Math.abs(startPos.longitude - finalPos.longitude);

        if (startPos.latitude < finalPos.latitude && startPos.longitude < finalPos.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (startPos.latitude >= finalPos.latitude && startPos.longitude < finalPos.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (startPos.latitude >= finalPos.latitude && startPos.longitude >= finalPos.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (startPos.latitude < finalPos.latitude && startPos.longitude >= finalPos.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        } else {
            return -1;
        }
    }


    /**
     * Runs only with a network and a signed-in user, and not while another screen's result is
     * awaited. Refreshes the profile, device token and favourite drivers, asks for an emergency
     * contact, updates the unread badge, then recovers the trip: request resumes waiting; a
     * no-trip status looks for a pending trip; a stored trip outside a push launch goes to
     * navigation or, if expired, the busy alert; otherwise it looks for an unpaid cancelled trip.
     */
    private void reSignIn() {
        if (isWaitingForActivityResult) {
            return;
        }
        if (!isNetworkConnected() && controller.getLoggedUser() != null) {
            showProgress();
            controller.getUserProfile((o, success, error) -> {
                hideProgress();
                if (success) {
                    // From now on internetRefresh no longer restarts the screen.
                    isResignInCalled = true;
                    List list = UserModel.parseResponseModelList(o.toString(), UserModel.class);
                    if (list.size() > 0) {
                        controller.setLoggedUser((UserModel) list.get(0));
                        setUserProfile();
                        updateDeviceToken();
                        if (WebService.check("efd")) {
                            getFavouriteDrivers();
                        }
                        if (!isWaitingForActivityResult) {
                            checkEmergencyContact((UserModel) list.get(0), REQUEST_CODE_GENERAL);
                        }

                        // Unread count arrives as a string; the badge hides at zero.
                        int unreadCount = Integer.parseInt(controller.getLoggedUser().getUnreadNoti());
                        binding.layoutNotification.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                        binding.tvNotificationCount.setText(unreadCount + "");

                        TripHistoryModel model = DataParser.parseSingleTrip(controller.pref.getTripResponce());
                        String tripStatus = controller.pref.getTripStatus();
                        if (tripStatus != null) {
                            if (tripStatus.equals("request")) {
                                callTrip();
                            } else if (checkStatusForNoTrip()) {
                                controller.pref.setTripRunningStatus(false);
                                controller.pref.setTripStatus("no");
                                controller.pref.setTripResponce("");
                                controller.pref.setLogData("[]");
                                getPendingTrip();
                            } else {
                                if (model != null && model.getTripId() != null && !checkStatusForNoTrip()) {
                                    // A push launch is left to the status dialog instead.
                                    if (!controller.isPush()) {
                                        if (tripStatus.equals("accept")) {
                                            try {
                                                repeatTimerManagerNearByDriver.stopRepeatCall();
                                            } catch (Exception e) {
                                            }
                                            if (mNotificationReceiver != null)
                                                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
                                            if (model != null && model.getTripId() != null) {
                                                startFragmentRouteNavigation();
                                            } else {
                                                getTripByID();
                                            }
                                        } else if (tripStatus.equals("expired")) {
                                            showDriverNotFountAlert();
                                        } else {
                                            startFragmentRouteNavigation();
                                        }
                                    }
                                } else {
                                    controller.pref.setTripRunningStatus(false);
                                    controller.pref.setTripStatus("no");
                                    controller.pref.setTripResponce("");
                                    controller.pref.setLogData("[]");
                                    getRiderCanceledTrips();
                                }
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * Blocks reSignIn while the picker is open; the result says whether a card hold is still
     * needed.
     */
    private void showFavDriverSelectionPage(boolean isStripeBooking) {
        isWaitingForActivityResult = true;
        startActivityForResult(new Intent(MainScreenActivity.this, FavouriteDriverSelectionActivity.class)
                .putExtra("categoryId", catagorySt)
                .putExtra("callCardPaymentHold", isStripeBooking), REQUEST_CODE_FAV_DRIVER_SELECTION);
    }

    /**
     * Caches the raw favourite driver response, read later by getFavDriversResponse for each
     * category.
     */
    private void getFavouriteDrivers() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        HashMap<String, String> postparams = new HashMap();
        postparams.put("user_id", controller.getLoggedUser().getUserId());
        postparams.put("api_key", controller.getLoggedUser().getApiKey());
        WebService.excuteRequestWithNoAlert(this, postparams, "https://api.ridebooking.example/webservices/1.1.0/index.php/favouritedriverapi/getfavouritedrivers", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                controller.pref.setFavDriversResponse((String) response);
            }
        });
    }

    /**
     * Opens the contacts screen in first-time mode when no first contact is stored; its result
     * returns with the same request code.
     */
    private void checkEmergencyContact(UserModel userModel, int requestCode) {
        String[] phoneNumbers = null;
        if (userModel != null && userModel.getEmergencyContact1() != null && !userModel.getEmergencyContact1().equalsIgnoreCase("null")) {
            String[] numbers = userModel.getEmergencyContact1().split("\\|");
            if (numbers.length > 0 && !numbers[0].trim().isEmpty()) {
                phoneNumbers = numbers;
            }
        }

        if (phoneNumbers == null) {
            new Intent(MainScreenActivity.this, EmergencyContactsActivity.class);
            Intent emergencyIntent = new Intent(getApplicationContext(), com.fenlaza.uberapps.activity.emergencyConstats.EmergencyContactsActivity.class);
            emergencyIntent.putExtra("isFirstTime", true);
            isWaitingForActivityResult = true;
            startActivityForResult(emergencyIntent, requestCode);
        }

    }

    /**
     * With no card chosen, opens payment selection. A wallet covering the fare books directly,
     * except that ride later with favourite drivers picks a driver first. Otherwise a card hold
     * precedes booking when eca is on; ride later with favourites picks the driver first and the
     * hold follows the pick.
     */
    private void checkPaymentMethod(boolean isRideLater) {
        if (selectedPaymentMethod != null) {
            // For example wallet 30 and fare 25.5 take the wallet path; wallet 10 takes the card
            // path.
            if (Double.parseDouble(controller.getLoggedUser().getUWallet()) >= Double.parseDouble(selectedCategory.getEstimateFareModel().getTripPayAmount())) {
                if (isRideLater) {
                    if (controller.getFavDriversResponse(catagorySt).size() > 0) {
                        showFavDriverSelectionPage(false);
                    } else {
                        afterPaymentHolderBookingProcess(isRideLater, null, null);
                    }
                } else {
                    afterPaymentHolderBookingProcess(isRideLater, null, null);
                }
            } else {
                if (isRideLater) {
                    if (controller.getFavDriversResponse(catagorySt).size() > 0) {
                        showFavDriverSelectionPage(true);
                    } else if (WebService.check("eca")) {
                        cardPaymentHold(isRideLater, selectedPaymentMethod, selectedCategory.getEstimateFareModel().getTripPayAmount(), null);
                    } else {
                        afterPaymentHolderBookingProcess(isRideLater, null, null);
                    }
                } else {
                    if (WebService.check("eca")) {
                        cardPaymentHold(isRideLater, selectedPaymentMethod, selectedCategory.getEstimateFareModel().getTripPayAmount(), null);
                    } else {
                        afterPaymentHolderBookingProcess(isRideLater, null, null);
                    }
                }
            }
        } else {
            openPaymentMethodsSelection(isRideLater, true);
        }
    }

    /**
     * endAddress carries the payment intent id or null, not an address, and becomes pay_intent.
     */
    private void afterPaymentHolderBookingProcess(boolean isRideLater, String endAddress, DriverModel favDriver) {
        if (isRideLater) {
            startTripApiForRideLater(endAddress, favDriver);
        } else {
            bookingConfirmaiton(endAddress);
        }
    }

    /**
     * An empty text shows the localized select prompt.
     */
    private void setSelectedCardText(String text) {
        if (!text.isEmpty()) {
            binding.cardNumber.setText(text);
        } else {
            binding.cardNumber.setText(Localizer.getLocalizerString("k_r29_s8_select"));
        }
    }

    /**
     * Google Pay shows its mark and label; other methods show the card icon and the given text.
     */
    private void setSelectedCardDetails(String cardDetails) {
        if (selectedPaymentMethodGoogle) {
            binding.cardImage.setImageResource(R.drawable.ic_google_pay_mark);
            setSelectedCardText(getString(R.string.google_pay));
        } else {
            binding.cardImage.setImageResource(R.drawable.card_icon);
            setSelectedCardText(cardDetails);
        }
    }

    /**
     * Resets the selection, then looks up the profile's saved method among the customer's cards
     * and selects it when found. The listener is told success once the lookup ends, even when it
     * failed.
     */
    public void setCardData(WebService.DeviceTokenServiceListener deviceTokenServiceListener) {
        selectedPaymentMethod = null;
        selectedPaymentMethodGoogle = false;
        setSelectedCardDetails("");
        if (controller.getLoggedUser() != null && controller.getLoggedUser().getPay_method() != null) {
            getCardFromPaymentMethod(controller.getLoggedUser().getPay_method(), (response, success, error) -> {
                if (success) {
                    PaymentMethod paymentMethods = new Gson().fromJson(response.toString(), PaymentMethod.class);
                    if (controller != null && controller.getLoggedUser() != null && controller.getLoggedUser().getPay_method() != null) {
                        for (int i = 0; i < paymentMethods.getData().size(); i++) {
                            Data paymentMethod = paymentMethods.getData().get(i);
                            if (paymentMethod.getId() != null && paymentMethod.getId().equals(controller.getLoggedUser().getPay_method())) {
                                selectedPaymentMethod = paymentMethod.getId();
                                selectedPaymentMethodGoogle = Utils.getIsGooglePayment(paymentMethod);
                                setSelectedCardDetails(String.format("***%s", paymentMethod.getCard().getLast4()));
                                break;
                            }
                        }
                    }
                    if (selectedPaymentMethod == null) {
                        selectedPaymentMethodGoogle = false;
                        setSelectedCardDetails("");
                    }
                } else {
                    selectedPaymentMethod = null;
                    selectedPaymentMethodGoogle = false;
                    setSelectedCardDetails("");
                }
                if (deviceTokenServiceListener != null) {
                    deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, true, null);
                }
            });
        } else {
            selectedPaymentMethod = null;
            selectedPaymentMethodGoogle = false;
            setSelectedCardDetails("");
            if (deviceTokenServiceListener != null) {
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, true, null);
            }
        }
    }

    /**
     * Lists up to 100 card payment methods of the Stripe customer, authorized with the secret key,
     * and passes the raw JSON or the error to the listener.
     */
    private void getCardFromPaymentMethod(String LBData, WebService.DeviceTokenServiceListener deviceTokenServiceListener) {

        showProgress();

        String url = String.format("https://api.stripe.com/v1/payment_methods?customer=%s&type=card&limit=100", controller.getStripeCustomerId());
        StringRequest request = new StringRequest(Request.Method.GET, url,

                response -> {

                    hideProgress();
                    Log.d("MainScreenActivity", "onResponse: " + response);
                    if (deviceTokenServiceListener != null) {
                        deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
                    }

                },

                error -> {

                    hideProgress();
                    Log.d("MainScreenActivity", "onErrorResponse: " + error);
                    if (error != null) {
                        Log.d("MainScreenActivity", "onErrorResponse: " + error.networkResponse);
                        if (error.networkResponse != null) {
                            Log.d("MainScreenActivity", "onErrorResponse: " + new String(error.networkResponse.data));
                        }
                    }
                    if (deviceTokenServiceListener != null) {
                        deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
                    }


                }) {

            @Override
            public Map<String, String> getHeaders() {

                String skey = controller.getConstantsValueForKey(controller.getSkey());
                final String base64EncodedCredentials =
                        Base64.encodeToString((skey + ":").getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Basic " + base64EncodedCredentials);

                return params;
            }

        };
        WebService.excuteRequest(MainScreenActivity.this, request);
    }

    /**
     * Sends the device token saved in the ah_firebase preferences, with type Android, when one
     * exists; otherwise only the ids are sent.
     */
    private void updateDeviceToken() {

        Map<String, String> postParam = new HashMap<>();
        postParam.put("api_key", controller.getLoggedUser().getApiKey());
        postParam.put("user_id", controller.getLoggedUser().getUserId());
        String saveDiceToken = getSaveDiceToken();
        if (saveDiceToken != null) {
            postParam.put("u_device_token", saveDiceToken);
            postParam.put("u_device_type", "Android");
        }
        WebService.excuteRequestWithNoAlert(MainScreenActivity.this, postParam, "https://services.ridehub.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", (isComing, isData, error) -> Log.d("MainScreenActivity", "updateDeviceToken: " + isData));
    }

    /**
     * Reads the regId key from the ah_firebase preferences, or null.
     */
    private String getSaveDiceToken() {


        return getApplicationContext().getSharedPreferences("ah_firebase",
                Context.MODE_PRIVATE).getString("regId", null);
    }

    /**
     * Stores the route bounds for getMyLocation and frames them with 300 px padding.
     */
    private void setRouteZoomOnMap(Route route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        northeast = route.bounds.getLatLngNortheast();
        southwest = route.bounds.getLatLngSouthWest();
        builder.include(route.bounds.getLatLngNortheast());
        builder.include(route.bounds.getLatLngSouthWest());

        mapCameraPositionMove(builder, 300);
    }

    /**
     * Returns true when there is no active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager1 = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo1 = manager1.getActiveNetworkInfo();
        return activeNetworkInfo1 == null;
    }

    /**
     * Optional update dialog: update opens the store page for this package, later just closes.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_r11_s5_update_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_r23_s4_later"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });

        builder.show();
    }

    /**
     * Forces the update dialog when and_app_ver is a number above 28; an empty value or 0 skips
     * the check, and a non-number is ignored by the catch.
     */
    private void checkVersionUpdateRequired() {

        try {

            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", serverVersion + "");
            Log.d("currentAppVersion", 28 + "");
            if (serverVersion != null && !serverVersion.trim().equalsIgnoreCase("") && !serverVersion.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersion);
                Log.d("servAppVersion", servAppVersion + "");
                // version code of this build
                int currAppVersion = 28;
                Log.d("currAppVersion", currAppVersion + "");
                if (currAppVersion < servAppVersion) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Non-cancelable update dialog with only the update button; a missing store app is logged.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_r11_s5_update_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Log.e("updateApp", "No activity to open market link", e);
                }
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void navigationMaps(NavigationApps.Apps app, NavigationApps.LatLng location) {
        NavigationApps navigationApps = new NavigationApps(this);

        boolean waze = navigationApps.checkPackageOnly(NavigationApps.Apps.WAZE);
        boolean google = navigationApps.checkPackageOnly(NavigationApps.Apps.GOOGLE);

        if (waze) {
            navigationApps.setDestination(app, location).guideMe(true);
        }

        if (google) {
            navigationApps.setDestination(app, location).guideMe(true);
        }
    }

    /**
     * Stores the list from the extra options screen and updates the button label.
     */
    private void setSelectedExtraOptionsAndConfirm(ArrayList<String> selectedExtraOptionIDs) {
        this.selectedExtraOptionIDs = selectedExtraOptionIDs;
        setLayoutForExtraOptions();
    }

    /**
     * For example 2 options show "2" followed by the localized items-selected text.
     */
    private void setLayoutForExtraOptions() {

        if (selectedExtraOptionIDs.size() > 0) {
            binding.btnCustomizeRide.setText(String.format(Locale.ENGLISH, "%d %s", selectedExtraOptionIDs.size(), Localizer.getLocalizerString("k_26_s40_items_slctd")));
        } else {
            binding.btnCustomizeRide.setText(Localizer.getLocalizerString("k_23_s40_cstmiz_ride"));
        }

    }

    /**
     * Opens the extra options screen with the tree, copass info and city id, after setting the
     * tree's flags from the stored selection; guests sign in first, and a running estimate or open
     * screen ignores the tap.
     */
    public void onCustomizeRideClicked() {
        if (controller.getLoggedUser() != null) {
            if (isEOAOpenned || isEstimateLoading) {
                return;
            }
            clearSelectionOfExtraOptions();
            setPreviousSelectExtOptions();
            isEOAOpenned = true;
            Intent intent = new Intent(MainScreenActivity.this, ExtraOptionsActivity.class).putExtra("extraOptions", extraOptions);
            if(coPassInfo != null)
                intent.putExtra("coPassInfo", coPassInfo);
            if(city !=  null)
                intent.putExtra("cityId", city.getCityId());
            startActivityForResult(intent, CODE_EXTRA_DETAILS);
        } else {
            startPhoneAuth(REQUEST_CODE_CUSTOMIZE);
        }
    }


    /**
     * Blocks reSignIn until the sign-in screen returns its result.
     */
    private void startPhoneAuth(int requestCode) {
        Intent intent = new Intent(this, PhoneAuthActivity.class);
        isWaitingForActivityResult = true;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Marks tree entries, both top level and children, whose id matches a stored selection,
     * ignoring case.
     */
    private void setPreviousSelectExtOptions() {
        if (selectedExtraOptionIDs == null)
            return;

        if (selectedExtraOptionIDs.size() > 0 && extraOptions.size() > 0) {
            for (String previousSelectOption : selectedExtraOptionIDs) {
                for (ExtraOption extraOption : extraOptions) {
                    if (previousSelectOption.equalsIgnoreCase(extraOption.getExtraOptionId())) {
                        extraOption.setSelected(true);

                    }
                    if (extraOption.getExtraOptions() != null) {
                        for (ExtraOption eo : extraOption.getExtraOptions()) {
                            if (previousSelectOption.equalsIgnoreCase(eo.getExtraOptionId())) {
                                eo.setSelected(true);

                            }
                        }
                    }
                }
            }
        }
        Log.d("MainScreenActivity", "setPreviousSelectExtOptions: " + selectedExtraOptionIDs.size());
    }

    /**
     * Collects only child options that match the selection, in selection order, for the adapter.
     */
    private ArrayList<ExtraOption> getPreviousSelectExtOptions() {
        ArrayList<ExtraOption> extraOptionsSelected = new ArrayList<>();
        if (selectedExtraOptionIDs == null)
            return extraOptionsSelected;

        if (selectedExtraOptionIDs.size() > 0 && extraOptions.size() > 0) {
            for (String previousSelectOption : selectedExtraOptionIDs) {
                for (ExtraOption extraOption : extraOptions) {
                    if (extraOption.getExtraOptions() != null) {
                        for (ExtraOption eo : extraOption.getExtraOptions()) {
                            if (previousSelectOption.equalsIgnoreCase(eo.getExtraOptionId())) {
                                extraOptionsSelected.add(eo);
                            }
                        }
                    }
                }
            }
        }
        Log.d("MainScreenActivity", "getPreviousSelectExtOptions: " + extraOptionsSelected.size());

        return extraOptionsSelected;
    }

    /**
     * Clears every selection flag in the tree, top level and children.
     */
    private void clearSelectionOfExtraOptions() {
        if (extraOptions != null) {
            for (ExtraOption extraOption : extraOptions) {
                extraOption.setSelected(false);
                if (extraOption.getExtraOptions() != null) {
                    for (ExtraOption eo : extraOption.getExtraOptions()) {
                        eo.setSelected(false);
                    }
                }
            }
        }
    }


    /**
     * Searches top-level options only, ignoring case; returns null when none matches.
     */
    public ExtraOption getExtraOption(String extarOptionId) {
        for (ExtraOption extraOption : extraOptions) {
            if (extarOptionId.equalsIgnoreCase(extraOption.getExtraOptionId())) {
                return extraOption;
            }
        }
        return null;
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onDirectionFinderStart() {
    }


    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Overridden as a no-op, so setTitle calls change nothing on this screen.
     */
    @Override
    public void setTitle(CharSequence title) {
    }


    /**
     * Route distance in kilometres.
     */
    public double getDistanceCover() {
        return distanceCover * 0.001;
    }

    public String getMinutes() {
        return timeDuration;
    }

    /**
     * Service unavailable alert; OK recentres on the rider or route.
     */
    public void showServiceNotAvailableDialog() {
        try {
            hideNotificationMessageDialog();

            AlertDialog.Builder alert = new AlertDialog.Builder(MainScreenActivity.this);
            alert.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            alert.setMessage(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
            alert.setCancelable(false);
            alert.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                getMyLocation();
            });

            notificationMessageDialog = alert.create();
            notificationMessageDialog.show();


        } catch (Exception e) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + e.getMessage(), e);
        }
    }

    /**
     * Caches rider banners in the controller, then starts the ad timer whether or not the fetch
     * succeeded.
     */
    private void getAdBanners() {
        if (!controller.isOnline(this))
            return;

        Map<String, String> postParams = new HashMap<>();
        if (controller.getLoggedUser() != null)
            postParams.put("api_key", controller.getLoggedUser().getApiKey());
        postParams.put("type", "Rider");
        WebService.excuteRequestWithNoAlert(this, postParams, "https://services.ridehub.example/webservices/1.1.0/index.php/bannerapi/getbanners?", (isComing, isData, error) -> {

            if (isData) {
                String responce = isComing.toString();
                controller.setAdBanners(responce);
            }
            startAdManager();
        });
    }

    /**
     * Caches the user's valid promos in the controller; nothing is done on failure.
     */
    private void getUserValidPromos() {
        if (!controller.isOnline(this))
            return;

        Map<String, String> postParams = new HashMap<>();
        if (controller.getLoggedUser() != null) {
            postParams.put("api_key", controller.getLoggedUser().getApiKey());
            postParams.put("user_id", controller.getLoggedUser().getUserId());
        }
        WebService.excuteRequestWithNoAlert(this, postParams, "https://services.ridehub.example/webservices/1.1.0/index.php/promoapi/getalluservalidatepromos?", (isComing, isData, error) -> {

            if (isData) {
                String responce = isComing.toString();
                controller.setPromoList(responce);
            }
        });
    }

    /**
     * Creates the ad timer once, with ad_time seconds (5 when the constant does not parse) times
     * 1000; a value of zero or less creates none. Then it starts the timer or re-arms a running
     * one.
     */
    private void startAdManager() {
        if (repeatTimerAdManager == null) {
            try {
                if (controller.getConstantsList().size() > 0) {
                    int timerRepeatDelay = 5;
                    try {
                        timerRepeatDelay = Integer.parseInt(controller.getConstantsValueForKey("ad_time"));
                    } catch (Exception ignore) {
                    }

                    if (timerRepeatDelay > 0 && repeatTimerAdManager == null) {
                        repeatTimerAdManager = new RepeatTimerManager(adManagerHandler, timerRepeatDelay * 1000);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        try {
            if (repeatTimerAdManager != null) {
                if (!repeatTimerAdManager.isRunning()) {
                    repeatTimerAdManager.startRepeatCall();
                } else {
                    repeatTimerAdManager.setTimerForRepeat();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Hides the banner and clears its tag so taps do nothing; the timer is left as it is.
     */
    public void stopAdManager() {
        try {
            binding.layoutAdBanner.setVisibility(View.GONE);
            binding.layoutAdBanner.setTag(null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Stops ad rotation while the screen is paused.
     */
    private void stopAdTimer() {
        if (repeatTimerAdManager != null) {
            repeatTimerAdManager.stopRepeatCall();
        }
    }

    /**
     * A trip in progress hides the banner; otherwise the controller supplies the next banner.
     */
    public void displayAdBanner() {
        if (createdTrip != null) {

            stopAdManager();
        } else {
            AdBanner adBanner = controller.getAdBanner();

            setAdBanner(adBanner);
        }
    }

    /**
     * Without an image, shows the HTML message on the banner colour; with one, loads it, joining
     * relative paths to the image base, and falls back to the message when no bitmap arrives. The
     * tag and timer update before the image loads.
     */
    private void setAdBanner(AdBanner adBanner) {
        if (adBanner != null) {

            String cleanImageUrl = adBanner.getImage();
            if (cleanImageUrl == null) {
                binding.ivAdBanner.setVisibility(View.GONE);
                binding.layoutAdBanner.setBackgroundColor(Color.parseColor(adBanner.getBgColor()));
                Spanned adBannerText = HtmlCompat.fromHtml("" + adBanner.getMessage(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                binding.tvAdBanner.setText(adBannerText);
                binding.tvAdBanner.setVisibility(View.VISIBLE);
                binding.layoutAdBanner.setVisibility(View.VISIBLE);
            } else {
                String imageUrl = cleanImageUrl;

                if (imageUrl != null && !cleanImageUrl.startsWith("http")) {
                    imageUrl = "https://services.ridehub.example/webservices/images/originals/" + imageUrl;
                }

                String finalImageUrl = imageUrl;
                VolleySingleton.getInstance().getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isFromCache) {

                        if (response != null) {
                            if (response.getBitmap() != null) {
                                binding.tvAdBanner.setVisibility(View.GONE);
                                binding.ivAdBanner.setImageBitmap(response.getBitmap());
                                binding.ivAdBanner.setVisibility(View.VISIBLE);
                            } else {
                                binding.ivAdBanner.setVisibility(View.GONE);
                                Spanned adBannerText = HtmlCompat.fromHtml("" + adBanner.getMessage(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                                binding.tvAdBanner.setText(adBannerText);
                                binding.tvAdBanner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.ivAdBanner.setVisibility(View.GONE);
                            Spanned adBannerText = HtmlCompat.fromHtml("" + adBanner.getMessage(), HtmlCompat.FROM_HTML_MODE_COMPACT);
                            binding.tvAdBanner.setText(adBannerText);
                            binding.tvAdBanner.setVisibility(View.VISIBLE);
                        }
                        binding.layoutAdBanner.setBackgroundColor(Color.parseColor(adBanner.getBgColor()));
                        binding.layoutAdBanner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("MainScreenActivity", "onErrorResponse: imageUrl: " + finalImageUrl);
                    }
                });
            }

            binding.layoutAdBanner.setTag(adBanner);
        }
        startAdManager();
    }

    /**
     * Alert for choosing the same pickup and drop; OK resets the drop.
     */
    public void showSameLocationPopup() {

        if (sameLocationDialog != null && sameLocationDialog.isShowing())
            return;

        AlertDialog.Builder alert = new AlertDialog.Builder(
                MainScreenActivity.this);
        alert.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));

        alert.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"));

        alert.setCancelable(false);
        alert.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        mainScreenSearchingHelper.onDropCancelClicked();
                    }
                });

        alert.setCancelable(false);

        sameLocationDialog = alert.create();
        sameLocationDialog.show();
    }

    /**
     * Alert asking for a pickup first; OK resets the drop.
     */
    public void showSelectPickupLocationPopup() {

        if (pickupLocationDialog != null && pickupLocationDialog.isShowing())
            return;

        AlertDialog.Builder alert = new AlertDialog.Builder(
                MainScreenActivity.this);
        alert.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));

        alert.setMessage(Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"));

        alert.setCancelable(false);
        alert.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        mainScreenSearchingHelper.onDropCancelClicked();
                    }
                });

        alert.setCancelable(false);

        pickupLocationDialog = alert.create();
        pickupLocationDialog.show();
    }



    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
