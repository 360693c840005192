/*
 * Binds the frag_actionsheet layout, which has a RelativeLayout root, to typed fields for five
 * buttons, a title text view and an inner RelativeLayout. Both inflate entry points lead into
 * bind, which requires every id to be present and stops at the first one that is absent. A binding
 * therefore exists only for a view tree that holds all seven views.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionCard;

  @NonNull
  public final Button actionCash;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final Button actionPaypal;

  @NonNull
  public final MaterialTextView actionSheetTitle;

  @NonNull
  public final Button actionWallet;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private FragActionsheetBinding(@NonNull RelativeLayout rootView, @NonNull Button actionCancel,
      @NonNull Button actionCard, @NonNull Button actionCash,
      @NonNull RelativeLayout actionMainView, @NonNull Button actionPaypal,
      @NonNull MaterialTextView actionSheetTitle, @NonNull Button actionWallet) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionCard = actionCard;
    this.actionCash = actionCash;
    this.actionMainView = actionMainView;
    this.actionPaypal = actionPaypal;
    this.actionSheetTitle = actionSheetTitle;
    this.actionWallet = actionWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent's layout parameters; adding it to a view
    // tree is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; if attaching is asked for, the addView
    // below does it.
    View root = inflater.inflate(R.layout.frag_actionsheet, parent, false);
    // If attachToParent is true and parent is null, addView throws before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven ids in field order. A binding is returned only when all of them are found;
   * otherwise the first missing one is reported and the remaining ids are not looked up.
   */
  @NonNull
  public static FragActionsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: with action_cancel and action_card present but action_cash absent, control breaks
      // with id equal to R.id.action_cash, and the message names that id.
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

      id = R.id.action_cash;
      Button actionCash = ViewBindings.findChildViewById(rootView, id);
      if (actionCash == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.action_paypal;
      Button actionPaypal = ViewBindings.findChildViewById(rootView, id);
      if (actionPaypal == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      MaterialTextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.action_wallet;
      Button actionWallet = ViewBindings.findChildViewById(rootView, id);
      if (actionWallet == null) {
        break missingId;
      }

      // Requires the root view to be a RelativeLayout; a root of another type fails this cast even
      // when all the children exist.
      return new FragActionsheetBinding((RelativeLayout) rootView, actionCancel, actionCard,
          actionCash, actionMainView, actionPaypal, actionSheetTitle, actionWallet);
    }
    // Converts the numeric id to its resource name for the message; an id unknown to these
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
