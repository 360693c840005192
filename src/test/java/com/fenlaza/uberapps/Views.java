package com.fenlaza.uberapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reading and touching what a screen shows, as a person does. */
final class Views {

    private Views() {
    }

    /** The visible texts under a view, joined by " | ". */
    static String texts(View root) {
        List<String> texts = new ArrayList<>();
        AppStart.collect(root, texts);
        return String.join(" | ", texts);
    }

    /** The first visible view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text field of the TextInputLayout with this id. */
    static EditText field(Activity screen, int inputLayout) {
        return ((TextInputLayout) screen.findViewById(inputLayout)).getEditText();
    }

    /** The row view of a list at this position, once laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the middle of a view, through its parent list's touch handling. */
    static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the main screen's drawer with its menu button and taps the row with this title. */
    static void drawerRow(android.app.Activity main, String title) {
        main.findViewById(R.id.drawicon).performClick();
        android.widget.ListView menu = main.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((com.fenlaza.uberapps.optimisedModel.NavDrawerItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Lets the main looper and the network run until the condition holds (at most 15 s). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tick = 0; tick < 60; tick++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return condition.getAsBoolean();
    }
}
