/*
 * Holds typed references to the views of the activity_about_us layout, so callers use fields
 * instead of lookups by id. Either inflate creates the layout and hands its root to bind, or bind
 * wraps a view tree that already exists. bind looks up ivBack, tvDataText, tvTitle and webView1
 * under the root and builds the object only when all four are found. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>activity_about_us.xml</b>
 **/
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The layout's root. The cast in bind assumes a LinearLayout, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialTextView tvDataText;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final WebView webView1;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull MaterialTextView tvDataText, @NonNull MaterialTextView tvTitle,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDataText = tvDataText;
    this.tvTitle = tvTitle;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's own layout_ attributes; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // When true, the view is added before bind runs, so the returned binding's root is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivBack;
      // A null result means no view under rootView has this id, and control jumps to the error
      // path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      MaterialTextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivBack, tvDataText, tvTitle,
          webView1);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try. The message carries the full resource name, in
    // package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
