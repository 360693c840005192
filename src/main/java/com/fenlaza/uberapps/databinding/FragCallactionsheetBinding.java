/*
 * Gives typed access to the frag_callactionsheet layout: three buttons, a contact text view and an
 * inner RelativeLayout under a RelativeLayout root. Inflating and binding both end in bind, which
 * returns an object only if all five ids resolve and otherwise throws, naming the first id that
 * did not resolve. The fields are final, so one object stays tied to one view tree.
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

public final class FragCallactionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionCall;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionChat;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final MaterialTextView tvContact;

  private FragCallactionsheetBinding(@NonNull RelativeLayout rootView, @NonNull Button actionCall,
      @NonNull Button actionCancel, @NonNull Button actionChat,
      @NonNull RelativeLayout actionMainView, @NonNull MaterialTextView tvContact) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionMainView = actionMainView;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result; the caller places getRoot() into a
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters, and any
    // attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.frag_callactionsheet, parent, false);
    // Setting this flag with a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up five ids in field order and stops at the first one that returns null, so a layout
   * missing several views reports only the earliest.
   */
  @NonNull
  public static FragCallactionsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: if action_call is absent, the break happens at once with id equal to
      // R.id.action_call, and action_cancel, action_chat and the rest are never searched.
      id = R.id.action_call;
      Button actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      Button actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      Button actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.tvContact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new FragCallactionsheetBinding((RelativeLayout) rootView, actionCall, actionCancel,
          actionChat, actionMainView, tvContact);
    }
    // Reached only through a break, so id names the lookup that failed; it is turned into a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
