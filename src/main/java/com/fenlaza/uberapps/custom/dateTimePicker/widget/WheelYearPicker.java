/*
 * Sets up a non-wrapping NumberPicker whose values are the years around the current one.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A wheel of years, a hundred either side of this year, set to this year. Its value is the year.
 */
public class WheelYearPicker extends NumberPicker {
    private static final int YEARS_EACH_SIDE = 100;

    public WheelYearPicker(Context context) {
        super(context);
        init();
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If this year is Y, the wheel runs from Y - 100 to Y + 100, which is 201 values, fixed
        // when the view is built.
        setMinValue(year - YEARS_EACH_SIDE);
        setMaxValue(year + YEARS_EACH_SIDE);
        setValue(year);
        // Turning stops at either end instead of jumping to the other.
        setWrapSelectorWheel(false);
    }
}
