/*
 * Runs the whole app once under Robolectric and reports how far it gets. start brings up the
 * backend, launches the app through TestApp, then keeps calling TestApp.step on the current
 * activity. Each time the activity changes, it prints that activity's name and visible texts. At
 * the end it draws that activity's window into a PNG.
 */
package com.fenlaza.uberapps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (README): the backend comes up, Robolectric runs the app from its manifest (the real
 * Controller, the launcher SplashScreenActivity) and drives the main looper so that the app goes on by itself,
 * printing each screen it reaches, and writes target/last-screen.png. Not part of `mvn test`: run with
 * {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity current = TestApp.launch();
        print(current);
        // The run takes start.seconds times four steps: the default of 20 gives 80 calls to step.
        int seconds = Integer.getInteger("start.seconds", 20);
        for (int tick = 0; tick < seconds * 4; tick++) {
            Activity next = TestApp.step(current);
            // Printed only when the activity changes, compared by identity.
            if (next != current) print(next);
            current = next;
        }
        screenshot(current, new File("target/last-screen.png"));
        System.out.println("screenshot: target/last-screen.png");
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + Views.texts(activity.getWindow().getDecorView()));
    }

    static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, in depth-first
        // order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window that was never laid out still yields a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
