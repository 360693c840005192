/*
 * Binds the layout_picker_dialog layout, whose RelativeLayout root holds an EditText, a
 * FastScroller, two ImageViews, a RecyclerView, two RelativeLayouts and two MaterialTextViews.
 * inflate builds the tree and hands its root to bind, which looks up the nine children in a fixed
 * order and throws with the first missing id's resource name. Partway through, bind also takes the
 * root itself as rlHolder. An instance is built only after every lookup succeeds, so every field
 * is non-null.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class LayoutPickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final ImageView imgClearQuery;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final RecyclerView recyclerCountryDialog;

  /**
   * Same object as the private root and the value of getRoot(), not a separate child.
   */
  @NonNull
  public final RelativeLayout rlHolder;

  @NonNull
  public final RelativeLayout rlQueryHolder;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MaterialTextView textViewNoresult;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private; bind is the only caller and passes only views it has confirmed are present.
   */
  private LayoutPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearch, @NonNull FastScroller fastscroll,
      @NonNull ImageView imgClearQuery, @NonNull ImageView imgDismiss,
      @NonNull RecyclerView recyclerCountryDialog, @NonNull RelativeLayout rlHolder,
      @NonNull RelativeLayout rlQueryHolder, @NonNull RelativeLayout rlTitle,
      @NonNull MaterialTextView textViewNoresult, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.fastscroll = fastscroll;
    this.imgClearQuery = imgClearQuery;
    this.imgDismiss = imgDismiss;
    this.recyclerCountryDialog = recyclerCountryDialog;
    this.rlHolder = rlHolder;
    this.rlQueryHolder = rlQueryHolder;
    this.rlTitle = rlTitle;
    this.textViewNoresult = textViewNoresult;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for addView. The root is inflated against parent
   * without attaching, so it gets LayoutParams from parent while the method returns the layout
   * root.
   */
  @NonNull
  public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child; for
    // example, if img_dismiss is missing, recycler_countryDialog and all later ids are never
    // searched.
    missingId: {
      id = R.id.editText_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.fastscroll;
      // A view with this id that is not a FastScroller fails with ClassCastException at this
      // assignment; null is returned only when no descendant of the root has the id.
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      id = R.id.img_clear_query;
      ImageView imgClearQuery = ViewBindings.findChildViewById(rootView, id);
      if (imgClearQuery == null) {
        break missingId;
      }

      id = R.id.img_dismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_countryDialog;
      RecyclerView recyclerCountryDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryDialog == null) {
        break missingId;
      }

      // The root cast sits after five lookups: if an earlier child is missing the missing-view
      // error wins, and only when those five are present does a non-RelativeLayout root fail here
      // with ClassCastException.
      RelativeLayout rlHolder = (RelativeLayout) rootView;
      id = R.id.rl_query_holder;
      RelativeLayout rlQueryHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlQueryHolder == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.textView_noresult;
      MaterialTextView textViewNoresult = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoresult == null) {
        break missingId;
      }

      id = R.id.textView_title;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already stored as rlHolder.
      return new LayoutPickerDialogBinding((RelativeLayout) rootView, editTextSearch, fastscroll,
          imgClearQuery, imgDismiss, recyclerCountryDialog, rlHolder, rlQueryHolder, rlTitle,
          textViewNoresult, textViewTitle);
    }
    // getResourceName gives the "<package>:id/<name>" form, so the thrown NullPointerException
    // names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
