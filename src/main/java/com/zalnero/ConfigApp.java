/*
 * Static settings read by MyHelper: which activities its dialogs and trip notification open, which
 * icons they use, the notification's texts, and the trip-running check. They are plain mutable
 * statics. Apart from the text defaults and isNoti, they hold nothing until the app sets them.
 */
package com.zalnero;

/**
 * Settings MyHelper reads: where its dialogs and notification lead, their icons, and the texts of
 * the notification posted while a trip runs with the app in the background. The app fills the
 * classes, icons and trip check in its Application's onCreate.
 */
public class ConfigApp {

    /**
     * Answers whether a trip is running; MyHelper asks it before and during the trip notification.
     */
    public interface MyHelperInterface {
        boolean isTripRunning();
    }

    /**
     * Restarted when connectivity returns while the splash is held.
     */
    public static Class<?> activitySplash;
    /**
     * Opened by a tap on the trip notification.
     */
    public static Class<?> mainAcivity;
    /**
     * Drawable ids: the app icon (dialog logo, large notification icon) and the status-bar icon.
     * 0 means none.
     */
    public static int appIcon;
    public static int smallIcon;
    public static String titles = "Trip in progress";
    public static String massage = "Your trip is running. Tap to return to the app.";
    /**
     * When false, no trip notification is posted.
     */
    public static boolean isNoti = true;
    /**
     * Null until the app assigns it.
     */
    public static MyHelperInterface myHelperInterface;
}
