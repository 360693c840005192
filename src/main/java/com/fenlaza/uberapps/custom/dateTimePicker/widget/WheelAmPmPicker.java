/*
 * Sets up a NumberPicker with values 0 and 1, labelled by the locale's am/pm strings; isPm and
 * setPm read and write that value.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * A two-place wheel, am then pm, in the device's language.
 */
public class WheelAmPmPicker extends NumberPicker {

    public WheelAmPmPicker(Context context) {
        super(context);
        init();
    }

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocks focus to the picker's inner text field, so no keyboard opens and the value
        // changes only by turning.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setMinValue(0);
        setMaxValue(1);
        setDisplayedValues(DateFormatSymbols.getInstance(Locale.getDefault()).getAmPmStrings());
        setWrapSelectorWheel(false);
    }

    public boolean isPm() {
        return getValue() == 1;
    }

    public void setPm(boolean pm) {
        setValue(pm ? 1 : 0);
    }
}
