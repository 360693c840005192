/*
 * Rings incoming Twilio calls as notifications and clears them again. An ACTION_INCOMING_CALL
 * start posts a high-priority ongoing notification for the invite, with accept and reject buttons,
 * and records the call sid against its notification id in ringingCalls. Reject comes back here as
 * a service start, cancels the notification and rejects the invite. Accept opens VoiceActivity,
 * which forwards its intent here as ACTION_ACCEPT so the same cleanup runs without rejecting. A
 * cancel push finds the id through the sid. After every command the service stops itself once no
 * call is left ringing.
 */
package com.fenlaza.uberapps.voip;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;

import java.util.HashMap;
import java.util.Map;

/**
 * Incoming calls handed over by the push handler: ACTION_INCOMING_CALL posts a notification (with
 * the given id) to accept or reject the invite; ACTION_CANCEL_CALL removes it when the caller
 * hangs up first. Accepting opens VoiceActivity with the invite, which hands the accept back here
 * to remove the ringing.
 */
public class IncomingCallNotificationService extends Service {

    /**
     * These action strings are what callers put in the intent. VoiceActivity.ACTION_ACCEPT has the
     * same value, so the accept it forwards reaches the accept branch here.
     */
    public static final String ACTION_INCOMING_CALL = "ACTION_INCOMING_CALL";
    public static final String ACTION_CANCEL_CALL = "ACTION_CANCEL_CALL";
    public static final String ACTION_ACCEPT = "ACTION_ACCEPT";
    public static final String ACTION_REJECT = "ACTION_REJECT";
    public static final String INCOMING_CALL_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID";
    public static final String INCOMING_CALL_INVITE = "INCOMING_CALL_INVITE";
    public static final String CANCELLED_CALL_INVITE = "CANCELLED_CALL_INVITE";

    private static final String CHANNEL_ID = "user_channelid_001";

    /**
     * Notification id of each ringing call, by call sid.
     */
    private final Map<String, Integer> ringingCalls = new HashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action runs no branch and goes straight to the stop check
        // below.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_INCOMING_CALL.equals(action)) {
            CallInvite callInvite = intent.getParcelableExtra(INCOMING_CALL_INVITE);
            if (callInvite != null) {
                // A missing id extra defaults to 0. Two invites without one would then share a
                // single notification slot.
                showIncomingCall(callInvite, intent.getIntExtra(INCOMING_CALL_NOTIFICATION_ID, 0));
            }
        } else if (ACTION_ACCEPT.equals(action) || ACTION_REJECT.equals(action)) {
            CallInvite callInvite = intent.getParcelableExtra(INCOMING_CALL_INVITE);
            if (callInvite != null) {
                // Both buttons drop the sid and cancel by the id carried in the button's own
                // intent. Only reject answers the invite here; an accepted invite is answered by
                // VoiceActivity.
                ringingCalls.remove(callInvite.getCallSid());
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getIntExtra(INCOMING_CALL_NOTIFICATION_ID, 0));
                if (ACTION_REJECT.equals(action)) {
                    callInvite.reject(this);
                }
            }
        } else if (ACTION_CANCEL_CALL.equals(action)) {
            CancelledCallInvite cancelledCallInvite = intent.getParcelableExtra(CANCELLED_CALL_INVITE);
            if (cancelledCallInvite != null) {
                // Only a sid still held in this instance's map is cancelled. If the service was
                // recreated since the ring, the map is empty and the cancel push changes nothing.
                Integer notificationId = ringingCalls.remove(cancelledCallInvite.getCallSid());
                if (notificationId != null) {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
                }
            }
        }
        // Checked after every action. For example, a ring followed by its cancel empties the map
        // and ends the service. An incoming start that carries no invite also stops it at once.
        if (ringingCalls.isEmpty()) {
            stopSelf();
        }
        // NOT_STICKY: if the process is killed, the service is not restarted to replay a ring.
        return START_NOT_STICKY;
    }

    private void showIncomingCall(CallInvite callInvite, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Re-creating a channel that already exists keeps
        // its user settings, so doing it for every call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(callInvite.getFrom())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                .setOngoing(true)
                .addAction(0, Localizer.getLocalizerString("k_21_s4_yes"), actionIntent(ACTION_ACCEPT, callInvite, notificationId))
                .addAction(0, Localizer.getLocalizerString("k_22_s4_no"), actionIntent(ACTION_REJECT, callInvite, notificationId));
        // The sid is recorded before notify, so a cancel push that follows can already find the
        // id.
        ringingCalls.put(callInvite.getCallSid(), notificationId);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Builds the button intent for one action. Accept targets VoiceActivity through getActivity
     * with NEW_TASK, because this runs outside any activity. Reject targets this service through
     * getService.
     */
    private PendingIntent actionIntent(String action, CallInvite callInvite, int notificationId) {
        // Accept opens VoiceActivity itself: from Android 12 on, a service started from a
        // notification action may not start an activity.
        boolean accept = ACTION_ACCEPT.equals(action);
        Intent intent = new Intent(this, accept ? VoiceActivity.class : IncomingCallNotificationService.class);
        intent.setAction(action);
        intent.putExtra(INCOMING_CALL_INVITE, callInvite);
        intent.putExtra(INCOMING_CALL_NOTIFICATION_ID, notificationId);
        // Accept and reject of one call need distinct request codes, or one would replace the other.
        int requestCode = notificationId * 2 + (accept ? 0 : 1);
        // FLAG_UPDATE_CURRENT makes a re-posted ring with the same request code carry the newest
        // invite. FLAG_IMMUTABLE is added when Utils.IsAndroidS() holds.
        int flags = Utils.IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        if (accept) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(this, requestCode, intent, flags);
        }
        return PendingIntent.getService(this, requestCode, intent, flags);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
