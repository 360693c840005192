// Stand-in for com.twilio.voice.Voice (com.twilio:voice-android 6.9.0 is served, but every call and
// invite goes through its Android-only native library, which can't load on this JVM). handleMessage reads
// Twilio's push payload keys (twi_message_type "twilio.voice.call" or "twilio.voice.cancel", twi_call_sid,
// twi_from); connect gives a Call that rings and reports connected, or fails without a token.
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

public abstract class Voice {

    private Voice() {
    }

    public static synchronized boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        if (context == null) throw new NullPointerException("context must not be null");
        if (data == null) throw new NullPointerException("data must not be null");
        if (listener == null) throw new NullPointerException("messageListener must not be null");
        String type = data.get("twi_message_type");
        String sid = data.get("twi_call_sid");
        if (sid == null || sid.isEmpty()) {
            return false;
        }
        if ("twilio.voice.call".equals(type)) {
            listener.onCallInvite(new CallInvite(data));
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCancelledCallInvite(new CancelledCallInvite(data),
                    new CallException("Call Cancelled: the caller cancelled the call"));
            return true;
        }
        return false;
    }

    public static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        if (context == null) throw new NullPointerException("context must not be null");
        if (options == null) throw new NullPointerException("connectOptions must not be null");
        if (listener == null) throw new NullPointerException("listener must not be null");
        Call call = new Call(listener);
        // Only an empty or blank token fails here, and any other string connects; Twilio checks
        // the token with its server and reports a failure for an invalid or expired one.
        CallException failure = options.getAccessToken().trim().isEmpty()
                ? new CallException("Authorization Error: the access token is empty")
                : null;
        call.start(true, failure);
        return call;
    }
}
