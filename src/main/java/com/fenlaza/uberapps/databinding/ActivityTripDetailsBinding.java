/*
 * Holds typed references to the views of one inflated layout, so other code reaches each widget
 * through a final field instead of looking it up by id each time. Control enters through inflate,
 * which builds the view tree from the layout resource and passes its root to bind, or enters bind
 * directly when the tree already exists. bind resolves each child id in a fixed order and then
 * either builds the object through the private constructor or throws at the first absent id. Once
 * built, the binding only stores the references and keeps no other state.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * View binding for the {@code R.layout.activity_trip_details} layout, whose root is a
 * {@link android.widget.LinearLayout}.
 */
public final class ActivityTripDetailsBinding implements ViewBinding {
  /**
   * The same object that bind received and cast to LinearLayout. It is kept private and exposed
   * only through getRoot, so callers cannot swap the root after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding always points
   * at the views of the tree it was built from. Each declared type must match the real class of
   * the view in the layout, because the lookup in bind assigns it to that type.
   */
  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final MaterialTextView carNo;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final MaterialTextView distanceLabel;

  @NonNull
  public final MaterialTextView driverAverageRating;

  @NonNull
  public final MaterialTextView driverName;

  /**
   * Declared with a type from the Fresco drawee library rather than a platform view. Inflating the
   * layout therefore depends on that library being usable in the running app, not only on this
   * class.
   */
  @NonNull
  public final SimpleDraweeView driverProfile;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final MaterialTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final LinearLayout layoutDriverId;

  @NonNull
  public final LinearLayout layoutGetHelp;

  @NonNull
  public final LinearLayout layoutGetInvoiceCopy;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutTax;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTrip;

  @NonNull
  public final LinearLayout layoutTripDate;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final LinearLayout oldFareInfo;

  @NonNull
  public final MaterialTextView passengerDetails;

  /**
   * The only ConstraintLayout among the fields. Changing its element type in the layout means
   * changing this declaration, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final ConstraintLayout payableLayout;

  @NonNull
  public final MaterialTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final MaterialTextView promoAmount;

  @NonNull
  public final MaterialTextView promoLabel;

  @NonNull
  public final RatingBar ratingBarDriver;

  /**
   * Typed as plain View, so any view class carrying this id is accepted by bind. Callers get only
   * View methods on it unless they cast.
   */
  @NonNull
  public final View sepratorGetHelp;

  @NonNull
  public final MaterialTextView taxAmount1;

  @NonNull
  public final MaterialTextView taxLayout;

  @NonNull
  public final MaterialTextView timeLabel;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final ImageView trackRide;

  @NonNull
  public final MaterialTextView tripDuration;

  @NonNull
  public final MaterialTextView tripStatus;

  @NonNull
  public final MaterialTextView tvDriverId;

  @NonNull
  public final MaterialTextView tvDriverIdLabel;

  @NonNull
  public final MaterialTextView tvGetHelp;

  @NonNull
  public final MaterialTextView tvGetInvoiceCopy;

  @NonNull
  public final MaterialTextView tvPayAmount;

  @NonNull
  public final MaterialTextView tvPayAmountLabel;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTripId;

  @NonNull
  public final MaterialTextView tvTripIdLabel;

  @NonNull
  public final MaterialTextView tvWaitingTime;

  @NonNull
  public final MaterialTextView waitingLabel;

  /**
   * Private, so bind is the only way to create an instance, which guarantees that every argument
   * has passed a null check. Arguments are positional and many share the MaterialTextView type, so
   * swapping two of them in the call from bind still compiles but silently binds the wrong views.
   */
  private ActivityTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull ImageView carDest,
      @NonNull ImageView carLine, @NonNull MaterialTextView carNo,
      @NonNull LinearLayout costDetails, @NonNull MaterialTextView costLabel,
      @NonNull MaterialTextView distance, @NonNull MaterialTextView distanceLabel,
      @NonNull MaterialTextView driverAverageRating, @NonNull MaterialTextView driverName,
      @NonNull SimpleDraweeView driverProfile, @NonNull RelativeLayout driverProfileLayout,
      @NonNull MaterialTextView dropLocation, @NonNull LinearLayout droplay,
      @NonNull ImageView ivBack, @NonNull ImageView ivFareDetails,
      @NonNull LinearLayout layoutDriverId, @NonNull LinearLayout layoutGetHelp,
      @NonNull LinearLayout layoutGetInvoiceCopy, @NonNull LinearLayout layoutPromo,
      @NonNull LinearLayout layoutTax, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTrip, @NonNull LinearLayout layoutTripDate,
      @NonNull MaterialTextView lin, @NonNull MaterialTextView lin1,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull LinearLayout oldFareInfo, @NonNull MaterialTextView passengerDetails,
      @NonNull ConstraintLayout payableLayout, @NonNull MaterialTextView pickupLocation,
      @NonNull LinearLayout pickuplay, @NonNull MaterialTextView promoAmount,
      @NonNull MaterialTextView promoLabel, @NonNull RatingBar ratingBarDriver,
      @NonNull View sepratorGetHelp, @NonNull MaterialTextView taxAmount1,
      @NonNull MaterialTextView taxLayout, @NonNull MaterialTextView timeLabel,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView totalAmount,
      @NonNull ImageView trackRide, @NonNull MaterialTextView tripDuration,
      @NonNull MaterialTextView tripStatus, @NonNull MaterialTextView tvDriverId,
      @NonNull MaterialTextView tvDriverIdLabel, @NonNull MaterialTextView tvGetHelp,
      @NonNull MaterialTextView tvGetInvoiceCopy, @NonNull MaterialTextView tvPayAmount,
      @NonNull MaterialTextView tvPayAmountLabel, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTripId, @NonNull MaterialTextView tvTripIdLabel,
      @NonNull MaterialTextView tvWaitingTime, @NonNull MaterialTextView waitingLabel) {
    // No checks are made here. Non-null values and correct types are ensured by bind before it
    // calls this constructor.
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carNo = carNo;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.driverAverageRating = driverAverageRating;
    this.driverName = driverName;
    this.driverProfile = driverProfile;
    this.driverProfileLayout = driverProfileLayout;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.ivBack = ivBack;
    this.ivFareDetails = ivFareDetails;
    this.layoutDriverId = layoutDriverId;
    this.layoutGetHelp = layoutGetHelp;
    this.layoutGetInvoiceCopy = layoutGetInvoiceCopy;
    this.layoutPromo = layoutPromo;
    this.layoutTax = layoutTax;
    this.layoutTime = layoutTime;
    this.layoutTrip = layoutTrip;
    this.layoutTripDate = layoutTripDate;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.oldFareInfo = oldFareInfo;
    this.passengerDetails = passengerDetails;
    this.payableLayout = payableLayout;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.promoAmount = promoAmount;
    this.promoLabel = promoLabel;
    this.ratingBarDriver = ratingBarDriver;
    this.sepratorGetHelp = sepratorGetHelp;
    this.taxAmount1 = taxAmount1;
    this.taxLayout = taxLayout;
    this.timeLabel = timeLabel;
    this.timestamp = timestamp;
    this.totalAmount = totalAmount;
    this.trackRide = trackRide;
    this.tripDuration = tripDuration;
    this.tripStatus = tripStatus;
    this.tvDriverId = tvDriverId;
    this.tvDriverIdLabel = tvDriverIdLabel;
    this.tvGetHelp = tvGetHelp;
    this.tvGetInvoiceCopy = tvGetInvoiceCopy;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountLabel = tvPayAmountLabel;
    this.tvTitle = tvTitle;
    this.tvTripId = tvTripId;
    this.tvTripIdLabel = tvTripIdLabel;
    this.tvWaitingTime = tvWaitingTime;
    this.waitingLabel = waitingLabel;
  }

  /**
   * Returns the stored LinearLayout, narrowing the View return type declared by ViewBinding. This
   * gives callers the layout-specific root without a cast. It is the view to hand to whatever
   * hosts this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Because the inflater gets a null parent, no
   * parent layout params are generated for the root, so the root's own layout_ width and height
   * attributes have no parent to be resolved against.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. With false, the inflater returns the inflated
    // root itself rather than the parent, and bind needs that root. The parent, when given, is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    // Attaching is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, since parent.addView is reached with whatever parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree always comes from this layout, so it should contain every id bind
    // checks. A failure here means the layout resource and this class disagree.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a LinearLayout holding every required id among its
   * children. A missing id ends in a NullPointerException naming it. A root of another class fails
   * at the LinearLayout cast after all lookups have succeeded.
   */
  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // Only the first missing id is reported, because the order of checks below decides what the
    // message names. For example, if both car_dest and waiting_label are absent, the block exits
    // at car_dest and waiting_label is never looked up.
    missingId: {
      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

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

      id = R.id.car_no;
      MaterialTextView carNo = ViewBindings.findChildViewById(rootView, id);
      if (carNo == null) {
        break missingId;
      }

      // Ids are matched by their exact resource names, including mixed styles such as cost_Details
      // with a capital letter or camelCase like ivBack. Renaming an id in the layout requires the
      // same change here, or the build fails on the missing constant.
      id = R.id.cost_Details;
      LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.cost_label;
      MaterialTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_label;
      MaterialTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.driver_average_rating;
      MaterialTextView driverAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (driverAverageRating == null) {
        break missingId;
      }

      id = R.id.driver_name;
      MaterialTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_profile;
      // findChildViewById is generic and casts to the assigned type without checking. If the view
      // with this id is not a SimpleDraweeView, the failure is a ClassCastException at this
      // assignment rather than the missing-view message.
      SimpleDraweeView driverProfile = ViewBindings.findChildViewById(rootView, id);
      if (driverProfile == null) {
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

      id = R.id.layoutDriverId;
      LinearLayout layoutDriverId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverId == null) {
        break missingId;
      }

      id = R.id.layoutGetHelp;
      LinearLayout layoutGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetHelp == null) {
        break missingId;
      }

      id = R.id.layoutGetInvoiceCopy;
      LinearLayout layoutGetInvoiceCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetInvoiceCopy == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutTax;
      LinearLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layoutTrip;
      LinearLayout layoutTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrip == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      LinearLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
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

      id = R.id.oldFareInfo;
      LinearLayout oldFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldFareInfo == null) {
        break missingId;
      }

      id = R.id.passenger_details;
      MaterialTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.payableLayout;
      // Same lookup pattern as the LinearLayout fields. Only the target type differs, and it must
      // match the element type used in the layout for this id.
      ConstraintLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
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

      id = R.id.promo_amount;
      MaterialTextView promoAmount = ViewBindings.findChildViewById(rootView, id);
      if (promoAmount == null) {
        break missingId;
      }

      id = R.id.promo_label;
      MaterialTextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.ratingBarDriver;
      RatingBar ratingBarDriver = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriver == null) {
        break missingId;
      }

      id = R.id.sepratorGetHelp;
      // Assigning to View cannot fail on type, so for this id only the null check can stop bind.
      View sepratorGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (sepratorGetHelp == null) {
        break missingId;
      }

      id = R.id.tax_amount1;
      MaterialTextView taxAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount1 == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      MaterialTextView taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.time_label;
      MaterialTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.total_amount;
      MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.trackRide;
      ImageView trackRide = ViewBindings.findChildViewById(rootView, id);
      if (trackRide == null) {
        break missingId;
      }

      id = R.id.trip_duration;
      MaterialTextView tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      MaterialTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tvDriverId;
      MaterialTextView tvDriverId = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverId == null) {
        break missingId;
      }

      id = R.id.tvDriverIdLabel;
      MaterialTextView tvDriverIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverIdLabel == null) {
        break missingId;
      }

      id = R.id.tvGetHelp;
      MaterialTextView tvGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvGetHelp == null) {
        break missingId;
      }

      id = R.id.tvGetInvoiceCopy;
      MaterialTextView tvGetInvoiceCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInvoiceCopy == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      MaterialTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayAmountLabel;
      MaterialTextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      MaterialTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      id = R.id.tvTripIdLabel;
      MaterialTextView tvTripIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripIdLabel == null) {
        break missingId;
      }

      id = R.id.tvWaitingTime;
      MaterialTextView tvWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTime == null) {
        break missingId;
      }

      id = R.id.waiting_label;
      // This is the last lookup. Passing it means all 56 child references are non-null, and
      // control falls through to the return instead of leaving the labeled block.
      MaterialTextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list one for one. Adding a view
      // means adding a field, a parameter, an assignment, a lookup above and an argument here, all
      // in matching positions. The cast is the only check on the root's own type.
      return new ActivityTripDetailsBinding((LinearLayout) rootView, addressLayoutMap, carDest,
          carLine, carNo, costDetails, costLabel, distance, distanceLabel, driverAverageRating,
          driverName, driverProfile, driverProfileLayout, dropLocation, droplay, ivBack,
          ivFareDetails, layoutDriverId, layoutGetHelp, layoutGetInvoiceCopy, layoutPromo,
          layoutTax, layoutTime, layoutTrip, layoutTripDate, lin, lin1, msaTvDrop, msaTvPickup,
          oldFareInfo, passengerDetails, payableLayout, pickupLocation, pickuplay, promoAmount,
          promoLabel, ratingBarDriver, sepratorGetHelp, taxAmount1, taxLayout, timeLabel, timestamp,
          totalAmount, trackRide, tripDuration, tripStatus, tvDriverId, tvDriverIdLabel, tvGetHelp,
          tvGetInvoiceCopy, tvPayAmount, tvPayAmountLabel, tvTitle, tvTripId, tvTripIdLabel,
          tvWaitingTime, waitingLabel);
    }
    // Reached only by a break, with id still holding the constant that failed. getResourceName
    // turns it into a readable name of the form package:id/entry, for example package:id/car_dest,
    // so the message shows the id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal the missing view. Callers that want to recover from
    // a layout mismatch must catch that type; no checked exception is declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
