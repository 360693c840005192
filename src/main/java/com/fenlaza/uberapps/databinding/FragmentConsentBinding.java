/*
 * Provides typed access to the fragment_consent layout under a ConstraintLayout root: a barrier, a
 * checkbox, two image views, a scroll view, a linear layout and three text views. Inflation goes
 * through the inflate methods, and both they and direct callers of bind get an object only after
 * all nine ids are found. bind checks the ids in a fixed order and throws naming the first one
 * that is missing. All fields are final references into that single view tree.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragmentConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although a Barrier only positions other views, it is looked up like any other child, so its
   * absence fails bind too.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final CheckBox cbTermsCond;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ScrollView layoutPhoneNumber;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final MaterialTextView tvConsentLabel;

  @NonNull
  public final MaterialTextView tvSMSInfoLabel;

  /**
   * Bound from the id tv_terms_condition, whose spelling differs from this field's name; search
   * layouts by the id, not the field.
   */
  @NonNull
  public final MaterialTextView tvTermsCondition;

  /**
   * Invoked only from bind, after each of the nine lookups has returned a non-null view.
   */
  private FragmentConsentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull CheckBox cbTermsCond, @NonNull ImageView ivBack, @NonNull ImageView ivForward,
      @NonNull ScrollView layoutPhoneNumber, @NonNull LinearLayout linearLayout1,
      @NonNull MaterialTextView tvConsentLabel, @NonNull MaterialTextView tvSMSInfoLabel,
      @NonNull MaterialTextView tvTermsCondition) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.cbTermsCond = cbTermsCond;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.linearLayout1 = linearLayout1;
    this.tvConsentLabel = tvConsentLabel;
    this.tvSMSInfoLabel = tvSMSInfoLabel;
    this.tvTermsCondition = tvTermsCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, so constraint-specific methods need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is done only by the explicit addView; parent still
    // provides the layout parameters.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine ids are looked up in field order. A null result breaks out at once, so only the earliest
   * missing id is reported, and the views after it are not checked.
   */
  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: if barrier2 exists but cbTermsCond does not, id equals R.id.cbTermsCond at the
      // break, and the exception names cbTermsCond even if later ids are also absent.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.cbTermsCond;
      CheckBox cbTermsCond = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsCond == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      // The local is typed ScrollView, so the view with this id must be a ScrollView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.layoutPhoneNumber;
      ScrollView layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tvConsentLabel;
      MaterialTextView tvConsentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentLabel == null) {
        break missingId;
      }

      id = R.id.tvSMSInfoLabel;
      MaterialTextView tvSMSInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSInfoLabel == null) {
        break missingId;
      }

      // The lookup uses tv_terms_condition, while the field and constructor parameter use
      // tvTermsCondition.
      id = R.id.tv_terms_condition;
      MaterialTextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast after all
      // children have been found.
      return new FragmentConsentBinding((ConstraintLayout) rootView, barrier2, cbTermsCond, ivBack,
          ivForward, layoutPhoneNumber, linearLayout1, tvConsentLabel, tvSMSInfoLabel,
          tvTermsCondition);
    }
    // Converts the failed id to its package:type/entry name for the message; this call throws
    // instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
