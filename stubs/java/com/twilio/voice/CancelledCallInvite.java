// Stand-in for com.twilio.voice.CancelledCallInvite (voice-android's native library can't load here): an
// incoming call cancelled by the caller, found in a push payload; it can travel in an Intent.
package com.twilio.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class CancelledCallInvite implements Parcelable {
    private final String callSid;

    CancelledCallInvite(Map<String, String> data) {
        // Keeps only the sid; Twilio's cancelled invite also exposes getFrom() and getTo().
        this(data.get("twi_call_sid"));
    }

    private CancelledCallInvite(String callSid) {
        this.callSid = callSid;
    }

    public String getCallSid() {
        return callSid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callSid);
    }

    public static final Creator<CancelledCallInvite> CREATOR = new Creator<CancelledCallInvite>() {
        @Override
        public CancelledCallInvite createFromParcel(Parcel in) {
            return new CancelledCallInvite(in.readString());
        }

        @Override
        public CancelledCallInvite[] newArray(int size) {
            return new CancelledCallInvite[size];
        }
    };
}
