package com.fenlaza.uberapps.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.AdBanner;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NavigationApps;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.RepeatTimerManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {


    public static Controller controller;
    ActivityMainScreenBinding binding;


    private TripHistoryModel createdTrip;

    public boolean isEstimateLoading = false;
    public double distanceCover = 0.0;

    private String coPassInfo;

    public City city;
    ArrayList<ExtraOption> extraOptions;
    int CODE_EXTRA_DETAILS;
    String timeDuration;

    LatLng northeast;
    LatLng southwest;

    boolean isEOAOpenned = false;
    private boolean isWaitingForActivityResult = false;

    AlertDialog notificationMessageDialog;

    private boolean ishowingUpdateDailog;

    private ArrayList<String> selectedExtraOptionIDs;


    private RepeatTimerManager repeatTimerAdManager;
    private final RepeatTimerManager.RepeatTimerManagerCallBack adManagerHandler;
    private AlertDialog sameLocationDialog;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private AlertDialog pickupLocationDialog;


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

    private String getSaveDiceToken() {


        return getApplicationContext().getSharedPreferences("ah_firebase",
                Context.MODE_PRIVATE).getString("regId", null);
    }

    private void setRouteZoomOnMap(Route route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        northeast = route.bounds.getLatLngNortheast();
        southwest = route.bounds.getLatLngSouthWest();
        builder.include(route.bounds.getLatLngNortheast());
        builder.include(route.bounds.getLatLngSouthWest());

        mapCameraPositionMove(builder, 300);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager1 = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo1 = manager1.getActiveNetworkInfo();
        return activeNetworkInfo1 == null;
    }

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

    public void showUpdateDialogForceFully() {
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

    private void setSelectedExtraOptionsAndConfirm(ArrayList<String> selectedExtraOptionIDs) {
        this.selectedExtraOptionIDs = selectedExtraOptionIDs;
        setLayoutForExtraOptions();
    }

    private void setLayoutForExtraOptions() {

        if (selectedExtraOptionIDs.size() > 0) {
            binding.btnCustomizeRide.setText(String.format(Locale.ENGLISH, "%d %s", selectedExtraOptionIDs.size(), Localizer.getLocalizerString("k_26_s40_items_slctd")));
        } else {
            binding.btnCustomizeRide.setText(Localizer.getLocalizerString("k_23_s40_cstmiz_ride"));
        }

    }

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
            startPhoneAuth(643);
        }
    }


    private void startPhoneAuth(int requestCode) {
        Intent intent = new Intent(this, PhoneAuthActivity.class);
        isWaitingForActivityResult = true;
        startActivityForResult(intent, requestCode);
    }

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

    @Override
    public void setTitle(CharSequence title) {
    }


    public double getDistanceCover() {
        return distanceCover * 0.001;
    }

    public String getMinutes() {
        return timeDuration;
    }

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

    public void stopAdManager() {
        try {
            binding.layoutAdBanner.setVisibility(View.GONE);
            binding.layoutAdBanner.setTag(null);
        } catch (Exception ignore) {
        }
    }

    private void stopAdTimer() {
        if (repeatTimerAdManager != null) {
            repeatTimerAdManager.stopRepeatCall();
        }
    }

    public void displayAdBanner() {
        if (createdTrip != null) {

            stopAdManager();
        } else {
            AdBanner adBanner = controller.getAdBanner();

            setAdBanner(adBanner);
        }
    }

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

    private class SlideMenuClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            displayView(position);

        }
    }

}
