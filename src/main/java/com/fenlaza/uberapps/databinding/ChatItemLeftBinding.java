/*
 * Binds the chat_item_left row layout: a RelativeLayout root holding an avatar view and three
 * MaterialTextViews for message body, name and time. bind checks all four children in a fixed
 * order and only then calls the private constructor, so every public field is non-null once an
 * instance exists. The object stores references only; callers fill the text views and style the
 * avatar themselves.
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

public final class ChatItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View rather than a concrete widget, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View avatar;

  @NonNull
  public final MaterialTextView messageBody;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView time;

  private ChatItemLeftBinding(@NonNull RelativeLayout rootView, @NonNull View avatar,
      @NonNull MaterialTextView messageBody, @NonNull MaterialTextView name,
      @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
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
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent is
    // joined afterwards only when requested.
    View root = inflater.inflate(R.layout.chat_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLeftBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order avatar, message_body, name, time decides which ID is reported when several
      // children are missing; only the first absent one appears in the exception.
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The layout ID message_body is bound to the field messageBody.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ChatItemLeftBinding((RelativeLayout) rootView, avatar, messageBody, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
