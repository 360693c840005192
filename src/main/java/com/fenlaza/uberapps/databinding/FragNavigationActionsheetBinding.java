/*
 * Maps the frag_navigation_actionsheet layout to typed fields: three buttons, a text view and an
 * inner RelativeLayout, all found under a RelativeLayout root. A caller either inflates through
 * one of the inflate methods or binds an existing view; both routes run the same ordered lookup in
 * bind. Any missing id aborts construction with an exception, so a returned binding always has
 * every field set.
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

public final class FragNavigationActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionGmaps;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final Button actionWaze;

  @NonNull
  public final MaterialTextView btvNavigation;

  /**
   * Only bind calls this, after every reference has been checked for null.
   */
  private FragNavigationActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionCancel, @NonNull Button actionGmaps,
      @NonNull RelativeLayout actionMainView, @NonNull Button actionWaze,
      @NonNull MaterialTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionGmaps = actionGmaps;
    this.actionMainView = actionMainView;
    this.actionWaze = actionWaze;
    this.btvNavigation = btvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNavigationActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNavigationActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here; the parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.frag_navigation_actionsheet, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five ids are checked one after another; the first null result ends the block, and only that id
   * is reported.
   */
  @NonNull
  public static FragNavigationActionsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: if action_cancel and action_gmaps are found but action_main_view is not, id holds
      // R.id.action_main_view when control leaves the block, and action_waze is never looked up.
      id = R.id.action_cancel;
      Button actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_gmaps;
      Button actionGmaps = ViewBindings.findChildViewById(rootView, id);
      if (actionGmaps == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.action_waze;
      Button actionWaze = ViewBindings.findChildViewById(rootView, id);
      if (actionWaze == null) {
        break missingId;
      }

      id = R.id.btvNavigation;
      MaterialTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type throws ClassCastException
      // here.
      return new FragNavigationActionsheetBinding((RelativeLayout) rootView, actionCancel,
          actionGmaps, actionMainView, actionWaze, btvNavigation);
    }
    // Builds the message from the name of the id that failed; getResourceName throws if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
