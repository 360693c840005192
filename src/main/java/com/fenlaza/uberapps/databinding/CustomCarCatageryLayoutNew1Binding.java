/*
 * Wraps the custom_car_catagery_layout_new_1 layout so callers get typed references to its views
 * instead of looking each one up. Both inflate overloads end in bind. bind finds each required
 * child by id in a fixed order, casts the root to ConstraintLayout and passes everything to the
 * private constructor. If any child is absent, bind throws instead of returning a partial binding,
 * so every field of a constructed instance is set. The references are final and are resolved once,
 * so later changes to the view tree are not picked up.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.FontFitTextView;

/**
 * The constructor is private, so instances come only from bind. The class holds nothing but view
 * references.
 */
public final class CustomCarCatageryLayoutNew1Binding implements ViewBinding {
  /**
   * Backs getRoot(). bind passes the same root object here and into the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ConstraintLayout layoutFare;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * Same ConstraintLayout object as rootView_, exposed as a field alongside getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final FontFitTextView tvCarCategoryName;

  @NonNull
  public final FontFitTextView tvCarCategoryPrice;

  @NonNull
  public final FontFitTextView tvCarCategoryPromo;

  @NonNull
  public final MaterialTextView tvSeatCapacity;

  @NonNull
  public final MaterialTextView tvTimer;

  private CustomCarCatageryLayoutNew1Binding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView infoImg, @NonNull SimpleDraweeView ivCarCategoryIcon1,
      @NonNull ConstraintLayout layoutFare, @NonNull LottieAnimationView progressBar,
      @NonNull ConstraintLayout rootView, @NonNull ImageView seatImage,
      @NonNull FontFitTextView tvCarCategoryName, @NonNull FontFitTextView tvCarCategoryPrice,
      @NonNull FontFitTextView tvCarCategoryPromo, @NonNull MaterialTextView tvSeatCapacity,
      @NonNull MaterialTextView tvTimer) {
    this.rootView_ = rootView_;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.layoutFare = layoutFare;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.seatImage = seatImage;
    this.tvCarCategoryName = tvCarCategoryName;
    this.tvCarCategoryPrice = tvCarCategoryPrice;
    this.tvCarCategoryPromo = tvCarCategoryPromo;
    this.tvSeatCapacity = tvSeatCapacity;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CustomCarCatageryLayoutNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCarCatageryLayoutNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches by hand below. This way bind receives the
    // layout's own root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.custom_car_catagery_layout_new_1, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCarCatageryLayoutNew1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the missing view.
      // ViewBindings searches the root's descendants.
      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      ConstraintLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a layout missing one of those reports the missing id
      // rather than a ClassCastException. A root that is not a ConstraintLayout fails here.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.seatImage;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.tv_car_category_name;
      FontFitTextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_car_category_price;
      FontFitTextView tvCarCategoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_category_promo;
      FontFitTextView tvCarCategoryPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPromo == null) {
        break missingId;
      }

      id = R.id.tvSeatCapacity;
      MaterialTextView tvSeatCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCapacity == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new CustomCarCatageryLayoutNew1Binding((ConstraintLayout) rootView, infoImg,
          ivCarCategoryIcon1, layoutFare, progressBar, rootViewLayout, seatImage, tvCarCategoryName,
          tvCarCategoryPrice, tvCarCategoryPromo, tvSeatCapacity, tvTimer);
    }
    // Example: if every view but tvTimer is found, id is R.id.tvTimer and the message ends with
    // that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
