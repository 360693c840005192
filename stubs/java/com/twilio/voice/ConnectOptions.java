// Stand-in for com.twilio.voice.ConnectOptions (voice-android's native library can't load here): the
// access token of an outgoing call (its parameters have no callee to reach here).
package com.twilio.voice;

import java.util.Map;

public class ConnectOptions {
    private final String accessToken;

    private ConnectOptions(Builder builder) {
        this.accessToken = builder.accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class Builder {
        private final String accessToken;

        public Builder(String accessToken) {
            if (accessToken == null) {
                throw new NullPointerException("accessToken must not be null");
            }
            this.accessToken = accessToken;
        }

        /**
         * Checks params for null and then drops them; Twilio sends them to the TwiML app with the
         * call.
         */
        public Builder params(Map<String, String> params) {
            if (params == null) {
                throw new NullPointerException("params must not be null");
            }
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
