/*
 * Feeds every touch the RecyclerView sees to a GestureDetector and turns what it recognises into
 * row callbacks. A single tap reports the row under the finger. A mostly horizontal fling reports
 * a left or right swipe for the row where the fling began. Events are never consumed, so the list
 * keeps scrolling normally.
 */
package com.fenlaza.uberapps.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and horizontal swipes on the rows of a RecyclerView.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    /**
     * Pixels of horizontal travel, and pixels per second of horizontal speed, that a fling needs
     * before it counts as a swipe.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                    // adapter is changing, and that value is passed on as it is.
                    listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector did not see the gesture's down event.
                if (e1 == null || listener == null) return false;
                float distanceX = e2.getX() - e1.getX();
                // dx -150, dy 40, vx -800 passes and is a left swipe. dx 80 fails the distance
                // test. dx 120 with dy 200 fails as mostly vertical.
                if (Math.abs(distanceX) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY
                        || Math.abs(distanceX) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) return false;
                int position = recyclerView.getChildAdapterPosition(child);
                if (distanceX < 0) {
                    listener.onLeftSwipe(child, position);
                } else {
                    listener.onRightSwipe(child, position);
                }
                return false;
            }
        });
    }

    /**
     * Watches the gestures but never takes the events, so the list still scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
