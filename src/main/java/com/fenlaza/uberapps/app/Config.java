/*
 * Holds app-wide string constants as public static final fields so other code can refer to these
 * keys and action names by symbol.
 */
package com.fenlaza.uberapps.app;

public class Config {

    public static final String TOPIC_GLOBAL = "global";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "ah_firebase";
    public static final String DISPLAY_NOTIFICATIONS_ACTION = "com.fenlaza.uberapps.app.Notifications";
}
