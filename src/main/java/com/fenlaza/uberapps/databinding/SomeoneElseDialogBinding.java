/*
 * Holds typed references to the views of the someone_else_dialog layout, whose root is a
 * RelativeLayout. inflate builds the tree, and bind resolves each of the eight required children
 * by id before calling the private constructor. A returned binding therefore has no null fields,
 * and a missing child makes bind throw instead.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class SomeoneElseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountryCodePicker ccpPsngrMobile;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final MaterialTextView passengerTitle;

  @NonNull
  public final Button save;

  @NonNull
  public final Button skip;

  /**
   * This is the TextInputLayout wrapper, not the text field; the edit text inside is reachable
   * through TextInputLayout.getEditText.
   */
  @NonNull
  public final TextInputLayout tilPassengerMobile;

  @NonNull
  public final TextInputLayout tilPassengerName;

  /**
   * Private, so bind is the only creator. save and skip share the Button type, and the two
   * TextInputLayouts share a type, so swapping them in the call would compile unnoticed.
   */
  private SomeoneElseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryCodePicker ccpPsngrMobile, @NonNull ImageView closeButton,
      @NonNull LinearLayout layoutPhone, @NonNull MaterialTextView passengerTitle,
      @NonNull Button save, @NonNull Button skip, @NonNull TextInputLayout tilPassengerMobile,
      @NonNull TextInputLayout tilPassengerName) {
    this.rootView = rootView;
    this.ccpPsngrMobile = ccpPsngrMobile;
    this.closeButton = closeButton;
    this.layoutPhone = layoutPhone;
    this.passengerTitle = passengerTitle;
    this.save = save;
    this.skip = skip;
    this.tilPassengerMobile = tilPassengerMobile;
    this.tilPassengerName = tilPassengerName;
  }

  /**
   * Returns the view bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.someone_else_dialog, parent, false);
    // Attachment is done by addView rather than by the inflater, so the returned view is the new
    // root. attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this fixed order and stop at the first null; if save and skip are both absent,
   * the message names save.
   */
  @NonNull
  public static SomeoneElseDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ccpPsngrMobile;
      CountryCodePicker ccpPsngrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ccpPsngrMobile == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      MaterialTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tilPassengerMobile;
      TextInputLayout tilPassengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilPassengerMobile == null) {
        break missingId;
      }

      id = R.id.tilPassengerName;
      TextInputLayout tilPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tilPassengerName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SomeoneElseDialogBinding((RelativeLayout) rootView, ccpPsngrMobile, closeButton,
          layoutPhone, passengerTitle, save, skip, tilPassengerMobile, tilPassengerName);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
