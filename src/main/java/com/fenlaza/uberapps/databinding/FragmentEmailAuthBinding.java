/*
 * Binds the view tree of R.layout.fragment_email_auth, with a NestedScrollView as root, to six
 * typed public fields. inflate creates the tree and delegates to bind. bind resolves each child id
 * in turn and constructs the binding only after all six lookups returned a view, so an instance
 * never holds a null field. On the first lookup that returns null, bind stops and throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragmentEmailAuthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its NestedScrollView type is fixed by the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button ivForward;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  private FragmentEmailAuthBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
      @NonNull Button ivForward, @NonNull LinearLayout layoutPhone,
      @NonNull TextInputLayout tilEmail, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.layoutPhone = layoutPhone;
    this.tilEmail = tilEmail;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent provide LayoutParams for the
    // root. Attachment, if asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_email_auth, parent, false);
    // A true attachToParent with a null parent fails on this call, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailAuthBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each assignment casts the found view to the declared type, so a view of an incompatible
      // class under ivForward throws a ClassCastException rather than the missing-view error.
      id = R.id.ivForward;
      Button ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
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

      return new FragmentEmailAuthBinding((NestedScrollView) rootView, ivBack, ivForward,
          layoutPhone, tilEmail, tvPageHeader, tvPageSubHeader);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, so a missing tilEmail is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
