/*
 * Gives typed access to the five views of the activity_add_money layout: the add_money button, the
 * amount and desc edit texts, ivBack and tvTitle. A caller either inflates the layout through
 * inflate, which ends in bind, or calls bind on a root it already has. bind returns a binding only
 * when every one of these ids resolves, and otherwise throws naming the first one missing.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>activity_add_money.xml</b>
 **/
public final class ActivityAddMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.add_money; the field name is the camel-case form of that id.
   */
  @NonNull
  public final Button addMoney;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText desc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores the references as given, with no checks here, because bind has already found each one.
   */
  private ActivityAddMoneyBinding(@NonNull LinearLayout rootView, @NonNull Button addMoney,
      @NonNull EditText amount, @NonNull EditText desc, @NonNull ImageView ivBack,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amount = amount;
    this.desc = desc;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is unattached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_money, parent, false);
    // Attaching happens by hand after an unattached inflate, so bind always receives the layout's
    // own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Looked up first, so a layout missing both add_money and amount reports add_money.
      id = R.id.add_money;
      Button addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // Every lookup succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ActivityAddMoneyBinding((LinearLayout) rootView, addMoney, amount, desc, ivBack,
          tvTitle);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only, so a layout missing several views names just one per
    // attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
