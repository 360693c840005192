/*
 * Lets a ViewDragHelper move the main child sideways between its closed place and the open offset
 * given by the secondary child's width and side. The offset lives in mainOffset and is added back
 * after every layout pass. opened is the target state: open and close set it, a release decides it
 * from speed or distance, and it is confirmed from the resting offset when motion stops, at which
 * point the listener hears of it.
 */
package com.fenlaza.uberapps.custom.swipereveallayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row of two children: the first is the secondary view (for example edit and delete buttons)
 * lying behind, the second the main view on top. Dragging the main view sideways reveals the
 * secondary view; on release, or on a fling, the row settles open or closed.
 * <p>
 * The secondary view's layout_gravity gives the side it is revealed on: start/left means the
 * main view slides right to open; anything else means it slides left (the secondary view at the
 * end). The row opens by the secondary view's width.
 */
public class SwipeRevealLayout extends FrameLayout {
    private static final int DEFAULT_MIN_FLING_VELOCITY_DP = 300;

    private final ViewDragHelper dragHelper;
    private boolean lockDrag;
    private int minFlingVelocityDp = DEFAULT_MIN_FLING_VELOCITY_DP;
    /**
     * The intended state; onLayout uses it to recompute the offset when no drag or settle is
     * running.
     */
    private boolean opened;
    /** How far the main view stands from its closed place; kept across layout passes. */
    private int mainOffset;
    /**
     * Where the layout puts the main view, recorded in every onLayout; every drag position is this
     * value plus an offset.
     */
    private int closedLeft;
    private DragStateListener dragStateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Slides the row open, animated or at once.
     */
    public void open(boolean animation) {
        opened = true;
        moveMainTo(getOpenOffset(), animation);
    }

    /**
     * Slides the row closed, animated or at once.
     */
    public void close(boolean animation) {
        opened = false;
        moveMainTo(0, animation);
    }

    /**
     * When locked, the user cannot drag the row; open() and close() still work.
     */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    /**
     * The fling speed, in dp per second, above which a release opens or closes the row in the
     * fling's direction whatever its position.
     */
    public void setMinFlingVelocity(int velocity) {
        minFlingVelocityDp = velocity;
    }

    void setDragStateListener(DragStateListener listener) {
        dragStateListener = listener;
    }

    private View getMainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private View getSecondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private boolean isRevealedFromStart() {
        View secondary = getSecondaryView();
        if (secondary == null) {
            return false;
        }
        LayoutParams params = (LayoutParams) secondary.getLayoutParams();
        // Resolves start and end by layout direction, so with right-to-left text a start gravity
        // becomes right and the row opens by sliding left.
        int gravity = Gravity.getAbsoluteGravity(params.gravity, ViewCompat.getLayoutDirection(this));
        return params.gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    /** The main view's offset when open: negative when it slides left. */
    private int getOpenOffset() {
        View secondary = getSecondaryView();
        int width = secondary == null ? 0 : secondary.getWidth();
        // Example: a secondary view 200 px wide at the end gives -200; at the start it gives 200.
        return isRevealedFromStart() ? width : -width;
    }

    private void moveMainTo(int offset, boolean animation) {
        View main = getMainView();
        if (main == null) {
            // With no main view there is nothing to move; the offset is kept for when one exists,
            // and the listener is told at once.
            mainOffset = offset;
            if (dragStateListener != null) {
                dragStateListener.onSettled(opened);
            }
            return;
        }
        // Before the first layout there is no position to slide from, so the move is applied at
        // once.
        if (animation && isLaidOut()) {
            // smoothSlideViewTo returns true while the slide still needs frames; computeScroll
            // carries it on each frame.
            if (dragHelper.smoothSlideViewTo(main, closedLeft + offset, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // abort ends a running settle and reports the idle state, and that callback resets
            // opened from the offset where the settle ended. opened is saved and restored so the
            // requested state wins.
            boolean requested = opened;
            dragHelper.abort();
            opened = requested;
            mainOffset = offset;
            // The new offset is applied in onLayout, not by moving the view here.
            requestLayout();
            if (dragStateListener != null) {
                dragStateListener.onSettled(opened);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = getMainView();
        if (main == null) {
            return;
        }
        closedLeft = main.getLeft();
        // While a drag or settle is running the helper owns the position, so its offset is kept as
        // is.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // The secondary view's width may have changed: keep an open row fully open.
            mainOffset = opened ? getOpenOffset() : 0;
        }
        main.offsetLeftAndRight(mainOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || getMainView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || getMainView() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (lockDrag || child != getMainView()) {
                return false;
            }
            // A sideways drag belongs to this row, not to the list scrolling around it.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int openLeft = closedLeft + getOpenOffset();
            // Example: closedLeft 0 and an open offset of -200 allow -200 to 0. A drag to -250
            // stops at -200, and one to 30 stops at 0.
            return Math.max(Math.min(closedLeft, openLeft), Math.min(left, Math.max(closedLeft, openLeft)));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // ViewDragHelper uses this range in its touch-slop check and to time settling; it is 0
            // when the secondary view has no width.
            return Math.abs(getOpenOffset());
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Every drag or settle step updates the offset, so the next layout keeps the view
            // where it is.
            mainOffset = left - closedLeft;
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int openOffset = getOpenOffset();
            // Converts the dp threshold to pixels: 300 dp at density 2 is 600 px per second.
            float minVelocity = minFlingVelocityDp * getResources().getDisplayMetrics().density;
            // Velocity along the opening direction: positive opens.
            float openingVelocity = openOffset >= 0 ? xvel : -xvel;
            boolean open;
            if (openingVelocity > minVelocity) {
                open = true;
            } else if (openingVelocity < -minVelocity) {
                open = false;
            } else {
                // Example with an open offset of -200 and a threshold of 600 px/s: a left fling at
                // 800 px/s opens the row. A slow release at offset -120 opens it, since 120 is
                // past half of 200, while a release at -80 closes it.
                open = Math.abs(mainOffset) > Math.abs(openOffset) / 2;
            }
            opened = open;
            dragHelper.settleCapturedViewAt(closedLeft + (open ? openOffset : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // The resting offset, not the release's choice, is final: a row stopped anywhere
                // but closed counts as open.
                opened = mainOffset != 0;
                if (dragStateListener != null) {
                    dragStateListener.onSettled(opened);
                }
            }
        }
    }

    /**
     * Told when the row comes to rest, open or closed.
     */
    interface DragStateListener {
        void onSettled(boolean opened);
    }
}
