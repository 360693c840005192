/*
 * Gives typed access to the views of custom_car_catagery_layout_new, whose root is a FrameLayout.
 * Either inflate overload builds the view tree and delegates to bind. bind resolves nine required
 * children in order and stops at the first one missing with a NullPointerException naming it. On
 * success it returns an instance whose fields all hold non-null views. There is no layoutFare
 * lookup here, unlike the ConstraintLayout variant.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.FontFitTextView;

/**
 * Built only through bind, because the constructor is private. It stores view references and has
 * no other state.
 */
public final class CustomCarCatageryLayoutNewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object that bind also stores in the public rootView
   * field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * Identical object to rootView_, reachable as a field as well as through getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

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

  private CustomCarCatageryLayoutNewBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView infoImg, @NonNull SimpleDraweeView ivCarCategoryIcon1,
      @NonNull LottieAnimationView progressBar, @NonNull FrameLayout rootView,
      @NonNull ImageView seatImage, @NonNull FontFitTextView tvCarCategoryName,
      @NonNull FontFitTextView tvCarCategoryPrice, @NonNull FontFitTextView tvCarCategoryPromo,
      @NonNull MaterialTextView tvSeatCapacity, @NonNull MaterialTextView tvTimer) {
    this.rootView_ = rootView_;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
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
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CustomCarCatageryLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not fitted to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCarCatageryLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment happens below. This keeps
    // bind working on the layout root instead of the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.custom_car_catagery_layout_new, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCarCatageryLayoutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it pointing at the view that was
      // not found among the root's descendants.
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

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here. That only happens once
      // the first three lookups have succeeded.
      FrameLayout rootViewLayout = (FrameLayout) rootView;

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

      return new CustomCarCatageryLayoutNewBinding((FrameLayout) rootView, infoImg,
          ivCarCategoryIcon1, progressBar, rootViewLayout, seatImage, tvCarCategoryName,
          tvCarCategoryPrice, tvCarCategoryPromo, tvSeatCapacity, tvTimer);
    }
    // Example: a layout lacking seatImage leaves id as R.id.seatImage, and the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
