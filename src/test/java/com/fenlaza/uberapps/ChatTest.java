/*
 * Drives a rider's trip through the backend up to the running-trip screen, opens its chat, and
 * then acts as the driver by writing straight into the Firebase Realtime Database thread under
 * Chats keyed by the trip id. The test checks that a driver's message is shown and marked read,
 * and that the rider's reply is stored with the rider's fire id and raises exactly one chat push
 * to the driver. It also checks that an empty message changes nothing, and that a chat reopened
 * after the trip ends has its input and send button disabled.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.chat.ChatActivity;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat with the driver, opened from the running trip's screen; the driver's side writes into the database. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTest {

    /**
     * Reads the thread once and returns its children in key order. The callback is delivered
     * through the main looper, so idling that looper lets it fill the list before it is returned.
     * If the read is cancelled, the list comes back empty.
     */
    private static List<DataSnapshot> messages(DatabaseReference chat) {
        List<DataSnapshot> out = new ArrayList<>();
        chat.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) out.add(child);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return out;
    }

    /**
     * Counts the pushes the backend recorded for drivers whose data has trip_status chat. Pushes
     * without that key do not count.
     */
    private static int chatPushes() throws Exception {
        int n = 0;
        org.json.JSONArray pushes = Backend.call("push", Map.of("to_type", "driver")).getJSONArray("response");
        for (int i = 0; i < pushes.length(); i++) if ("chat".equals(pushes.getJSONObject(i).getJSONObject("data").optString("trip_status"))) n++;
        return n;
    }

    @Test
    public void chatShowsTheDriversMessagesAndSendsTheRiders() throws Exception {
        UserModel user = TestApp.loginAs("412345678");
        MainScreenActivity main = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        String tripId = PushTest.requestTrip(user);
        PushTest.driverDoes("accept", tripId, user);
        FragmentRouteNavigation trip = TestApp.runUntil(main, FragmentRouteNavigation.class);
        trip.findViewById(R.id.tv_messages).performClick();
        ChatActivity chat = TestApp.runUntil(trip, ChatActivity.class);
        // The title fills in asynchronously once the trip's driver is loaded, so it is polled.
        assertTrue(Views.waitFor(() -> Views.texts(chat.findViewById(R.id.tvTitle)).contains("Priya")));

        String riderFireId = Controller.getInstance().getLoggedUser().getFireId();
        DatabaseReference thread = FirebaseDatabase.getInstance().getReference().child("Chats").child(tripId);
        Map<String, Object> fromDriver = new HashMap<>();
        fromDriver.put("text", "I am waiting at the taxi rank");
        fromDriver.put("id", "1");
        fromDriver.put("isUser", false);
        fromDriver.put("is_read", false);
        fromDriver.put("user_name", "Priya Sharma");
        fromDriver.put("to", riderFireId);
        fromDriver.put("from", "driver-fire-1");
        fromDriver.put("timeStamp", System.currentTimeMillis());
        // push() stores the message under a generated, time-ordered key, so the index-based reads
        // below see messages in the order they were sent.
        thread.push().setValue(fromDriver);
        RecyclerView list = chat.findViewById(R.id.messages_view);
        assertTrue(Views.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(Views.texts(Views.row(list, 0)).contains("I am waiting at the taxi rank"));
        // The rider's screen flips is_read in the database once the message is shown, not only in
        // its own list.
        assertEquals(Boolean.TRUE, messages(thread).get(0).child("is_read").getValue());

        EditText input = chat.findViewById(R.id.messageArea);
        input.setText("Coming down now");
        chat.findViewById(R.id.sendButton).performClick();
        // The rider's reply is added after the driver's message, so it is the second row and the
        // second stored child.
        assertTrue(Views.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(Views.texts(Views.row(list, 1)).contains("Coming down now"));
        DataSnapshot sent = messages(thread).get(1);
        assertEquals(riderFireId, sent.child("from").getValue());
        assertEquals("Coming down now", sent.child("text").getValue());
        // chatPushes can throw while the backend or its JSON is not ready; the wait treats that as
        // not yet and asks again.
        assertTrue(Views.waitFor(() -> {
            try {
                return chatPushes() == 1;
            } catch (Exception e) {
                return false;
            }
        }));

        // an empty message is not sent
        input.setText("");
        chat.findViewById(R.id.sendButton).performClick();
        // A condition that never holds makes the wait run to its end, giving a send that should
        // not happen time to land before the counts are checked.
        Views.waitFor(() -> false);
        assertEquals(2, messages(thread).size());
        assertEquals(1, chatPushes());

        // once the trip has ended its chat takes no more messages
        for (String step : new String[] {"arrive", "begin", "end"}) PushTest.driverDoes(step, tripId, user);
        // Built directly with only the trip_id extra, so what the chat shows comes from the ended
        // trip's state.
        ChatActivity ended = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("trip_id", tripId)).setup().get();
        assertTrue(Views.waitFor(() -> Views.texts(ended.findViewById(R.id.tvTitle)).contains("Priya")));
        assertTrue(!ended.findViewById(R.id.sendButton).isEnabled() && !ended.findViewById(R.id.messageArea).isEnabled());
    }
}
