/*
 * Sets up a NumberPicker over the twelve month names of the device's locale, starting on the
 * current month.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * A wheel of the months by name, in the device's language, set to this month. Its value is the
 * month as Calendar counts it (0 for January).
 */
public class WheelMonthPicker extends NumberPicker {

    public WheelMonthPicker(Context context) {
        super(context);
        init();
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // getMonths() holds a 13th, empty entry for lunar calendars.
        String[] months = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.getDefault()).getMonths(), 12);
        // Calendar.JANUARY is 0 and DECEMBER is 11, so the range has exactly one value per name in
        // the twelve-entry array.
        setMinValue(Calendar.JANUARY);
        setMaxValue(Calendar.DECEMBER);
        setDisplayedValues(months);
        // Calendar.MONTH uses the same 0-based count, so it can be set directly.
        setValue(Calendar.getInstance().get(Calendar.MONTH));
    }
}
