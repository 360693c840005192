/*
 * Binds the view tree of R.layout.fragment_intro, rooted in a ConstraintLayout, to seven typed
 * public fields, among them a SimpleDraweeView and a MaterialButton. inflate builds the tree and
 * calls bind. bind checks the seven ids one after another and calls the private constructor only
 * when every one was found, so each field of a returned binding refers to a view found under the
 * root. A failed lookup stops bind and throws a NullPointerException that names the missing id.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialButton ivForward;

  @NonNull
  public final SimpleDraweeView ivIntroImage;

  @NonNull
  public final LinearLayout llSelectLang;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull MaterialButton ivForward, @NonNull SimpleDraweeView ivIntroImage,
      @NonNull LinearLayout llSelectLang, @NonNull MaterialTextView tvLanguage,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivIntroImage = ivIntroImage;
    this.llSelectLang = llSelectLang;
    this.tvLanguage = tvLanguage;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no LayoutParams from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when a parent is given. The parent only shapes the
    // root's LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // Order matters only for the error message. With both ivBack and tvLanguage absent, id still
      // holds R.id.ivBack when the block is left, so ivBack is the one reported.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      MaterialButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivIntroImage;
      SimpleDraweeView ivIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroImage == null) {
        break missingId;
      }

      id = R.id.llSelectLang;
      LinearLayout llSelectLang = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLang == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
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

      // The cast requires the root passed to bind to be a ConstraintLayout. Binding a tree with
      // another root type throws a ClassCastException after all seven lookups succeeded.
      return new FragmentIntroBinding((ConstraintLayout) rootView, ivBack, ivForward, ivIntroImage,
          llSelectLang, tvLanguage, tvPageHeader, tvPageSubHeader);
    }
    // Only a break reaches this point. The int id is turned into its package:type/entry resource
    // name so the exception says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
