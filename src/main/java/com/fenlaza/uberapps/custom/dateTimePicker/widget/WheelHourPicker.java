/*
 * Reads the device's clock format once when built and sets the NumberPicker's range and labels
 * from it; getHourOfDay and setHourOfDay convert between the wheel value and a 0-23 hour.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of hours: 00 to 23 when the device uses the 24-hour clock, else 1 to 12 (with the
 * am/pm wheel beside it).
 */
public class WheelHourPicker extends NumberPicker {
    private boolean is24Hour;

    public WheelHourPicker(Context context) {
        super(context);
        init(context);
    }

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Read once here; the wheel does not follow a later change of the device setting.
        is24Hour = DateFormat.is24HourFormat(context);
        int min = is24Hour ? 0 : 1;
        int max = is24Hour ? 23 : 12;
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            // The value equals the hour shown; on the 12-hour clock, value 1 has the label "1" at
            // index 0.
            labels[i - min] = String.format(Locale.getDefault(), is24Hour ? "%02d" : "%d", i);
        }
        setMinValue(min);
        setMaxValue(max);
        setDisplayedValues(labels);
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    /**
     * The selected hour of the day (0-23); pm counts only on the 12-hour clock.
     */
    public int getHourOfDay(boolean pm) {
        if (is24Hour) {
            return getValue();
        }
        // Examples: 12 am gives 0, 12 pm gives 12, and 7 pm gives 19.
        return getValue() % 12 + (pm ? 12 : 0);
    }

    /**
     * Selects this hour of the day (0-23); on the 12-hour clock the am/pm part is the caller's.
     */
    public void setHourOfDay(int hourOfDay) {
        if (is24Hour) {
            setValue(hourOfDay);
        } else {
            int hour = hourOfDay % 12;
            // Examples: hour 0 selects 12, 13 selects 1, and 12 selects 12.
            setValue(hour == 0 ? 12 : hour);
        }
    }
}
