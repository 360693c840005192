/*
 * Binds a row whose LinearLayout root holds an image and two text views. The inflate overloads
 * load the layout and delegate to bind, which resolves each child by id, reuses the root as
 * layoutAccountDetails, and either builds the instance or throws a NullPointerException naming the
 * first id not found.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ListItemExtraOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUploaded;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutAccountDetails;

  @NonNull
  public final MaterialTextView tvDocUpload;

  @NonNull
  public final MaterialTextView tvEOTitle;

  private ListItemExtraOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUploaded,
      @NonNull LinearLayout layoutAccountDetails, @NonNull MaterialTextView tvDocUpload,
      @NonNull MaterialTextView tvEOTitle) {
    this.rootView = rootView;
    this.ivUploaded = ivUploaded;
    this.layoutAccountDetails = layoutAccountDetails;
    this.tvDocUpload = tvDocUpload;
    this.tvEOTitle = tvEOTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExtraOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExtraOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; when attachToParent is true the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_extra_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExtraOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUploaded;
      ImageView ivUploaded = ViewBindings.findChildViewById(rootView, id);
      if (ivUploaded == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps its previous value; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout layoutAccountDetails = (LinearLayout) rootView;

      id = R.id.tvDocUpload;
      MaterialTextView tvDocUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvDocUpload == null) {
        break missingId;
      }

      id = R.id.tvEOTitle;
      MaterialTextView tvEOTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEOTitle == null) {
        break missingId;
      }

      return new ListItemExtraOptionsBinding((LinearLayout) rootView, ivUploaded,
          layoutAccountDetails, tvDocUpload, tvEOTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
