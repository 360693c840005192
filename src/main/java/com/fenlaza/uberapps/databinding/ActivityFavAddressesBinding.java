/*
 * Gives typed access to the five required children of the activity_fav_addresses layout and
 * follows the same path as the other bindings. inflate builds the layout and passes its root to
 * bind, which resolves each id in turn. bind builds the binding only when all five are present and
 * otherwise throws NullPointerException with the missing id's resource name.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityFavAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddrsType;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from R.id.not_rec; being a RecyclerView, it shows no items until a caller supplies its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView notRec;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityFavAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddrsType, @NonNull ImageView ivBack, @NonNull RecyclerView notRec,
      @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddrsType = ivAddrsType;
    this.ivBack = ivBack;
    this.notRec = notRec;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds to parent by hand, so the binding's root is the
    // layout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fav_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavAddressesBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id for the error below.
    int id;
    missingId: {
      // The first missing id in this order ends the block; with ivAddrsType and ivBack found but
      // not_rec absent, id holds R.id.not_rec at the break and the error names it.
      id = R.id.ivAddrsType;
      ImageView ivAddrsType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrsType == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.not_rec;
      RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
      if (notRec == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityFavAddressesBinding((LinearLayout) rootView, ivAddrsType, ivBack, notRec,
          topLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
