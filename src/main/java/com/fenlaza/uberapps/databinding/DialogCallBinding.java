/*
 * Binds the dialog_call layout, exposing an editable field named contact and a hint text view
 * under a LinearLayout root. Both inflate paths delegate to bind, which resolves contact then
 * tvCallHint. If either is missing, bind throws a NullPointerException with that id's resource
 * name instead of returning a binding.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>dialog_call.xml</b>
 **/
public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final MaterialTextView tvCallHint;

  /**
   * Private. bind invokes it only once both children are found.
   */
  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull MaterialTextView tvCallHint) {
    this.rootView = rootView;
    this.contact = contact;
    this.tvCallHint = tvCallHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout root. Attachment, if
    // requested, is done with addView below.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    // A null parent combined with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both views are missing, the message names
      // contact.
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.tvCallHint;
      MaterialTextView tvCallHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHint == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only after both lookups pass.
      return new DialogCallBinding((LinearLayout) rootView, contact, tvCallHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
