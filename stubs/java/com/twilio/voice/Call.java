// Stand-in for com.twilio.voice.Call (voice-android's native library can't load here). With no media
// path on this machine, a call rings and then reports connected to its listener on the main looper; it
// keeps its mute and hold state and reports disconnected when ended.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {

    public enum State {
        CONNECTING, RINGING, CONNECTED, RECONNECTING, DISCONNECTED
    }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        /**
         * Never called by this stub; Twilio calls it, and onReconnected, when the network drops
         * during a call.
         */
        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private volatile State state = State.CONNECTING;
    private boolean muted;
    private boolean onHold;

    Call(Listener listener) {
        this.listener = listener;
    }

    /** Rings, then connects; or fails at once with the given error. */
    void start(final boolean ring, final CallException failure) {
        main.post(() -> {
            if (state == State.DISCONNECTED) return;
            if (failure != null) {
                state = State.DISCONNECTED;
                listener.onConnectFailure(this, failure);
                return;
            }
            if (ring) {
                state = State.RINGING;
                listener.onRinging(this);
            }
            main.post(() -> {
                if (state == State.DISCONNECTED) return;
                state = State.CONNECTED;
                listener.onConnected(this);
            });
        });
    }

    /**
     * Only records the flag; in Twilio this also mutes the microphone audio sent on the call.
     */
    public synchronized void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public synchronized void hold(boolean hold) {
        onHold = hold;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public synchronized void disconnect() {
        if (state == State.DISCONNECTED) return;
        state = State.DISCONNECTED;
        main.post(() -> listener.onDisconnected(this, null));
    }
}
