/*
 * Sets up a NumberPicker from 0 to 59 with two-digit labels, so a value is the minute it shows;
 * for example, 5 shows as "05".
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of minutes, 00 to 59.
 */
public class WheelMinutePicker extends NumberPicker {

    public WheelMinutePicker(Context context) {
        super(context);
        init();
    }

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        String[] labels = new String[60];
        for (int i = 0; i < 60; i++) {
            // Formatted in the default locale, so the digits follow the device's language.
            labels[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        setMinValue(0);
        setMaxValue(59);
        setDisplayedValues(labels);
    }
}
