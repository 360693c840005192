/*
 * Holds the rider app's process-wide state and the helpers that screens call to read it. onCreate
 * publishes the instance and creates pref before anything else, so getInstance and every
 * pref-backed getter depend on the Application having been created first. The user, the trip flags
 * in pref, languages, favourite and recent addresses and favourite drivers are stored in pref as
 * JSON. Constants, settings, cities, extra options, banners and promos live only in fields and
 * stay empty until the splash calls their setters. Money and distance formatting, Firebase
 * sign-in, trip-chat setup and the withdrawal push to drivers all read this shared state.
 */
package com.fenlaza.uberapps.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.favDriver.FavDriverModel;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.AdBanner;
import com.fenlaza.uberapps.optimisedModel.BaseModel;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.ConstantsModel;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.PromoCode;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.recentFavAddress.FavAddressModel;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.FirebaseLoginResponseListener;
import com.fenlaza.uberapps.utils.Localizer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.stripe.android.PaymentConfiguration;
import com.zalnero.ConfigApp;
import com.zalnero.MyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Application: app-wide state shared by the screens. The logged-in user and the trip state are
 * kept in pref and survive a restart; the data the splash loads (constants, settings, cities,
 * extra options, languages list) is held here for the life of the process.
 */
public class Controller extends MyHelper {
    private static final String TAG = "Controller";
    /**
     * The Firebase password the app registers its riders with; it is the value sent to the server
     * as fire_password.
     */
    private static final String FIRE_PASSWORD = "FIRE_PASSWORD_PLACEHOLDER";
    /**
     * Cap on the recent-address list; addToRecentAddress trims from the end, so the oldest entries
     * go first.
     */
    private static final int MAX_RECENT_ADDRESSES = 5;

    /**
     * Set in onCreate; until then it is null, which is why the static helpers below check it
     * before use.
     */
    private static Controller instance;
    /**
     * Assigned once in onCreate; getImageLoader asks VolleySingleton.getInstance() directly rather
     * than reading this field.
     */
    public static VolleySingleton volleyQueueInstance;

    /**
     * Created in onCreate; getLoggedUser checks it for null so it can be called before that
     * without throwing.
     */
    public AppPreferences pref;
    /**
     * Screen simple name to whether it is in front.
     */
    public final Map<String, Boolean> activityStatus = new ConcurrentHashMap<>();
    public boolean isCancelingTrip;

    /**
     * In-memory copy of the user JSON in pref; getLoggedUser fills it lazily and setLoggedUser
     * keeps both in step.
     */
    private UserModel loggedUser;
    /**
     * Rebuilt by setConstantsList; a LinkedHashMap keeps the server's order, and stored values are
     * never null (a JSON null becomes "").
     */
    private final Map<String, String> constants = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    /**
     * The raw JSON is kept so the list getters can parse a fresh copy on every call.
     */
    private String constantsJson, settingsJson, consentsJson, extraOptionsJson;
    private ArrayList<City> cities = new ArrayList<>();
    private List<AdBanner> adBanners = new ArrayList<>();
    /**
     * After each getAdBanner it lies in [0, size); setAdBanners resets it to 0.
     */
    private int adBannerIndex;
    private List<PromoCode> promoCodes = new ArrayList<>();
    private PickDropSelectionModel pickDropSelectionModel;
    private TripHistoryModel currentTrip;
    /**
     * Trip-accepted and opened-from-push flags, held in memory only and cleared by logout.
     */
    private boolean accepted, push;
    private Map<String, String> remoteMessageData = new HashMap<>();
    private String sourceLocation, destinationLocation, destinationAddr;
    /**
     * Replaced by a copy in its setter and emptied once the withdrawal push has been built.
     */
    private ArrayList<DriverModel> driverListNotificationSent = new ArrayList<>();
    /**
     * Count of started but not yet stopped activities; only the 0 to 1 and 1 to 0 changes tell
     * MyHelper about foreground state.
     */
    private int startedActivities;

    /**
     * Returns null before onCreate has run.
     */
    public static Controller getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first so code that runs during the rest of onCreate can already reach the
        // instance.
        instance = this;
        pref = new AppPreferences(this);
        // Fresco must be initialised before any Fresco view is inflated, so this runs in the
        // Application rather than in a screen.
        Fresco.initialize(this);
        volleyQueueInstance = VolleySingleton.getInstance();

        // MyHelper reads these ConfigApp fields for the screens it opens and the icons and title
        // it shows.
        ConfigApp.activitySplash = SplashScreenActivity.class;
        ConfigApp.mainAcivity = MainScreenActivity.class;
        ConfigApp.appIcon = R.mipmap.ic_launcher;
        ConfigApp.smallIcon = R.drawable.ic_stat_drive_eta;
        ConfigApp.titles = getString(R.string.app_name);
        // The lambda reads pref each time it is called, so MyHelper always sees the current
        // trip-running flag, not the value at start-up.
        ConfigApp.myHelperInterface = () -> pref.getTripRunningStatus();
        // The location watch runs for the whole process; the network watch is added by the
        // splash when it has to wait for connectivity.
        activateSDK(2);
    }

    /**
     * Tells MyHelper when the app goes to the background and comes back, for the trip
     * notification.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        super.onActivityStarted(activity);
        // Post-increment tests the old count: with A started (0 to 1) setForeground(true) runs; B
        // starting before A stops (1 to 2) makes no call.
        if (startedActivities++ == 0) {
            setForeground(true);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        super.onActivityStopped(activity);
        // The short-circuit decrements only when the count is positive, so a stop without a
        // counted start cannot drive it negative; only the drop to 0 reports background.
        if (startedActivities > 0 && --startedActivities == 0) {
            setForeground(false);
        }
    }

    /**
     * The FCM token saved by the messaging service, or null before the first one arrives.
     */
    public static String getSaveDiceToken() {
        if (instance == null) return null;
        // Reads "regId" from the Config.SHARED_PREF file in private mode (0).
        return instance.getSharedPreferences(Config.SHARED_PREF, 0).getString("regId", null);
    }

    /**
     * True while any screen of the app is in front.
     */
    public static boolean isActivityVisible() {
        // containsValue(true) is true if any entry maps to true, so each screen has to set its own
        // entry to false when it leaves, or the app stays "visible".
        return instance != null && instance.activityStatus.containsValue(true);
    }

    ////////////////////////////////////// User //////////////////////////////////////

    public UserModel getLoggedUser() {
        // Parsed once and cached; if parsing yields null the field stays null and the next call
        // tries again.
        if (loggedUser == null && pref != null) {
            loggedUser = BaseModel.parseModel(pref.getLoggedUser(), UserModel.class);
        }
        return loggedUser;
    }

    public void setLoggedUser(UserModel user) {
        loggedUser = user;
        // A null user clears the stored JSON; otherwise the whole model is serialised with Gson.
        pref.setLoggedUser(user == null ? null : new Gson().toJson(user));
    }

    public boolean isUserLoggedIn() {
        UserModel user = getLoggedUser();
        // A user with no id counts as logged out, even when a model was stored.
        return user != null && user.getUserId() != null;
    }

    /**
     * Forgets the user and the trip state on this device and signs out of Firebase.
     */
    public void logout() {
        // Clears the cached user as well as pref, so a later getLoggedUser does not reload the old
        // user from storage.
        setLoggedUser(null);
        pref.setTripStatus(null);
        pref.setTripId(null);
        pref.setTripResponce(null);
        pref.setTripRunningStatus(false);
        // Reset to an empty JSON array rather than null.
        pref.setLogData("[]");
        pref.setFavDriversResponse(null);
        currentTrip = null;
        accepted = false;
        push = false;
        // A new map rather than clear(), since the old one may be the caller's map stored by
        // setRemoteMessageData.
        remoteMessageData = new HashMap<>();
        // After sign-out, the next checkFirebaseLogin signs in again for whoever logs in.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The server refused the user's key: log out here and start again from the splash.
     */
    public void forceLogout() {
        logout();
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // Tells the splash not to reload its data (reLoadData false).
        intent.putExtra("reLoadData", false);
        // NEW_TASK is needed to start an activity from the Application context; CLEAR_TASK drops
        // the back stack so Back cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Fetches the logged-in user's profile; the listener gets the raw response, whose "response"
     * holds the user in an array.
     */
    public void getUserProfile(WebService.DeviceTokenServiceListener listener) {
        UserModel user = getLoggedUser();
        if (user == null) {
            // With no user the listener is answered at once with (null, false, null) and no
            // request is sent.
            listener.onUpdateDeviceTokenOnServer(null, false, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        // Sends api_key and user_id; the "NoAlert" variant is what the name says, with no dialog
        // for the user.
        WebService.excuteRequestWithNoAlert(this, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/getuserprofile?", listener);
    }

    /**
     * The constant naming the Stripe secret key of the mode set by "is_stripe_live".
     */
    public String getSkey() {
        // Returns the name of the constant, not the key itself, so the caller still looks it up
        // with getConstantsValueForKey. Any value other than "1", including a missing one ("0"),
        // selects the test key.
        return getConstantsValueForKey("is_stripe_live").equals("1") ? "stripe_live_sk" : "stripe_test_sk";
    }

    public String getStripeCustomerId() {
        UserModel user = getLoggedUser();
        // The is_stripe_live flag is passed to the model, which picks the customer id kept for
        // that mode.
        return user == null ? null : user.getStripe_cust_id(getConstantsValueForKey("is_stripe_live"));
    }

    ////////////////////////////////////// Firebase //////////////////////////////////////

    /**
     * Makes sure Firebase has the logged-in rider signed in, creating the Firebase user when it
     * does not exist yet. isRegisterNewUser is true when the server does not know this Firebase
     * user yet (new user, or a uid other than the stored fire_id), so the caller sends it.
     */
    public void checkFirebaseLogin(FirebaseLoginResponseListener listener) {
        // Every path ends in exactly one listener call: failure with no user, success when a user
        // is already signed in, or the result of sign-in followed by account creation.
        UserModel user = getLoggedUser();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (user == null) {
            listener.onResponseFailure(new IllegalStateException("No user logged in"));
            return;
        }
        FirebaseUser current = mAuth.getCurrentUser();
        if (current != null) {
            // Already signed in: the flag is true only when this uid differs from the fire id the
            // server has for the user.
            listener.onResponseSuccess(mAuth, !current.getUid().equals(user.getFireId()));
            return;
        }
        // A user with no email gets one made from the user id and the package name, so sign-in
        // always has an address to use.
        String email = TextUtils.isEmpty(user.getUEmail()) ? "rider_" + user.getUserId() + "@" + getPackageName() : user.getUEmail();
        // Sign-in is tried first; any failure, not only a missing account, falls through to
        // creating the account with the same email and password.
        mAuth.signInWithEmailAndPassword(email, FIRE_PASSWORD).addOnCompleteListener(signIn -> {
            if (signIn.isSuccessful() && mAuth.getCurrentUser() != null) {
                listener.onResponseSuccess(mAuth, !mAuth.getCurrentUser().getUid().equals(user.getFireId()));
            } else {
                mAuth.createUserWithEmailAndPassword(email, FIRE_PASSWORD).addOnCompleteListener(create -> {
                    if (create.isSuccessful()) {
                        // A newly created Firebase user cannot be known to the server yet, so the
                        // flag is always true here.
                        listener.onResponseSuccess(mAuth, true);
                    } else {
                        // A failed create, for example when the email already exists under another
                        // password, is passed on as the failure.
                        listener.onResponseFailure(create.getException());
                    }
                });
            }
        });
    }

    public DatabaseReference getmDatabase() {
        // Each call returns a reference to the database root; paths are built from it with
        // child().
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Adds the rider to the trip's chat members (ref_TripChat/tripId/fireId), as the chat screen
     * does, so the driver can reach the rider from the start of the trip.
     */
    public void createReferenceForTripChat(TripHistoryModel trip) {
        UserModel user = getLoggedUser();
        // Returns without writing when the trip, its id, the user or the user's fire id is
        // missing.
        if (trip == null || trip.getTripId() == null || user == null || user.getFireId() == null) return;
        Map<String, Object> chatMap = new HashMap<>();
        chatMap.put("device_token", user.getUDeviceToken());
        chatMap.put("device_type", user.getUDeviceType());
        chatMap.put("domery_user_id", user.getUserId());
        chatMap.put("user_name", user.getUFname() + " " + user.getULname());
        chatMap.put("user_id", user.getFireId());
        chatMap.put("is_user", true);
        chatMap.put("profile_image", user.getUProfileImagePath());
        // setValue replaces the whole member node, so a repeated call refreshes the entry rather
        // than merging with it.
        getmDatabase().child("ref_TripChat").child(trip.getTripId()).child(user.getFireId()).setValue(chatMap);
    }

    /**
     * Stores the device token under user_details/uid, where the drivers' side looks it up.
     */
    public void updateUserToken(String uid, String token) {
        if (uid == null) return;
        // The concatenation turns the token into a String, so a null token is stored as the text
        // "null".
        getmDatabase().child("user_details").child(uid).child("device_token").setValue("" + token);
    }

    ////////////////////////////////////// Splash data //////////////////////////////////////

    /**
     * The localisation strings (an object of keys) that Localizer reads.
     */
    public void setLocalizeData(String localizeData) {
        // Kept in pref, so the strings outlive the process, unlike the constants and settings.
        pref.setLocalizeData(localizeData);
    }

    /**
     * Gives MyHelper's dialogs the texts of the current language, where the strings have them.
     */
    public void setHelperMessages() {
        // Each call passes null for a key the strings lack, which leaves MyHelper's own text in
        // place.
        setNetworkMsg(localized("k_com_s18_setting_internet_msg"));
        setLocationMsg(localized("k_57_s4_gps_disabled"));
        setNotificationMsg(localized("k_hlp_notification_msg"));
        setCheckSettingsMsg(localized("k_hlp_check_settings"));
        setOopsMsg(localized("k_hlp_oops"));
    }

    /**
     * The text for the key, or null when the strings lack it (MyHelper then keeps its own).
     */
    private String localized(String key) {
        String text = Localizer.getLocalizerString(key);
        // Localizer handing back the key itself is taken to mean the string is missing.
        return key.equals(text) ? null : text;
    }

    public void setConsentsList(String consents) {
        consentsJson = consents;
    }

    public void setExtraOptions(String extraOptions) {
        extraOptionsJson = extraOptions;
    }

    /**
     * A fresh copy each call, so a screen's selections do not leak into the next one.
     */
    public ArrayList<ExtraOption> getExtraOptions() {
        // Parsed from the raw JSON on every call, so selections made on one copy never show up in
        // the next.
        return new ArrayList<>(BaseModel.parseModelList(extraOptionsJson, ExtraOption.class));
    }

    /**
     * The titles of the extra options whose ids the comma-separated text names.
     */
    public String getExtraOptionsText(String extraOptionIds) {
        // Looks at top-level options and their child options alike, so an id may name either
        // level.
        List<String> titles = new ArrayList<>();
        if (extraOptionIds != null) {
            List<ExtraOption> options = getExtraOptions();
            // Titles follow the order of the ids, then the options. Example: "3, 7" with option 3
            // at the top and 7 under another gives "Title3, Title7"; an id named twice adds its
            // title twice.
            for (String id : extraOptionIds.split(",")) {
                for (ExtraOption option : options) {
                    // trim() lets the ids carry spaces after the commas; ids are compared without
                    // regard to case.
                    if (id.trim().equalsIgnoreCase(option.getExtraOptionId())) {
                        titles.add(option.getTitle());
                    }
                    if (option.getExtraOptions() != null) {
                        for (ExtraOption item : option.getExtraOptions()) {
                            if (id.trim().equalsIgnoreCase(item.getExtraOptionId())) {
                                titles.add(item.getTitle());
                            }
                        }
                    }
                }
            }
        }
        return TextUtils.join(", ", titles);
    }

    /**
     * Constants arrive as [{"constant_key": ..., "constant_value": ...}, ...]. The Stripe SDK is given the
     * publishable key of the mode set by "is_stripe_live".
     */
    public void setConstantsList(String constantsList) {
        // The raw JSON is stored first because getConstantsList parses it in the loop below.
        constantsJson = constantsList;
        // Cleared first, so a key left out of the new list does not survive from the previous one.
        constants.clear();
        for (ConstantsModel constant : getConstantsList()) {
            if (constant.getConstantKey() != null) {
                // Entries without a key are skipped; a null value is stored as "", so
                // getConstantsValueForKey gives "" for it rather than the "0" it gives for a
                // missing key.
                constants.put(constant.getConstantKey(), constant.getConstantValue() == null ? "" : constant.getConstantValue());
            }
        }
        // Example: is_stripe_live "1" gives the value of stripe_live_pk; anything else gives
        // stripe_test_pk's.
        PaymentConfiguration.init(this, getConstantsValueForKey(getConstantsValueForKey("is_stripe_live").equals("1") ? "stripe_live_pk" : "stripe_test_pk"));
    }

    public ArrayList<ConstantsModel> getConstantsList() {
        return new ArrayList<>(BaseModel.parseModelList(constantsJson, ConstantsModel.class));
    }

    /**
     * "0" when the constant is missing, so numeric and flag checks still work.
     */
    public String getConstantsValueForKey(String key) {
        String value = constants.get(key);
        // Example: a key not in the list gives "0", while a key present with a null value gives ""
        // (see setConstantsList).
        return value == null ? "0" : value;
    }

    public String getConstantsValueForKeyEmpty(String key) {
        // Same lookup, but a missing key gives "" instead of "0".
        String value = constants.get(key);
        return value == null ? "" : value;
    }

    /**
     * Settings arrive as [{"setting_key": ..., "setting_value": ...}, ...].
     */
    public void setSettingsList(String settingsList) {
        // Stored before the loop because getSettingsList parses settingsJson.
        settingsJson = settingsList;
        settings.clear();
        for (JSONObject setting : getSettingsList()) {
            if (setting.has("setting_key")) {
                // Entries without setting_key are skipped; a JSON null or missing value is stored
                // as "".
                settings.put(setting.optString("setting_key"), setting.isNull("setting_value") ? "" : setting.optString("setting_value", ""));
            }
        }
    }

    public ArrayList<JSONObject> getSettingsList() {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            // A null settingsJson counts as an empty array. On malformed JSON the error is logged
            // and the list keeps whatever objects were added before it.
            JSONArray array = new JSONArray(settingsJson == null ? "[]" : settingsJson);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "getSettingsList: " + e.getMessage(), e);
        }
        return list;
    }

    public String getSettingsValueForKeyEmpty(String key) {
        String value = settings.get(key);
        return value == null ? "" : value;
    }

    public void setCities(String citiesJson) {
        // Replaces the whole list with what City.parseCities returns.
        cities = City.parseCities(citiesJson);
    }

    public ArrayList<City> getCities() {
        // Returns the shared list itself, not a copy, so a caller that changes it changes every
        // later lookup.
        return cities;
    }

    public ArrayList<String> getCityNames() {
        ArrayList<String> names = new ArrayList<>();
        for (City city : cities) {
            // A city with no name adds a null entry, so positions still line up with getCities.
            names.add(city.getCity_name());
        }
        return names;
    }

    public City getCityFromName(String name) {
        for (City city : cities) {
            // Exact, case-sensitive match; the first city with the name wins.
            if (city.getCity_name() != null && city.getCity_name().equals(name)) {
                return city;
            }
        }
        return null;
    }

    /**
     * The city with the id, else the first city (the default one), else null.
     */
    private City getCity(String cityId) {
        for (City city : cities) {
            if (city.getCityId() != null && city.getCityId().equals(cityId)) {
                return city;
            }
        }
        // Example: cities [A, B] and unknown id "99" give A, so units and currency fall back to
        // the first city.
        return cities.isEmpty() ? null : cities.get(0);
    }

    /**
     * The red zones, where no ride is served: a GeoJSON geometry in the "red_zones" constant.
     */
    public ArrayList<ArrayList<LatLng>> getRedZonesGeofences() {
        // A missing constant gives "" here, not "0", before the geometry is parsed.
        return City.parseGeoFenceCordsList(getConstantsValueForKeyEmpty("red_zones"));
    }

    /**
     * The languages list (JSON array) from the all-in-one data.
     */
    public void setLocalizeLang(String languages) {
        pref.setLocalizeLang(languages);
    }

    /**
     * The stored languages; with "1" only the active ones.
     */
    public List<LanguageModel> getLangList(String onlyActive) {
        // Parsed from pref on every call.
        List<LanguageModel> languages = BaseModel.parseModelList(pref.getLocalizeLang(), LanguageModel.class);
        // Only "1" filters, keeping languages whose active flag is "1" in any case; any other
        // argument, null included, returns them all.
        if ("1".equals(onlyActive)) {
            List<LanguageModel> active = new ArrayList<>();
            for (LanguageModel language : languages) {
                if ("1".equalsIgnoreCase(language.getActive())) {
                    active.add(language);
                }
            }
            return active;
        }
        return languages;
    }

    ////////////////////////////////////// Units and money //////////////////////////////////////

    /**
     * The city's distance unit, "km" when it names none.
     */
    public String checkCityDistanceUnit(String cityId) {
        City city = getCity(cityId);
        String unit = city == null ? null : city.getCity_dist_unit();
        // The text "null" counts as no unit, so a unit of "null" gives "km".
        return TextUtils.isEmpty(unit) || unit.equalsIgnoreCase("null") ? "km" : unit;
    }

    public double convertDistanceKmToUnit(double km, String cityId) {
        // Any unit starting with "mi" in any case ("mi", "Miles") converts; example: 10 km gives
        // 6.21371, and every other unit leaves the kilometres unchanged.
        return checkCityDistanceUnit(cityId).toLowerCase(Locale.ENGLISH).startsWith("mi") ? km * 0.621371 : km;
    }

    public String formatDistanceWithUnit(double distance, String cityId) {
        // Locale.ENGLISH fixes a dot as the decimal mark; example: 6.21371 with unit "mi" gives
        // "6.21 mi".
        return String.format(Locale.ENGLISH, "%.2f %s", distance, checkCityDistanceUnit(cityId));
    }

    public String formatDistanceWithUnit(String distance, String cityId) {
        // Text that is null or not a number counts as 0, giving e.g. "0.00 km".
        return formatDistanceWithUnit(parseAmount(distance), cityId);
    }

    /**
     * The amount with the city's currency, e.g. "$12.50"; text that is not a number counts as 0.
     */
    public String formatAmmountWithCurrencyUnit(double amount, String cityId) {
        City city = getCity(cityId);
        String currency = city == null || city.getCity_cur() == null ? "" : city.getCity_cur();
        // With no city or no currency the result is the bare number, e.g. "12.50".
        return currency + String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public String formatAmmountWithCurrencyUnit(String amount, String cityId) {
        return formatAmmountWithCurrencyUnit(parseAmount(amount), cityId);
    }

    /**
     * As formatAmmountWithCurrencyUnit, with a sign or other prefix in front, e.g. "-$12.50".
     */
    public String formatAmountWithCurrencyUnit(float amount, String cityId, String prefix) {
        // A null prefix adds nothing; the float is widened to double for the two-decimal format.
        return (prefix == null ? "" : prefix) + formatAmmountWithCurrencyUnit(amount, cityId);
    }

    private static double parseAmount(String amount) {
        try {
            // trim() allows surrounding spaces ("  3.5 " gives 3.5); a null argument throws inside
            // the try and, like other bad text, yields 0.
            return Double.parseDouble(amount.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The payment gateway currency of the city (Stripe's lower-case code).
     */
    public String currencyPGUnit(String cityId) {
        City city = getCity(cityId);
        String currency = city == null ? null : city.getPg_cur();
        // An empty or missing code falls back to "usd"; "EUR" becomes "eur".
        return TextUtils.isEmpty(currency) ? "usd" : currency.toLowerCase(Locale.ENGLISH);
    }

    ////////////////////////////////////// Banners and promos //////////////////////////////////////

    public void setAdBanners(String response) {
        adBanners = BaseModel.parseResponseModelList(response, AdBanner.class);
        // Restarts the rotation at the first banner of the new list.
        adBannerIndex = 0;
    }

    /**
     * The next banner in turn, or null when there is none.
     */
    public AdBanner getAdBanner() {
        if (adBanners.isEmpty()) return null;
        // Example with 3 banners: calls return banners 0, 1, 2, 0; the modulo on the read keeps
        // the index in range.
        AdBanner banner = adBanners.get(adBannerIndex % adBanners.size());
        adBannerIndex = (adBannerIndex + 1) % adBanners.size();
        return banner;
    }

    public void setPromoList(String response) {
        // Replaces the whole list; nothing is merged with the previous one.
        promoCodes = BaseModel.parseResponseModelList(response, PromoCode.class);
    }

    /**
     * The user's valid promo codes for the city (or for every city, "0"), comma separated; null
     * when there is none.
     */
    public String getPromoCodesForCity(String cityId) {
        List<String> codes = new ArrayList<>();
        for (PromoCode promo : promoCodes) {
            // A promo with no city id or city id "0" counts for every city. Example: A (city 0), B
            // (city 5), C (city 7) with cityId "5" give "A,B".
            if (promo.getPromoCode() != null && (promo.getCityId() == null || promo.getCityId().equals("0") || promo.getCityId().equals(cityId))) {
                codes.add(promo.getPromoCode());
            }
        }
        // Null rather than an empty string when no code applies.
        return codes.isEmpty() ? null : TextUtils.join(",", codes);
    }

    ////////////////////////////////////// Addresses and drivers //////////////////////////////////////

    public PickDropSelectionModel getPickDropSelectionModelObserver() {
        // Created on first use and then shared by every screen for the rest of the process.
        if (pickDropSelectionModel == null) {
            pickDropSelectionModel = new PickDropSelectionModel();
        }
        return pickDropSelectionModel;
    }

    public List<FavAddressModel> getFavAddresses() {
        return BaseModel.parseModelList(pref.getFavAddresses(), FavAddressModel.class);
    }

    public void addToFavAddress(FavAddressModel address) {
        // Read from pref, appended and written back; an address already in the list is added
        // again.
        List<FavAddressModel> list = getFavAddresses();
        list.add(address);
        pref.setFavAddresses(BaseModel.parseModelListToString(list));
    }

    /**
     * Puts the new address in the old one's place, or adds it when the old one is gone.
     */
    public void replaceFavAddress(FavAddressModel oldAddress, FavAddressModel newAddress) {
        List<FavAddressModel> list = getFavAddresses();
        // The old address is found by its text together with exact latitude and longitude (see
        // indexOf).
        int index = indexOf(list, oldAddress);
        if (index >= 0) {
            list.set(index, newAddress);
        } else {
            list.add(newAddress);
        }
        pref.setFavAddresses(BaseModel.parseModelListToString(list));
    }

    public List<FavAddressModel> getRecentAddresses() {
        return BaseModel.parseModelList(pref.getRecentAddresses(), FavAddressModel.class);
    }

    /**
     * Puts the address first among the recent ones, dropping an earlier copy and the oldest beyond
     * the five kept.
     */
    public void addToRecentAddress(FavAddressModel address) {
        // An address with no text is ignored and the list is left as it was.
        if (address == null || TextUtils.isEmpty(address.getAddress())) return;
        List<FavAddressModel> list = getRecentAddresses();
        // Walks backwards so that removing an entry does not skip the one after it.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (address.getAddress().equals(list.get(i).getAddress())) {
                list.remove(i);
            }
        }
        // Example: [B, A, C] plus A gives [A, B, C]; when the insert makes six entries, the last
        // one is dropped.
        list.add(0, address);
        while (list.size() > MAX_RECENT_ADDRESSES) {
            list.remove(list.size() - 1);
        }
        pref.setRecentAddresses(BaseModel.parseModelListToString(list));
    }

    private static int indexOf(List<FavAddressModel> list, FavAddressModel address) {
        if (address == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            FavAddressModel item = list.get(i);
            if (TextUtils.equals(item.getAddress(), address.getAddress())
                    && Double.compare(item.getLat(), address.getLat()) == 0 && Double.compare(item.getLng(), address.getLng()) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The favourite drivers (from the last getfavouritedrivers response) who drive the category.
     */
    public List<FavDriverModel> getFavDriversResponse(String categoryId) {
        List<FavDriverModel> drivers = new ArrayList<>();
        // Parsed from the stored raw response each call; each driver's category ids are comma
        // separated.
        for (FavDriverModel driver : BaseModel.parseResponseModelList(pref.getFavDriversResponse(), FavDriverModel.class)) {
            for (String id : driver.getCategoryIds().split(",")) {
                // trim() lets "2, 5" match category "5"; the break adds a driver only once, even
                // if the id repeats.
                if (id.trim().equals(categoryId)) {
                    drivers.add(driver);
                    break;
                }
            }
        }
        return drivers;
    }

    public ImageLoader getImageLoader() {
        return VolleySingleton.getInstance().getImageLoader();
    }

    ////////////////////////////////////// Trip //////////////////////////////////////

    public TripHistoryModel getCurrentTrip() {
        // Held in memory only, unlike the trip fields in pref, so it is null again after a
        // restart.
        return currentTrip;
    }

    public void setCurrentTrip(TripHistoryModel trip) {
        currentTrip = trip;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public void setDestinationLocation(String destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setDestinationAddr(String destinationAddr) {
        this.destinationAddr = destinationAddr;
    }

    /**
     * The drivers the trip request was pushed to.
     */
    public void setDriverListNotificationSent(ArrayList<DriverModel> drivers) {
        // Keeps a copy, so later changes to the caller's list do not affect who is notified; null
        // becomes an empty list.
        driverListNotificationSent = drivers == null ? new ArrayList<>() : new ArrayList<>(drivers);
    }

    /**
     * Withdraws the trip request from the drivers it was pushed to (other than the one the trip
     * is now with), once the trip is taken or cancelled.
     */
    public void sendDriverPushNotificationToAllDriverAfterTripAccept(String tripId) {
        // The driver the current trip is with is skipped; with no current trip or driver, every
        // listed driver is notified.
        String assignedDriverId = currentTrip != null && currentTrip.getDriver() != null ? currentTrip.getDriver().getDriver_id() : null;
        List<String> android = new ArrayList<>();
        List<String> ios = new ArrayList<>();
        for (DriverModel driver : driverListNotificationSent) {
            if (driver.getDriver_id() != null && driver.getDriver_id().equals(assignedDriverId)) continue;
            // Drivers without a device token cannot be pushed to and are skipped.
            if (TextUtils.isEmpty(driver.getD_device_token())) continue;
            // Only the exact type "Android" goes to the android list; every other type, null
            // included, goes to ios.
            if ("Android".equals(driver.getD_device_type())) {
                android.add(driver.getD_device_token());
            } else {
                ios.add(driver.getD_device_token());
            }
        }
        // Cleared before the early return, so each list is used for one withdrawal and is empty
        // afterwards even when nothing was sent.
        driverListNotificationSent = new ArrayList<>();
        // Nothing is sent without a trip id or without any token left after the filtering above.
        if (tripId == null || (android.isEmpty() && ios.isEmpty())) return;

        Map<String, String> params = new HashMap<>();
        // With no logged user the request goes out without api_key.
        if (getLoggedUser() != null) {
            params.put("api_key", getLoggedUser().getApiKey());
        }
        params.put("message", "This trip request is no longer available");
        params.put("trip_id", tripId);
        params.put("trip_status", "cancel");
        // Tokens are joined with commas per platform, and a platform with none is left out of the
        // params.
        if (!android.isEmpty()) params.put("android", TextUtils.join(",", android));
        if (!ios.isEmpty()) params.put("ios", TextUtils.join(",", ios));
        // Enqueued without waiting: the response is ignored and a failure is only logged, so the
        // trip flow never depends on it.
        APIClient.getClient().create(APIInterface.class).sendNotificationToDriver(params).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "sendDriverPushNotificationToAllDriverAfterTripAccept: " + t.getMessage(), t);
            }
        });
    }

    ////////////////////////////////////// Push //////////////////////////////////////

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public Map<String, String> getRemoteMessageData() {
        return remoteMessageData;
    }

    public void setRemoteMessageData(Map<String, String> data) {
        // Keeps the caller's map itself, not a copy; null becomes an empty map so
        // getRemoteMessageData never returns null.
        remoteMessageData = data == null ? new HashMap<>() : data;
    }

    public void playNotificationSound(int soundResId) {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared, so that case
            // plays nothing; the completion listener releases the player once it is done.
            MediaPlayer player = MediaPlayer.create(this, soundResId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "playNotificationSound: " + e.getMessage(), e);
        }
    }
}
