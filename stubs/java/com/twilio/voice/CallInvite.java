// Stand-in for com.twilio.voice.CallInvite (voice-android's native library can't load here): an incoming
// call found in a push payload (twi_call_sid, twi_from). Accepting it gives a Call that reports
// connected; it can travel in an Intent.
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class CallInvite implements Parcelable {
    private final String callSid;
    private final String from;
    private boolean answered;

    CallInvite(Map<String, String> data) {
        // Keeps only the sid and the caller; Twilio's invite also exposes twi_to through getTo()
        // and the call's custom parameters.
        this(data.get("twi_call_sid"), data.get("twi_from"));
    }

    private CallInvite(String callSid, String from) {
        this.callSid = callSid;
        this.from = from;
    }

    public String getCallSid() {
        return callSid;
    }

    public String getFrom() {
        return from;
    }

    public synchronized Call accept(Context context, Call.Listener listener) {
        if (answered) {
            throw new IllegalStateException("This invite was already accepted or rejected");
        }
        answered = true;
        Call call = new Call(listener);
        call.start(false, null);
        return call;
    }

    public synchronized void reject(Context context) {
        answered = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callSid);
        dest.writeString(from);
    }

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel in) {
            return new CallInvite(in.readString(), in.readString());
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
}
