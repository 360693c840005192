/*
 * Gives typed, direct references to the views of the activity_language_selection layout, so
 * callers need no lookups of their own. Every instance comes from bind, called either on an
 * existing view or through inflate after the tree is created. bind builds the object only when all
 * three child views are present, so no public field is ever null.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>activity_language_selection.xml</b>
 **/
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a layout whose root is another type makes bind
   * throw ClassCastException before the binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final LinearLayout lnBtBack;

  @NonNull
  public final MaterialTextView tvRating;

  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull LinearLayout lnBtBack,
      @NonNull MaterialTextView tvRating) {
    this.rootView = rootView;
    this.langList = langList;
    this.lnBtBack = lnBtBack;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root element's layout_ attributes have nothing to produce LayoutParams
   * from and are dropped; the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field order: if langList is found but lnBtBack is not, id holds
    // R.id.lnBtBack, tvRating is never searched, and the exception message names lnBtBack.
    missingId: {
      id = R.id.langList;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.lnBtBack;
      LinearLayout lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.tvRating;
      MaterialTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, langList, lnBtBack,
          tvRating);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
