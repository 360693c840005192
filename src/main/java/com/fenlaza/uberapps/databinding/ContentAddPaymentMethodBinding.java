/*
 * Binds the content_add_payment_method layout, giving typed access to an add button, a
 * CardInputWidget from the Stripe Android library, two LinearLayout groups, a nested
 * ConstraintLayout and nine MaterialTextViews. inflate builds the tree and passes its root to
 * bind, which resolves all fourteen children one at a time in the same order as the field
 * declarations. Any absent child stops the whole bind with an exception naming that child, so a
 * caller never receives a partly filled binding. The object holds references only; reading or
 * changing the entered card data goes through cardInputWidget itself.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.stripe.android.view.CardInputWidget;

public final class ContentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * The binding only locates this widget and applies no configuration or listeners to it.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final LinearLayout layoutCVV;

  @NonNull
  public final LinearLayout layoutExpiry;

  /**
   * A ConstraintLayout nested under the root ConstraintLayout. Like every child here, it is found
   * by a search of the whole subtree, so it need not be a direct child of the root.
   */
  @NonNull
  public final ConstraintLayout layoutTestCard;

  @NonNull
  public final MaterialTextView tvCVV;

  @NonNull
  public final MaterialTextView tvCVVLabel;

  @NonNull
  public final MaterialTextView tvExpiry;

  @NonNull
  public final MaterialTextView tvExpiryLabel;

  @NonNull
  public final MaterialTextView tvPincode;

  @NonNull
  public final MaterialTextView tvPincodeLabel;

  @NonNull
  public final MaterialTextView tvTestCard;

  @NonNull
  public final MaterialTextView tvTestCardLabel;

  @NonNull
  public final MaterialTextView tvTestCardTitle;

  /**
   * Arguments arrive in the order bind looks them up and are stored unchanged. The constructor is
   * private, so an instance exists only after all fourteen lookups have succeeded.
   */
  private ContentAddPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull CardInputWidget cardInputWidget, @NonNull LinearLayout layoutCVV,
      @NonNull LinearLayout layoutExpiry, @NonNull ConstraintLayout layoutTestCard,
      @NonNull MaterialTextView tvCVV, @NonNull MaterialTextView tvCVVLabel,
      @NonNull MaterialTextView tvExpiry, @NonNull MaterialTextView tvExpiryLabel,
      @NonNull MaterialTextView tvPincode, @NonNull MaterialTextView tvPincodeLabel,
      @NonNull MaterialTextView tvTestCard, @NonNull MaterialTextView tvTestCardLabel,
      @NonNull MaterialTextView tvTestCardTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardInputWidget = cardInputWidget;
    this.layoutCVV = layoutCVV;
    this.layoutExpiry = layoutExpiry;
    this.layoutTestCard = layoutTestCard;
    this.tvCVV = tvCVV;
    this.tvCVVLabel = tvCVVLabel;
    this.tvExpiry = tvExpiry;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvPincode = tvPincode;
    this.tvPincodeLabel = tvPincodeLabel;
    this.tvTestCard = tvTestCard;
    this.tvTestCardLabel = tvTestCardLabel;
    this.tvTestCardTitle = tvTestCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is the view to place on screen; the fields all
    // point into its subtree.
    return rootView;
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent, so bind
    // gets the right view. A requested attach needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Fourteen checks run in sequence. For example, if layoutTestCard were missing, the first
      // four lookups succeed and the fifth breaks with id equal to R.id.layoutTestCard. That name
      // goes into the exception, and the later IDs are never searched.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.layoutCVV;
      LinearLayout layoutCVV = ViewBindings.findChildViewById(rootView, id);
      if (layoutCVV == null) {
        break missingId;
      }

      id = R.id.layoutExpiry;
      LinearLayout layoutExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiry == null) {
        break missingId;
      }

      id = R.id.layoutTestCard;
      ConstraintLayout layoutTestCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestCard == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      MaterialTextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVLabel;
      MaterialTextView tvCVVLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCVVLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      MaterialTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryLabel;
      MaterialTextView tvExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      MaterialTextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvPincodeLabel;
      MaterialTextView tvPincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPincodeLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCard;
      MaterialTextView tvTestCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCard == null) {
        break missingId;
      }

      id = R.id.tvTestCardLabel;
      MaterialTextView tvTestCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCardTitle;
      MaterialTextView tvTestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ContentAddPaymentMethodBinding((ConstraintLayout) rootView, btnAdd, cardInputWidget,
          layoutCVV, layoutExpiry, layoutTestCard, tvCVV, tvCVVLabel, tvExpiry, tvExpiryLabel,
          tvPincode, tvPincodeLabel, tvTestCard, tvTestCardLabel, tvTestCardTitle);
    }
    // getResourceName converts the failing numeric ID into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
