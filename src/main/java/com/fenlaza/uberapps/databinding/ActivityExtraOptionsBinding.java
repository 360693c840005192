/*
 * Binds the activity_extra_options layout, which has back, close and confirm buttons, a title and
 * the extras list inside a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind. bind looks up five child ids in order and either returns a fully populated instance or
 * throws an exception that names the first missing id.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityExtraOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  /**
   * Refers to the root ConstraintLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout riderSharingLayout;

  @NonNull
  public final RecyclerView rvExtras;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityExtraOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout riderSharingLayout, @NonNull RecyclerView rvExtras,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.riderSharingLayout = riderSharingLayout;
    this.rvExtras = rvExtras;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtraOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment is done explicitly below, so
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_extra_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtraOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result for any id breaks out of this block with id still set to that id; reaching the
    // return means all five lookups found their views.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      // Cast rather than looked up, so a root of another class throws ClassCastException before
      // rvExtras and tvTitle are checked.
      ConstraintLayout riderSharingLayout = (ConstraintLayout) rootView;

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

      return new ActivityExtraOptionsBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnConfirm, riderSharingLayout, rvExtras, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing list
    // reports the name of R.id.rvExtras.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
