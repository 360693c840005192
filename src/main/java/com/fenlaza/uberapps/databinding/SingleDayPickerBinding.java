/*
 * Holds typed references to the date and time wheel pickers in the single_day_picker layout, whose
 * root is a FrameLayout. inflate creates the tree and passes the root to bind. bind finds each of
 * the eight children by id and only then calls the private constructor, so a returned binding
 * never has a null field; a missing child makes bind throw instead.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelAmPmPicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelDayOfMonthPicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelDayPicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelHourPicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelMinutePicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelMonthPicker;
import com.fenlaza.uberapps.custom.dateTimePicker.widget.WheelYearPicker;

public final class SingleDayPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelAmPmPicker amPmPicker;

  @NonNull
  public final WheelDayOfMonthPicker daysOfMonthPicker;

  @NonNull
  public final WheelDayPicker daysPicker;

  /**
   * Typed as plain View, so any widget with the dtSelector id is accepted. The seven pickers must
   * match their wheel classes, or bind fails on the cast.
   */
  @NonNull
  public final View dtSelector;

  @NonNull
  public final WheelHourPicker hoursPicker;

  @NonNull
  public final WheelMinutePicker minutesPicker;

  @NonNull
  public final WheelMonthPicker monthPicker;

  @NonNull
  public final WheelYearPicker yearPicker;

  /**
   * Private, so instances come only from bind after every argument has been null-checked.
   */
  private SingleDayPickerBinding(@NonNull FrameLayout rootView,
      @NonNull WheelAmPmPicker amPmPicker, @NonNull WheelDayOfMonthPicker daysOfMonthPicker,
      @NonNull WheelDayPicker daysPicker, @NonNull View dtSelector,
      @NonNull WheelHourPicker hoursPicker, @NonNull WheelMinutePicker minutesPicker,
      @NonNull WheelMonthPicker monthPicker, @NonNull WheelYearPicker yearPicker) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.daysOfMonthPicker = daysOfMonthPicker;
    this.daysPicker = daysPicker;
    this.dtSelector = dtSelector;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  /**
   * Returns the view bind cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_day_picker, parent, false);
    // The parent is passed to the inflater only for LayoutParams; attachment is done by addView so
    // that inflate returns the new root and not the parent. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order; the first null lookup leaves id at that value and breaks
   * out to the throw. For example, a layout with the four views before hoursPicker but without
   * hoursPicker reports hoursPicker.
   */
  @NonNull
  public static SingleDayPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amPmPicker;
      // findChildViewById returns null when no descendant of rootView has the id; a found view of
      // the wrong class fails the cast at this assignment.
      WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.daysOfMonthPicker;
      WheelDayOfMonthPicker daysOfMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysOfMonthPicker == null) {
        break missingId;
      }

      id = R.id.daysPicker;
      WheelDayPicker daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.dtSelector;
      View dtSelector = ViewBindings.findChildViewById(rootView, id);
      if (dtSelector == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      WheelHourPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      WheelMinutePicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      WheelMonthPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      WheelYearPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout, even after all
      // children were found.
      return new SingleDayPickerBinding((FrameLayout) rootView, amPmPicker, daysOfMonthPicker,
          daysPicker, dtSelector, hoursPicker, minutesPicker, monthPicker, yearPicker);
    }
    // getResourceName gives the id's full resource name, so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
