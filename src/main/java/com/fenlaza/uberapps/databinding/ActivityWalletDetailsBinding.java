/*
 * Binds the views of the wallet details layout to typed fields, so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * which pass the new tree to bind, or passes an already inflated tree straight to bind. bind finds
 * each of the twenty child views by id, in the order the fields are declared. It builds the
 * binding only when every one is present, and otherwise throws naming the first id it could not
 * find. The binding keeps the root RelativeLayout and returns it from getRoot.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * All references are final and set once in the constructor, so a binding always reflects the tree
 * it was built from; inflating the layout again needs a new binding.
 */
public final class ActivityWalletDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is not looked up by id and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView addTxnId;

  @NonNull
  public final MaterialTextView amt;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final RelativeLayout driverLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView orderId;

  @NonNull
  public final MaterialTextView paidText;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  @NonNull
  public final MaterialTextView text5;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView txnId;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Private, so instances come only from bind, which has already checked that no child view is
   * null.
   */
  private ActivityWalletDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addTxnId, @NonNull MaterialTextView amt,
      @NonNull MaterialTextView date, @NonNull RelativeLayout driverLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull MaterialTextView name, @NonNull MaterialTextView orderId,
      @NonNull MaterialTextView paidText, @NonNull SimpleDraweeView profileImg,
      @NonNull RelativeLayout rechargeLayout, @NonNull MaterialTextView text,
      @NonNull MaterialTextView text2, @NonNull MaterialTextView text3,
      @NonNull MaterialTextView text4, @NonNull MaterialTextView text5,
      @NonNull MaterialTextView textView4, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView txnId, @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.addTxnId = addTxnId;
    this.amt = amt;
    this.date = date;
    this.driverLayout = driverLayout;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.name = name;
    this.orderId = orderId;
    this.paidText = paidText;
    this.profileImg = profileImg;
    this.rechargeLayout = rechargeLayout;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textView4 = textView4;
    this.tvTitle = tvTitle;
    this.txnId = txnId;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. Adding happens before bind, so if bind then throws, the view is
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.add_txn_id;
      // findChildViewById searches below the root and returns null when no view has the id; every
      // field is NonNull, so a null here counts as an error rather than an optional view.
      MaterialTextView addTxnId = ViewBindings.findChildViewById(rootView, id);
      if (addTxnId == null) {
        break missingId;
      }

      id = R.id.amt;
      MaterialTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      RelativeLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      MaterialTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paid_text;
      MaterialTextView paidText = ViewBindings.findChildViewById(rootView, id);
      if (paidText == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      RelativeLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txn_id;
      MaterialTextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. Argument order must match the
      // constructor's parameters: many arguments share the MaterialTextView type, so a swap would
      // still compile.
      return new ActivityWalletDetailsBinding((RelativeLayout) rootView, addTxnId, amt, date,
          driverLayout, headerLayout, ivBack, name, orderId, paidText, profileImg, rechargeLayout,
          text, text2, text3, text4, text5, textView4, tvTitle, txnId, userLayout);
    }
    // Example: if the layout lacks the date view, the lookups for add_txn_id and amt succeed, id
    // then equals R.id.date, and the message ends with a name of the form package:id/date.
    // getResourceName throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
