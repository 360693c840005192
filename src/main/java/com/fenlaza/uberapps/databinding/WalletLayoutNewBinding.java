/*
 * Binds the wallet_layout_new layout to typed fields: inflate builds the view tree and hands its
 * top view to bind, which finds eight required children by id and passes them with the top view to
 * the private constructor. Callers then read views through these final fields instead of repeating
 * lookups. A layout missing any of the ids makes bind throw instead of returning a partial object.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class WalletLayoutNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to LinearLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView cardAmount;

  @NonNull
  public final MaterialTextView remAmount;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Child found by the id root, distinct from the top view that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView transDesc;

  @NonNull
  public final MaterialTextView transId;

  @NonNull
  public final MaterialTextView transTime;

  @NonNull
  public final MaterialTextView walletAmount;

  private WalletLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView cardAmount, @NonNull MaterialTextView remAmount,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout root,
      @NonNull MaterialTextView transDesc, @NonNull MaterialTextView transId,
      @NonNull MaterialTextView transTime, @NonNull MaterialTextView walletAmount) {
    this.rootView = rootView;
    this.cardAmount = cardAmount;
    this.remAmount = remAmount;
    this.rightLayout = rightLayout;
    this.root = root;
    this.transDesc = transDesc;
    this.transId = transId;
    this.transTime = transTime;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, so bind always
    // gets the inflated root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if card_amount and trans_id are
    // both absent only card_amount is reported.
    missingId: {
      id = R.id.card_amount;
      MaterialTextView cardAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.rem_amount;
      MaterialTextView remAmount = ViewBindings.findChildViewById(rootView, id);
      if (remAmount == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.trans_desc;
      MaterialTextView transDesc = ViewBindings.findChildViewById(rootView, id);
      if (transDesc == null) {
        break missingId;
      }

      id = R.id.trans_id;
      MaterialTextView transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.trans_time;
      MaterialTextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      MaterialTextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      return new WalletLayoutNewBinding((LinearLayout) rootView, cardAmount, remAmount,
          rightLayout, root, transDesc, transId, transTime, walletAmount);
    }
    // getResourceName turns the numeric id into its full name in the package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
