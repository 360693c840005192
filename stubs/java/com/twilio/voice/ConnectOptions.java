// Stand-in for com.twilio.voice.ConnectOptions (voice-android's native library can't load here): the
// access token and parameters of an outgoing call.
package com.twilio.voice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConnectOptions {
    private final String accessToken;
    private final Map<String, String> params;

    private ConnectOptions(Builder builder) {
        this.accessToken = builder.accessToken;
        this.params = Collections.unmodifiableMap(new HashMap<>(builder.params));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final String accessToken;
        private Map<String, String> params = new HashMap<>();

        public Builder(String accessToken) {
            if (accessToken == null) {
                throw new NullPointerException("accessToken must not be null");
            }
            this.accessToken = accessToken;
        }

        public Builder params(Map<String, String> params) {
            if (params == null) {
                throw new NullPointerException("params must not be null");
            }
            this.params = params;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
