/*
 * Holds typed references to the views of R.layout.activity_update_password, whose root must be a
 * RelativeLayout. Both inflate methods end in bind, which looks up each child view by id and
 * builds the holder only when all eight are found; otherwise it throws. Instances do not change
 * after creation: their fields are final and set once by the private constructor.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field comes from a lookup that bind has already checked against null, so none
   * is null in a built instance.
   */
  @NonNull
  public final Button editBtSave;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button editBtSave,
      @NonNull EditText editConfirmPassword, @NonNull EditText editNewPassword,
      @NonNull EditText editOldPassword, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView profileImg, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.editBtSave = editBtSave;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.profileImg = profileImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach flag is forced to false and the root is added by hand afterwards, while
   * the parent is still passed so layout params are built for the root. Passing true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Each id is stored just before its lookup, so when a lookup returns null and control breaks
    // out of the labeled block, id still holds the id that was not found. Lookups run in field
    // order, so only the first missing view is reported; if both edit_new_password and tvTitle
    // were absent, the message names edit_new_password.
    int id;
    missingId: {
      id = R.id.edit_bt_save;
      Button editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      EditText editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, editBtSave,
          editConfirmPassword, editNewPassword, editOldPassword, headerLayout, ivBack, profileImg,
          tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, such as
    // com.fenlaza.uberapps:id/edit_bt_save, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
