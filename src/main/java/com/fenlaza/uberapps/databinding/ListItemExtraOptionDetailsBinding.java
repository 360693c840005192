/*
 * Binds an extra-option row whose LinearLayout root contains a checkbox, an extra view, and title,
 * description and price texts. The inflate overloads load the layout and call bind, which resolves
 * each child by id in a fixed order and throws a NullPointerException naming the first id not
 * found. The root layout is exposed twice, as the private rootView returned by getRoot and as the
 * public layoutAccountDetails field.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ListItemExtraOptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the same object as rootView, assigned in bind from the root rather than found by a
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutAccountDetails;

  @NonNull
  public final MaterialTextView tvEODesc;

  @NonNull
  public final MaterialTextView tvEOOptionPrice;

  @NonNull
  public final MaterialTextView tvEOTitle;

  @NonNull
  public final View viewCheckBox;

  private ListItemExtraOptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout layoutAccountDetails,
      @NonNull MaterialTextView tvEODesc, @NonNull MaterialTextView tvEOOptionPrice,
      @NonNull MaterialTextView tvEOTitle, @NonNull View viewCheckBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layoutAccountDetails = layoutAccountDetails;
    this.tvEODesc = tvEODesc;
    this.tvEOOptionPrice = tvEOOptionPrice;
    this.tvEOTitle = tvEOTitle;
    this.viewCheckBox = viewCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExtraOptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExtraOptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below; a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_extra_option_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExtraOptionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so when the block is left early it names the
    // view that was not found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself fills this field, and the cast throws
      // ClassCastException if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout layoutAccountDetails = (LinearLayout) rootView;

      id = R.id.tvEODesc;
      MaterialTextView tvEODesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEODesc == null) {
        break missingId;
      }

      id = R.id.tvEOOptionPrice;
      MaterialTextView tvEOOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEOOptionPrice == null) {
        break missingId;
      }

      id = R.id.tvEOTitle;
      MaterialTextView tvEOTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEOTitle == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      View viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      return new ListItemExtraOptionDetailsBinding((LinearLayout) rootView, checkBox,
          layoutAccountDetails, tvEODesc, tvEOOptionPrice, tvEOTitle, viewCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
