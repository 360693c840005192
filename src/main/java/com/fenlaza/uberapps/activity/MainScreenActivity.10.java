package com.fenlaza.uberapps.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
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
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.CarLocationViewBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.favDriver.FavouriteDriverSelectionActivity;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Data;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.PaymentMethod;
import com.fenlaza.uberapps.phoneAuth.EmergencyContactsActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import com.fenlaza.uberapps.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    public static String catagorySt = "0";
    public static Controller controller;
    public static Handler handlerRoute;
    public double latitude, longitude;
    public City city;
    public double distanceCover;
    public Runnable ruteRunnable;
    public boolean isRouteNotDraw = false;
    public boolean isUpdatedLocation = false;
    public GoogleMap mMap;
    public double minuts;
    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;
    private Marker markerPickup;
    private final int position;
    private int index;
    private List<Route> routes;
    private final BroadcastReceiver mNotificationReceiver;
    private boolean isResignInCalled;
    private String selectedPaymentMethod;
    private boolean selectedPaymentMethodGoogle;
    private boolean isWaitingForActivityResult;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private TripHistoryModel createdTrip;
    private Catagories selectedCategory;
    private String overviewPolylineJson;
    String timeDuration;

    private final RepeatTimerManager repeatTimerManagerNearByDriver;

    public Bitmap createDrawableFromView(Context mContext, Bitmap bmp) {

        CarLocationViewBinding binding = CarLocationViewBinding.inflate(
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (binding != null) {
            binding.ivCar.setImageBitmap(bmp);
        }

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The view is measured and laid out by hand because it is never attached to a window;
        // without this its measured size stays zero and createBitmap below would fail.
        binding.getRoot().measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        binding.getRoot().layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        binding.getRoot().buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(binding.getRoot().getMeasuredWidth(), binding.getRoot().getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        binding.getRoot().draw(canvas);

        float MIN_IMAGE_DISPLAY_SIZE = Utils.dpToPx(56, mContext);

        // The scale keeps the aspect ratio and fits the rendered view inside a 56 dp square; for a
        // 200 x 100 px view and 56 dp = 168 px, the factor is min(0.84, 1.68) = 0.84, giving 168 x
        // 84.
        float minDimen = Math.min((MIN_IMAGE_DISPLAY_SIZE / bitmap.getWidth()), (MIN_IMAGE_DISPLAY_SIZE / bitmap.getHeight()));

        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * minDimen), Math.round(bitmap.getHeight() * minDimen), true);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (mMap != null) {

            showDefaultLocation();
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
                    // The re-center button is shown only when the camera target is more than 30
                    // metres from the last known location.
                    if (mCurrentLocation.distanceTo(setLocationData(midLatLng.latitude, midLatLng.longitude, mMap.getCameraPosition().bearing)) > 30) {
                        binding.imgMyLocation.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgMyLocation.setVisibility(View.GONE);
                    }
                }
                // With no city resolved for the camera position, driver markers are cleared.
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

            if (!Utils.hasLocationPermission(this)) {
                return;
            }
            mMap.setMyLocationEnabled(false);
        }
    }

    private void showDefaultLocation() {

        try {

            String def_location = controller.getConstantsValueForKeyEmpty("def_location");

            // A zero latitude or longitude is treated as no fix. The fallback order is the logged
            // user's saved position, then the "def_location" constant in "lat|lng" form, then a
            // geocoded country name, each shown at zoom 8.
            if (mCurrentLocation == null || mCurrentLocation.getLatitude() == 0 || mCurrentLocation.getLongitude() == 0) {
                // A non-numeric saved coordinate throws here and is caught below, so the camera
                // keeps its current position.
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
    private LatLng getLocationFromAddressString(String address) {
        // getFromLocationName blocks on a network or disk lookup and runs on the calling thread.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addressList;

        try {
            addressList = geocoder.getFromLocationName(address, 1);
            // An empty result list makes get(0) throw; the catch turns that into a null return,
            // and the caller then leaves the camera unmoved.
            if (addressList != null) {
                Address location = addressList.get(0);
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {

        this.routes = routes;

        // A route is usable only with at least one point and an encoded polyline; otherwise the
        // pickup search is cancelled and nothing is drawn.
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
        isRouteNotDraw = false;
        // Every returned route is drawn, and distanceCover and minuts end up holding the last
        // route's values; minuts converts duration seconds to minutes, e.g. 900 s gives 15.0.
        for (Route route : routes) {
            distanceCover = route.distance.value;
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

        // A fare estimate is requested only while no trip has been created yet; this reads city,
        // so city must be set by the time a route arrives.
        if (createdTrip == null) {
            fareEstimate(controller.getPromoCodesForCity(city.getCityId()));
        }
    }

    private void drawPolyLineAndAnimateCar(Route route) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : route.points) {
            builder.include(latLng);
        }

        LatLngBounds bounds = builder.build();
        int padding = 2;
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

        // The animator runs from 0 to 100 and is read as a percentage of the route drawn in black
        // over the grey base line, across 2000 ms at constant speed.
        ValueAnimator polylineAnimator = ValueAnimator.ofInt(0, 100);
        polylineAnimator.setDuration(2000);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        polylineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                List<LatLng> points = greyPolyLine.getPoints();
                int percentValue = (int) animation.getAnimatedValue();
                int size = points.size();
                // newPoints scales the grey line's point count by the animated percent, e.g. 250
                // points at 40 gives 100, so the black line covers the first 100 points; at 100 it
                // covers the whole route.
                int newPoints = (int) (size * (percentValue / 100.0f));
                // subList takes an exclusive end, so 0 yields an empty black line at the start and
                // size yields every point at the end.
                List<LatLng> p = points.subList(0, newPoints);
                blackPolyline.setPoints(p);
            }
        });

        polylineAnimator.start();


        markerPickup = mMap.addMarker(new MarkerOptions()
                .position(route.points.get(0))
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

        // handlerRoute is static and replaced here, so a second route drawn on this activity
        // points the field at the new handler while the earlier runnable keeps reposting through
        // the handler it captured.
        handlerRoute = new Handler();
        index = -1;
        // The runnable restarts the same animator every 2000 ms, matching the animation length, so
        // the black line sweeps the route repeatedly; it reposts itself and keeps running until it
        // is removed from handlerRoute.
        ruteRunnable = new Runnable() {
            @Override
            public void run() {
                polylineAnimator.start();
                Log.e("running route handler", "yes");
                handlerRoute.postDelayed(this, 2000);
            }
        };
        // The first repeat waits 3000 ms so the first sweep, started just above, finishes before
        // the loop begins.
        handlerRoute.postDelayed(ruteRunnable, 3000);

    }

    /**
     * Returns a compass-style bearing in degrees from the quadrant of the move: north-east gives 0
     * to 90, south-east 90 to 180, south-west 180 to 270, north-west 270 to 360. For example a
     * move with equal latitude and longitude growth gives atan(1) = 45.
     */
    private float getBearing(LatLng startPos, LatLng finalPos) {
        double lat = Math.abs(startPos.latitude - finalPos.latitude);
        double lng = Math.abs(startPos.longitude - finalPos.longitude);

        // Equal latitudes make lat zero, so lng / lat becomes infinity and atan gives 90 degrees;
        // two identical points give 0 / 0, which is NaN, in the third branch.
        if (startPos.latitude < finalPos.latitude && startPos.longitude < finalPos.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (startPos.latitude >= finalPos.latitude && startPos.longitude < finalPos.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (startPos.latitude >= finalPos.latitude && startPos.longitude >= finalPos.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (startPos.latitude < finalPos.latitude && startPos.longitude >= finalPos.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        } else {
            // Every pair of positions matches one of the four branches above, so this value is
            // only reached when a coordinate is NaN.
            return -1;
        }
    }


    private void reSignIn() {
        // Skipped while another screen started for a result is open, so returning to this screen
        // does not run the profile sync again.
        if (isWaitingForActivityResult) {
            return;
        }
        // The profile refresh only runs when isNetworkConnected() returns false.
        if (!isNetworkConnected() && controller.getLoggedUser() != null) {
            showProgress();
            controller.getUserProfile((o, success, error) -> {
                hideProgress();
                if (success) {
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
                            checkEmergencyContact((UserModel) list.get(0), 646);
                        }

                        // getUnreadNoti must be an integer string; anything else throws
                        // NumberFormatException inside this callback.
                        int unreadCount = Integer.parseInt(controller.getLoggedUser().getUnreadNoti());
                        binding.layoutNotification.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                        binding.tvNotificationCount.setText(unreadCount + "");

                        TripHistoryModel model = DataParser.parseSingleTrip(controller.pref.getTripResponce());
                        String tripStatus = controller.pref.getTripStatus();
                        // The saved trip status decides recovery: "request" polls the trip,
                        // finished statuses clear the stored trip and look for a pending one, and
                        // other states with a stored trip id reopen navigation unless the app was
                        // opened from a push.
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
                                    // A status with no usable stored trip is reset to "no" with an
                                    // empty log before cancelled trips are checked.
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

    private void showFavDriverSelectionPage(boolean isStripeBooking) {
        // The flag is set before launching so reSignIn and the emergency-contact check stay quiet
        // until the result comes back on request code 398.
        isWaitingForActivityResult = true;
        startActivityForResult(new Intent(MainScreenActivity.this, FavouriteDriverSelectionActivity.class)
                .putExtra("categoryId", catagorySt)
                .putExtra("callCardPaymentHold", isStripeBooking), 398);
    }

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

    private void checkEmergencyContact(UserModel userModel, int requestCode) {
        String[] phoneNumbers = null;
        // The contact is stored as a "|"-separated list and the literal text "null" counts as
        // none; only a non-blank first entry counts as a saved contact.
        if (userModel != null && userModel.getEmergencyContact1() != null && !userModel.getEmergencyContact1().equalsIgnoreCase("null")) {
            String[] numbers = userModel.getEmergencyContact1().split("\\|");
            if (numbers.length > 0 && !numbers[0].trim().isEmpty()) {
                phoneNumbers = numbers;
            }
        }

        // Without a contact the user is sent to add one, with the caller's request code so the
        // result can be told apart.
        if (phoneNumbers == null) {
            new Intent(MainScreenActivity.this, EmergencyContactsActivity.class);
            Intent emergencyIntent = new Intent(getApplicationContext(), com.fenlaza.uberapps.activity.emergencyConstats.EmergencyContactsActivity.class);
            emergencyIntent.putExtra("isFirstTime", true);
            isWaitingForActivityResult = true;
            startActivityForResult(emergencyIntent, requestCode);
        }

    }

    private void checkPaymentMethod(boolean isRideLater) {
        if (selectedPaymentMethod != null) {
            // Wallet balance covering the estimated fare books without a card hold; otherwise a
            // card hold is placed when the "eca" feature is on. For ride later, saved favourite
            // drivers for the category always route through driver selection first, with the hold
            // flag passed on.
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
            // With no payment method chosen, the selection screen opens instead of booking.
            openPaymentMethodsSelection(isRideLater, true);
        }
    }

    private void afterPaymentHolderBookingProcess(boolean isRideLater, String endAddress, DriverModel favDriver) {
        if (isRideLater) {
            startTripApiForRideLater(endAddress, favDriver);
        } else {
            bookingConfirmaiton(endAddress);
        }
    }

    private void setSelectedCardText(String text) {
        if (!text.isEmpty()) {
            binding.cardNumber.setText(text);
        } else {
            binding.cardNumber.setText(Localizer.getLocalizerString("k_r29_s8_select"));
        }
    }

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
     * The selection is reset before the lookup so a failed or unmatched lookup leaves no stale
     * card shown; the listener is always called with success, whatever the lookup result.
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
                            Data paymentMethod = (Data) paymentMethods.getData().get(i);
                            // Only the method whose id equals the user's stored pay_method is
                            // selected; the label shows its last four digits, e.g. "***4242".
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

}
