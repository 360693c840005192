/*
 * Shows a live chat for one trip between the logged-in user and that trip's driver, backed by
 * Firebase Realtime Database. onCreate needs a trip id extra and a logged-in user, then
 * getTripByID fetches the trip from the web service. Only when that fetch succeeds does
 * setupChatDetails attach the send handler and a child listener on Chats/<tripId>, which feeds the
 * chatList it shares with ChatListAdapter. Sending pushes a message node and then asks a push
 * endpoint to notify the driver's device. The isOnResume flag, toggled in onResume and onPause,
 * decides whether incoming messages get marked read, and onDestroy detaches the listener.
 */
package com.fenlaza.uberapps.chat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityChatBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class ChatActivity extends BaseCompatActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();


    ActivityChatBinding binding;

    /**
     * Backing list shared by reference with chatListAdapter; messages are only appended, in
     * arrival order, and the adapter is then notified.
     */
    ArrayList<ChatModel> chatList;
    ChatListAdapter chatListAdapter;


    private Controller controller;
    private DatabaseReference mDatabase;
    /**
     * Reference to Chats/<tripId>; it stays null until setupChatDetails gets past its guards,
     * which is why onDestroy checks it.
     */
    private DatabaseReference mChatDatabase;
    /**
     * Kept so onDestroy can detach it and the database stops delivering messages to a destroyed
     * screen.
     */
    private ChildEventListener chatListener;
    /**
     * Firebase id of the logged-in user, compared with each message's from field to choose the
     * side the message is drawn on.
     */
    private String user_fire_id;
    /**
     * True between onResume and onPause; only in that window are incoming messages from the other
     * side flagged is_read.
     */
    private boolean isOnResume = false;


    private String trip_id;
    private DriverModel driver = null;

    private UserModel userInfo = null;
    private TripHistoryModel createdTrip = null;
    /**
     * Prevents overlapping trip requests; it is cleared in the response callback.
     */
    private boolean isGettingTrip = false;
    /**
     * Created lazily by showProgress and dropped by hideProgress, so each show that follows a hide
     * builds a new dialog.
     */
    private CustomProgressDialog dialog;


    /**
     * Hides the soft keyboard for the activity; when nothing has focus it falls back to a new
     * unattached View for the window token, and any exception is logged instead of thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null) {
                currentFocus = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();

        // The extra is read only when it is present and non-null; otherwise trip_id stays null and
        // the next check closes the screen.
        if (getIntent().hasExtra("trip_id") && getIntent().getStringExtra("trip_id")!= null) {
            trip_id = getIntent().getStringExtra("trip_id");
        }


        // With no trip or no logged-in user there is nothing to load, so the return after finish
        // skips the rest of the setup.
        if (trip_id == null || controller.getLoggedUser() == null) {
            finish();
            return;
        }

        mDatabase = controller.getmDatabase();
        chatList = new ArrayList<>();
        // Set here as well as in onResume, so the flag is already true before the first message
        // arrives.
        isOnResume = true;

        binding.messageArea.setHint(Localizer.getLocalizerString("k_s11_type_message"));


        binding.ivBack.setOnClickListener(view -> onBackPressed());

        // The adapter holds this same chatList instance, so appends made in the listener show up
        // after notifyDataSetChanged.
        chatListAdapter = new ChatListAdapter(this, chatList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.messagesView.setLayoutManager(linearLayoutManager);
        binding.messagesView.setAdapter(chatListAdapter);

        // Chat wiring waits until the trip request succeeds; see setupChatDetails.
        getTripByID();
    }


    /**
     * Runs from getTripByID's success callback. If the trip, its id, its driver or the logged user
     * is missing, it returns and no chat is set up. Otherwise it sets the title and, when the user
     * has a Firebase id, wires sending and listening and makes two registration writes.
     */
    private void setupChatDetails() {
        if (createdTrip == null || createdTrip.getTripId() == null ||
                createdTrip.getDriver() == null || controller.getLoggedUser() == null) {
            return;
        }

        driver = createdTrip.getDriver();
        userInfo = controller.getLoggedUser();

        binding.tvTitle.setText(driver.getD_name());

        // A null status, or completed, cancel or expired in any letter case, disables the input
        // controls; message history still loads below.
        if (createdTrip.getTripStatus() == null || createdTrip.getTripStatus().equalsIgnoreCase("completed") || createdTrip.getTripStatus().equalsIgnoreCase("cancel") || createdTrip.getTripStatus().equalsIgnoreCase("expired")) {
            binding.layoutSendChat.setEnabled(false);
            binding.sendButton.setEnabled(false);
            binding.messageArea.setEnabled(false);
        }

        // Without the user's Firebase id no chat path or from value can be built, so the send
        // button gets no handler and no listener is attached.
        if (userInfo.getFireId() == null) {
            return;
        }

        user_fire_id = userInfo.getFireId();
        mChatDatabase = mDatabase.child("Chats").child(createdTrip.getTripId());

        //send message
        binding.sendButton.setOnClickListener(view -> {
            // Empty text is not sent, but the field is cleared in both cases.
            String message = binding.messageArea.getText().toString();
            if (!message.equals("")) {
                // getTimeInMillis gives epoch milliseconds, which do not depend on the GMT zone
                // chosen for the calendar.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                Map<String, Object> mapMsg = new HashMap<>();

                mapMsg.put("text", message);
                mapMsg.put("id", userInfo.getUserId());
                mapMsg.put("isUser", true);
                mapMsg.put("is_read", false);
                mapMsg.put("user_name", userInfo.getUName());
                mapMsg.put("to", "" + driver.getFireId());
                mapMsg.put("from", user_fire_id);
                mapMsg.put("timeStamp", cal.getTimeInMillis());
                Log.e("send Data", "" + mapMsg);
                // push() creates a child with a unique, time-ordered key under Chats/<tripId>; the
                // completion listener only logs whether the task finished.
                mChatDatabase.push().setValue(mapMsg).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "onComplete: " + task.isComplete());
                    }
                });


                // The notification is requested right after the write starts, without waiting for
                // the write to complete.
                sendNotification(message);
            }
            binding.messageArea.setText("");
        });

        //add data in adapter
        chatListener = mChatDatabase.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                Log.e("sChat", "" + s);
                ChatModel model = dataSnapshot.getValue(ChatModel.class);
                if (model != null) {
                    model.setTime(Utils.timeFormat(new Date(model.getTimeStamp())));
                    model.setUserID(model.getText());
                    // Messages from this user get view type 0, which the adapter draws with the
                    // right-hand layout; all other messages get 1, the left-hand layout.
                    if (model.getFrom().equals(user_fire_id)) {
                        model.setViewType(0);
                    } else {
                        model.setViewType(1);
                    }
                    chatList.add(model);
                    chatListAdapter.notifyDataSetChanged();
                    // notifyDataSetChanged rebinds the whole list on every message; the scroll
                    // then keeps the newest item in view.
                    binding.messagesView.scrollToPosition(chatListAdapter.getItemCount() - 1);

                    // Only the other side's unread messages are flagged, and only while the screen
                    // is resumed, so messages that arrive while it is paused stay unread.
                    if (!model.getFrom().equals(user_fire_id)) {
                        if (isOnResume && !model.isIs_read()) {
                            dataSnapshot.getRef().child("is_read").setValue(true);
                        }
                    }
                }
            }

            // Later changes to a message, such as is_read updates, are not reflected in the
            // displayed list.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



        //to create list of chat
        Map<String, Object> chatMap = new HashMap<>();
        // Writes this user under ref_TripChat/<tripId>/<fireId> with profile details and the
        // current GMT time, replacing any earlier entry each time the chat opens.
        chatMap.put("device_token", userInfo.getUDeviceToken());
        chatMap.put("device_type", userInfo.getUDeviceType());
        chatMap.put("domery_user_id", userInfo.getUserId());
        chatMap.put("user_name", userInfo.getUFname() + " " + userInfo.getULname());
        chatMap.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        chatMap.put("user_id", user_fire_id);
        chatMap.put("is_user", true);
        chatMap.put("profile_image", userInfo.getUProfileImagePath());
        Log.e("send Data", "" + chatMap);
        mDatabase.child("ref_TripChat").child(createdTrip.getTripId()).child(user_fire_id).setValue(chatMap);


        // Also overwrites user_details/<fireId>; here the device token comes from
        // Controller.getSaveDiceToken instead of the user model, and the device type is fixed to
        // android.
        Map<String, Object> mapUser = new HashMap<>();
        mapUser.put("user_id", user_fire_id);
        mapUser.put("domery_user_id", userInfo.getUserId());
        mapUser.put("device_token", "" + Controller.getSaveDiceToken());
        mapUser.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        mapUser.put("is_user", true);
        mapUser.put("device_type", "android");
        mDatabase.child("user_details").child(user_fire_id).setValue(mapUser);
    }

    @Override
    public void showProgress() {
        // Any error while building or showing the dialog is printed and ignored, so the request
        // still goes ahead.
        try {
            if (dialog == null) {
                dialog = new CustomProgressDialog(this);
            }
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            // Clearing the field after dismiss makes repeated calls harmless and makes
            // showProgress build a new dialog.
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sends api_key and trip_id to the trip endpoint. On success it parses the single trip into
     * createdTrip and builds the chat; on failure it only hides the progress dialog.
     */
    private void getTripByID() {
        if (isGettingTrip || controller.getLoggedUser() == null) return;


        isGettingTrip = true;
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", trip_id);

        new ParseJson(this);
        WebService.excuteRequest(ChatActivity.this, params, "https://api.sample-host.example/webservices/1.1.0/index.php/tripapi/gettrips?", (result, status, message) -> {
            hideProgress();
            // Cleared whether or not the request succeeded, which allows another request
            // afterwards.
            isGettingTrip = false;
            if (status) {
                createdTrip = DataParser.parseSingleTrip(result.toString());
                setupChatDetails();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that messages received while the screen is in the background stay unread.
        isOnResume = false;
    }

    /**
     * Builds the driver push request from the message, the trip id and trip_status chat. It adds
     * the driver's device token under the key android when the device type matches Android
     * ignoring case, and under ios for any other type.
     */
    private void sendNotification(String message) {
        if (createdTrip == null || driver == null) return;

        Map<String, String> notiParamas = new HashMap<>();
        notiParamas.put("message", message);
        notiParamas.put("trip_id", createdTrip.getTripId());
        notiParamas.put("trip_status", "chat");

        try {
            // A null device type throws here; the exception is logged and the request is still
            // sent, without a token key.
            if (driver.getD_device_type().equalsIgnoreCase("Android")) {
                notiParamas.put("android", driver.getD_device_token());
            } else {
                notiParamas.put("ios", driver.getD_device_token());
            }
        } catch (Exception e) {
            Log.e(TAG, "sendNotification: " + e.getMessage(), e);
        }
        // The response is ignored.
        WebService.excuteRequest(ChatActivity.this, notiParamas, "https://api.sample-host.example/webservices/push/DriverAndroidIosPushNotification.php", (result, status, message1) -> {

        });

    }

    @Override
    public void onDestroy() {
        // Both stay null when setup never got past its guards, so there may be no listener to
        // remove.
        if (mChatDatabase != null && chatListener != null) {
            mChatDatabase.removeEventListener(chatListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling runs.
        hideKeyboard(this);
        super.onBackPressed();
    }

}
