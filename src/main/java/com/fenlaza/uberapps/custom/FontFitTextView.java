/*
 * Watches measure, size and text changes, and on each one recomputes a single-line text size with
 * fitText, stepping down one pixel at a time from the layout's size. The layout size and an 8 sp
 * floor are read once in init, after the super constructor has run. Every fit starts again from
 * the layout size.
 */
package com.fenlaza.uberapps.custom;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text size so that its text fits on one line in the width it is
 * given. The size set in the layout is the largest it uses; it grows back up to that size when
 * the text gets shorter.
 */
public class FontFitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    /**
     * A scratch paint: sizes are tried on this copy, so the view's own paint changes only when a
     * size is chosen.
     */
    private final TextPaint testPaint = new TextPaint();
    private float maxTextSize;
    private float minTextSize;

    public FontFitTextView(Context context) {
        super(context);
        init();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        // When the layout size is below 8 sp, the floor drops to it, so the text is never made
        // larger than it was set.
        if (minTextSize > maxTextSize) {
            minTextSize = maxTextSize;
        }
    }

    /**
     * Picks the largest size, from the layout's size down to the minimum, at which the text fits
     * in the given width (padding excluded), and applies it if it differs from the current one.
     */
    private void fitText(CharSequence text, int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || text == null) {
            return;
        }
        String value = text.toString();
        testPaint.set(getPaint());
        float size = maxTextSize;
        testPaint.setTextSize(size);
        // Example: with a layout size of 40 px, text 300 px wide at that size and 250 px
        // available, the loop tries 39, 38 and so on until the text fits. At the floor it stops
        // even if the text still overflows.
        while (size > minTextSize && testPaint.measureText(value) > available) {
            // With a floor of 21 px, a size of 21.5 steps to 21 rather than 20.5.
            size = Math.max(minTextSize, size - 1f);
            testPaint.setTextSize(size);
        }
        // setTextSize asks for a new layout, so it is skipped when the size is unchanged, which
        // avoids measuring again for nothing.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no limit, so there is nothing to fit against.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            fitText(getText(), View.MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before init() has run (the super constructor sets the text) there is nothing to fit.
        if (maxTextSize > 0) {
            fitText(text, getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(getText(), w);
        }
    }
}
