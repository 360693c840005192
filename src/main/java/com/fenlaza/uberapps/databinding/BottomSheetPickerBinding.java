/*
 * Binds the views of a single-picker bottom sheet, with a title header, a title, a content area,
 * the picker and an OK button, to typed fields. The inflate methods build the layout and pass it
 * to bind. bind takes the root FrameLayout as the sheet background and looks up five child views
 * by id, returning a binding only when all are present; otherwise it throws naming the first id it
 * missed. getRoot returns the same FrameLayout as bottomSheetBackground.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetPickerBinding implements ViewBinding {
  /**
   * The same object as bottomSheetBackground, kept private for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout root itself, obtained by cast in bind rather than by id lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final FrameLayout pickerTitleHeader;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final MaterialTextView sheetTitle;

  private BottomSheetPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull Button buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull FrameLayout pickerTitleHeader,
      @NonNull LinearLayout sheetContentLayout, @NonNull MaterialTextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.pickerTitleHeader = pickerTitleHeader;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachToParent alone decides whether the root is
    // added to it.
    View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is cast here; this throws
      // ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout bottomSheetBackground = (FrameLayout) rootView;

      // Each failed lookup breaks out with id holding that view's id, so later lookups are
      // skipped.
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.picker;
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.pickerTitleHeader;
      FrameLayout pickerTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleHeader == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      MaterialTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root fills both the rootView and
      // bottomSheetBackground parameters.
      return new BottomSheetPickerBinding((FrameLayout) rootView, bottomSheetBackground, buttonOk,
          picker, pickerTitleHeader, sheetContentLayout, sheetTitle);
    }
    // Example: if pickerTitleHeader is missing, the buttonOk and picker lookups succeed, then id
    // equals R.id.pickerTitleHeader and the message ends with a name of the form
    // package:id/pickerTitleHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
