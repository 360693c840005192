package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.chat.ChatActivity;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.service.MyFirebaseMessagingService;
import com.fenlaza.uberapps.voip.IncomingCallNotificationService;
import com.fenlaza.uberapps.voip.VoiceActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Trip and chat pushes, as Firebase hands them to MyFirebaseMessagingService.onMessageReceived (the
 * payloads the backend "sent" when the driver's side acted).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTest {

    private UserModel user;

    @Before
    public void setUp() {
        user = TestApp.loginAs("412345678");
    }

    /** A ride request saved through the app's own path (tripapi/save), for the rider. */
    static String requestTrip(UserModel user) {
        Map<String, String> p = new HashMap<>();
        p.put("api_key", user.getApiKey());
        p.put("user_id", user.getUserId());
        p.put("city_id", "1");
        p.put("category_id", "1");
        p.put("trip_from_loc", "Town Hall, Sydney");
        p.put("trip_to_loc", "Sydney Opera House");
        p.put("trip_scheduled_pick_lat", "-33.8731");
        p.put("trip_scheduled_pick_lng", "151.2065");
        p.put("trip_scheduled_drop_lat", "-33.8568");
        p.put("trip_scheduled_drop_lng", "151.2153");
        return Backend.call("app/index.php/tripapi/save", p).optJSONObject("response").optString("trip_id");
    }

    /** The driver's side does this (driver/accept, ...), then the backend's last push to the rider reaches the app. */
    static Map<String, String> driverDoes(String action, String tripId, UserModel user) throws Exception {
        Backend.call("driver/" + action, Map.of("trip_id", tripId));
        JSONArray pushes = Backend.call("push", Map.of("to_type", "user", "to_id", user.getUserId())).getJSONArray("response");
        JSONObject data = pushes.getJSONObject(pushes.length() - 1).getJSONObject("data");
        Map<String, String> payload = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            payload.put(key, data.getString(key));
        }
        deliver(payload);
        return payload;
    }

    static void deliver(Map<String, String> payload) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("rider@fcm.googleapis.com").setData(payload).build());
    }

    /** The notification a trip or chat push posted while no screen was shown, and the screen it opens. */
    private static Notification posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(10010);
    }

    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /** With the main screen shown, the accept push brings its status dialog, then the trip screen. */
    @Test
    public void acceptPushOnTheMainScreenOpensTheTrip() throws Exception {
        Activity screen = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        String tripId = requestTrip(user);
        Map<String, String> accepted = driverDoes("accept", tripId, user);
        TestApp.step(screen);
        android.app.Dialog status = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing() && Views.texts(status.getWindow().getDecorView()).contains(accepted.get("price")));
        FragmentRouteNavigation trip = TestApp.runUntil(screen, FragmentRouteNavigation.class);
        assertTrue(Views.texts(trip.getWindow().getDecorView()).contains("Priya"));
    }

    /** With no screen shown, each trip push posts its notification, which opens the matching screen. */
    @Test
    public void tripPushesInTheBackgroundPostTheirNotifications() throws Exception {
        String tripId = requestTrip(user);
        Map<String, String> accepted = driverDoes("accept", tripId, user);
        assertEquals(accepted.get("price"), posted().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FragmentRouteNavigation.class.getName(), opens(posted()));
        driverDoes("arrive", tripId, user);
        assertEquals(FragmentRouteNavigation.class.getName(), opens(posted()));
        driverDoes("begin", tripId, user);
        Map<String, String> ended = driverDoes("end", tripId, user);
        assertEquals("completed", ended.get("trip_status"));
        assertEquals(ended.get("price"), posted().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FragmentRouteNavigation.class.getName(), opens(posted()));
    }

    /** A trip cancelled by the driver before pick-up leads back to the main screen. */
    @Test
    public void cancelPushInTheBackgroundOpensTheMainScreen() throws Exception {
        String tripId = requestTrip(user);
        driverDoes("accept", tripId, user);
        Map<String, String> cancelled = driverDoes("cancel", tripId, user);
        assertEquals("p_cancel_pickup", cancelled.get("trip_status"));
        assertEquals(MainScreenActivity.class.getName(), opens(posted()));
    }

    /** A chat push (as the driver's app sends it) opens the chat of that trip. */
    @Test
    public void chatPushOpensTheChat() throws Exception {
        String tripId = requestTrip(user);
        driverDoes("accept", tripId, user);
        deliver(Map.of("trip_id", tripId, "trip_status", "chat", "price", "I am at the corner", "type", "trip"));
        Intent open = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(Views.waitFor(() -> Views.texts(chat.findViewById(R.id.tvTitle)).contains("Priya")));
    }

    /** A Twilio call-invite push (the keys a Twilio voice push carries), then the call service the app started. */
    private static ServiceController<IncomingCallNotificationService> ring(String type, ServiceController<IncomingCallNotificationService> running) {
        deliver(Map.of("twi_message_type", type, "twi_call_sid", "CA42", "twi_from", "client:driver_7", "twi_to", "client:rider", "twi_bridge_token", "bt"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        running = running == null ? Robolectric.buildService(IncomingCallNotificationService.class, started).create() : running.withIntent(started);
        return running.startCommand(0, 1);
    }

    private static Notification callNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().stream().filter(n -> n.actions != null && n.actions.length == 2).findFirst().orElse(null);
    }

    /** Incoming in-app call: the invite rings with accept/reject; accept opens VoiceActivity with the call connected. */
    @Test
    public void callInviteRingsAndAcceptConnectsTheCall() throws Exception {
        ServiceController<IncomingCallNotificationService> service = ring("twilio.voice.call", null);
        assertEquals("client:driver_7", callNotification().extras.getString(Notification.EXTRA_TEXT));
        // accept opens the call screen itself (Android 12 bars a notification's service from starting one)
        assertTrue(callNotification().actions[0].actionIntent.isActivity());
        callNotification().actions[0].actionIntent.send();
        VoiceActivity call = Robolectric.buildActivity(VoiceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertNull(callNotification());
        TestApp.step(call);
        assertEquals(android.view.View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        assertTrue(Views.texts(call.getWindow().getDecorView()).contains("client:driver_7"));
    }

    /** The caller hangs up first: the cancel push removes the ringing notification. */
    @Test
    public void cancelledInviteRemovesTheRinging() {
        ServiceController<IncomingCallNotificationService> service = ring("twilio.voice.call", null);
        assertTrue(callNotification() != null);
        ring("twilio.voice.cancel", service);
        assertNull(callNotification());
    }
}
