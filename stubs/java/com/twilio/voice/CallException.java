// Stand-in for com.twilio.voice.CallException (com.twilio:voice-android 6.9.0 is served but its calls
// run in an Android-only native library, which can't load here): why a call failed or ended.
package com.twilio.voice;

public class CallException extends Exception {
    public static final int EXCEPTION_CONNECTION_ERROR = 31005;
    public static final int EXCEPTION_CALL_CANCELLED = 31008;
    public static final int EXCEPTION_AUTHORIZATION_ERROR = 31201;

    private final int errorCode;
    private final String explanation;

    public CallException(int errorCode, String message, String explanation) {
        super(message);
        this.errorCode = errorCode;
        this.explanation = explanation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExplanation() {
        return explanation;
    }
}
