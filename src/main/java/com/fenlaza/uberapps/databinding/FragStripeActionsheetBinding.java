/*
 * Connects the frag_stripe_actionsheet layout to typed fields: two buttons, a LinearLayout used as
 * a clickable area, a text view and an inner RelativeLayout, under a RelativeLayout root. Every
 * path that produces a binding goes through bind, which resolves the five ids in order and throws
 * at the first one that is missing. The resulting object only holds references and adds no
 * behaviour of its own.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragStripeActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionCard;

  /**
   * Typed as a LinearLayout, not a Button, so click handling and casts must treat it as a layout.
   */
  @NonNull
  public final LinearLayout actionGoogle;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final MaterialTextView tvPaymentMethod;

  private FragStripeActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionCancel, @NonNull Button actionCard, @NonNull LinearLayout actionGoogle,
      @NonNull RelativeLayout actionMainView, @NonNull MaterialTextView tvPaymentMethod) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionCard = actionCard;
    this.actionGoogle = actionGoogle;
    this.actionMainView = actionMainView;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStripeActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a parent; attaching it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStripeActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes layout parameters; the addView below is the only place where
    // attaching happens.
    View root = inflater.inflate(R.layout.frag_stripe_actionsheet, parent, false);
    // Requires a non-null parent whenever it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves five ids in field order. Each result is assigned to a typed local, so a view whose
   * type differs from the declared one, such as a non-LinearLayout with id action_google, fails
   * with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragStripeActionsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: if action_card is absent, id holds R.id.action_card at the break, and
      // action_google and the later ids are never searched.
      id = R.id.action_cancel;
      Button actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_card;
      Button actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_google;
      LinearLayout actionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionGoogle == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      MaterialTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragStripeActionsheetBinding((RelativeLayout) rootView, actionCancel, actionCard,
          actionGoogle, actionMainView, tvPaymentMethod);
    }
    // id still names the failed lookup here; its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
