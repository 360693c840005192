/*
 * Inflates its wheels, hides the day-of-month, month and year ones, and binds every remaining
 * wheel to checkMinDate, so any turn is checked against the minimum. setDate spreads a Date over
 * the wheels and getDate gathers it back. getEffectiveMinDate merges minDate with now when
 * mustBeOnFuture is set. applyMinDate both restarts the day wheel at that day and pulls the
 * selection up to it, so setters that change the minimum go through it to keep the wheel and the
 * check in step.
 */
package com.fenlaza.uberapps.custom.dateTimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenlaza.uberapps.databinding.SingleDayPickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time to the minute on wheels: day, hour, minute, and am/pm on the 12-hour
 * clock. The day-of-month, month and year wheels of its layout are not shown.
 * <p>
 * With a minimum date (setMinDate, or now with setMustBeOnFuture) the day wheel starts at that
 * day, and a choice before the minimum moves the wheels back to the minimum.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private SingleDayPickerBinding binding;
    private Date minDate;
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        init(context);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = SingleDayPickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.daysOfMonthPicker.setVisibility(View.GONE);
        binding.monthPicker.setVisibility(View.GONE);
        binding.yearPicker.setVisibility(View.GONE);
        binding.amPmPicker.setVisibility(binding.hoursPicker.is24Hour() ? View.GONE : View.VISIBLE);

        // NumberPicker.setValue does not call this listener, so when checkMinDate moves the wheels
        // through setDate, it does not call back into itself.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> checkMinDate();
        binding.daysPicker.setOnValueChangedListener(onChange);
        binding.hoursPicker.setOnValueChangedListener(onChange);
        binding.minutesPicker.setOnValueChangedListener(onChange);
        binding.amPmPicker.setOnValueChangedListener(onChange);

        // Starts on the current moment; the day wheel already begins today from its own init.
        setDate(new Date());
    }

    /**
     * When true, no time before now can be chosen.
     */
    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        applyMinDate();
    }

    /**
     * The earliest date and time that can be chosen; null for none.
     */
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        applyMinDate();
    }

    /**
     * Moves the wheels to this date and time (or to the minimum, if it is earlier).
     */
    public void setDefaultDate(Date date) {
        if (date != null) {
            setDate(date);
            // The check comes after the wheels move, so a default earlier than the minimum ends on
            // the minimum.
            checkMinDate();
        }
    }

    /**
     * The chosen date and time, with seconds at zero.
     */
    public Date getDate() {
        // getSelectedDay returns a new calendar, so setting its fields here leaves the wheel
        // unchanged.
        Calendar calendar = binding.daysPicker.getSelectedDay();
        // On the 12-hour clock, wheel value 12 with am gives hour 0 and 7 with pm gives 19; on the
        // 24-hour clock the am/pm wheel is ignored.
        calendar.set(Calendar.HOUR_OF_DAY, binding.hoursPicker.getHourOfDay(binding.amPmPicker.isPm()));
        calendar.set(Calendar.MINUTE, binding.minutesPicker.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        binding.daysPicker.setSelectedDay(date);
        binding.hoursPicker.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
        // Example: 15:40 sets hour wheel 3 (or 15 on the 24-hour clock), pm, and minute 40.
        binding.amPmPicker.setPm(calendar.get(Calendar.HOUR_OF_DAY) >= 12);
        binding.minutesPicker.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * The later of the minimum date and, with mustBeOnFuture, now; cut to the minute, since the
     * wheels choose whole minutes.
     */
    private Date getEffectiveMinDate() {
        Date min = minDate;
        if (mustBeOnFuture) {
            Date now = new Date();
            if (min == null || min.before(now)) {
                min = now;
            }
        }
        if (min == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(min);
        // Example: now at 10:15:42 becomes 10:15:00. Uncut, the wheels' 10:15 would always read as
        // before the minimum and be reset on every turn.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private void applyMinDate() {
        Date min = getEffectiveMinDate();
        // With no minimum the wheel starts today; setFirstDay keeps the selected day if it is
        // still on the wheel.
        binding.daysPicker.setFirstDay(min != null ? min : new Date());
        checkMinDate();
    }

    private void checkMinDate() {
        Date min = getEffectiveMinDate();
        if (min != null && getDate().before(min)) {
            setDate(min);
        }
    }
}
