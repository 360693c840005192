/*
 * Binds the views of a two-picker bottom sheet layout that has tab buttons, tab containers,
 * pickers and an OK button, but no title views. Either inflate method builds the layout and passes
 * it to bind. bind treats the root FrameLayout as the sheet background and looks up eight child
 * views by id in field order. It returns a binding once all eight are found, and otherwise throws
 * naming the first missing id. getRoot and bottomSheetBackground return the same FrameLayout.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetDoublePickerBottomSheetBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheetBackground; getRoot exposes it under the ViewBinding
   * contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, taken by cast in bind rather than found among the children.
   */
  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonTab0;

  @NonNull
  public final Button buttonTab1;

  @NonNull
  public final SingleDateAndTimePicker pickerTab0;

  @NonNull
  public final SingleDateAndTimePicker pickerTab1;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final FrameLayout tab0;

  @NonNull
  public final FrameLayout tab1;

  private BottomSheetDoublePickerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull Button buttonOk,
      @NonNull Button buttonTab0, @NonNull Button buttonTab1,
      @NonNull SingleDateAndTimePicker pickerTab0, @NonNull SingleDateAndTimePicker pickerTab1,
      @NonNull LinearLayout sheetContentLayout, @NonNull FrameLayout tab0, @NonNull FrameLayout tab1) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.buttonTab0 = buttonTab0;
    this.buttonTab1 = buttonTab1;
    this.pickerTab0 = pickerTab0;
    this.pickerTab1 = pickerTab1;
    this.sheetContentLayout = sheetContentLayout;
    this.tab0 = tab0;
    this.tab1 = tab1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the root get layout params from it without being attached; attachment
    // depends only on the flag.
    View root = inflater.inflate(R.layout.bottom_sheet_double_picker_bottom_sheet, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before any child
      // lookup; the root can't be found by findChildViewById, which searches only below it.
      FrameLayout bottomSheetBackground = (FrameLayout) rootView;

      // On the first null result, control leaves the block with id naming the missing view; later
      // lookups are skipped.
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonTab0;
      Button buttonTab0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTab0 == null) {
        break missingId;
      }

      id = R.id.buttonTab1;
      Button buttonTab1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTab1 == null) {
        break missingId;
      }

      id = R.id.picker_tab_0;
      SingleDateAndTimePicker pickerTab0 = ViewBindings.findChildViewById(rootView, id);
      if (pickerTab0 == null) {
        break missingId;
      }

      id = R.id.picker_tab_1;
      SingleDateAndTimePicker pickerTab1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerTab1 == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.tab0;
      FrameLayout tab0 = ViewBindings.findChildViewById(rootView, id);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tab1;
      FrameLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is passed both as rootView and as
      // bottomSheetBackground, in constructor parameter order.
      return new BottomSheetDoublePickerBottomSheetBinding((FrameLayout) rootView,
          bottomSheetBackground, buttonOk, buttonTab0, buttonTab1, pickerTab0, pickerTab1,
          sheetContentLayout, tab0, tab1);
    }
    // Example: if tab0 is missing, id equals R.id.tab0 and the exception message ends with a name
    // of the form package:id/tab0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
