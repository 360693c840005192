/*
 * Base for activities that need the device location and connectivity state. Creation builds a
 * high-accuracy location request, registers a GPS-toggle receiver on the application and computes
 * the first network status. Each start checks Play Services and location permission, then runs a
 * settings check in buildGoogleApiClient. Success there seeds the last known location and starts
 * updates; a resolvable failure shows the system dialog, whose OK is handled in onActivityResult.
 * Each fix is stored in mCurrentLocation and passed to the abstract onLocationChanged, and updates
 * stop on onStop. Subclasses react via the updatedNetworkStatus and updatedGpsStatus hooks.
 */
package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.grepixutils.network_helper.network_services.NetworkChangeReceiver;
import com.fenlaza.uberapps.grepixutils.network_helper.network_utils.NetworkUtil;
import com.fenlaza.uberapps.utils.Utils;

public abstract class BaseActivity extends BaseCompatActivity  {
    private static final String TAG = BaseActivity.class.getSimpleName();
    public Controller controller;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Latest fix from either the last-known lookup or the update callback; while non-null,
     * buildGoogleApiClient skips the last-known lookup.
     */
    public Location mCurrentLocation;
    public String mLastUpdateTime;

    private static final int PLAY_SERVICES_REQUEST = 1000;

    private NetworkChangeReceiver receiver;
    public boolean internetStatus;

    private IntentFilter intentFilter;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    /**
     * Registered on the application in onCreate and unregistered in onDestroy; that pairing
     * matters because an application-level registration outlives the activity.
     */
    GpsChangeReceiver m_gpsChangeReceiver = new GpsChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = (Controller) getApplicationContext();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLastUpdateTime = "";

        mLocationRequest = LocationRequest.create();
        // Fixes are requested every 10000 ms, but may arrive as often as every 5000 ms when other
        // clients request them.
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        Controller.getInstance().registerReceiver(m_gpsChangeReceiver,filter);

        initViews();
    }

    protected abstract void onLocationChanged(final Location location);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
        }
    }

    public void getNetworkStatus(Context context1, String status) {
        // Any status string other than "NOT_CONNECT" counts as connected.
        internetStatus = !status.equals("NOT_CONNECT");
        updatedNetworkStatus(internetStatus);
    }

    public void updatedNetworkStatus(boolean status) {

    }

    /**
     * Builds the connectivity filter and receiver, which are only registered in onResume. It also
     * computes internetStatus at once so it holds a value before the first broadcast arrives.
     */
    private void initViews() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        getNetworkStatus(BaseActivity.this, NetworkUtil.getConnectivityStatusString(BaseActivity.this));
    }


    public void checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Errors the user cannot resolve are ignored without a message.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_REQUEST).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this activity, keyed by simple class name, as not in the foreground in the shared
        // map.
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), false);
        // Matches the registerReceiver in onResume; the two must stay paired across the
        // pause/resume cycle.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), true);
        registerReceiver(receiver, intentFilter);
    }

    public void checkLocationAccess() {
        if (!Utils.hasLocationPermission(this)) {
            Utils.requestLocationPermission(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPlayServices();
        // Runs on every start, so returning from the permission or settings screens retries the
        // whole chain.
        checkAndRequestLocationAccess();
    }

    private void checkAndRequestLocationAccess() {
        if (Utils.hasLocationPermission(this)) {
            buildGoogleApiClient();
        } else {
            Utils.requestLocationPermission(this);
        }
    }

    @Override
    protected void onStop() {
        stopLocationUpdates();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Controller.getInstance().unregisterReceiver(m_gpsChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Utils.LOCATION_PERMISSION_REQUEST) {
            // Empty arrays arrive when the permission request is interrupted; that case is
            // ignored.
            if (grantResults.length > 0 && permissions.length > 0) {
                boolean locationPermission = true;
                for (int res : grantResults) {
                    // Stops at the first denied entry, so a single denial makes the whole request
                    // count as refused.
                    locationPermission = res == PackageManager.PERMISSION_GRANTED;
                    if (!locationPermission) break;
                }
                if (locationPermission) {
                    buildGoogleApiClient();
                } else {
                    // After a denial, no rationale means the user chose not to be asked again, so
                    // the popup is shown instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        Utils.showLocationDeniedPopup(this);
                    }
                }
            }
        }
    }

    public class GpsChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE );
            // Reports only the GPS provider's state, so toggling only the network provider still
            // reports the GPS state.
            updatedGpsStatus(manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }

    public void updatedGpsStatus(boolean locationAccess){

    }

    /**
     * Runs the location-settings check against mLocationRequest. Updates are stopped first so a
     * repeat call, from onStart or a permission grant, does not leave an older callback
     * registered. It also reports the current GPS state before the asynchronous check.
     */
    private synchronized void buildGoogleApiClient() {
        stopLocationUpdates();
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
        updatedGpsStatus(manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(response -> {
            // Permission is rechecked because it may have changed before the asynchronous settings
            // check returns.
            if (mCurrentLocation == null && Utils.hasLocationPermission(BaseActivity.this)) {
                fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        mCurrentLocation = location;
                        onLocationChanged(location);
                    }
                });
            }

            startLocationUpdates();

        });

        task.addOnFailureListener(e -> {
            // Failures that cannot be resolved by the user start no updates and show nothing.
            if (e instanceof ResolvableApiException) {
                Log.e(TAG, "onFailure: " + e.getMessage(), e);
                try {
                    ((ResolvableApiException) e).startResolutionForResult(BaseActivity.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    Log.e(TAG, "onFailure: " + sendEx.getMessage(), sendEx);
                }
            }
        });

    }


    private void startLocationUpdates() {
        try {
            if (!Utils.hasLocationPermission(this)) {
                Utils.requestLocationPermission(this);
                return;
            }
            // A new callback on every start replaces the field, which is why stopLocationUpdates
            // must run first to remove the old one.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // A batch delivers every fix in order, so mCurrentLocation ends as the newest
                    // one.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            Log.d(TAG, "onLocationResult: " + location.toString() + "\n" + location.getSpeed());
                            mCurrentLocation = location;
                            onLocationChanged(location);
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
        }catch (Exception e){

        }
    }

    private void stopLocationUpdates() {
        // Both may be null before the first start, in which case there is nothing to remove.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
