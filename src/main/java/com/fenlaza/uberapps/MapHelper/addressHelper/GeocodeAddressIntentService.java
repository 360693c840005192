/*
 * Runs one geocoding lookup per Intent on the IntentService worker thread and reports back through
 * a ResultReceiver passed as an extra. FETCH_TYPE_EXTRA chooses a lookup by place name or by
 * coordinates, and either one asks Geocoder for at most one Address. A failed or empty lookup
 * sends FAILURE_RESULT with an error message and no address. Otherwise the service sends
 * SUCCESS_RESULT with the address lines joined by the line separator, plus the Address itself.
 */
package com.fenlaza.uberapps.MapHelper.addressHelper;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.fenlaza.uberapps.utils.Localizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An IntentService subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class GeocodeAddressIntentService extends IntentService {

    private static final String TAG = "GEO_ADDY_SERVICE";
    /**
     * This field is set from each Intent before any result is sent, and deliverResultToReceiver
     * reads it, so that assignment must come first.
     */
    protected ResultReceiver resultReceiver;

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e(TAG,"onHandleIntent");
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // Get the location passed to this service through an extra.

        List<Address> addresses = null;
        // A missing extra gives 0, which falls through to the default branch.
        int fetchType = intent.getIntExtra(AddressConstant.FETCH_TYPE_EXTRA, 0);
        Log.e(TAG,"fetchType == "+fetchType);
        // This stays empty unless a lookup throws, and an empty message is replaced with Not Found
        // when nothing comes back.
        String errorMessage = "";
        switch (fetchType){
            case AddressConstant.USE_ADDRESS_NAME:
                String name = intent.getStringExtra(AddressConstant.LOCATION_NAME_DATA_EXTRA);
                try {
                    // Using getFromLocationName() with the location name as the first argument.
                    // The location name can be a place name (such as Mountain View), a partial address
                    // (such as 1600 Amphitheater), or a full address.
                    // The second argument is the maximum number of addresses to return.
                    addresses = geocoder.getFromLocationName(name, 1);
                } catch (IOException e) {
                    errorMessage = Localizer.getLocalizerString("k_r51_s3_service_nt_avail");
                    Log.e(TAG, errorMessage, e);
                }
                break;
            case AddressConstant.USE_ADDRESS_LOCATION:
                // Missing coordinates default to 0, so the lookup is made at 0,0 instead of
                // reporting an error.
                double latitude = intent.getDoubleExtra(AddressConstant.LOCATION_LATITUDE_DATA_EXTRA, 0);
                double longitude = intent.getDoubleExtra(AddressConstant.LOCATION_LONGITUDE_DATA_EXTRA, 0);
                try {
                    // Get just a single address.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                } catch (IOException ioException) {
                    // Catch network or other I/O problems.
                    errorMessage = Localizer.getLocalizerString("k_r51_s3_service_nt_avail");
                    Log.e(TAG, errorMessage, ioException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Catch invalid latitude or longitude values.
                    errorMessage = Localizer.getLocalizerString("k_89_s4_invld_lat_lng");
                    Log.e(TAG, errorMessage + ". " +
                            "Latitude = " + latitude + ", Longitude = " +
                            longitude, illegalArgumentException);
                }
                break;
            // This branch repeats the coordinate lookup, but it uses a different message for I/O
            // failures and clears addresses explicitly.
            default:
                latitude = intent.getDoubleExtra(AddressConstant.LOCATION_LATITUDE_DATA_EXTRA, 0);
                longitude = intent.getDoubleExtra(AddressConstant.LOCATION_LONGITUDE_DATA_EXTRA, 0);
                try {
                    // Get just a single address.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                } catch (IOException ioException) {
                    // Catch network or other I/O problems.
                    errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                    addresses = null;
                    Log.e(TAG, errorMessage, ioException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Catch invalid latitude or longitude values.
                    errorMessage = Localizer.getLocalizerString("k_89_s4_invld_lat_lng");
                    addresses = null;
                    Log.e(TAG, errorMessage + ". " +
                            "Latitude = " + latitude + ", Longitude = " +
                            longitude, illegalArgumentException);
                }
                break;
        }
        // The caller must put a ResultReceiver under RECEIVER, because with none, send is called
        // on null.
        resultReceiver = intent.getParcelableExtra(AddressConstant.RECEIVER);

        // A null list comes from a thrown exception and an empty list from a lookup that found
        // nothing, and both are reported as failure with a null Address.
        if (addresses == null || addresses.size()  == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = "Not Found";
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(AddressConstant.FAILURE_RESULT, errorMessage, null);
        } else {
            // This loop only logs each returned address, space separated, and nothing from it is
            // sent.
            for (Address ad2:addresses){
                StringBuilder addyBuilder = new StringBuilder();
                for (int i = 0; i < ad2.getMaxAddressLineIndex(); i++) {
                    ad2.getAddressLine(i);
                    addyBuilder.append(" ");
                    addyBuilder.append(ad2.getAddressLine(i));
                }
                Log.e(TAG,addyBuilder.toString());
            }
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine,
            // join them, and send them to the receiver.
            for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i(TAG, "Address Found");
            String lineSeparator = System.getProperty("line.separator");
            // System.getProperty can return null, and in that case no result is delivered at all.
            if (lineSeparator != null) {
                deliverResultToReceiver(AddressConstant.SUCCESS_RESULT,
                        TextUtils.join(lineSeparator,
                                addressFragments),address);
            }
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message,Address address) {
        // On failure the address is null, so RESULT_ADDRESS holds null and receivers must check it
        // before use.
        Bundle bundle = new Bundle();
        bundle.putParcelable(AddressConstant.RESULT_ADDRESS, address);
        bundle.putString(AddressConstant.RESULT_DATA_KEY, message);
        resultReceiver.send(resultCode, bundle);
    }
}
