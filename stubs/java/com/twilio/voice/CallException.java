// Stand-in for com.twilio.voice.CallException (com.twilio:voice-android 6.9.0 is served but its calls
// run in an Android-only native library, which can't load here): why a call failed or ended.
package com.twilio.voice;

public class CallException extends Exception {
    /**
     * Message only; Twilio's exception also carries getErrorCode().
     */
    CallException(String message) {
        super(message);
    }
}
