package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLocationManager;

/** The logged-in main screen: J6 (map, pickup, drop search), J14, J15, J32, J34. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void up() {
        Backend.start();
    }

    @Before
    public void reset() {
        // frames come one per 16 ms of the looper's clock: a drawn route animates without end
        ShadowChoreographer.setPaused(true);
        Backend.reset();
    }

    /** Location on, the permission given, the device at this position. */
    static void deviceAt(Context context, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        lm.simulateLocation(here);
    }

    static MainScreenActivity mainScreen() throws InterruptedException {
        TestApp.loginAs("412345678");
        return TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
    }

    /** J6: the map centres on the device, the pickup is its address, a typed drop is found and chosen. */
    @Test
    public void j6_mapCentresOnDeviceAndDropIsSearched() throws Exception {
        deviceAt(RuntimeEnvironment.getApplication(), -33.8611, 151.2108);
        MainScreenActivity main = mainScreen();
        TestApp.run(main, 1);
        deviceAt(main, -33.8611, 151.2108);
        Activity now = TestApp.run(main, 4);
        assertEquals(main, now);
        LatLng target = main.mMap.getCameraPosition().target;
        assertEquals(-33.8611, target.latitude, 1e-4);
        assertEquals(151.2108, target.longitude, 1e-4);
        EditText pickup = main.findViewById(R.id.msa_ed_pickup);
        assertEquals("Alfred St, Sydney NSW 2000, Australia", pickup.getText().toString());
        JSONObject user = Backend.call("user", Collections.singletonMap("u_phone", "412345678")).getJSONObject("response");
        assertEquals(-33.8611, user.getDouble("u_lat"), 1e-4);

        EditText drop = main.findViewById(R.id.msa_ed_drop);
        drop.setText("Opera");
        TestApp.run(main, 3);
        ListView list = main.findViewById(R.id.searchResultLV);
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        TestApp.run(main, 3);
        PickDropSelectionModel model = Controller.getInstance().getPickDropSelectionModelObserver();
        assertTrue(model.isDropSelected());
        assertEquals(-33.8568, model.dropUpLatLng.latitude, 1e-4);
        assertTrue(drop.getText().toString().startsWith("Sydney Opera House"));
    }
}
