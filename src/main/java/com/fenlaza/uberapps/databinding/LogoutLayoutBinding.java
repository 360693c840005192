/*
 * Wraps the views of the logout_layout resource in one object, so callers reach two Buttons, two
 * MaterialTextViews and a plain View through typed fields. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each child by id, then either calls the private
 * constructor or throws, naming the first id it could not find.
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

public final class LogoutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvDialogTitle;

  @NonNull
  public final View viewlines;

  @NonNull
  public final Button yesBtn;

  private LogoutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button noBtn,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvDialogTitle,
      @NonNull View viewlines, @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.title = title;
    this.tvDialogTitle = tvDialogTitle;
    this.viewlines = viewlines;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no container layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can generate layout params for the root. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, and
    // attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after any break id holds the id that was not found.
    // When several views are absent, the fixed order decides which one is reported.
    missingId: {
      id = R.id.no_btn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      MaterialTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.viewlines;
      View viewlines = ViewBindings.findChildViewById(rootView, id);
      if (viewlines == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new LogoutLayoutBinding((RelativeLayout) rootView, noBtn, title, tvDialogTitle,
          viewlines, yesBtn);
    }
    // getResourceName gives the package:type/entry form, e.g. com.fenlaza.uberapps:id/no_btn when
    // noBtn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
