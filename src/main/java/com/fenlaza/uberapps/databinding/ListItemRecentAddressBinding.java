/*
 * Binds a recent-address row whose root is a SwipeRevealLayout containing a LinearLayout back
 * layout, a ConstraintLayout front layout, an icon and four text views. The inflate overloads load
 * the layout and delegate to bind, which finds each child by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed both through
 * getRoot and through the public swipeLayout field, so the two always refer to the same object.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.swipereveallayout.SwipeRevealLayout;

/**
 * Because the root is the project's SwipeRevealLayout, getRoot returns that type and callers can
 * use its methods without casting.
 */
public final class ListItemRecentAddressBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ConstraintLayout frontLayout;

  @NonNull
  public final ImageView ivAddrsType;

  /**
   * Assigned from the root in bind rather than looked up, so it is identical to the value getRoot
   * returns.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddressType;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvEdit;

  private ListItemRecentAddressBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ConstraintLayout frontLayout,
      @NonNull ImageView ivAddrsType, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvAddressType,
      @NonNull MaterialTextView tvDelete, @NonNull MaterialTextView tvEdit) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.frontLayout = frontLayout;
    this.ivAddrsType = ivAddrsType;
    this.swipeLayout = swipeLayout;
    this.tvAddress = tvAddress;
    this.tvAddressType = tvAddressType;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_recent_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecentAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_layout and front_layout are resolved first; if the front layout is absent while the
      // back one exists, id holds front_layout when the block exits and the message reports it.
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.front_layout;
      ConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.ivAddrsType;
      ImageView ivAddrsType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrsType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SwipeRevealLayout; id stays at
      // ivAddrsType since no lookup happens here.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      MaterialTextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      MaterialTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ListItemRecentAddressBinding((SwipeRevealLayout) rootView, backLayout, frontLayout,
          ivAddrsType, swipeLayout, tvAddress, tvAddressType, tvDelete, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
