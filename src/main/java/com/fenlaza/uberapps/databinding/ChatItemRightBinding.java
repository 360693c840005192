/*
 * Binds the chat_item_right row: the same message_body, name and time text views as
 * ChatItemLeftBinding but no avatar child. The shared IDs do not clash, because each bind searches
 * only under its own root. inflate feeds bind, and bind either returns a fully populated instance
 * or throws naming the first missing ID.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ChatItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView messageBody;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView time;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ChatItemRightBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView messageBody, @NonNull MaterialTextView name,
      @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent, when given, only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.chat_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If a row lacked both name and time, the search would stop at name, and only that ID would
      // appear in the message.
      id = R.id.message_body;
      MaterialTextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ChatItemRightBinding((RelativeLayout) rootView, messageBody, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
