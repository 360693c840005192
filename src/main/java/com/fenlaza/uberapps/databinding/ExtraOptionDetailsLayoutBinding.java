/*
 * Holds typed references to every view of the extra_option_details_layout: close and back images,
 * a confirm button, a check box, the extras list, two TextInputLayout wrappers and three text
 * views. bind looks up all ten ids under the given root in field order and builds the binding only
 * when each one is present, so a returned binding never has a null field. inflate creates the view
 * tree from the layout resource first and then calls bind, so both entry points go through the
 * same checks.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>extra_option_details_layout.xml</b>
 **/
public final class ExtraOptionDetailsLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose is an ImageView, not a Button, so only ImageView and View methods such as
   * setOnClickListener apply to it.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbCoPassConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvExtras;

  /**
   * These are TextInputLayout wrappers; the text fields inside them are reached with getEditText
   * and are not held by this binding.
   */
  @NonNull
  public final TextInputLayout tilCoPassengerMobile;

  @NonNull
  public final TextInputLayout tilCoPassengerName;

  @NonNull
  public final MaterialTextView tvCoPassConfirmMsg;

  @NonNull
  public final MaterialTextView tvCoPassDetails;

  @NonNull
  public final MaterialTextView tvTitle;

  private ExtraOptionDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnConfirm,
      @NonNull AppCompatCheckBox cbCoPassConfirm, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvExtras, @NonNull TextInputLayout tilCoPassengerMobile,
      @NonNull TextInputLayout tilCoPassengerName, @NonNull MaterialTextView tvCoPassConfirmMsg,
      @NonNull MaterialTextView tvCoPassDetails, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cbCoPassConfirm = cbCoPassConfirm;
    this.ivBack = ivBack;
    this.rvExtras = rvExtras;
    this.tilCoPassengerMobile = tilCoPassengerMobile;
    this.tilCoPassengerName = tilCoPassengerName;
    this.tvCoPassConfirmMsg = tvCoPassConfirmMsg;
    this.tvCoPassDetails = tvCoPassDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root element's layout_ attributes produce no LayoutParams and the
   * caller must attach the root.
   */
  @NonNull
  public static ExtraOptionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraOptionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.extra_option_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraOptionDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // With ten lookups, one missing id hides any later ones. If only tvCoPassDetails and tvTitle
    // are absent, id holds R.id.tvCoPassDetails, tvTitle is never searched, and only the first
    // name reaches the message.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbCoPassConfirm;
      // If R.id.cbCoPassConfirm names a view that is not an AppCompatCheckBox, the assignment
      // throws ClassCastException instead of the missing-view message.
      AppCompatCheckBox cbCoPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbCoPassConfirm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvExtras;
      RecyclerView rvExtras = ViewBindings.findChildViewById(rootView, id);
      if (rvExtras == null) {
        break missingId;
      }

      id = R.id.tilCoPassengerMobile;
      TextInputLayout tilCoPassengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilCoPassengerMobile == null) {
        break missingId;
      }

      id = R.id.tilCoPassengerName;
      TextInputLayout tilCoPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tilCoPassengerName == null) {
        break missingId;
      }

      id = R.id.tvCoPassConfirmMsg;
      MaterialTextView tvCoPassConfirmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCoPassConfirmMsg == null) {
        break missingId;
      }

      id = R.id.tvCoPassDetails;
      MaterialTextView tvCoPassDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCoPassDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the arguments follow the constructor's
      // parameter order.
      return new ExtraOptionDetailsLayoutBinding((LinearLayout) rootView, btnClose, btnConfirm,
          cbCoPassConfirm, ivBack, rvExtras, tilCoPassengerMobile, tilCoPassengerName,
          tvCoPassConfirmMsg, tvCoPassDetails, tvTitle);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
