/*
 * Binds the view tree of R.layout.fragment_phone_auth, rooted in a NestedScrollView, to eight
 * typed public fields, among them a CountryCodePicker under ccp and an EditText under etPhone.
 * Both inflate overloads end in bind. bind resolves the eight ids in declaration order and builds
 * the binding through the private constructor only when all were found, so a returned instance has
 * no null fields. The first id that resolves to nothing makes bind throw a NullPointerException
 * naming it.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class FragmentPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final Button ivForward;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  private FragmentPhoneAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker ccp, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivContactUs, @NonNull Button ivForward,
      @NonNull LinearLayout layoutPhone, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.ivForward = ivForward;
    this.layoutPhone = layoutPhone;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no LayoutParams from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent only shapes the root's LayoutParams, and
    // attaching is done by addView below, so bind receives the same tree in both cases.
    View root = inflater.inflate(R.layout.fragment_phone_auth, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // ccp is looked up first. If the layout lacks both ccp and etPhone, id still holds R.id.ccp
      // when the block is left, so ccp is the id named in the exception.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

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

      // The root is cast to NestedScrollView only after all eight children were found. Any other
      // root class throws a ClassCastException at this point.
      return new FragmentPhoneAuthBinding((NestedScrollView) rootView, ccp, etPhone, ivBack,
          ivContactUs, ivForward, layoutPhone, tvPageHeader, tvPageSubHeader);
    }
    // Reached only through a break. The numeric id is converted into its package:type/entry name
    // so the message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
