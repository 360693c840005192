// Stand-in for com.twilio.voice.MessageListener (voice-android's native library can't load here): told
// of the call invites and cancellations that Voice.handleMessage finds in a push payload.
package com.twilio.voice;

public interface MessageListener {
    void onCallInvite(CallInvite callInvite);

    void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException);
}
