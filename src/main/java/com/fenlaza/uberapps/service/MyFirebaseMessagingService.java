/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. Each incoming data
 * message is first offered to Twilio Voice, which forwards call invites and cancellations to
 * IncomingCallNotificationService. Other messages are parsed into trip fields and routed: a
 * "notif" type posts a short-lived notification, a trip status for the stored trip updates the
 * controller's preferences and then either broadcasts to a visible screen or posts a notification
 * that opens the matching activity, and a message with no status posts a general notification. The
 * notification manager and channel are kept in fields so that timer tasks can later cancel what
 * was posted. New tokens are saved to shared preferences, sent to the device-token service when a
 * user is logged in, and broadcast locally.
 */
package com.fenlaza.uberapps.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.FareActivity;
import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.chat.ChatActivity;
import com.fenlaza.uberapps.grepixutils.DeviceTokenService;
import com.fenlaza.uberapps.utils.Utils;
import com.fenlaza.uberapps.voip.IncomingCallNotificationService;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import com.twilio.voice.Voice;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs as the app's Firebase messaging service, so the platform calls onMessageReceived for each
 * push and onNewToken whenever the registration token changes.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Target of the notification built for the current trip status or chat message; each branch
     * overwrites it before use, so it carries nothing between messages.
     */
    Intent resultIntent;
    /**
     * Back stack built alongside resultIntent; it is recreated in every branch that assigns
     * resultIntent.
     */
    TaskStackBuilder stackBuilder;
    /**
     * Shared with the TimerTask callbacks, which run on a timer thread and use it to cancel
     * notifications 144 and 10010 some seconds after they are posted.
     */
    private NotificationManager mNotificationManager;
    /**
     * Set when the "notif" path or showGeneralNotification creates the channel on Android O and
     * later, so the "notif" timer task can delete that channel by its id.
     */
    NotificationChannel mChannel;

    /**
     * Plays the arrival sound through the Controller singleton only when the status equals
     * "arrive", ignoring case; a null status or any other status plays nothing.
     */
    public static void playVoice(String status) {
        if (status != null && status.equalsIgnoreCase("arrive")) {
            Controller.getInstance().playNotificationSound(R.raw.taxi_arrived);
        }
    }

    /**
     * Messages take one of several exits: empty data, a Twilio Voice message, a status-less
     * message (general notification), or a trip id that does not match. Only trip messages that
     * pass the id check, and messages ignored because a trip is being cancelled, reach the cleanup
     * timer at the end.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        /* Where the notification handling is done.
         * Only data payloads not consumed by Twilio Voice are handled.
         */
        Controller controller = (Controller) getApplicationContext();
        Log.d(TAG, "Received onMessageReceived()");
        Log.d(TAG, "Bundle data: " + remoteMessage.getData());
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // An empty data map returns at once, so notification-only pushes with no data are never
        // shown by this method.
        if (remoteMessage.getData().size() > 0) {
            // Voice.handleMessage returns true when the map is a Twilio Voice payload, and then
            // the listener below receives the invite or the cancellation. Only a false result lets
            // the message continue as a trip push.
            if (Voice.handleMessage(this, remoteMessage.getData(), new MessageListener() {
                @Override
                public void onCallInvite(CallInvite callInvite) {
                    // The id comes from the current time narrowed to int, keeping only the low 32
                    // bits, so it can be negative; IncomingCallNotificationService receives it as
                    // its notification id.
                    final int notificationId = (int) System.currentTimeMillis();
                    handleInvite(callInvite, notificationId);
                }

                @Override
                public void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException) {
                    handleCanceledCallInvite(cancelledCallInvite);
                }
            })) {
                return;
            }
        } else {
            return;
        }
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        Log.e(TAG, "Notification Body: " + remoteMessage.getData().toString());
        Log.e("data", data + "");
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Each field stays null when its key is absent. Despite its name, price carries the body
        // text shown in every notification. For example, {type: "notif", price: "Promo"} shows
        // "Promo" under the app name.
        String price = null, tripstatus = null, tripid = null, type = null, isDelivery = null;
        if (data.size() > 0) {
            if (data.containsKey("trip_id")) {
                tripid = data.get("trip_id");
            }
            if (data.containsKey("price")) {
                price = data.get("price");
            }
            if (data.containsKey("trip_status")) {
                tripstatus = data.get("trip_status");
            }
            if (data.containsKey("delivery_id")) {
                // isDelivery holds the raw delivery id string; the "begin" case below checks
                // whether it counts as a real delivery.
                isDelivery = data.get("delivery_id");
            }
            if (data.containsKey("type")) {
                type = data.get("type");
            }

        }
        // The "notif" type (any case) bypasses all trip-state checks and pre-empts the trip
        // handling below, even if trip_status is also present.
        if (type != null && type.equalsIgnoreCase("notif")) {
            String appName = getString(R.string.app_name);
            // Builders and channels in this class all use the channel id "user_channelid_001", so
            // they share one channel and its importance settings.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "user_channelid_001");
            Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }
            Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            builder.setContentTitle(appName);
            builder.setLargeIcon(icon1);
            builder.setContentText(price);

            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(price));
            builder.setLights(Color.RED, 3000, 3000);
            builder.setSound(alarmSound);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.build().flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
            // This tap target opens MainScreenActivity. Request code 0 with FLAG_UPDATE_CURRENT
            // means a later PendingIntent for the same activity replaces this one's extras.
            // FLAG_IMMUTABLE is added only when Utils.IsAndroidS() returns true.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainScreenActivity.class), Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            // Set intent
            builder.setContentIntent(resultPendingIntent);
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // On Android O and later, a notification is posted only if its channel exists.
            // Creating it again with the same id before notify leaves the existing channel in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = new NotificationChannel("user_channelid_001",
                        getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // Id 144 is used only by this path, so a second "notif" message replaces the first
            // instead of stacking.
            mNotificationManager.notify(144, builder.build());
            // The first run fires after 10000 ms: it removes notification 144, stops the timer
            // and, on Android O and later, deletes the channel stored in mChannel. The timer is
            // cancelled inside that first run, so the 1000 ms period never repeats it.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mNotificationManager.cancel(144);
                    timer.cancel();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (mChannel != null)
                            mNotificationManager.deleteNotificationChannel(mChannel.getId());
                    }
                }
            }, 10000, 1000);
            // A local broadcast with this action tells in-app receivers registered for it that a
            // new notice arrived.
            Intent intent = new Intent();
            intent.setAction("com.fenlaza.uberapps.app.Notifications");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // While the controller marks a trip as being cancelled, every non-"notif" message is
            // skipped and only the cleanup timer at the end runs.
            if (!controller.isCancelingTrip) {
                // A message without trip_status is treated as a plain announcement and returns
                // early, so the 10010 cleanup timer is not scheduled and notification 472 stays
                // until tapped.
                if (tripstatus == null) {
                    showGeneralNotification(price);
                    return;
                } else {
                    String currentTripId = controller.pref.getTripid();
                    // A stored trip id counts as a live trip only when it is non-null, not "no"
                    // (any case) and not blank.
                    boolean tripAvailable = currentTripId != null && !currentTripId.equalsIgnoreCase("no") && !currentTripId.trim().equalsIgnoreCase("");
                    // Because && binds tighter than ||, this reads: ids match, or the status is
                    // "accept" and no trip is live. For example, with stored "no" and an incoming
                    // accept for trip "57", the message passes and trip "57" becomes current. With
                    // stored "12", the same accept for "57" fails both tests and returns.
                    if (currentTripId != null && currentTripId.equals(tripid) || (tripstatus.equalsIgnoreCase("accept") && !tripAvailable)) {
                        if (tripstatus.equalsIgnoreCase("accept")) {
                            // Only an "accept" marks the trip as running. Other statuses only
                            // update the stored status and id.
                            controller.pref.setTripRunningStatus(true);
                        }
                        controller.pref.setTripStatus(tripstatus);
                        controller.pref.setTripId(tripid);
                        // The raw data is stored on the controller before the broadcast below goes
                        // out, so it is already set when receivers react.
                        controller.setRemoteMessageData(data);
                        // When an activity is in the foreground, no notification is posted; the
                        // "some_custom_id" broadcast signals the visible screen instead, and the
                        // arrival sound may play.
                        if (Controller.isActivityVisible()) {
                            Log.d(TAG, "onMessageReceived: ");
                            Intent i = new Intent("some_custom_id");
                            LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(i);
                            playVoice(tripstatus);
                        } else {
                            // A chat message for the current trip opens ChatActivity with the trip
                            // id, and posts under the same id 10010 as status notifications, so it
                            // replaces any pending one.
                            if (tripstatus.equalsIgnoreCase("chat")) {
                                controller.setPush(true);
                                Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                                inboxStyle.addLine(price);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "user_channelid_001")
                                        .setSmallIcon(R.drawable.ic_stat_drive_eta)
                                        .setContentTitle(getString(R.string.app_name))
                                        .setContentText(price)
                                        .setStyle(new NotificationCompat.BigTextStyle().bigText(price))
                                        .setTicker(getString(R.string.app_name))
                                        .setAutoCancel(true);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setSmallIcon(R.drawable.ic_stat_drive_eta);
                                    builder.setLargeIcon(icon11);
                                } else {
                                    builder.setSmallIcon(R.mipmap.ic_launcher);
                                    builder.setLargeIcon(icon11);
                                }
                                builder.setLights(Color.RED, 3000, 3000);
                                builder.setSound(alarmSound);
                                builder.setAutoCancel(true);
                                builder.setPriority(Notification.PRIORITY_HIGH);
                                builder.getNotification().flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;

                                // Explicitly specified activity along with extra information
                                resultIntent = new Intent(this, ChatActivity.class);
                                stackBuilder = TaskStackBuilder.create(this);
                                stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                // These extras are set before the PendingIntent is made, so
                                // ChatActivity receives an empty chat_with and this message's
                                // trip_id.
                                resultIntent.putExtra("chat_with", "");
                                resultIntent.putExtra("trip_id", tripid);
                                stackBuilder.addNextIntent(resultIntent);
                                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.setContentIntent(resultPendingIntent);
                                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel channel = new NotificationChannel("user_channelid_001",
                                            getResources().getString(R.string.app_name),
                                            NotificationManager.IMPORTANCE_HIGH);
                                    mNotificationManager.createNotificationChannel(channel);
                                }
                                // The null check guards the notify only. On Android O and later,
                                // the channel creation just above already uses the manager.
                                if (mNotificationManager != null)
                                    mNotificationManager.notify(10010, builder.build());
                                playVoice(tripstatus);
                            } else if (!tripstatus.equalsIgnoreCase("route")) {
                                controller.setPush(true);
                                Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                                inboxStyle.addLine(price);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "user_channelid_001")
                                        .setSmallIcon(R.drawable.ic_stat_drive_eta)
                                        .setContentTitle(getString(R.string.app_name))
                                        .setContentText(price)
                                        .setStyle(new NotificationCompat.BigTextStyle().bigText(price))
                                        .setTicker(getString(R.string.app_name))
                                        .setAutoCancel(true);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setSmallIcon(R.drawable.ic_stat_drive_eta);
                                    builder.setLargeIcon(icon11);
                                } else {
                                    builder.setSmallIcon(R.mipmap.ic_launcher);
                                    builder.setLargeIcon(icon11);
                                }
                                builder.setLights(Color.RED, 3000, 3000);
                                builder.setSound(alarmSound);
                                builder.setAutoCancel(true);
                                builder.setPriority(Notification.PRIORITY_HIGH);
                                builder.getNotification().flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;

                                // Explicitly specified activity along with extra information
                                switch (tripstatus) {
                                    case "accept":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;

                                    case "arrive":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;

                                    case "begin":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);

                                        // Only a non-blank delivery id other than "null" and "0"
                                        // counts as a delivery. For example, "15" adds
                                        // receiver=yes, while "0" or a missing key adds nothing.
                                        if (isDelivery != null && !isDelivery.equals("null") && isDelivery.trim().length() != 0 && !isDelivery.equals("0"))
                                            resultIntent.putExtra("receiver", "yes");
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;

                                    case "completed":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;

                                    case "Paid":
                                    case "paid":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FareActivity.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FareActivity.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;
                                    case "chat":
                                        // Explicitly specified activity along with extra information
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        resultIntent.putExtra("chat_with", "");
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;
                                    // Although default is written before "p_cancel_drop", Java
                                    // still tries every case label first, so "p_cancel_drop"
                                    // reaches its own case.
                                    default:
                                        resultIntent = new Intent(this, MainScreenActivity.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(MainScreenActivity.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;
                                    case "p_cancel_drop":
                                        resultIntent = new Intent(this, FragmentRouteNavigation.class);
                                        stackBuilder = TaskStackBuilder.create(this);
                                        // Adds the back stack for the Intent (but not the Intent itself)
                                        stackBuilder.addParentStack(FragmentRouteNavigation.class);
                                        // Adds the Intent that starts the Activity to the top of the stack
                                        stackBuilder.addNextIntent(resultIntent);
                                        break;
                                }
                                stackBuilder.addNextIntent(resultIntent);
                                // The PendingIntent is made from resultIntent itself, so these
                                // flags take effect: a tap clears the app's existing task and
                                // starts the chosen activity as its new root.
                                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.setContentIntent(resultPendingIntent);
                                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel channel = new NotificationChannel("user_channelid_001",
                                            getResources().getString(R.string.app_name),
                                            NotificationManager.IMPORTANCE_HIGH);
                                    mNotificationManager.createNotificationChannel(channel);
                                }
                                // Id 10010 is shared with the chat notification, so each new trip
                                // status replaces the previous one rather than stacking.
                                mNotificationManager.notify(10010, builder.build());
                                // For "arrive", the arrival sound plays in addition to the
                                // notification's default sound.
                                playVoice(tripstatus);
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
            // The first run at 10000 ms clears notification 10010, if a manager was set, and stops
            // the timer.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(10010);
                    }
                    timer.cancel();
                }
            }, 10000, 30000);
        }
    }

    //This method is only generating push notification
    private void showGeneralNotification(String messageBody) {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(messageBody);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "user_channelid_001");

        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(icon);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(icon);
        }
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(messageBody).
                setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        builder.setLights(Color.RED, 3000, 3000);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        PendingIntent intent;
        Intent launchIntent = new Intent(this, SplashScreenActivity.class);
        // With no activity visible, a tap restarts at SplashScreenActivity in a cleared task;
        // otherwise the tap target is an intent for Controller.
        if (!Controller.isActivityVisible()) {
            Intent notificationIntent = new Intent(this, SplashScreenActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent = PendingIntent.getActivity(this, 0, notificationIntent, Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent = PendingIntent.getActivity(this, 0, new Intent(this, Controller.class), Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder.setContentIntent(intent);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name is read through the Controller singleton rather than this service.
            // The channel id matches the other paths, so this call leaves an existing channel as
            // it is.
            mChannel = new NotificationChannel("user_channelid_001",
                    Controller.getInstance().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        builder.build().flags |= Notification.FLAG_AUTO_CANCEL;
        // build() is called again here, so this is the notification that is actually posted;
        // auto-cancel comes from setAutoCancel(true) above.
        Notification mNotification = builder.build();
        mNotificationManager.notify(472, mNotification);
    }


    /**
     * The token is stored, and possibly uploaded, before the "registrationComplete" broadcast, so
     * receivers reading preferences on that broadcast already see the new value.
     */
    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        storeRegIdInPref(token);
        sendRegistrationToServer(token);
        Log.d("my tokn=====1", "token received");
        // Notify UI that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(final String token) {
        Log.e(TAG, "sendRegistrationToServer");
    }

    /**
     * Writes the token under "regId" in the "ah_firebase" preferences, in mode 0 (private).
     * commit() writes synchronously, so the value is saved before the upload starts. The token
     * goes to the server only for a logged-in user; otherwise it just waits in preferences.
     */
    private void storeRegIdInPref(String token) {
        Log.d("my tokn=====6", "storing token");
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
        if (((Controller) getApplication()).isUserLoggedIn()) {
            DeviceTokenService.sendDeviceTokenToServer(((Controller) getApplication()), token);
        }
    }

    /**
     * Hands the invite to IncomingCallNotificationService, which does the call UI work. The action
     * string and extra keys must match what that service reads.
     */
    private void handleInvite(final CallInvite callInvite, final int notificationId) {
        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_INCOMING_CALL");
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);
        startService(intent);
    }

    /**
     * Sends the cancellation to the same service under a separate action. No notification id is
     * passed, so the service must match the cancelled invite from the extra itself.
     */
    private void handleCanceledCallInvite(final CancelledCallInvite cancelledCallInvite) {
        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_CANCEL_CALL");
        intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);
        startService(intent);
    }

}
