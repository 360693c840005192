/*
 * Binds a popup layout whose LinearLayout root holds a single WebView. The inflate overloads load
 * the layout and pass the root to bind, which resolves the WebView by id and fails with a
 * NullPointerException carrying the resource name when no such child exists.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;

public final class LinkedinPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView linkedInWebView;

  private LinkedinPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView linkedInWebView) {
    this.rootView = rootView;
    this.linkedInWebView = linkedInWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it is joined by addView below and
    // must then be non-null.
    View root = inflater.inflate(R.layout.linkedin_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linkedInWebView;
      // findChildViewById yields null rather than throwing when no child carries the id, and the
      // check below turns that into the descriptive error.
      WebView linkedInWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInWebView == null) {
        break missingId;
      }

      return new LinkedinPopupLayoutBinding((LinearLayout) rootView, linkedInWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
