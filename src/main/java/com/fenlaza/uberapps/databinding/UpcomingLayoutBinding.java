/*
 * Binds the upcoming_layout layout: a RelativeLayout root holding an XListView with id
 * listupcoming and a MaterialTextView with id tv_no_items. inflate creates the tree and passes its
 * root to bind, which finds the list first and the text view second. bind returns the binding only
 * when both exist; otherwise it throws a NullPointerException naming the first one missing.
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
import com.fenlaza.uberapps.custom.view.XListView;

public final class UpcomingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns this from R.id.listupcoming, so the view under that id must be an XListView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final XListView listupcoming;

  /**
   * Bound from the underscored id tv_no_items, while the field is named tvNoItems.
   */
  @NonNull
  public final MaterialTextView tvNoItems;

  private UpcomingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull XListView listupcoming,
      @NonNull MaterialTextView tvNoItems) {
    this.rootView = rootView;
    this.listupcoming = listupcoming;
    this.tvNoItems = tvNoItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout root itself rather than parent. Attaching is
    // then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.upcoming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingLayoutBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.listupcoming;
      XListView listupcoming = ViewBindings.findChildViewById(rootView, id);
      if (listupcoming == null) {
        break missingId;
      }

      // Checked only after the list lookup succeeds, so when both views are missing the message
      // names listupcoming alone.
      id = R.id.tv_no_items;
      MaterialTextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      // Both lookups have succeeded here. A root that is not a RelativeLayout fails on this cast
      // with ClassCastException.
      return new UpcomingLayoutBinding((RelativeLayout) rootView, listupcoming, tvNoItems);
    }
    // getResourceName converts the failed id to package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
