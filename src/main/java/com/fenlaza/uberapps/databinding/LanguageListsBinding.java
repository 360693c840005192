/*
 * Binds the language_lists layout, whose RelativeLayout root holds one required MaterialTextView,
 * languagesTv. inflate builds the tree and hands its root to bind; bind looks up languagesTv and
 * throws with its resource name when it is absent. The relativeLayout field is the root itself, so
 * it and getRoot() return the same object.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class LanguageListsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView languagesTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  private LanguageListsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView languagesTv, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.languagesTv = languagesTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Inflating against the parent without
   * attaching gives the root LayoutParams from that parent while the return value stays the layout
   * root.
   */
  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Only languagesTv can trigger the break, so id is always R.id.languagesTv when the throw
    // below runs.
    missingId: {
      id = R.id.languagesTv;
      MaterialTextView languagesTv = ViewBindings.findChildViewById(rootView, id);
      if (languagesTv == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;
      return new LanguageListsBinding((RelativeLayout) rootView, languagesTv, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
