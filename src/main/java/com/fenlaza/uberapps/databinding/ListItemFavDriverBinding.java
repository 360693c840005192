/*
 * Binds a driver list row with a ConstraintLayout root containing a remove label, delete and
 * selection icons, a Fresco SimpleDraweeView for the profile image, a rating bar, and name and
 * category texts. The inflate overloads load the layout and pass its root to bind, which resolves
 * the children by id in declaration order and stops at the first one not found with a
 * NullPointerException naming it. The root is exposed both through getRoot and through the public
 * parentLayout field.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ListItemFavDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnRemove;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SimpleDraweeView ivProfile;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final MaterialTextView tvCategory;

  @NonNull
  public final MaterialTextView tvName;

  private ListItemFavDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnRemove, @NonNull ImageView ivDelete,
      @NonNull SimpleDraweeView ivProfile, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout parentLayout, @NonNull RatingBar ratingBar1,
      @NonNull MaterialTextView tvCategory, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivDelete = ivDelete;
    this.ivProfile = ivProfile;
    this.ivSelected = ivSelected;
    this.parentLayout = parentLayout;
    this.ratingBar1 = ratingBar1;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the parent, if any, only contributes layout
    // params during inflation.
    View root = inflater.inflate(R.layout.list_item_fav_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavDriverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnRemove, ivDelete, ivProfile, ivSelected, ratingBar1, tvCategory, tvName; for
    // example, if only ivSelected and tvName are absent, the block is left at ivSelected and the
    // message names that id.
    missingId: {
      id = R.id.btnRemove;
      MaterialTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // findChildViewById returns whatever type the variable asks for, so a child with this id
      // that is not a SimpleDraweeView fails with ClassCastException at this assignment.
      SimpleDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      MaterialTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemFavDriverBinding((ConstraintLayout) rootView, btnRemove, ivDelete,
          ivProfile, ivSelected, parentLayout, ratingBar1, tvCategory, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
