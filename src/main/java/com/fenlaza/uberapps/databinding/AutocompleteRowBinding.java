/*
 * Binds the three views of one autocomplete row, an icon and two text views, to typed fields. The
 * inflate methods build the layout and pass it to bind, which looks up each view by id and either
 * returns a complete binding or throws naming the first missing id; getRoot returns the row's
 * LinearLayout.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class AutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final MaterialTextView placeDetail;

  @NonNull
  public final MaterialTextView placeName;

  private AutocompleteRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawicon, @NonNull MaterialTextView placeDetail,
      @NonNull MaterialTextView placeName) {
    this.rootView = rootView;
    this.drawicon = drawicon;
    this.placeDetail = placeDetail;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the flag below, so a
    // caller can pass a container for sizing with attachToParent false.
    View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if two views are missing, the error names the earlier one,
      // for example drawicon before place_name.
      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.place_detail;
      MaterialTextView placeDetail = ViewBindings.findChildViewById(rootView, id);
      if (placeDetail == null) {
        break missingId;
      }

      id = R.id.place_name;
      MaterialTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AutocompleteRowBinding((LinearLayout) rootView, drawicon, placeDetail, placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
