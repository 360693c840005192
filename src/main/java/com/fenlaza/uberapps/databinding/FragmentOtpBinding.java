/*
 * Binds the view tree of R.layout.fragment_otp, whose root is a NestedScrollView, to nine typed
 * public fields, including an OtpView and six MaterialTextViews. inflate produces the tree and
 * passes it to bind. bind resolves the nine ids in a fixed sequence, keeping the current one in
 * id, and calls the private constructor only after all succeed. A binding therefore never carries
 * a null field, and a layout lacking any of the nine children makes bind throw a
 * NullPointerException with that child's resource name.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;
import com.fenlaza.uberapps.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Handed out only through getRoot, already typed as a NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button ivForward;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView reSendOtp;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  private FragmentOtpBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
      @NonNull Button ivForward, @NonNull OtpView otpView, @NonNull MaterialTextView reSendOtp,
      @NonNull MaterialTextView tvContactUs, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader, @NonNull MaterialTextView tvResendTimer,
      @NonNull MaterialTextView tvSmsIssue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.tvContactUs = tvContactUs;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root without container LayoutParams. The caller
    // places getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies LayoutParams,
    // and attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // Example: if every view except tvResendTimer is present, the first seven lookups pass and
      // the block is left with id equal to R.id.tvResendTimer, which is what gets reported.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      Button ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The found view is cast to OtpView on assignment, so a view of another class under otpView
      // throws a ClassCastException instead of the missing-view error.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      MaterialTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      return new FragmentOtpBinding((NestedScrollView) rootView, ivBack, ivForward, otpView,
          reSendOtp, tvContactUs, tvPageHeader, tvPageSubHeader, tvResendTimer, tvSmsIssue);
    }
    // Only reachable by a break. getResourceName converts the int id into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
