/*
 * Binds a dropdown item layout whose root is a single MaterialTextView, so the binding holds only
 * that root and performs no child lookups.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ListItemLangDropDownBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ListItemLangDropDownBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_lang_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLangDropDownBinding bind(@NonNull View rootView) {
    // With no child lookups to check, this explicit null test is the only validation of the root;
    // a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLangDropDownBinding((MaterialTextView) rootView);
  }
}
