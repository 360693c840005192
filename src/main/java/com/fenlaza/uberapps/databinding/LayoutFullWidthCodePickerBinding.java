/*
 * Binds the layout_full_width_code_picker layout to typed fields, with the same six child ids,
 * types and lookup order used for layout_code_picker; only the inflated layout differs. inflate
 * builds the tree and passes its root to bind. bind takes the root as countryCodeHolder, then
 * finds each child in turn and throws with the resource name of the first one missing. An instance
 * exists only when every child was found, so no field is ever null.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class LayoutFullWidthCodePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout countryCodeHolder;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final LinearLayout linearFlagBorder;

  @NonNull
  public final LinearLayout linearFlagHolder;

  @NonNull
  public final RelativeLayout rlClickConsumer;

  @NonNull
  public final MaterialTextView textViewSelectedCountry;

  /**
   * Private: only bind calls it, and only after every lookup has returned non-null.
   */
  private LayoutFullWidthCodePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryCodeHolder, @NonNull ImageView imageFlag,
      @NonNull ImageView imageViewArrow, @NonNull LinearLayout linearFlagBorder,
      @NonNull LinearLayout linearFlagHolder, @NonNull RelativeLayout rlClickConsumer,
      @NonNull MaterialTextView textViewSelectedCountry) {
    this.rootView = rootView;
    this.countryCodeHolder = countryCodeHolder;
    this.imageFlag = imageFlag;
    this.imageViewArrow = imageViewArrow;
    this.linearFlagBorder = linearFlagBorder;
    this.linearFlagHolder = linearFlagHolder;
    this.rlClickConsumer = rlClickConsumer;
    this.textViewSelectedCountry = textViewSelectedCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullWidthCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. Inflating
   * against parent without attaching lets parent supply the root's LayoutParams while the method
   * still returns the layout root.
   */
  @NonNull
  public static LayoutFullWidthCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_width_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullWidthCodePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a non-RelativeLayout root raises ClassCastException ahead of
      // any missing-view check.
      RelativeLayout countryCodeHolder = (RelativeLayout) rootView;
      // Setting id ahead of each lookup is what lets the throw below name the failed one; the
      // first absent child ends the block, so at most one id is reported.
      id = R.id.image_flag;
      // Returns null only when no descendant of the root has the id; the root itself is not
      // matched, and a view of a different class fails the assignment with ClassCastException.
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.linear_flag_border;
      LinearLayout linearFlagBorder = ViewBindings.findChildViewById(rootView, id);
      if (linearFlagBorder == null) {
        break missingId;
      }

      id = R.id.linear_flag_holder;
      LinearLayout linearFlagHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearFlagHolder == null) {
        break missingId;
      }

      id = R.id.rlClickConsumer;
      RelativeLayout rlClickConsumer = ViewBindings.findChildViewById(rootView, id);
      if (rlClickConsumer == null) {
        break missingId;
      }

      id = R.id.textView_selectedCountry;
      MaterialTextView textViewSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedCountry == null) {
        break missingId;
      }

      return new LayoutFullWidthCodePickerBinding((RelativeLayout) rootView, countryCodeHolder, imageFlag,
          imageViewArrow, linearFlagBorder, linearFlagHolder, rlClickConsumer,
          textViewSelectedCountry);
    }
    // The resource name has the "<package>:id/<name>" form and becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
