/*
 * Holds typed references to the back image, message container, WebView and title of the
 * activity_notification_details layout. bind finds each view by id under the given root, in field
 * order, and creates the binding only when all four are present. inflate builds the view tree from
 * the layout resource first and then calls bind, so both entry points apply the same checks.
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
 * A view binding class for the layout <b>activity_notification_details.xml</b>
 **/
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final WebView notDetails;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout msgLayout, @NonNull WebView notDetails,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.msgLayout = msgLayout;
    this.notDetails = notDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root element's layout_ attributes produce no LayoutParams, and the
   * returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Example: with ivBack present and msgLayout missing, id holds R.id.msgLayout, notDetails and
    // tvTitle are never searched, and the message names msgLayout.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.notDetails;
      // If R.id.notDetails names a view that is not a WebView, the assignment throws
      // ClassCastException rather than the missing-view message.
      WebView notDetails = ViewBindings.findChildViewById(rootView, id);
      if (notDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, ivBack, msgLayout,
          notDetails, tvTitle);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
