/*
 * Watches connectivity and location-provider changes through broadcast receivers, and shows a
 * full-screen blocking dialog on whichever activity was last resumed or paused. It also posts a
 * repeating notification while a trip is running and the app is in the background. activateSDK
 * registers the receivers. The lifecycle callbacks keep the shared activity field and the
 * foreground flag current and re-run the checks on each resume. setForeground starts or stops the
 * notification timer. The receivers, lifecycle callbacks and timer task all share the same dialog,
 * flag and timer fields.
 */
package com.zalnero;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as both the process-wide Application and its own ActivityLifecycleCallbacks, so one
 * instance sees every activity resume and pause that drives the dialogs.
 */
public class MyHelper extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * A new Dialog is built each time one is shown; these fields keep only the latest, so the hide
     * methods can dismiss it.
     */
    private Dialog networkDialog = null, locationDialog = null;
    /**
     * Each flag becomes true only after show() returns without error, and false when the matching
     * dialog is dismissed.
     */
    private boolean isNetworkDialogOpen = false, isLocationDialogOpen = false;
    /**
     * The activity that was last resumed or paused; it owns the dialog windows and is the context
     * for launching settings and building notifications.
     */
    private Activity activity;
    /**
     * The same id names the channel created on Android O and later and is passed to the
     * notification builder, so posts land in that channel.
     */
    private String channelId = "user_channelid_001";
    private NotificationManager mNotificationManager;
    private NotificationManagerCompat managerCompat;
    private NotificationChannel channel;
    /**
     * isNotificationRunning is set when setForeground starts the timer and read to decide whether
     * returning to the foreground must cancel it.
     */
    private boolean isTripRunning = false, isNotificationRunning = false;
    private boolean isLocationNotifierAdded = false;
    private static boolean isAppForeground;

    private String networkMsg = "Slow or no internet connection. please check your internet settings", locationMsg = "To re-enable, please go to Settings and turn on Location Service for this app.";
    private String notificationMsg = "Push notifications are not enabled, please check your app notifications settings", checkSettingsMsg = "Check Setting", oopsMsg = "Ooops!";
    /**
     * isSplashHold asks for a one-time splash relaunch the next time the connection comes back
     * while the splash screen is the tracked activity.
     */
    private static boolean isSplashHold, isActive;
    /**
     * Created by showNotifications and stopped by cancelNotification or notiCancel.
     */
    private Timer timer;


    /**
     * Only read by checkNetworkConnection, which clears it again after one relaunch.
     */
    public static void setSplashHold(boolean isHold) {
        isSplashHold = isHold;
    }

    /**
     * Null is ignored, so the default text stays; this and the four setters below only change the
     * text of dialogs created after the call.
     */
    public void setNetworkMsg(String networkMsg) {
        if (networkMsg != null) {
            this.networkMsg = networkMsg;
        }
    }

    public void setLocationMsg(String locationMsg) {
        if (locationMsg != null) {
            this.locationMsg = locationMsg;
        }
    }

    public void setNotificationMsg(String notificationMsg) {
        if (notificationMsg != null) {
            this.notificationMsg = notificationMsg;
        }
    }

    public void setCheckSettingsMsg(String checkSettingsMsg) {
        if (checkSettingsMsg != null) {
            this.checkSettingsMsg = checkSettingsMsg;
        }
    }

    public void setOopsMsg(String oopsMsg) {
        if (oopsMsg != null) {
            this.oopsMsg = oopsMsg;
        }
    }

    /**
     * Each connectivity broadcast re-runs the full online check rather than reading the intent's
     * extras.
     */
    private BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkConnection(context);
        }
    };

    /**
     * When online, dismisses the network dialog and may relaunch a held splash screen. When
     * offline, dismisses any existing dialog first, which clears the open flag, so a fresh dialog
     * is built on the current activity.
     */
    private void checkNetworkConnection(Context context) {

        if (isOnline(context)) {
            hideNetworkDialog();
            // Trigger Rebirth or Restart
            if (isSplashHold && activity != null) {
                if (activity.getClass().getSimpleName().equalsIgnoreCase("SplashScreenActivity")) {
                    isSplashHold = false;
                    triggerRebirth(activity);
                    Log.e("Restart-> ", "Activity Restart");
                }

            }
            Log.d("Network-> ", "Online Connect Internet ");

        } else {
            hideNetworkDialog();
            if (!isNetworkDialogOpen) {
                aNetworkDialog();
            }
            Log.d("Network-> ", "Connectivity Failure !!! ");

        }
    }

    /**
     * The dialog reference is kept after dismissing; the open flag is cleared only if dismiss()
     * does not throw.
     */
    private void hideNetworkDialog() {
        try {
            if (networkDialog != null) {
                networkDialog.dismiss();
                isNetworkDialogOpen = false;
            }
        } catch (Exception e) {
            Log.e("Location-> ", "Location Failure !!! checkLocation: " + e.getMessage(), e);
        }
    }

    private void hideLocationDialog() {
        try {
            if (locationDialog != null) {
                locationDialog.dismiss();
                isLocationDialogOpen = false;
            }
        } catch (Exception e) {
            Log.e("Network-> ", "Connectivity Failure !!! checkNetworkConnection: " + e.getMessage(), e);
        }
    }

    /**
     * The action is compared ignoring case, and any other action received is ignored.
     */
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.location.PROVIDERS_CHANGED".equalsIgnoreCase(intent.getAction())) {
                checkLocation(context);
            }
        }
    };

    /**
     * Location counts as off only when both the GPS and network providers are disabled; with no
     * LocationManager both stay false. For example, GPS off with the network provider on hides the
     * dialog.
     */
    private void checkLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = false;
        boolean isNetworkEnabled = false;
        if (locationManager != null) {
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (!isGPSEnabled && !isNetworkEnabled) {
            showLocationDialog();
            Log.e("Location-> ", "Location Disable ");
        } else {
            hideLocationDialog();
            Log.e("Location-> ", "Location Enable ");
        }
    }

    /**
     * Uses the same hide-then-create order as the network check, so each call replaces the dialog
     * with one on the current activity; nothing is shown while activity is null.
     */
    public void showLocationDialog() {
        hideLocationDialog();
        if (!isLocationDialogOpen) {
            createLocationServiceErrorDialog();
        }
    }

    /**
     * Gates whether going to the background starts the repeating trip notification in
     * setForeground.
     */
    public boolean isNotificationService() {
        return ConfigApp.isNoti;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here keeps the activity field and isAppForeground current before any
        // receiver is added.
        registerActivityLifecycleCallbacks(this);

    }

    /**
     * The receiver is registered on the application context, so it keeps firing while activities
     * come and go.
     */
    public void addNetworkNotifier() {
        if (networkBroadcastReceiver != null)
            registerReceiver(networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * The flag tells onActivityResumed to re-check location as well; the network check on resume
     * runs whether or not a receiver was added.
     */
    private void addLocationNotifier() {
        isLocationNotifierAdded = true;
        if (mGpsSwitchStateReceiver != null)
            registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

    }

    /**
     * For example, setForeground(false) with a trip running and notifications enabled starts the
     * timer and marks it running. A later setForeground(true) cancels the timer and the
     * notifications. Going to the background with no trip changes only the flag.
     */
    public void setForeground(boolean foreground) {

        isAppForeground = foreground;

        if (!isAppForeground && ConfigApp.myHelperInterface.isTripRunning()) {
            if (isNotificationService()) {
                showNotifications();
                isNotificationRunning = true;
            }

        } else if (isAppForeground && isNotificationRunning) {
            cancelNotification();
            isNotificationRunning = false;
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which yields false; a
     * NullPointerException along the way also yields false.
     */
    public boolean isOnline(Context activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
            }
            return netInfo != null && netInfo.isConnected();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null argument is ignored, so the last known activity stays in use.
     */
    public void setActivityContext(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        Log.e("AppForeground", "Created");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        setActivityContext(activity);
        isAppForeground = true;
        // Checking again on resume makes the network and location dialogs appear on the activity
        // that is now visible.
        checkNetworkConnection(activity);
        if (isLocationNotifierAdded) {
            checkLocation(activity);
        }
    }

    /**
     * Dismissing here keeps the dialogs from staying attached to a window that is going away; the
     * next resumed activity re-checks and rebuilds them.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        setActivityContext(activity);
        isAppForeground = false;
        hideNetworkDialog();
        hideLocationDialog();

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Builds the dialog from the layout shared with the location dialog, filling the header image,
     * message, title and button from the current text fields and the configured app icon.
     */
    private void aNetworkDialog() {

        try {
            if (activity != null) {
                networkDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.my_helper_layout);
                networkDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // Consuming BACK means the key listener never lets the back key dismiss
                        // the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });

                TextView ok = networkDialog.findViewById(R.id.dialogButtonOK);

                TextView connection = networkDialog.findViewById(R.id.textIn);
                ImageView imageHeader = networkDialog.findViewById(R.id.image);
                imageHeader.setImageResource(R.drawable.no_internet_found);
                connection.setText(networkMsg);

                TextView dialogText = networkDialog.findViewById(R.id.text);

                ImageView imageView = networkDialog.findViewById(R.id.imageLogo);
                imageView.setImageResource(ConfigApp.appIcon);

                ok.setText(checkSettingsMsg);
                dialogText.setText(oopsMsg);

                // If a font asset fails to load, only the stack trace is printed; the dialog still
                // shows with the default typeface.
                try {
                    Typeface tfBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
                    Typeface tfRegular = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
                    connection.setTypeface(tfRegular);
                    dialogText.setTypeface(tfBold);
                    ok.setTypeface(tfRegular);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens the wireless settings screen over the dialog; the dialog is only replaced
                // or dismissed by the next connectivity check.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent dialogIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        try {
                            activity.startActivity(dialogIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                });
                networkDialog.setCanceledOnTouchOutside(true);
                networkDialog.show();
                // Any exception above skips this line and the catch clears the flag, so the next
                // offline event tries again.
                isNetworkDialogOpen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isNetworkDialogOpen = false;
        }
    }

    /**
     * Same layout and setup as the network dialog, with the location header image and the location
     * message.
     */
    private void createLocationServiceErrorDialog() {

        try {
            if (activity != null) {
                locationDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);

                locationDialog.setCancelable(false);
                locationDialog.setContentView(R.layout.my_helper_layout);
                locationDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });

                TextView ok = locationDialog.findViewById(R.id.dialogButtonOK);
                TextView message = locationDialog.findViewById(R.id.textIn);
                ImageView imageHeader = locationDialog.findViewById(R.id.image);
                imageHeader.setImageResource(R.drawable.location_service);

                message.setText(locationMsg);
                TextView connection = locationDialog.findViewById(R.id.text);

                ImageView imageView = locationDialog.findViewById(R.id.imageLogo);
                imageView.setImageResource(ConfigApp.appIcon);

                ok.setText(checkSettingsMsg);
                connection.setText(oopsMsg);

                try {
                    Typeface tfBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
                    Typeface tfRegular = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
                    message.setTypeface(tfRegular);
                    connection.setTypeface(tfBold);
                    ok.setTypeface(tfRegular);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system location source settings from the activity that owns
                        // the dialog.
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(locationIntent);

                    }
                });

                locationDialog.setCanceledOnTouchOutside(true);
                locationDialog.show();
                // Set only after show() succeeds; the next PROVIDERS_CHANGED or resume check
                // dismisses or replaces the dialog.
                isLocationDialogOpen = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the configured splash activity and then finishes the current one, so the splash flow
     * runs again from a new instance.
     */
    private void triggerRebirth(Activity context) {

        if (context != null) {
            try {
                context.startActivity(new Intent(context, ConfigApp.activitySplash));
                context.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the Timer thread on each tick and rebuilds the whole notification each time;
     * creating a channel again with the same id and values does nothing new.
     */
    private void showNotification() {

        if (ConfigApp.myHelperInterface == null) {
            return;
        }

        //Bitmap
        Bitmap large_icon = null;
        // A zero icon id means no resource is set, so no large icon is decoded.
        if (ConfigApp.appIcon != 0)
            large_icon = BitmapFactory.decodeResource(activity.getResources(), ConfigApp.appIcon);

        //BasicValue
        isTripRunning = ConfigApp.myHelperInterface.isTripRunning();


        Log.i("Notification", "NotifyBuilderStart");
        // Notification channels exist only from Android O, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, "Noti", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId).setSmallIcon(ConfigApp.smallIcon).setContentTitle(ConfigApp.titles)
                .setDefaults(Notification.DEFAULT_ALL).setContentText(ConfigApp.massage)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Before Lollipop the small icon is switched to the app icon when a large icon is present;
        // from Lollipop on the configured small icon is kept.
        if (large_icon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(ConfigApp.smallIcon);
                builder.setLargeIcon(large_icon);
            } else {
                builder.setSmallIcon(ConfigApp.appIcon);
                builder.setLargeIcon(large_icon);
            }
        }

        //Intent
        Intent intent = new Intent(activity, ConfigApp.mainAcivity);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across ticks. Android S
        // and later require a mutability flag, so FLAG_IMMUTABLE is added there.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, IsAndroidS() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);


        managerCompat = NotificationManagerCompat.from(activity);
        // The fixed id 122 makes each tick replace the previous notification instead of stacking
        // new ones.
        managerCompat.notify(122, builder.build());
        Log.i("Notification", "Created");
    }

    private boolean IsAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * The trip and background state are checked again before scheduling. The first post comes 3 s
     * later and then every 10 s; going to the background at t=0 posts at 3, 13, 23 s and so on.
     */
    private void showNotifications() {
        if (ConfigApp.myHelperInterface.isTripRunning() && !isAppForeground) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showNotification();
                    Log.i("Timer", "Running ");
                }
            }, 3 * 1000, 10 * 1000);
        }
    }

    /**
     * Cancelling the timer stops further ticks, and cancelAll removes every notification posted
     * through managerCompat, including the one with id 122.
     */
    private void cancelNotification() {
        if (isNotificationRunning) {
            timer.cancel();
            if (managerCompat != null) {
                managerCompat.cancelAll();
            }
            Log.i("Notification", "Canceled");
        } else if (managerCompat != null) {
            isNotificationRunning = false;
        }
    }

    /**
     * If the timer or managerCompat was never created, the exception this causes is caught and
     * printed.
     */
    public void notiCancel() {
        try {
            timer.cancel();
            managerCompat.cancelAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the GPS provider, unlike checkLocation, which accepts either GPS or the network
     * provider.
     */
    public boolean isEnableLocation() {

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 1 registers the network receiver, 2 the location receiver and 3 both; any other value
     * registers nothing.
     */
    public void activateSDK(int app_type) {
        switch (app_type) {

            case 1:
                addNetworkNotifier();
                break;
            case 2:
                addLocationNotifier();
                break;
            case 3:
                addNetworkNotifier();
                addLocationNotifier();
        }

    }
}
