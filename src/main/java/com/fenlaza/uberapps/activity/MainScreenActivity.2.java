package com.fenlaza.uberapps.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.MapHelper.Route;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse.Datum;
import com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse.PaymentResponse;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * This activity shows maps and used to handle most of the ride related process.
 */

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;

    public static Controller controller;
    public City city;

    private int timeForSkipSameLocation;
    private List<Route> routes;
    private boolean isResignInCalled;
    private boolean isPayingWithCard;

    private void cardPaymentHold(final boolean isRideLater, final String paymentMethodId, final String xmrValue, final DriverModel driverModel) {
        if (controller == null || controller.getLoggedUser() == null)
            return;
        if (paymentMethodId == null || paymentMethodId.trim().isEmpty() || paymentMethodId.equals("null")) {
            openPaymentMethodsSelection(isRideLater, true);
            return;
        }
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
                                        if (paymentResponse.getCharges() != null && paymentResponse.getCharges().getData() != null && paymentResponse.getCharges().getData().size() > 0 && ((Datum) paymentResponse.getCharges().getData().get(0)).getOutcome() != null)
                                            ((Datum) paymentResponse.getCharges().getData().get(0)).getOutcome().getSellerMessage();
                                        else
                                            paymentResponse.getStatus();
                                        afterPaymentHolderBookingProcess(isRideLater, paymentResponse.getId(), driverModel);
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("MainScreenActivity", "payWithCard: onResponse: " + e.getMessage(), e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isPayingWithCard = false;
                hideProgress();
                Log.d("MainScreenActivity", "payWithCard: onErrorResponse: " + error);
                try {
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
                double value = Double.parseDouble(xmrValue);
                double captureMultiplier = Double.parseDouble(controller.getConstantsValueForKey("capture_multiplier"));
                value = value * captureMultiplier;

                long finalVal = Math.round(value * 100);
                Map<String, String> params = new HashMap<>();
                params.put("customer", controller.getStripeCustomerId());
                params.put("payment_method", paymentMethodId);
                params.put("amount", "" + finalVal);
                params.put("currency", city.getPg_cur());
                params.put("confirm", "true");
                params.put("capture_method", "manual");
                params.put("payment_method_types[]", "card");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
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

    public void getTrafficStatus(final List<Route> routes, ImageView imgTrafficStatus, TextView txtTrafficAnswer) {
        if (routes != null && routes.size() > 0) {
            for (Route route : routes) {
                double actualSpeedMps = 0;
                if (route.duration.value != 0)
                    actualSpeedMps = (double) route.distance.value / (double) route.duration.value;

                double meanSpeedKmph = (double) actualSpeedMps * 3.6;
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

    public void getTrafficStatus(final List<Route> routes) {
        if (routes != null && routes.size() > 0) {
            for (Route route : routes) {
                double actualSpeedMps = 0;
                if (route.duration.value != 0)
                    actualSpeedMps = (double) route.distance.value / (double) route.duration.value;

                double meanSpeedKmph = (double) actualSpeedMps * 3.6;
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

    @Override
    public void internetRefresh() {
        super.internetRefresh();
        Log.d("MainScreenActivity", "internetRefresh: called");
        if (!isResignInCalled) {
            startActivity(new Intent(MainScreenActivity.this, MainScreenActivity.class));
            finish();
        }
    }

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

    private Location prevLocation;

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
}
