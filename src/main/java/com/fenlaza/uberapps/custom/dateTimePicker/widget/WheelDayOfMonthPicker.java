/*
 * Sets up a NumberPicker ranging from 1 to 31 and starts it on the current day of the month.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A wheel of the days of a month, 1 to 31, set to today's day. Its value is the day of the month.
 */
public class WheelDayOfMonthPicker extends NumberPicker {

    public WheelDayOfMonthPicker(Context context) {
        super(context);
        init();
    }

    public WheelDayOfMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setMinValue(1);
        // 31 for every month, since the wheel does not know which month is meant.
        setMaxValue(31);
        setValue(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
