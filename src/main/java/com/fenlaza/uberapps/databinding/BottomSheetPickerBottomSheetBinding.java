/*
 * Wraps the bottom_sheet_picker_bottom_sheet layout so callers reach its OK button, title, content
 * container and SingleDateAndTimePicker through typed final fields instead of repeated ID lookups.
 * Both inflate overloads build the view tree and hand its root to bind. bind resolves each child
 * once and throws if any is absent, so a returned instance always has every field set. After
 * construction the object only holds references; callers show getRoot() and work on the exposed
 * views.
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

public final class BottomSheetPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final MaterialTextView sheetTitle;

  private BottomSheetPickerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull Button buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull LinearLayout sheetContentLayout,
      @NonNull MaterialTextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the call return the layout's own root rather than the
   * parent, while a non-null parent still supplies layout params. Adding the view by hand
   * afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast straight to FrameLayout, so binding a root of any other type throws
      // ClassCastException before any child is checked.
      FrameLayout bottomSheetBackground = (FrameLayout) rootView;

      // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
      // view that was not found. For example, a layout lacking picker stops at the second check
      // with id equal to R.id.picker.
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

      return new BottomSheetPickerBottomSheetBinding((FrameLayout) rootView, bottomSheetBackground,
          buttonOk, picker, sheetContentLayout, sheetTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
