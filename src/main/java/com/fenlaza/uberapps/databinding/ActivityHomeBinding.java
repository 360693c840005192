/*
 * Wraps the activity_home layout, whose only required view is the version text. inflate creates
 * the tree and hands its root to bind, which either finds version under the root and returns the
 * binding or throws naming that id.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>activity_home.xml</b>
 **/
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast needs the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView version;

  /**
   * Private; instances come only from bind, after the version view was found.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView version) {
    this.rootView = rootView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // The parent must be non-null when this is true; otherwise addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The only lookup, so any failure here is reported against R.id.version.
      id = R.id.version;
      MaterialTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, version);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout without the version view fails at bind time rather than later when
    // the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
