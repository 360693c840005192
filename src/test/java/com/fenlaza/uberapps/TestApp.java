/*
 * Runs the app in tests the way it runs on a device. It saves a backend user as logged in, starts
 * the launcher activity after installing the manifest's content providers, and advances time in
 * quarter-second steps. After each step it builds whichever activity the app started, so callers
 * follow the app's own navigation. run and runUntil both loop over step: run for a fixed time,
 * runUntil until a screen type appears. Tests pass the returned activity back in, because it
 * replaces the one they gave.
 */
package com.fenlaza.uberapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.activity.SplashScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.optimisedModel.BaseModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the job tests: the backend's users, and the app left to run as it does on a device. */
public final class TestApp {

    private TestApp() {
    }

    /** Saves the backend's user with this phone (digits) as the logged-in user, as a sign-in does. */
    public static UserModel loginAs(String phone) {
        // The backend's user record is parsed with the app's own parser, then stored through
        // Controller.
        JSONObject reply = Backend.call("user", Collections.singletonMap("u_phone", phone));
        UserModel user = BaseModel.parseResponseModel(reply.toString(), UserModel.class);
        Controller.getInstance().setLoggedUser(user);
        return user;
    }

    /** The user with this phone saved as logged in, then the app from its launcher up to the main screen. */
    public static MainScreenActivity mainScreen(String phone) throws InterruptedException {
        // The user must be saved before launch, because the splash picks the main screen only when
        // a user is saved.
        loginAs(phone);
        return runUntil(launch(), MainScreenActivity.class);
    }

    /** Starts the app from its launcher, as a person does. */
    public static Activity launch() {
        installProviders();
        return Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * Remembers which Application already has its providers, so each test's new Application gets
     * them exactly once.
     */
    private static Application providersOf;

    /** Creates the manifest's content providers once per app, as Android does when the process starts. */
    private static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        // Compared by identity. A new Application for each test makes the check fail, so the
        // install runs again.
        if (providersOf == app) return;
        providersOf = app;
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A package with no providers declared gives a null array, which is treated as empty.
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                // FileProvider keeps its roots in a static cache, and each test has new directories: getUriForFile reads them
                if (p.name.equals(FileProvider.class.getName())) continue;
                // create(p) passes the manifest's ProviderInfo, so each provider starts with its
                // declared authority.
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (Exception e) {
            // Any reflection or package failure stops the launch, rather than leaving the app
            // without its providers.
            throw new IllegalStateException("content providers: " + e, e);
        }
    }

    /** Lets the app run (main looper and network) for about this many seconds, following the screens it opens. */
    public static Activity run(Activity current, double seconds) throws InterruptedException {
        // Runs seconds times 4 steps, rounded up. For example 2 gives 8 steps, and 1.1 gives 5
        // steps, because ticks 0 to 4 are all below 4.4.
        for (int tick = 0; tick < seconds * 4; tick++) {
            current = step(current);
        }
        return current;
    }

    /** Runs until a screen of this type is open (at most 20 s); returns it, or fails. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T runUntil(Activity current, Class<T> type) throws InterruptedException {
        // 80 steps of 250 ms is 20 s of looper time. The type is checked before each step and once
        // more after the last one.
        for (int tick = 0; tick < 80; tick++) {
            if (type.isInstance(current)) return (T) current;
            current = step(current);
        }
        if (type.isInstance(current)) return (T) current;
        throw new AssertionError("expected " + type.getSimpleName() + ", still on " + current.getClass().getSimpleName());
    }

    /** A quarter second of the app: idles the main looper, then opens the screen it started, if any. */
    public static Activity step(Activity current) throws InterruptedException {
        // The real sleep gives background threads, such as network replies, time to post to the
        // main looper. idleFor then moves the looper clock forward and runs what is due.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The application's queue is checked before the activity's. Only one intent is taken each
        // step, so a second started activity is followed on the next step.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(current).getNextStartedActivity();
        // An intent with no component, such as a store or dial link, is taken off the queue and
        // dropped here. Tests that check one read it before stepping again.
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The new activity becomes current. The previous one is not destroyed.
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError("the app started a screen that is not in the build: " + next.getComponent());
            }
        }
        return current;
    }
}
