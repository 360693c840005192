/*
 * Holds typed references to the views of R.layout.activity_wallet, whose root must be a
 * LinearLayout, including an XListView and three MaterialTextView instances. Both inflate methods
 * finish in bind, which checks every lookup and throws an exception naming the first id it cannot
 * find, so an instance never holds a null view.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.view.XListView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once, from a lookup that bind has already
   * confirmed as non-null.
   */
  @NonNull
  public final Button addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView walletBalance;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull Button addMoney,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull XListView listtransaction, @NonNull LinearLayout secondLayout,
      @NonNull MaterialTextView text, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.listtransaction = listtransaction;
    this.secondLayout = secondLayout;
    this.text = text;
    this.tvTitle = tvTitle;
    this.walletBalance = walletBalance;
  }

  /**
   * Narrows the return type to LinearLayout; the value is the view given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root carries no layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and when attachToParent is true the root is added
   * by hand, which needs a non-null parent. The parent alone still provides layout params.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first id in field order with
    // no view; if add_money and wallet_balance were both absent, only add_money would be reported.
    int id;
    missingId: {
      id = R.id.add_money;
      Button addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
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

      id = R.id.listtransaction;
      XListView listtransaction = ViewBindings.findChildViewById(rootView, id);
      if (listtransaction == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      MaterialTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all eight lookups succeed.
      return new ActivityWalletBinding((LinearLayout) rootView, addMoney, headerLayout, ivBack,
          listtransaction, secondLayout, text, tvTitle, walletBalance);
    }
    // Resolves the numeric id to its package:type/entry name, such as
    // com.fenlaza.uberapps:id/listtransaction, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
