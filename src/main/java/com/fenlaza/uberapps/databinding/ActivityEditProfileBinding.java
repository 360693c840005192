/*
 * Binds the edit-profile layout: a RelativeLayout root and 25 child views, among them eight
 * TextInputLayout wrappers, several text views and buttons, a switch, a rating bar and an image
 * view. Either inflate overload builds the tree from the layout and passes its root to bind, which
 * resolves each child by id in one fixed order and throws a NullPointerException naming the first
 * one absent. A returned instance therefore holds non-null references to all 25 views, and its
 * fields are final, so the set of views never changes after construction.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the very view passed to bind, cast to RelativeLayout, and getRoot
   * returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button editBtSave;

  @NonNull
  public final LinearLayout editChangePasswordLayout;

  @NonNull
  public final MaterialTextView editEmail;

  /**
   * android.widget.Switch, not a Material switch; a view of another class under edit_switch fails
   * the assignment in bind with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Switch editSwitch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutCity;

  @NonNull
  public final LinearLayout layoutPassword;

  /**
   * An ordinary child found under linear_root_id; it is separate from rootView, which is the
   * RelativeLayout at the top of the layout.
   */
  @NonNull
  public final LinearLayout linearRootId;

  @NonNull
  public final MaterialTextView mobileTitle;

  /**
   * bind needs the layout to declare this exact class or a subclass at profile_img, or the typed
   * assignment fails.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final MaterialTextView refId;

  /**
   * Each TextInputLayout field holds the wrapper, not the text field inside it; the text is
   * reached through getEditText, which returns null if the wrapper has no EditText child.
   */
  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final MaterialTextView tvEditProfileUpdatePass;

  @NonNull
  public final Button tvLogout;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final Button tvVerifyEmail;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button editBtSave,
      @NonNull LinearLayout editChangePasswordLayout, @NonNull MaterialTextView editEmail,
      @NonNull Switch editSwitch, @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutCity, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout linearRootId, @NonNull MaterialTextView mobileTitle,
      @NonNull SimpleDraweeView profileImg, @NonNull RatingBar ratingBar1,
      @NonNull MaterialTextView refId, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilCurrentPassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobile,
      @NonNull TextInputLayout tilNewPassword, @NonNull MaterialTextView tvEditProfileUpdatePass,
      @NonNull Button tvLogout, @NonNull MaterialTextView tvTitle, @NonNull Button tvVerifyEmail) {
    this.rootView = rootView;
    this.editBtSave = editBtSave;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editEmail = editEmail;
    this.editSwitch = editSwitch;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.layoutCity = layoutCity;
    this.layoutPassword = layoutPassword;
    this.linearRootId = linearRootId;
    this.mobileTitle = mobileTitle;
    this.profileImg = profileImg;
    this.ratingBar1 = ratingBar1;
    this.refId = refId;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
    this.tilNewPassword = tilNewPassword;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
    this.tvLogout = tvLogout;
    this.tvTitle = tvTitle;
    this.tvVerifyEmail = tvVerifyEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching
    // happens by hand just after, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so a break leaves id on the first missing view; if
    // tilEmail is absent, the sixteen earlier lookups have succeeded, id holds R.id.tilEmail, and
    // the eight after it are skipped. Only one missing view is reported per call, even when
    // several are absent.
    missingId: {
      id = R.id.edit_bt_save;
      Button editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.edit_change_password_layout;
      LinearLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_email;
      MaterialTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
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

      // Each search starts from rootView rather than from a container found earlier, so where a
      // view sits in the tree does not matter; if an id appears twice, the first match in child
      // order is bound.
      id = R.id.layoutCity;
      FrameLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.linear_root_id;
      LinearLayout linearRootId = ViewBindings.findChildViewById(rootView, id);
      if (linearRootId == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      MaterialTextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.refId;
      MaterialTextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tvEditProfileUpdatePass;
      MaterialTextView tvEditProfileUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileUpdatePass == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      Button tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      Button tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast requires the view given to bind to be
      // a RelativeLayout, or it throws ClassCastException.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, editBtSave,
          editChangePasswordLayout, editEmail, editSwitch, headerLayout, ivBack, layoutCity,
          layoutPassword, linearRootId, mobileTitle, profileImg, ratingBar1, refId, tilCity,
          tilConfirmPassword, tilCurrentPassword, tilEmail, tilFirstName, tilLastName, tilMobile,
          tilNewPassword, tvEditProfileUpdatePass, tvLogout, tvTitle, tvVerifyEmail);
    }
    // The message carries the full resource name of the id left from the failed search, which
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
