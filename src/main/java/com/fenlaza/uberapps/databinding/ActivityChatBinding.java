/*
 * Binds the chat layout: a LinearLayout root holding a header, a RecyclerView, an EditText and two
 * image views among eight children. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up the children in a fixed order and throws on the first one missing.
 * A constructed binding therefore has every field non-null, and no field can change after
 * construction.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as plain View, so any view class carrying the header_view id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSendChat;

  @NonNull
  public final EditText messageArea;

  @NonNull
  public final RecyclerView messagesView;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull View headerView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutSendChat, @NonNull EditText messageArea,
      @NonNull RecyclerView messagesView, @NonNull ImageView sendButton,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.layoutSendChat = layoutSendChat;
    this.messageArea = messageArea;
    this.messagesView = messagesView;
    this.sendButton = sendButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root detached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root even when attaching;
    // it is then added to parent by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in field order and id is overwritten before each search, so a break leaves it
    // on the first missing view; if messages_view is absent, headerLayout through messageArea were
    // found and sendButton and tvTitle are never searched.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutSendChat;
      LinearLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendChat == null) {
        break missingId;
      }

      id = R.id.messageArea;
      EditText messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messages_view;
      RecyclerView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the view passed to bind to
      // be a LinearLayout.
      return new ActivityChatBinding((LinearLayout) rootView, headerLayout, headerView, ivBack,
          layoutSendChat, messageArea, messagesView, sendButton, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
