/*
 * Holds typed references to the close image, confirm button, extras list and title of the
 * extra_options_layout. These are the same ids and view types that ExtraOptionDetailsLayoutBinding
 * uses for btnClose, btnConfirm, rvExtras and tvTitle, without its check box, text inputs and
 * other texts. bind looks up each id under the given root in field order and builds the binding
 * only when all four exist. inflate creates the tree first and then calls bind.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>extra_options_layout.xml</b>
 **/
public final class ExtraOptionsLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView despite its name, so it takes click listeners but has no button text.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvExtras;

  @NonNull
  public final MaterialTextView tvTitle;

  private ExtraOptionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvExtras, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.rvExtras = rvExtras;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root element's layout_ attributes produce no LayoutParams, and the view is
   * returned detached.
   */
  @NonNull
  public static ExtraOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.extra_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraOptionsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Example: if btnClose is found and btnConfirm is not, id holds R.id.btnConfirm, rvExtras
      // and tvTitle are never searched, and the message names btnConfirm.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvExtras;
      RecyclerView rvExtras = ViewBindings.findChildViewById(rootView, id);
      if (rvExtras == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ExtraOptionsLayoutBinding((LinearLayout) rootView, btnClose, btnConfirm, rvExtras,
          tvTitle);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
