/*
 * Runs the in-app voice call screen on top of Twilio Voice for both directions. onCreate picks the
 * direction from the intent action. ACTION_ACCEPT accepts the CallInvite carried in the extras and
 * forwards the intent to IncomingCallNotificationService so the ringing is cleared. Any other
 * start reads callerId and recipient and places an outgoing call at once. One Call.Listener drives
 * the UI for both: connecting shows the wait subtitle, connected starts the timer, and disconnect
 * restores audio and finishes the screen. activeCall is the single shared call handle: the buttons
 * act on it and placeCall refuses to start a second call while it is set.
 */
package com.fenlaza.uberapps.voip;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityVoiceBinding;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-app voice call with the driver through Twilio Voice: an outgoing call to "callerId" (the
 * driver's number, with the driver as "recipient"), or an incoming call accepted from the ringing
 * notification of IncomingCallNotificationService (ACTION_ACCEPT with the invite). Shows the call's
 * state and time, mutes, holds, switches the speaker and hangs up; the screen closes when the call
 * ends.
 */
public class VoiceActivity extends BaseCompatActivity {

    /**
     * Same value as the service's ACTION_ACCEPT, so the accept button's PendingIntent action
     * matches here.
     */
    public static final String ACTION_ACCEPT = "ACTION_ACCEPT";

    private ActivityVoiceBinding binding;
    private AudioManager audioManager;
    /**
     * Set by accept or connect, and cleared on failure, disconnect or destroy. While it is
     * non-null, placeCall does nothing and hang-up disconnects instead of closing the screen.
     */
    private Call activeCall;
    private String callerId;

    private final Call.Listener callListener = new Call.Listener() {
        @Override
        public void onConnectFailure(Call call, CallException callException) {
            // Clearing the call and showing the call button lets the user try again. placeCall's
            // guard would otherwise block the retry.
            activeCall = null;
            audioManager.setMode(AudioManager.MODE_NORMAL);
            Toast.makeText(VoiceActivity.this, Localizer.getLocalizerString("k_2_s18_errors"), Toast.LENGTH_LONG).show();
            showIdle();
        }

        @Override
        public void onRinging(Call call) {
            binding.toolbar.setSubtitle(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        }

        @Override
        public void onConnected(Call call) {
            // For an outgoing call this is the same object Voice.connect returned. Reassigning
            // keeps the field right either way.
            activeCall = call;
            binding.toolbar.setSubtitle(null);
            binding.chronometer.setVisibility(View.VISIBLE);
            // The base is the connect moment, so the timer counts talk time and not ringing time.
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
        }

        @Override
        public void onReconnecting(Call call, CallException callException) {
            binding.toolbar.setSubtitle(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        }

        @Override
        public void onReconnected(Call call) {
            binding.toolbar.setSubtitle(null);
        }

        @Override
        public void onDisconnected(Call call, CallException callException) {
            activeCall = null;
            binding.chronometer.stop();
            // Audio is returned to normal mode with the speaker off before the screen closes, so
            // other apps do not inherit call routing.
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        binding.toolbar.setTitle(Localizer.getLocalizerString("k_r1_s8_call_driver"));
        binding.callActionFab.setOnClickListener(v -> placeCall());
        binding.hangupActionFab.setOnClickListener(v -> hangUp());
        binding.muteActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                activeCall.mute(!activeCall.isMuted());
                // The button is dimmed to 0.5 while muted, read back from the call after toggling.
                // Without a call, the tap does nothing.
                binding.muteActionFab.setAlpha(activeCall.isMuted() ? 0.5f : 1f);
            }
        });
        binding.holdActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                activeCall.hold(!activeCall.isOnHold());
                binding.holdActionFab.setAlpha(activeCall.isOnHold() ? 0.5f : 1f);
            }
        });
        binding.speakerActionFab.setOnClickListener(v -> {
            // The speaker can be toggled even with no call, because it acts on AudioManager
            // directly.
            audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
            binding.speakerActionFab.setAlpha(audioManager.isSpeakerphoneOn() ? 0.5f : 1f);
        });

        if (ACTION_ACCEPT.equals(getIntent().getAction())) {
            CallInvite callInvite = getIntent().getParcelableExtra(IncomingCallNotificationService.INCOMING_CALL_INVITE);
            if (callInvite == null) {
                // An accept without an invite has nothing to answer, so the screen closes at once.
                finish();
                return;
            }
            // All extras are forwarded, including the invite and notification id. The service then
            // cancels that notification and forgets the sid, and it does not reject because the
            // action is accept.
            startService(new Intent(this, IncomingCallNotificationService.class).setAction(ACTION_ACCEPT).putExtras(getIntent()));
            binding.tvRecipientName.setText(callInvite.getFrom());
            // The in-call UI and communication audio mode are set before accepting, so the
            // listener's callbacks land on a ready screen.
            showInCall();
            activeCall = callInvite.accept(this, callListener);
        } else {
            callerId = getIntent().getStringExtra("callerId");
            DriverModel recipient = (DriverModel) getIntent().getSerializableExtra("recipient");
            if (recipient != null) {
                binding.tvRecipientName.setText(recipient.getD_name());
                // The image is loaded only for a path that is non-null, not the literal text
                // "null" and not blank.
                if (recipient.getD_profile_image_path() != null && !recipient.getD_profile_image_path().equalsIgnoreCase("null")
                        && !recipient.getD_profile_image_path().trim().isEmpty()) {
                    binding.ivRecipientImage.setImageURI("https://app.rideservice.example/webservices/images/originals/" + recipient.getD_profile_image_path());
                }
            } else {
                // With no recipient model, the number itself stands in as the name.
                binding.tvRecipientName.setText(callerId);
            }
            placeCall();
        }
    }

    /**
     * Calls the number given as callerId. The access token is the user's api key, the app's only
     * credential with its server.
     */
    private void placeCall() {
        // Only one call at a time. Repeated taps on the call button during a call are ignored.
        if (activeCall != null) return;
        // With no number or no logged-in user there is nothing to connect. The user sees a toast
        // and the call button stays available.
        if (callerId == null || callerId.trim().isEmpty() || Controller.getInstance().getLoggedUser() == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            showIdle();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The number goes to Twilio as the "to" connect parameter.
        params.put("to", callerId);
        ConnectOptions connectOptions = new ConnectOptions.Builder(Controller.getInstance().getLoggedUser().getApiKey())
                .params(params)
                .build();
        showInCall();
        activeCall = Voice.connect(this, connectOptions, callListener);
    }

    /**
     * With a live call, disconnect ends it and onDisconnected finishes the screen. With no call,
     * for example after a failed connect, the screen closes directly.
     */
    private void hangUp() {
        if (activeCall != null) {
            activeCall.disconnect();
        } else {
            finish();
        }
    }

    private void showInCall() {
        // Communication mode routes the microphone and earpiece for a voice call. The timer stays
        // hidden until onConnected shows it.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        binding.toolbar.setSubtitle(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        binding.callActionFab.setVisibility(View.GONE);
        binding.layoutButtons.setVisibility(View.VISIBLE);
        binding.hangupActionFab.setVisibility(View.VISIBLE);
        binding.chronometer.setVisibility(View.GONE);
    }

    private void showIdle() {
        binding.toolbar.setSubtitle(null);
        binding.callActionFab.setVisibility(View.VISIBLE);
        binding.chronometer.stop();
        binding.chronometer.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The call is not allowed to outlive the screen: leaving it hangs up.
        if (activeCall != null) {
            activeCall.disconnect();
            activeCall = null;
        }
        super.onDestroy();
    }
}
