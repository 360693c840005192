/*
 * Holds typed references to the views of the fare screen layout, so callers can reach each one
 * without repeating id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up every expected child id in a fixed order, and only when all of them are found does it call
 * the private constructor, which stores each view in a final public field. If any view is absent,
 * no binding is built and a NullPointerException naming the first missing id is thrown instead.
 * Once built, the object holds no other state and never changes.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.BTextView;

/**
 * Every field is final and set once in the constructor, and instances come only from bind. Each
 * field therefore points at a view that was present in the tree when bind ran.
 */
public final class ActivityFareBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that was given to bind, after the cast to
   * RelativeLayout. It is exposed only through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addToFavorite;

  /**
   * Uses the app's own BTextView class rather than a Material text view. If a layout change swaps
   * its type, this field and the matching lookup in bind must change together.
   */
  @NonNull
  public final BTextView addToFavoriteMsg;

  @NonNull
  public final MaterialTextView alreadyPaid;

  /**
   * Typed as plain View, so callers get only the base View API here; the same holds for costView
   * and headerView.
   */
  @NonNull
  public final View belowDetails;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final MaterialTextView costValue;

  @NonNull
  public final View costView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final MaterialTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final Button fareApplyPromo;

  /**
   * The binding keeps the view itself, not a copy of its contents, so read its text at the moment
   * it is needed.
   */
  @NonNull
  public final EditText fareEtPromocode;

  @NonNull
  public final Button fareGoFareReview;

  @NonNull
  public final Button fareGoHome;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final MaterialTextView farePromocode;

  @NonNull
  public final Button fareRatingDone;

  @NonNull
  public final Button fareRatingSkip;

  @NonNull
  public final RelativeLayout fareRatingView1;

  /**
   * One of two rating bars in the layout, the other being ratingBarDriver; each has its own id and
   * its own lookup in bind.
   */
  @NonNull
  public final RatingBar fareRatingbar;

  @NonNull
  public final Button fareSubmitButton;

  @NonNull
  public final EditText feedbackRating;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final LinearLayout layoutAddToFavourite;

  @NonNull
  public final LinearLayout layoutPaymentAmount;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView payableText;

  @NonNull
  public final MaterialTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final MaterialTextView promoCodeDescription;

  @NonNull
  public final RatingBar ratingBarDriver;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialTextView tvFareDistance;

  @NonNull
  public final MaterialTextView tvFareDuration;

  @NonNull
  public final MaterialTextView tvFareRateDriver;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only way to build one. The parameters mirror the field list in the
   * same order, and bind passes the views in that order. Adding a view means editing the field,
   * this parameter list, the assignment below and the call in bind together.
   */
  private ActivityFareBinding(@NonNull RelativeLayout rootView, @NonNull Button addToFavorite,
      @NonNull BTextView addToFavoriteMsg, @NonNull MaterialTextView alreadyPaid,
      @NonNull View belowDetails, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull MaterialTextView comment,
      @NonNull MaterialTextView costValue, @NonNull View costView,
      @NonNull LinearLayout detailsLayout, @NonNull MaterialTextView distance,
      @NonNull RelativeLayout driverProfileLayout, @NonNull MaterialTextView dropLocation,
      @NonNull LinearLayout droplay, @NonNull MaterialTextView duration,
      @NonNull Button fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull Button fareGoFareReview, @NonNull Button fareGoHome,
      @NonNull RelativeLayout farePromoLayout, @NonNull MaterialTextView farePromocode,
      @NonNull Button fareRatingDone, @NonNull Button fareRatingSkip,
      @NonNull RelativeLayout fareRatingView1, @NonNull RatingBar fareRatingbar,
      @NonNull Button fareSubmitButton, @NonNull EditText feedbackRating,
      @NonNull LinearLayout frameRating, @NonNull View headerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFareDetails, @NonNull LinearLayout layoutAddToFavourite,
      @NonNull LinearLayout layoutPaymentAmount, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull MaterialTextView msaTvDrop,
      @NonNull MaterialTextView msaTvPickup, @NonNull MaterialTextView payableText,
      @NonNull MaterialTextView pickupLocation, @NonNull LinearLayout pickuplay,
      @NonNull MaterialTextView promoCodeDescription, @NonNull RatingBar ratingBarDriver,
      @NonNull RelativeLayout rlTop, @NonNull MaterialTextView tvFareDistance,
      @NonNull MaterialTextView tvFareDuration, @NonNull MaterialTextView tvFareRateDriver,
      @NonNull MaterialTextView tvTitle) {
    // Plain reference stores with no checks here, because bind has already rejected null for every
    // argument.
    this.rootView = rootView;
    this.addToFavorite = addToFavorite;
    this.addToFavoriteMsg = addToFavoriteMsg;
    this.alreadyPaid = alreadyPaid;
    this.belowDetails = belowDetails;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.comment = comment;
    this.costValue = costValue;
    this.costView = costView;
    this.detailsLayout = detailsLayout;
    this.distance = distance;
    this.driverProfileLayout = driverProfileLayout;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.duration = duration;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.fareGoFareReview = fareGoFareReview;
    this.fareGoHome = fareGoHome;
    this.farePromoLayout = farePromoLayout;
    this.farePromocode = farePromocode;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingView1 = fareRatingView1;
    this.fareRatingbar = fareRatingbar;
    this.fareSubmitButton = fareSubmitButton;
    this.feedbackRating = feedbackRating;
    this.frameRating = frameRating;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivFareDetails = ivFareDetails;
    this.layoutAddToFavourite = layoutAddToFavourite;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.payableText = payableText;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.promoCodeDescription = promoCodeDescription;
    this.ratingBarDriver = ratingBarDriver;
    this.rlTop = rlTop;
    this.tvFareDistance = tvFareDistance;
    this.tvFareDuration = tvFareDuration;
    this.tvFareRateDriver = tvFareRateDriver;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored RelativeLayout, narrowing the ViewBinding return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root from the XML, and
    // the tree comes back detached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that the call returns the layout's own root rather than
    // parent. Parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_fare, parent, false);
    // Attaching by hand afterwards keeps root as the value handed to bind, which needs the
    // RelativeLayout itself for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is missing, bind throws here, after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and whose descendants carry every listed id.
   * The root is cast only after all lookups succeed, so a tree with another root type passes every
   * check and then fails with ClassCastException.
   */
  @NonNull
  public static ActivityFareBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path after
    // the block and skips construction. Control never falls off the end of the block, because it
    // ends in a return.
    missingId: {
      // Checks run in a fixed order and stop at the first failure, so once one view is missing,
      // later views are never searched.
      id = R.id.add_to_favorite;
      Button addToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavorite == null) {
        break missingId;
      }

      id = R.id.add_to_favorite_msg;
      BTextView addToFavoriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteMsg == null) {
        break missingId;
      }

      id = R.id.alreadyPaid;
      MaterialTextView alreadyPaid = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaid == null) {
        break missingId;
      }

      id = R.id.belowDetails;
      View belowDetails = ViewBindings.findChildViewById(rootView, id);
      if (belowDetails == null) {
        break missingId;
      }

      // Order decides which id is reported. If both car_dest and tvTitle are absent, the jump
      // happens at car_dest, and that is the id named in the exception.
      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cost_value;
      MaterialTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.cost_view;
      View costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      // findChildViewById returns its generic type unchecked, so a view that has this id but a
      // different class fails here with ClassCastException, not with the missing-view exception.
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.drop_location;
      MaterialTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      Button fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      EditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_go_fare_review;
      Button fareGoFareReview = ViewBindings.findChildViewById(rootView, id);
      if (fareGoFareReview == null) {
        break missingId;
      }

      id = R.id.fare_go_home;
      Button fareGoHome = ViewBindings.findChildViewById(rootView, id);
      if (fareGoHome == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.fare_promocode;
      MaterialTextView farePromocode = ViewBindings.findChildViewById(rootView, id);
      if (farePromocode == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      Button fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      Button fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_rating_view1;
      RelativeLayout fareRatingView1 = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingView1 == null) {
        break missingId;
      }

      // fare_ratingbar and ratingBarDriver are separate ids, and both must exist in the tree for
      // binding to succeed.
      id = R.id.fare_ratingbar;
      RatingBar fareRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingbar == null) {
        break missingId;
      }

      id = R.id.fare_submit_button;
      Button fareSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fareSubmitButton == null) {
        break missingId;
      }

      id = R.id.feedbackRating;
      EditText feedbackRating = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      // Declared as View, so any widget carrying header_view passes this check; a narrower type
      // would add a cast that can fail.
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.layoutAddToFavourite;
      LinearLayout layoutAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToFavourite == null) {
        break missingId;
      }

      id = R.id.layoutPaymentAmount;
      LinearLayout layoutPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentAmount == null) {
        break missingId;
      }

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      MaterialTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.payableText;
      MaterialTextView payableText = ViewBindings.findChildViewById(rootView, id);
      if (payableText == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      MaterialTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.promo_code_description;
      MaterialTextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.ratingBarDriver;
      RatingBar ratingBarDriver = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriver == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvFareDistance;
      MaterialTextView tvFareDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDistance == null) {
        break missingId;
      }

      id = R.id.tvFareDuration;
      MaterialTextView tvFareDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDuration == null) {
        break missingId;
      }

      id = R.id.tvFareRateDriver;
      MaterialTextView tvFareRateDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRateDriver == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 48 lookups found a view.
      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here. A root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityFareBinding((RelativeLayout) rootView, addToFavorite, addToFavoriteMsg,
          alreadyPaid, belowDetails, carDest, carLine, carRoute, comment, costValue, costView,
          detailsLayout, distance, driverProfileLayout, dropLocation, droplay, duration,
          fareApplyPromo, fareEtPromocode, fareGoFareReview, fareGoHome, farePromoLayout,
          farePromocode, fareRatingDone, fareRatingSkip, fareRatingView1, fareRatingbar,
          fareSubmitButton, feedbackRating, frameRating, headerView, ivBack, ivFareDetails,
          layoutAddToFavourite, layoutPaymentAmount, lin, lin1, msaTvDrop, msaTvPickup, payableText,
          pickupLocation, pickuplay, promoCodeDescription, ratingBarDriver, rlTop, tvFareDistance,
          tvFareDuration, tvFareRateDriver, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName gives the
    // full name in the form package:id/car_dest, so the message names the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the whole tree has already been inflated. The views found so far are dropped,
    // and no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
