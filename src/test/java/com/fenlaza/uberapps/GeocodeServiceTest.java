/*
 * Runs GeocodeAddressIntentService directly on an Intent that carries a position and a
 * ResultReceiver, then checks what the receiver is given. ask fills the extras and runs
 * handleIntent on the test thread. It then idles the main looper so the receiver's callback,
 * posted through its Handler, has run before the fields code and reply are read. One test installs
 * a shadow geocoder that answers from a static list the test fills. The other keeps Robolectric's
 * default shadow so that the lookup is refused.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.fenlaza.uberapps.MapHelper.addressHelper.AddressConstant;
import com.fenlaza.uberapps.MapHelper.addressHelper.GeocodeAddressIntentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GeocodeAddressIntentService turns a position into an address and hands it to the caller's receiver. */
@RunWith(RobolectricTestRunner.class)
public class GeocodeServiceTest {

    /**
     * The device's geocoder. Robolectric's ShadowGeocoder keeps its addresses per Geocoder object, and the
     * service makes its own, so this shadow answers every Geocoder from one list the test fills.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Filled by the test before ask runs. It is static because the shadow instance belongs to
         * whichever Geocoder the service creates, and every instance must see the same entries.
         */
        static final List<Address> known = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Every Geocoder under this shadow reports itself present.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Rejects impossible coordinates with IllegalArgumentException, as the platform
            // Geocoder does, so an out-of-range lookup fails the same way under either shadow.
            if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180)
                throw new IllegalArgumentException("latitude/longitude out of range");
            List<Address> found = new ArrayList<>();
            for (Address a : known) {
                // A stored address matches when both coordinates lie within 0.001 degrees of the
                // query, and matches stop being added at maxResults. For example, a query of
                // -33.8568 picks the entry at -33.8568, while -33.8580 differs by 0.0012 and
                // misses it.
                if (found.size() < maxResults && Math.abs(a.getLatitude() - latitude) < 0.001 && Math.abs(a.getLongitude() - longitude) < 0.001)
                    found.add(a);
            }
            // An empty list comes back when no stored address is close enough.
            return found;
        }
    }

    /**
     * One-element arrays let the anonymous receiver write its results back. code starts at -1, so
     * an assertion sees -1 if the receiver was never called.
     */
    private final Bundle[] reply = new Bundle[1];
    private final int[] code = {-1};

    private void ask(double latitude, double longitude) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeocodeAddressIntentService.class)
                .putExtra(AddressConstant.FETCH_TYPE_EXTRA, AddressConstant.USE_ADDRESS_LOCATION)
                .putExtra(AddressConstant.LOCATION_LATITUDE_DATA_EXTRA, latitude)
                .putExtra(AddressConstant.LOCATION_LONGITUDE_DATA_EXTRA, longitude)
                .putExtra(AddressConstant.RECEIVER, new ResultReceiver(new Handler()) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code[0] = resultCode;
                        reply[0] = resultData;
                    }
                });
        // handleIntent runs the service's work synchronously on the test thread, without a worker
        // thread.
        Robolectric.buildIntentService(GeocodeAddressIntentService.class, intent).create().handleIntent();
        // Results reach the receiver through a Handler on the main looper, so the looper must be
        // idled before code and reply hold anything.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void returnsTheAddressOfAPosition() {
        Address opera = new Address(Locale.getDefault());
        opera.setLatitude(-33.8568);
        opera.setLongitude(151.2153);
        opera.setAddressLine(0, "Bennelong Point");
        opera.setAddressLine(1, "Sydney NSW 2000");
        DeviceGeocoder.known.add(opera);
        ask(-33.8568, 151.2153);
        assertEquals(AddressConstant.SUCCESS_RESULT, code[0]);
        // The address lines are joined in index order with the system line separator between them.
        assertEquals("Bennelong Point" + System.lineSeparator() + "Sydney NSW 2000", reply[0].getString(AddressConstant.RESULT_DATA_KEY));
        // Besides the text, the whole Address is returned as a parcelable under RESULT_ADDRESS.
        assertEquals(-33.8568, ((Address) reply[0].getParcelable(AddressConstant.RESULT_ADDRESS)).getLatitude(), 1e-6);
    }

    /** Robolectric's own ShadowGeocoder refuses an impossible latitude: the receiver gets a failure. */
    @Test
    public void refusesAnImpossiblePosition() {
        // Latitude 123 lies past the 90 limit. The default shadow refuses it, and the receiver is
        // given the failure code with a message key in place of an address.
        ask(123.0, 151.2);
        assertEquals(AddressConstant.FAILURE_RESULT, code[0]);
        assertEquals("k_89_s4_invld_lat_lng", reply[0].getString(AddressConstant.RESULT_DATA_KEY));
    }
}
