/*
 * Binds the dialog_confirm_internet layout: a LinearLayout root with a button and two text views.
 * Each inflate overload inflates the tree and hands it to bind. bind looks up btn_ok, tvMessage
 * and tvNotification in that order. The first one absent stops it with a NullPointerException
 * carrying that view's resource name, so a returned binding always has all three.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>dialog_confirm_internet.xml</b>
 **/
public final class DialogConfirmInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvNotification;

  /**
   * Only bind calls this, after every required view has been found.
   */
  private DialogConfirmInternetBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvNotification) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets the code below attach, so bind gets the layout's root rather
    // than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.dialog_confirm_internet, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The layout id btn_ok maps to the field btnOk. id is assigned first so that a failed lookup
      // leaves it identifying this view.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      MaterialTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check, reached only when all three views exist.
      return new DialogConfirmInternetBinding((LinearLayout) rootView, btnOk, tvMessage,
          tvNotification);
    }
    // Example: if tvMessage is missing, the first lookup succeeds, the second breaks with id equal
    // to R.id.tvMessage, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
