/*
 * Labels 365 wheel positions with consecutive days from a first day held at midnight; a position's
 * value is the number of days after that first day. getSelectedDay and setSelectedDay convert
 * between positions and dates, and setFirstDay rebuilds the labels while keeping the chosen day.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A wheel of days (for example "Tue 5 Mar"), a year's worth starting from a first day.
 */
public class WheelDayPicker extends NumberPicker {
    private static final int DAY_COUNT = 365;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private Calendar firstDay;

    public WheelDayPicker(Context context) {
        super(context);
        init();
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setFirstDay(new Date());
    }

    /**
     * Makes the wheel start at the day of this date; the selection stays on the same day when
     * that day is still on the wheel.
     */
    public void setFirstDay(Date date) {
        // Read under the old first day before it is replaced; null on the first call from init.
        Calendar selected = firstDay == null ? null : getSelectedDay();
        firstDay = startOfDay(date);

        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        String[] labels = new String[DAY_COUNT];
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAY_COUNT; i++) {
            labels[i] = format.format(day.getTime());
            // Stepping by calendar day keeps every label on its own date across daylight-saving
            // changes.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The old labels are cleared before the range is reset and the new labels attached.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(DAY_COUNT - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
        setSelectedDay(selected == null ? firstDay.getTime() : selected.getTime());
    }

    /**
     * The selected day, at midnight.
     */
    public Calendar getSelectedDay() {
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_MONTH, getValue());
        return day;
    }

    /**
     * Selects the day of this date, or the nearest end of the wheel when it is off the wheel.
     */
    public void setSelectedDay(Date date) {
        // Rounding absorbs 23- or 25-hour days, so a 47-hour gap counts as 2 days. Example: a
        // first day on the 5th and a date on the 7th give 2. A date before the first day gives a
        // negative count, clamped to 0; one past the last gives a count clamped to 364.
        long days = Math.round((startOfDay(date).getTimeInMillis() - firstDay.getTimeInMillis()) / (double) DAY_MILLIS);
        setValue((int) Math.max(0, Math.min(DAY_COUNT - 1, days)));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
