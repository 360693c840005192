package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Airport;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.FareEstimate.EstimateFareModel;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.model.DriverResponse;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.HelperMethods;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener
{
    public GoogleMap mMap;
    public static String catagorySt = "0";
    public static Controller controller;
    public City city;

    private List<Route> routes;
    public ArrayList<Catagories> catList;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;

    public double latitude;
    public double longitude;
    public String lastlatitute;
    public String lastlongitute;
    public String lastcatagory;
    private Marker markerPickup;

    private String overviewPolylineJson;


    public static ArrayList<DriverModel> driverList = new ArrayList<>();

    private final Map<String, Marker> markers;
    private final int position;

    private final RepeatTimerManager repeatTimerManagerNearByDriver;
    private final BroadcastReceiver mNotificationReceiver;


    public double distanceCover;
    public double minuts;
    public boolean isEstimateLoading;
    public String lastCategoryDrivers;

    public boolean isRouteNotDraw;

    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private Call<DriverResponse> driverResponseCall;

    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;

    public boolean isRefreshDrivers;
    private boolean isCategoryLoaded;
    private boolean ishowingUpdateDailog;

    private AlertDialog alertDialogAppWillNotWorkProperly;
    private ArrayList<String> selectedExtraOptionIDs;


    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Nearby-driver polling runs only while the screen is visible, and it is stopped again in
        // onPause.
        repeatTimerManagerNearByDriver.startRepeatCall();
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
        if (controller.getLoggedUser() != null) {
            Log.e("tripRunnnigSttats", controller.pref.getTripRunningStatus() + "");
            if (controller.pref.getTripRunningStatus()) {
                HelperMethods.manageTripStatus(this, controller.pref.getTripStatus(), mNotificationReceiver);
            }
            String tripStatus = controller.pref.getTripStatus();
            if (tripStatus != null) {
                // A trip still in the "request" state resumes the request. Any other stored status
                // is refreshed from the status API.
                if (tripStatus.equals("request")) {
                    callTrip();
                } else {
                    callTripStatusApi();
                }
            }
        }
        // If the recent-addresses list is open, it is reloaded so it reflects changes made while
        // the screen was away.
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
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            // An open date picker is dismissed when the screen goes to the background.
            singleDateTimePicker.dismiss();
        }
        stopAdTimer();
        super.onPause();
    }

    protected void fareEstimate(String promoId) {
        if (city == null)
            return;
        // This guard allows only one estimate request at a time. The flag is set just before the
        // request and cleared in its callback, whatever the outcome.
        if (isEstimateLoading) {
            return;
        }
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        // If either end of the trip is missing, no estimate can be made, so any shown estimate is
        // removed instead.
        if (pickDropSelectionModel == null || pickDropSelectionModel.pickUpLatLng == null || pickDropSelectionModel.dropUpLatLng == null) {
            removeEstimate();
            return;
        }

        // distanceCover is in metres, so it is scaled to kilometres and then converted to the
        // city's unit. For example, 12500 m becomes 12.5 km before conversion.
        double distanceInCurrentCity = controller.convertDistanceKmToUnit(distanceCover * 0.001, city.getCityId());
        showProgress();

        Map<String, String> map = new HashMap<>();
        if (controller.getLoggedUser() != null) {
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("user_id", controller.getLoggedUser().getUserId());
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is. Two
        // decimals are sent, so 12.5 is sent as "12.50".
        map.put("trip_distance", String.format(Locale.ENGLISH, "%.02f", (float) distanceInCurrentCity));
        map.put("trip_scheduled_drop_lat", String.valueOf(pickDropSelectionModel.dropUpLatLng.latitude));
        map.put("trip_scheduled_drop_lng", String.valueOf(pickDropSelectionModel.dropUpLatLng.longitude));
        map.put("trip_scheduled_pick_lat", String.valueOf(pickDropSelectionModel.pickUpLatLng.latitude));
        map.put("trip_scheduled_pick_lng", String.valueOf(pickDropSelectionModel.pickUpLatLng.longitude));
        map.put("trip_to_loc", pickDropSelectionModel.dropAddress);
        map.put("trip_from_loc", pickDropSelectionModel.getPickupAddress());
        map.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        // The polyline is left out when it is null, empty or the literal text "null".
        if (overviewPolylineJson != null && !overviewPolylineJson.isEmpty() && !overviewPolylineJson.equalsIgnoreCase("null"))
            map.put("polyline", overviewPolylineJson);

        // Round the trip time up to a whole minute
        if (minuts - (int) minuts > 0)
            minuts = (int) minuts + 1;

        // The field minuts is overwritten by the rounding above, so later reads see the whole
        // minute. For example, 12.3 becomes 13 and is sent as "13.00", while 12.0 stays 12.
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
        // An airport id is added only when the pickup point lies inside one of the city's
        // airports.
        if (city.getAirports() != null && city.getAirports().size() > 0) {
            Airport airportEntity = Airport.isInAirport(city.getAirports(), setLocationData(pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, 0));
            if (airportEntity != null) {
                map.put("airport_id", airportEntity.getAirportId());
            }
        }

        isEstimateLoading = true;
        WebService.excuteRequest(this, map, "https://app.taxi-service.example/webservices/1.1.0/index.php/tripapi/estimatetripfare", (resultObj, success, error) -> {
            hideProgress();
            // This is cleared before the success check, so a failed request still allows the next
            // estimate.
            isEstimateLoading = false;
            if (success) {
                try {
                    JSONObject headerObj = new JSONObject(resultObj.toString());
                    JSONObject response = headerObj.getJSONObject("response");
                    // The response must hold a key for every category id. A missing key throws,
                    // which stops the loop, so categories earlier in the list keep their new fare
                    // and later ones keep the old one.
                    for (int i = 0; i < catList.size(); i++) {
                        String value = response.getString(catList.get(i).getCategoryId());
                        EstimateFareModel model = new Gson().fromJson(value, EstimateFareModel.class);
                        catList.get(i).setEstimateFareModel(model);
                    }
                    cancelEnterPromoLayout();
                    // The coupon icon and remove button follow whether this estimate was made with
                    // a promo.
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

    public void getNearByDriver(String cat_id, double lat, double lng, boolean iszooom) {

        // A new driver request is made only when latitude, longitude and category all differ from
        // the last call. isRefreshDrivers forces a request regardless.
        if (!this.lastlatitute.equals(String.valueOf(lat)) && !this.lastlongitute.equals(String.valueOf(lng)) && !this.lastcatagory.equals(cat_id)) {
            runOnUiThread(() -> callDriverApi(cat_id, iszooom, lat, lng));
        } else if (isRefreshDrivers) {
            runOnUiThread(() -> callDriverApi(cat_id, iszooom, lat, lng));
        }
    }

    private void callDriverApi(String cat_id, boolean iszooom, double lat, double lng) {
        if (!controller.isOnline(this)) {
            return;
        }
        if (city != null) {
            Log.d("MainScreenActivity", "callDriverApi: cit_id: " + city.getCityId());
            Log.d("MainScreenActivity", "callDriverApi: cit_name: " + city.getCity_name());
            String redius = controller.getConstantsValueForKey("driver_radius");
            lastcatagory = cat_id;
            lastlatitute = String.valueOf(latitude);
            lastlongitute = String.valueOf(longitude);
            System.out.println(" GetNearByDriver Called : ");

            APIInterface apii = APIClient.getClient().create(APIInterface.class);
            // The previous request is cancelled so only the latest response updates the markers.
            cancelNearByDriverApiCall();
            String airport_id = "";
            if (city.getAirports() != null && city.getAirports().size() > 0) {
                Airport airportEntity = Airport.isInAirport(city.getAirports(), setLocationData(lat, lng, 0));
                if (airportEntity != null) {
                    airport_id = airportEntity.getAirportId();
                }
            }
            if (controller.getLoggedUser() != null) {
                // There are separate overloads with and without airport_id. The logged-in variant
                // also carries the user's api key.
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
                        // driverList is static, so it holds the latest response shared across
                        // instances.
                        driverList = response.body().getDrivers();
                        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                        // Once a pickup is chosen, drivers are shown around it rather than around
                        // the position that was queried.
                        if (pickDropSelectionModel.isPickUpSelected()) {
                            displayDriversOnMap(cat_id, iszooom, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude);
                        } else {
                            displayDriversOnMap(cat_id, iszooom, lat, lng);
                        }
                    }

                    // The next poll is scheduled only after this response arrives, so polls never
                    // overlap. Nothing is scheduled once the timer is stopped in onPause.
                    if (repeatTimerManagerNearByDriver.isRunning()) {
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                    }
                }

                @Override
                public void onFailure(Call<DriverResponse> call, Throwable t) {
                    // A cancelled call is replaced by a newer one, which schedules its own repeat.
                    // Skipping the repeat here avoids a second polling chain.
                    if (!call.isCanceled() && repeatTimerManagerNearByDriver.isRunning()) {
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                    }
                }
            });
        }
    }

    private void cancelNearByDriverApiCall() {
        if (driverResponseCall != null) {
            driverResponseCall.cancel();
            driverResponseCall = null;
        }
    }

    private void showAppWillNotWorkProperly() {
        try {
            // A new dialog is built only when none exists or the current one is not showing, so
            // duplicates do not stack.
            if (alertDialogAppWillNotWorkProperly == null || !alertDialogAppWillNotWorkProperly.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so it closes only through the retry button.
                // Retry reloads categories only if they have not loaded yet and a city is known.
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
            }
        } catch (Exception e) {
            Log.e("MainScreenActivity", "showAppWillNotWorkProperly: " + e.getMessage(), e);
        }
    }

    public void clearDriverMarker() {
        if (markers == null)
            return;

        // Each marker is removed from the map before the map of markers is emptied. Errors from an
        // individual remove are ignored, so the rest are still removed.
        for (Marker marker : markers.values()) {
            if (marker != null)
                try {
                    marker.remove();
                } catch (Exception e) {

                }
        }
        markers.clear();
    }

    private void displayDriversOnMap(String cat_id, boolean iszooom, double lat, double lng) {
        boolean isCategoryChanged = false;
        // When the category changes, all markers are rebuilt, because the icons depend on the
        // category.
        if (!lastCategoryDrivers.equals(cat_id)) {
            lastCategoryDrivers = cat_id;
            isCategoryChanged = true;
        }
        if (custom_horizontal_recycler_adapter != null)
            custom_horizontal_recycler_adapter.setDriverList(driverList);

        // With no nearby drivers, all driver markers are removed. When no route is drawn, the
        // whole map is cleared and the stored routes are dropped.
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
                // Stale ids are collected first and removed afterwards, because removing entries
                // while iterating keySet would throw.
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
                // Markers are drawn only when a category other than "0" is selected and the
                // position is not 0,0.
                if (catagorySt != null) {
                    if (driver != null) {
                        if (!catagorySt.equals("0")) {
                            if (lat != 0 && lng != 0) {
                                if (driver.getDriver_id() != null) {
                                    // d_lat and d_lng are parsed without a guard, so a missing or
                                    // non-numeric value throws here.
                                    LatLng latLng = new LatLng(Double.parseDouble(driver.getD_lat()), Double.parseDouble(driver.getD_lng()));
                                    float degree = 0;
                                    // A missing, empty or "null" heading leaves the rotation at 0.
                                    if (driver.getD_degree() != null && !driver.getD_degree().equals("") && !driver.getD_degree().equals("null")) {
                                        degree = Float.parseFloat(driver.getD_degree());
                                    }
                                    builder.include(latLng);

                                    if (!markers.containsKey(driver.getDriver_id()) || markers.get(driver.getDriver_id()) == null) {
                                        // The marker starts with a transparent icon. The
                                        // category's car icon is applied afterwards, possibly
                                        // loaded asynchronously.
                                        Marker markernearestdriver = mMap.addMarker(new MarkerOptions().position(latLng).rotation(degree).icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.transparent15x15)));
                                        setDriversMarkerIcon(catagorySt, markernearestdriver);
                                        // Anchoring at the centre makes the rotation turn the car
                                        // about its middle.
                                        markernearestdriver.setAnchor(0.5f, 0.5f);
                                        markers.put(driver.getDriver_id(), markernearestdriver);
                                    } else {
                                        // An existing marker is moved and rotated in place rather
                                        // than recreated, keeping one marker per driver id.
                                        markers.get(driver.getDriver_id()).setPosition(latLng);
                                        markers.get(driver.getDriver_id()).setRotation(degree);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The camera jumps to the current position at zoom 18 only when no route is shown.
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
     * The icon is looked up by category id in the cached category response. The default car image
     * is used when the type or category is not found.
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
                // Relative icon paths get the server host prepended, while paths starting with
                // "http" are used as they are.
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


    public void loadUserImage(String img_url, final Marker marker) {
        Log.d("MainScreenActivity", "loadUserImage: " + img_url);
        ImageLoader imageLoader = VolleySingleton.getInstance().getImageLoader();
        imageLoader.get(img_url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                // Volley's ImageLoader can call onResponse first with a null bitmap on a cache
                // miss, and again once the image arrives. Only the call that carries a bitmap sets
                // the icon.
                if (response.getBitmap() != null) {
                    Bitmap yourBitmap = response.getBitmap();
                    setCurrentLocationMarkerImage(MainScreenActivity.this, yourBitmap, marker);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MainScreenActivity", "Error while loading image.");
                // If loading fails, the marker falls back to the default car drawable.
                setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
            }
        });
    }

    private void setCurrentLocationMarkerImage(Context context, Bitmap yourBitmap, Marker marker) {
        if (marker != null) {
            Bitmap dest;
            // A null bitmap means the default car image is used, so the marker always gets an
            // icon.
            if (yourBitmap == null) {
                dest = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view_1);
            } else {
                dest = yourBitmap;
            }
            // The bitmap is passed through createDrawableFromView before it is set as the icon.
            dest = createDrawableFromView(context, dest);
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(dest));
            } catch (Exception e) {
                Log.e("MainScreenActivity", "setCurrentLocationMarkerImage: " + e.getMessage(), e);
            }
        }
    }
}
