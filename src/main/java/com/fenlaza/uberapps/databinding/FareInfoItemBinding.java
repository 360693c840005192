/*
 * Wraps the fare_info_item layout in an object that holds a typed reference to each of thirteen
 * child views under a LinearLayout root. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * every id in a fixed order and builds the object only when all of them are found. Once built, the
 * references never change, so later reads need no further lookups.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * Its only state is the root and the child references, all final and set once by the private
 * constructor, so every instance comes from bind.
 */
public final class FareInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView estFare;

  @NonNull
  public final MaterialTextView estFarePerKm;

  @NonNull
  public final MaterialTextView estFarePerMin;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores the references as given, with no null checks here, because bind has already checked
   * each one before calling this.
   */
  private FareInfoItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView estFare,
      @NonNull MaterialTextView estFarePerKm, @NonNull MaterialTextView estFarePerMin,
      @NonNull SimpleDraweeView icon, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutInfo, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView text3, @NonNull MaterialTextView text4,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.icon = icon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutCategory = layoutCategory;
    this.layoutInfo = layoutInfo;
    this.text1 = text1;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that fit the parent's
    // type without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fare_info_item, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all thirteen ids. The lookups run in field order, and
   * the first one that returns null ends the search, so later ids are not checked and only one
   * missing id is ever reported.
   */
  @NonNull
  public static FareInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still holding the id of the failed lookup.
    missingId: {
      // Example: if est_fare is found but est_fare_per_km is not, id equals R.id.est_fare_per_km
      // at the break, and the exception names that id rather than est_fare.
      id = R.id.est_fare;
      MaterialTextView estFare = ViewBindings.findChildViewById(rootView, id);
      if (estFare == null) {
        break missingId;
      }

      id = R.id.est_fare_per_km;
      MaterialTextView estFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerKm == null) {
        break missingId;
      }

      id = R.id.est_fare_per_min;
      MaterialTextView estFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerMin == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; a root of any other type throws
      // ClassCastException here even though every child was found.
      return new FareInfoItemBinding((LinearLayout) rootView, estFare, estFarePerKm, estFarePerMin,
          icon, layout1, layout2, layout3, layoutCategory, layoutInfo, text1, text3, text4, title);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; the call throws instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the method's NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
