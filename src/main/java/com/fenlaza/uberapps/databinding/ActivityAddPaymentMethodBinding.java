/*
 * Wraps the inflated add-payment-method layout, keeping its LinearLayout root and three child
 * views in final fields so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which resolves every child by id and throws if any is absent, so a returned instance
 * always has all fields set.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  /**
   * The layout's top view, never looked up by id; bind casts the view it is given, so that view
   * must be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentAddPaymentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentAddPaymentLayout, @NonNull ImageView ivBack,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.contentAddPaymentLayout = contentAddPaymentLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets matching layout params; attaching is
    // done by hand below, because attachToRoot true would return the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so a break leaves id naming the first absent view; if
    // ivBack is missing, id is R.id.ivBack and tvTitle is never searched.
    missingId: {
      id = R.id.contentAddPaymentLayout;
      ConstraintLayout contentAddPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentAddPaymentLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView,
          contentAddPaymentLayout, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
