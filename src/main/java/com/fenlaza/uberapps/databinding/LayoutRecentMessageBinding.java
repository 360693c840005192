/*
 * Binds the layout_recent_message layout, whose RelativeLayout root holds two ImageViews, a
 * SimpleDraweeView and two MaterialTextViews. inflate builds the tree and passes its root to bind,
 * which looks up the five children in order and throws with the resource name of the first one
 * absent. Only a complete set produces an instance, so each field is non-null.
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

public final class LayoutRecentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatReply;

  @NonNull
  public final SimpleDraweeView ivChatUser;

  @NonNull
  public final ImageView ivClearChatReply;

  @NonNull
  public final MaterialTextView tvChatMessage;

  @NonNull
  public final MaterialTextView tvChatUsername;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all five
   * lookups succeed.
   */
  private LayoutRecentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatReply, @NonNull SimpleDraweeView ivChatUser,
      @NonNull ImageView ivClearChatReply, @NonNull MaterialTextView tvChatMessage,
      @NonNull MaterialTextView tvChatUsername) {
    this.rootView = rootView;
    this.ivChatReply = ivChatReply;
    this.ivChatUser = ivChatUser;
    this.ivClearChatReply = ivClearChatReply;
    this.tvChatMessage = tvChatMessage;
    this.tvChatUsername = tvChatUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; inflating
   * against parent without attaching yields the layout root with LayoutParams from parent.
   */
  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup first sets id, so a break leaves the first missing child's id for the throw
    // below; for example, with ivChatUser absent, the three later ids are never searched.
    missingId: {
      id = R.id.ivChatReply;
      ImageView ivChatReply = ViewBindings.findChildViewById(rootView, id);
      if (ivChatReply == null) {
        break missingId;
      }

      id = R.id.ivChatUser;
      // Null means no descendant of the root has this id; a view with the id that is not a
      // SimpleDraweeView instead fails with ClassCastException at this assignment.
      SimpleDraweeView ivChatUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.ivClearChatReply;
      ImageView ivClearChatReply = ViewBindings.findChildViewById(rootView, id);
      if (ivClearChatReply == null) {
        break missingId;
      }

      id = R.id.tvChatMessage;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tvChatUsername;
      MaterialTextView tvChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUsername == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a RelativeLayout
      // surfaces as ClassCastException rather than a missing-view error.
      return new LayoutRecentMessageBinding((RelativeLayout) rootView, ivChatReply, ivChatUser,
          ivClearChatReply, tvChatMessage, tvChatUsername);
    }
    // The name comes back as "<package>:id/<name>" and is appended to the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
